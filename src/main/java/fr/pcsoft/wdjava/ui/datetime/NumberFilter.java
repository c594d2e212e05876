package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

// Frappe du mode 25 : seuls les chiffres sont gardés (GroupingFormatter les regroupe ensuite)
class NumberFilter implements TextFilter {

	NumberFilter(final InputMask mask) {
	}

	@Override
	public String filter(String text, int start, InputField zone) {
		StringBuilder digits = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c)) {
				digits.append(c);
			}
		}
		return digits.toString();
	}
}
