/*
 * Checks that assigning a value converts it to the receiver's type and that opPlus follows the
 * left operand's type. It also checks that using the unallocated-variable reference throws.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import org.junit.Test;

public class WDObjetTest {

	@Test
	public void affectationConvertitDansLeTypeDuReceveur() {
		WDObjet entier = new WDEntier();
		// Assigning "12.9" to an integer gives 12, dropping the fraction rather than rounding up.
		entier.setValeur("12.9");
		assertEquals("12", entier.getString());
		WDObjet chaine = new WDChaineU();
		chaine.setValeur(new WDReel(2.0));
		assertEquals("2", chaine.getString());
		assertEquals("12", new WDChaineU("1").opPlus(new WDEntier(2)).getString());
		assertEquals("3", new WDEntier(1).opPlus(new WDChaineU("2")).getString());
		// Dividing an integer gives a real, 2.5 here, rather than an integer quotient.
		assertEquals("2.5", new WDEntier(5).opDiv(2).getString());
	}

	@Test
	public void variableNonAlloueeDeclencheUneErreur() {
		assertThrows(WDException.class, () -> WDVarNonAllouee.ref.getString());
		assertThrows(WDException.class, () -> WDVarNonAllouee.ref.setValeur(1));
	}
}
