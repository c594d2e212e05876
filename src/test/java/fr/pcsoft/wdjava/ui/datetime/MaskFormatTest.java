/*
 * Checks MaskFormat editing in a fixed mask. # takes a digit, U takes a letter shown in upper
 * case, a quote makes the next character a literal, and free places show as underscores.
 * replaceAll fills the places left to right over literals, insertAt replaces a span, and a
 * character that does not fit its place leaves the text unchanged.
 */
package fr.pcsoft.wdjava.ui.datetime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaskFormatTest {

	@Test
	public void saisieDansUnMasqueFixe() {
		MaskFormat masque = new MaskFormat();
		masque.setMask("##/##/####");
		assertEquals("__/__/____", masque.getMaskedText());
		masque.replaceAll("31122024");
		assertEquals("31/12/2024", masque.getMaskedText());
		// Replaces the two places after the first slash with one digit, leaving the second place
		// blank.
		masque.insertAt(3, 2, "0");
		assertEquals("31/0_/2024", masque.getMaskedText());
		// Une lettre dans une place de chiffre est refusée
		masque.insertAt(0, 1, "x");
		assertEquals("31/0_/2024", masque.getMaskedText());
	}

	@Test
	public void lettresEnMajusculesEtLitterauxCites() {
		MaskFormat masque = new MaskFormat();
		masque.setMask("UU-##");
		masque.replaceAll("ab12");
		assertEquals("AB-12", masque.getMaskedText());
		// 'A' cité est un littéral : la saisie commence après lui
		masque.setMask("'A##");
		assertEquals("A__", masque.getMaskedText());
		masque.insertAt(1, 1, "5");
		assertEquals("A5_", masque.getMaskedText());
		masque.insertAt(2, 1, "7");
		assertEquals("A57", masque.getMaskedText());
	}
}
