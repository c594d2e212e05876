package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Mise en forme du mode 55 : le texte reste tel quel
class TextTranslatorEta implements TextFilter {

	TextTranslatorEta(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
