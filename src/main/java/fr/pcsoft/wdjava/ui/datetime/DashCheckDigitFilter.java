/*
 * Handles dash-separated numeric entry one typed character at a time, using the field's displayed
 * text to find which group is being filled. Typed digits that would overflow a group are dropped.
 * When a digit completes a group, a dash is appended. After the third group, a weighted modulo-11
 * check digit is added. Group limits are cumulative across groups (5, then 8, then 9 digits in
 * all), and each insertion also writes a new selection position into the static
 * InputMask.selection array. Multi-character input and characters other than digits or '-' pass
 * through untouched.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class DashCheckDigitFilter implements TextFilter {
	final InputMask mask;
	
	DashCheckDigitFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	@Override
	public String filter(String text, int start, InputField zone) {
		String toReturn = text;
		if (toReturn.length() == 1) {
			char typed = toReturn.charAt(0);
			if (!Character.isDigit(typed) && typed != '-') {
				return toReturn;
			}
			final String displayed = zone.getTexteAffiche();
			// The -1 limit keeps trailing empty groups, so "12345-" splits into ["12345", ""] and
			// the last group length is 0.
			String[] parts = displayed
			.split("-", -1);
			int lastIndex = parts.length - 1;
			int partLength = parts[lastIndex]
			.length();
			switch (lastIndex) {
				case 0:
					// Returning "" drops the keystroke. With 4 digits shown, a fifth digit returns
					// "5-", so the dash follows without being typed.
					if (partLength == 5 && typed != '-') {
						toReturn = "";
					} else if (Character.isDigit(typed) && partLength == 4) {
						toReturn += "-";
						InputMask.selection[0] = displayed
						.length() + 2;
						InputMask.selection[1] = displayed
						.length() + 2;
					}
					break;
				case 1:
					// Limits here subtract the first group's length, so both groups together hold
					// 8 digits whatever the split.
					if (partLength == 8 - parts[0]
					.length() && typed != '-') {
						toReturn = "";
					} else if (Character.isDigit(typed) && partLength == 7 - parts[0]
					.length()) {
						toReturn += "-";
						InputMask.selection[0] = displayed
						.length() + 2;
						InputMask.selection[1] = displayed
						.length() + 2;
					}
					break;
				case 2:
					if (partLength == 9 - (parts[0]
					.length() + parts[1]
					.length()) && typed != '-') {
						toReturn = "";
					} else if (Character.isDigit(typed) && partLength == 8 - (parts[0]
					.length() + parts[1]
					.length())) {
						toReturn += "-";
						// toReturn already holds the digit and dash; splicing it into the
						// displayed text at start and removing dashes yields the full nine-digit
						// run.
						final String digits = StringUtils
						.replace(displayed
						.substring(0, start) + toReturn + displayed
						.substring(start), "-", "");
						final int digitCount = digits
						.length();
						// Weighted modulo-11 check digit
						int sum = 0;
						for (int pos = 0; pos < digitCount; pos++) {
							sum += Character.digit(digits
							.charAt(pos), 10) * (10 - pos);
						}
						// Weights fall from 10 at the first digit. For example, "000000001" sums
						// to 1*2 = 2, and 11 - 2 = 9 is appended. A remainder of 0 becomes 0, and
						// a result of 10 appends nothing.
						sum = 11 - sum % 11;
						if (sum == 11) {
							sum = 0;
						}
						if (sum != 10) {
							toReturn += sum;
						} else {
							toReturn += "";
						}
						InputMask.selection[0] = displayed
						.length() + toReturn
						.length();
						InputMask.selection[1] = displayed
						.length() + toReturn
						.length();
					}
					break;
				case 3:
					// The fourth group accepts only digits or 'X'.
					if (!Character.isDigit(typed) && typed != 'X') {
						toReturn = "";
					}
					break;
				default:
					return toReturn;
			}
		}
		return toReturn;
	}
}
