/*
 * Checks that FocusError gives focus back to its UI element once, and that after clearComponent it
 * no longer calls it. It also checks that ComponentError returns the element it was built with.
 * The anonymous UiElement counts prendreFocus calls in a one-slot array, because an anonymous
 * class can only capture effectively final locals.
 */
package fr.pcsoft.wdjava.core.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.ui.UiElement;

import org.junit.Test;

public class ErreursTest {

	@Test
	public void erreurDeSaisieRendLeFocusAuChamp() {
		int[] focus = new int[1];
		UiElement champ = new UiElement() {
			public String _getNom() {
				return "SAI_Nom";
			}

			public void prendreFocus() {
				focus[0]++;
			}

			public <T> T checkType(Class<T> type) {
				return null;
			}
		};
		FocusError erreur = new FocusError(champ);
		erreur.requestFocus();
		assertEquals(1, focus[0]);
		erreur.clearComponent();
		erreur.requestFocus();
		assertEquals(1, focus[0]);
		assertSame(champ, new ComponentError(champ).getComponent());
	}
}
