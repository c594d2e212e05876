/*
 * Appends a dot after a single digit typed at the end of the text when the previous character is
 * also a digit, nothing is selected, and the text stays under 14 characters. For example, "1"
 * followed by a typed "2" returns "2.", and the selection moves two places past the old start.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class DotAfterDigitFilter implements TextFilter {
	final InputMask mask;
	
	DotAfterDigitFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	@Override
	public String filter(String text, int start, InputField zone) {
		String toReturn = text;
		if (toReturn.length() == 1) {
			final String displayed = zone.getTexteAffiche();
			if (zone.getDebutSelection() == zone
			.getFinSelection() && start >= 1 && start == displayed
			.length() && Character.isDigit(displayed.charAt(start - 1)) && Character.isDigit(toReturn
			.charAt(0)) && ((displayed
			.length() + 1) < 14)) {
				toReturn += ".";
				InputMask.selection[0] = zone.getDebutSelection() + 2;
				InputMask.selection[1] = zone.getDebutSelection() + 2;
			}
		}
		return toReturn;
	}
}
