/*
 * Upper-cases the first character of inserted text when the insertion starts at position 0; null,
 * empty and later insertions are returned unchanged.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class CapitalizeFirstFilter implements TextFilter {
	final InputMask mask;
	
	CapitalizeFirstFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	@Override
	public String filter(String text, int start, InputField zone) {
		String toReturn = text;
		if (start == 0 && toReturn != null && !toReturn.equals("")) {
			toReturn = Character.toUpperCase(toReturn
			.charAt(0)) + toReturn
			.substring(1);
		}
		return toReturn;
	}
}
