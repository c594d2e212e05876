/*
 * Tests InputMask and the TextFilter classes built on it, without a real field. champ fakes a
 * field whose cursor sits at the end of its text, frappe replays typing one character at a time
 * through a filter, and valeur formats a whole text in one call. Modes without a pattern only
 * change case, and modes with a pattern group digits with separators. The check-digit filters
 * append the key once enough digits are typed.
 */
package fr.pcsoft.wdjava.ui.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.ui.champs.InputField;
import org.junit.Test;

public class InputMaskTest {

	// Champ dont le texte affiché est donné, curseur à la fin
	static InputField champ(final String texte) {
		return new InputField() {
			public String getTexteAffiche() {
				return texte;
			}

			public int getDebutSelection() {
				return texte.length();
			}

			public int getFinSelection() {
				return texte.length();
			}
		};
	}

	// Frappe les caractères un à un au bout du texte, comme le champ les insère
	static String frappe(TextFilter filtre, String touches) {
		String texte = "";
		for (char c : touches.toCharArray()) {
			// Each filter result is appended, and the next call sees the longer text as the field
			// content and the insertion point.
			texte += filtre.filter(String.valueOf(c), texte.length(), champ(texte));
		}
		return texte;
	}

	static String valeur(InputMask masque, String texte) {
		// Passes the whole text in one call, against an empty field with a zero selection.
		return masque.formatTextWithOptions(champ(""), texte, 0, 0, true, false, null);
	}

	@Test
	public void frappeDesModesSansMotif() {
		assertEquals("x", new InputMask(InputMask.MODE_NONE).formatText(champ("ab"), "x", 2, 0, null));
		InputMask premiere = new InputMask(InputMask.MODE_CAPITALIZE_FIRST);
		assertEquals("J", premiere.formatText(champ(""), "j", 0, 0, null));
		assertEquals("e", premiere.formatText(champ("J"), "e", 1, 0, null));
		assertEquals("X", new InputMask(InputMask.MODE_UPPERCASE).formatText(champ("AB"), "x", 2, 0, null));
		assertEquals("x", new InputMask(InputMask.MODE_LOWERCASE).formatText(champ("ab"), "X", 2, 0, null));
		// Aucune frappe n'a déplacé le curseur
		assertEquals(-1, premiere.getSelectionStart());
		assertEquals(-1, premiere.getCaretPosition());
	}

	@Test
	public void valeurEntiereDesModesSansMotif() {
		InputMask aucun = new InputMask(InputMask.MODE_NONE);
		assertEquals("jean dupont", valeur(aucun, "jean dupont"));
		// MODE_NONE keeps no last text, while capitalize-first keeps the raw input.
		assertNull(aucun.getLastText());
		InputMask premiere = new InputMask(InputMask.MODE_CAPITALIZE_FIRST);
		assertEquals("Jean dupont", valeur(premiere, "jean dupont"));
		assertEquals("jean dupont", premiere.getLastText());
		assertEquals("JEAN", valeur(new InputMask(InputMask.MODE_UPPERCASE), "jean"));
		assertEquals("jean", valeur(new InputMask(InputMask.MODE_LOWERCASE), "JeAn"));
		assertEquals("JEAN", valeur(new InputMask(InputMask.MODE_EIGHTEEN), "jean"));
		assertTrue(premiere.matchesAccept("12 ab") && premiere.matchesPart("12 ab"));
		// Un mode inconnu est le mode sans masque
		assertEquals(InputMask.MODE_NONE, new InputMask(InputMask.MODE_COUNT).getMode());
	}

	@Test
	public void valeurEntiereRegroupeeDesModesAMotif() {
		InputMask paires = new InputMask(InputMask.MODE_TWENTY_ONE);
		// Digits are grouped in pairs from the right, so 1 23-45 loses its space and dash and
		// 12345 becomes 1.23.45. Ten digits plus four dots give the maximum length 14.
		assertEquals("01.23.45.67.89", valeur(paires, "0123456789"));
		assertEquals("1.23.45", valeur(paires, "1 23-45"));
		assertEquals(14, paires.getMaxLength());
		InputMask siret = new InputMask(InputMask.MODE_TWENTY_FIVE);
		// Fourteen digits are split 3, 3, 3 and 5, and getLastText keeps the digits without
		// spaces.
		assertEquals("123 456 789 00012", valeur(siret, "12345678900012"));
		assertEquals("12345678900012", siret.getLastText());
		// Mode 25 : seuls les chiffres frappés comptent (un numéro collé avec ses espaces)
		assertEquals("12345678900012", new NumberFilter(siret).filter("123 456 789 00012", 0, champ("")));
	}

	@Test
	public void separateursAjoutesPendantLaFrappe() {
		InputMask masque = new InputMask(InputMask.MODE_TWENTY_ONE);
		assertEquals("01.23.45.67.89", frappe(new DotAfterDigitFilter(masque), "0123456789"));
		// A second dot typed right after a dot is dropped.
		assertEquals("192.168", frappe(new DecimalPointFilter(masque), "192..168"));
		// Letters are upper-cased and a space follows every four characters.
		assertEquals("FR76 3000 6000 0112 3456 7890 189",
			frappe(new SpacedGroupUpperFilter(masque), "fr7630006000011234567890189"));
	}

	@Test
	public void clesDeControleAjouteesPendantLaFrappe() {
		InputMask masque = new InputMask(InputMask.MODE_TWENTY_FOUR);
		// SIREN : le 8e chiffre amène la clé de Luhn, sélectionnée (8 à 9)
		assertEquals("20", new ChecksumAppendFilter(masque).filter("2", 7, champ("7328293")));
		assertEquals(8, masque.getSelectionStart());
		assertEquals(9, masque.getCaretPosition());
		// For 73282932, doubling every second digit from the right and adding the digit sums gives
		// 40, so the key is 0.
		assertEquals("732829320", frappe(new ChecksumAppendFilter(masque), "73282932"));
		// ISBN-13 (poids 1 et 3) et ISBN-10 (modulo 11) : tirets et clé
		assertEquals("978-20703-600-2-4", frappe(new CheckDigitFormatter(masque), "978207036002"));
		assertEquals("2-07-036002-4", frappe(new DashCheckDigitFilter(masque), "2-07-036002"));
		// Au-delà de la longueur d'une partie, un chiffre est refusé
		assertEquals("", new CheckDigitFormatter(masque).filter("5", 3, champ("978")));
	}
}
