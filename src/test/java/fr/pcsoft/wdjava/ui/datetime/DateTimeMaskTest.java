/*
 * Checks DateTimeMask on a bare input field. The boolean picks a date mask (true) or a time mask
 * (false), and applyText returns the value in the field's format. getTime or getDate exposes the
 * parsed parts. It also checks that setText on a reused mask splits a pattern like a new mask
 * does, and that erasing all the text empties the field value.
 */
package fr.pcsoft.wdjava.ui.datetime;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import fr.pcsoft.wdjava.ui.champs.InputField;
import fr.pcsoft.wdjava.ui.champs.ValueField;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeMaskTest {

	// Champ de saisie minimal : sa valeur est celle que le masque lui donne
	static class Saisie extends WDChamp implements InputField, ValueField {
		@Override
		protected View creerVueChamp(Context contexte) {
			return new View(contexte);
		}

		public String getTexteAffiche() {
			return "";
		}

		public int getDebutSelection() {
			return 0;
		}

		public int getFinSelection() {
			return 0;
		}
	}

	@Test
	public void valeurDonneeAuChampSelonSonFormat() {
		Saisie champ = new Saisie();
		DateTimeMask heure = new DateTimeMask(champ, false);
		// Format de valeur d'une heure sans date : HHMMSS
		assertEquals("143000", heure.applyText("1430", false));
		// "1430" fills hours and minutes, the seconds are padded with 00, and the hour part reads
		// back as 14.
		assertEquals("14", heure.getTime().getHourText());
		DateTimeMask date = new DateTimeMask(champ, true);
		assertEquals("20240315", date.applyText("20240315", false));
		assertEquals("15", date.getDate().getDayText());
	}

	@Test
	public void unSecondMasqueSeDecoupeCommeSurUnObjetNeuf() {
		Saisie champ = new Saisie();
		DateTimeMask neuf = new DateTimeMask(champ, false);
		neuf.setText("vers HH heures");
		String vers = neuf.getBufferText();
		neuf = new DateTimeMask(champ, false);
		neuf.setText("HH heures");
		DateTimeMask heure = new DateTimeMask(champ, false);
		heure.setText("HH heures");
		heure.setText("vers HH heures");
		// After another pattern, the reused mask's buffer matches that of a mask that only saw
		// this pattern.
		assertEquals(vers, heure.getBufferText());
		heure.setText("HH heures");
		assertEquals(neuf.getBufferText(), heure.getBufferText());
	}

	@Test
	public void effacementVideLaValeurDuChamp() {
		Saisie champ = new Saisie();
		DateTimeMask heure = new DateTimeMask(champ, false);
		heure.applyText("1430", false);
		// Replacing characters 0 to 4 with nothing returns empty text and also clears the field's
		// own value.
		assertEquals("", heure.formatText(champ, "", 0, 4, null));
		assertEquals("", champ.getString());
	}
}
