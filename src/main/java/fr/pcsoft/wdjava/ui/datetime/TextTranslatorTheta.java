package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Mise en forme du mode 57 : le texte reste tel quel
class TextTranslatorTheta implements TextFilter {

	TextTranslatorTheta(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		return text;
	}
}
