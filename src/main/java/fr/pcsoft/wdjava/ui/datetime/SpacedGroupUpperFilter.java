/*
 * Upper-cases inserted text. When a single digit or space is typed, it appends a space once the
 * displayed text, ignoring spaces, holds 3, 7, 11 and so on characters, grouping input in fours up
 * to 41 non-space characters. Letters are upper-cased but never trigger grouping.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class SpacedGroupUpperFilter implements TextFilter {
	final InputMask mask;
	
	SpacedGroupUpperFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	@Override
	public String filter(String text, int start, InputField zone) {
		String toReturn = text.toUpperCase();
		if (toReturn.length() == 1) {
			final char typed;
			if (!Character.isDigit(typed = toReturn
			.charAt(0)) && typed != 32) {
				return toReturn;
			}
			final String displayed = zone.getTexteAffiche();
			final String compact = StringUtils
			.replace(displayed, " ", "");
			// With "123" shown, typing 4 returns "4 " and sets both selection values to 3 + 2 = 5.
			if (compact.length() % 4 == 3 && compact.length() < 42) {
				toReturn += " ";
				InputMask.selection[0] = displayed
				.length() + 2;
				InputMask.selection[1] = displayed
				.length() + 2;
			}
		}
		return toReturn;
	}
}
