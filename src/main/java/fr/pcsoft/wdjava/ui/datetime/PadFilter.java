package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Frappe du mode 61 : laissée telle quelle, le motif du mode la vérifie
class PadFilter implements TextFilter {

	PadFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
