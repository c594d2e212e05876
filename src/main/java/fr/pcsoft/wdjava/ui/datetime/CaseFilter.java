package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Frappe du mode 18 : laissée telle quelle, la mise en forme du mode la passe en majuscules
class CaseFilter implements TextFilter {

	CaseFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
