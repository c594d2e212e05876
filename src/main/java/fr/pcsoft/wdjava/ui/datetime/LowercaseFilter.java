/*
 * Lowercases typed text with the default locale; null passes through, and start and zone are
 * ignored.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Minuscules : pendant de UppercaseFilter (InputMask.createLowercaseFilter)
class LowercaseFilter implements TextFilter {

	LowercaseFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text != null ? text.toLowerCase() : text;
	}
}
