package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Mise en forme du mode 24 : le texte reste tel quel
class TimeFilter implements TextFilter {

	TimeFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
