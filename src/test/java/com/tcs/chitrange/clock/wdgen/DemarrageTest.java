/*
 * Robolectric tests of the launcher and of the generated windows. lancer starts the launcher
 * activity; idling the main looper afterwards runs its queued startup, which opens window 4,
 * extracts sounds and sets the project globals. vues and textes walk the view tree. ouvrirFenetre3
 * builds window 3's activity directly, passing its parameters as an extra. Tests that use globals
 * or windows first run the launcher and idle the looper.
 */
package com.tcs.chitrange.clock.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.activite.WDLanceurActivite;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DemarrageTest {

	private static Activity lancer() {
		Context application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		return Robolectric.buildActivity(WDLanceurActivite.class, intent).setup().get();
	}

	/**
	 * Depth-first and pre-order: a matching ViewGroup is added before its children. The same list
	 * is filled and returned, so calls can pass in a fresh list inline.
	 */
	static List<View> vues(View vue, Class<?> type, List<View> trouvees) {
		if (type.isInstance(vue)) {
			trouvees.add(vue);
		}
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				vues(((ViewGroup) vue).getChildAt(i), type, trouvees);
			}
		}
		return trouvees;
	}

	/**
	 * Matches are cast to TextView and kept in tree-walk order, which the exact list comparison of
	 * radio button texts depends on.
	 */
	static List<String> textes(Activity activite, Class<? extends TextView> type) {
		List<String> textes = new ArrayList<String>();
		for (View vue : vues(activite.getWindow().getDecorView(), type, new ArrayList<View>())) {
			textes.add(((TextView) vue).getText().toString());
		}
		return textes;
	}

	static GWDFFenetre3.WDActiviteFenetre ouvrirFenetre3(String... parametres) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GWDFFenetre3.WDActiviteFenetre.class)
			.putExtra(WDActivite.EXTRA_PARAMETRES, parametres);
		return Robolectric.buildActivity(GWDFFenetre3.WDActiviteFenetre.class, intent).setup().get();
	}

	@Test
	public void leLanceurAfficheLAccueilPuisOuvreFenetre4() {
		Activity lanceur = lancer();
		// containsAll ignores order and extra texts, so other labels on the launcher screen do not
		// fail the test.
		assertTrue(textes(lanceur, TextView.class).containsAll(List.of("Version 0.0.82.0", "Chargement…")));
		assertEquals(1, vues(lanceur.getWindow().getDecorView(), ProgressBar.class, new ArrayList<View>()).size());
		// Running the queued work lets the launcher start window 4 and finish itself.
		shadowOf(Looper.getMainLooper()).idle();
		Intent suivante = shadowOf(lanceur).getNextStartedActivity();
		assertEquals(GWDFFenetre4.WDActiviteFenetre.class.getName(), suivante.getComponent().getClassName());
		assertTrue(lanceur.isFinishing());
	}

	@Test
	public void leDemarrageExtraitLesSonsEtInitialiseLesGlobales() {
		lancer();
		shadowOf(Looper.getMainLooper()).idle();
		File repertoire = new File(WDAPIFichier.fRepEnCours().getString());
		for (String son : new String[] {"accord.wav", "coup.wav", "horloge.wav", "applau.wav", "pistolet.wav", "rire.mp3"}) {
			// length() returns 0 for a missing file, so each sound must both exist and be
			// non-empty in the current directory.
			assertTrue(son, new File(repertoire, son).length() > 0);
		}
		assertEquals(3, GWDPchitrange_clock.vWD_sc_g.getInt());
		assertEquals(0, GWDPchitrange_clock.vWD_sc_p.getInt());
		assertEquals(1, GWDPchitrange_clock.vWD_sc_n.getInt());
		assertEquals("Ver. 1.00", GWDPchitrange_clock.vWD_version.getString());
	}

	@Test
	public void fenetre3AfficheLesOptionsAuxNomsDesJoueurs() {
		lancer();
		shadowOf(Looper.getMainLooper()).idle();
		GWDPchitrange_clock.vWD_nj1.setValeur("Ann");
		GWDPchitrange_clock.vWD_nj2.setValeur("Bob");
		Activity fenetre3 = ouvrirFenetre3("42");
		List<String> options = textes(fenetre3, RadioButton.class);
		// The double space after "gagne" appears in the window's own texts. The last two entries
		// are the options of the second selector, which GWDFFenetre3Test reads as Selecteur2.
		assertEquals(List.of("Ann gagne  par Echec & Mat.", "Ann gagne , Bob a abandonné !", "Partie Nulle", "Annuler la partie",
			"Ann gagne", "Bob gagne"), options);
	}

	@Test
	public void utiliseOuvreFenetre1EtFermeLaFenetrePrecedente() {
		lancer();
		shadowOf(Looper.getMainLooper()).idle();
		Activity fenetre3 = ouvrirFenetre3("42");
		// Opening window 1 through the API starts its activity from window 3 and finishes window
		// 3.
		WDAPIFenetre.utilise(GWDPchitrange_clock.ms_Project.mWD_Fenetre1);
		assertEquals(GWDFFenetre1.WDActiviteFenetre.class.getName(),
			shadowOf(fenetre3).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fenetre3.isFinishing());
	}
}
