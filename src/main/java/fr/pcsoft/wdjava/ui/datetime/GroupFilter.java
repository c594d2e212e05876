package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Frappe du mode 35 : laissée telle quelle, le motif du mode la vérifie
class GroupFilter implements TextFilter {

	GroupFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
