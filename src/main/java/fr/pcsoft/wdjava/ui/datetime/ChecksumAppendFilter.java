/*
 * When one ASCII digit is typed into a field already showing seven characters, appends a check
 * digit computed over the resulting eight characters and writes 8 and 9 into the shared static
 * InputMask.selection array.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class ChecksumAppendFilter implements TextFilter {
	final InputMask mask;
	
	ChecksumAppendFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	@Override
	public String filter(String text, int start, InputField zone) {
		String toReturn = text;
		if (toReturn.length() == 1) {
			final char typed;
			if (Character.isDigit(typed = toReturn
			.charAt(0))) {
				final String displayed = zone.getTexteAffiche();
				// The 47..57 range admits only ASCII '0'-'9', since Character.isDigit also accepts
				// digits from other scripts.
				if (displayed.length() == 7 && typed > 47 && typed < 58) {
					toReturn += StringUtils
					.checkDigit(displayed + toReturn);
					InputMask.selection[0] = 8;
					InputMask.selection[1] = 9;
				}
			}
		}
		return toReturn;
	}
}
