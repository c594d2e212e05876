/*
 * Exercises window 3 end to end. Before each test the launcher runs and the looper is idled.
 * Player names and durations then go into the project globals, and window 3 is opened with
 * parameter 42. Tests click radio options or buttons and check texts and visibility. They also
 * read back the jeux file through a new HF engine, the last alert dialog and the next started
 * activity.
 */
package com.tcs.chitrange.clock.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseImpl;
import fr.pcsoft.wdjava.database.hf.storage.HfLocalOperations;
import fr.pcsoft.wdjava.ui.activite.WDLanceurActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GWDFFenetre3Test {

	private GWDFFenetre3 fenetre;
	private Activity activite;

	@Before
	public void ouvrir() {
		Context application = RuntimeEnvironment.getApplication();
		Intent lanceur = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Robolectric.buildActivity(WDLanceurActivite.class, lanceur).setup();
		// The launcher's queued startup runs first; the globals are set afterwards and the window
		// is opened last, and the saved record shows it used these values.
		shadowOf(Looper.getMainLooper()).idle();
		GWDPchitrange_clock.vWD_nj1.setValeur("Ann");
		GWDPchitrange_clock.vWD_nj2.setValeur("Bob");
		GWDPchitrange_clock.vWD_d0.setValeur(600);
		GWDPchitrange_clock.vWD_d1.setValeur(280);
		GWDPchitrange_clock.vWD_d2.setValeur(320);
		activite = DemarrageTest.ouvrirFenetre3("42");
		fenetre = GWDPchitrange_clock.ms_Project.mWD_Fenetre3;
	}

	private static RadioButton option(WDChamp selecteur, int position) {
		// Positions are 1-based: position 1 is the first RadioButton found under the selector's
		// main component.
		return (RadioButton) DemarrageTest.vues(selecteur.getCompPrincipal(), RadioButton.class, new ArrayList<View>()).get(position - 1);
	}

	private static List<Object[]> enregistrements() throws Exception {
		// A new engine on the same directory reads back what the window saved through the API.
		HFDatabaseImpl base = new HFDatabaseImpl(new HfLocalOperations());
		base.openAnalysisSimple("chitrange_clock", "");
		long jeux = base.lookupHandle("jeux");
		base.getColumnDescriptors(jeux);
		List<Object[]> lus = new ArrayList<Object[]>();
		if (base.openFile(jeux, "", 0)) {
			// One record is read per counted record, in the order of column 0. In WDAPIHFTest,
			// index 3 orders by jr1.
			for (int i = 0; i < base.getRecordCount(jeux, 0); i++) {
				lus.add(base.readNeighbour(true, jeux, 0, 0).getValues());
			}
		}
		return lus;
	}

	@Test
	public void choisirBobLeNommeGagnantDansSelecteur1() {
		option(fenetre.mWD_Selecteur2, 2).performClick();
		assertEquals("Bob gagne  par Echec & Mat.", option(fenetre.mWD_Selecteur1, 1).getText().toString());
		assertEquals("Bob gagne , Ann a abandonné !", option(fenetre.mWD_Selecteur1, 2).getText().toString());
	}

	@Test
	public void partieNulleCacheLeGagnantEtAbandonLeMontre() {
		option(fenetre.mWD_Selecteur1, 3).performClick();
		assertEquals(View.GONE, fenetre.mWD_Selecteur2.getCompPrincipal().getVisibility());
		option(fenetre.mWD_Selecteur1, 2).performClick();
		assertEquals(View.VISIBLE, fenetre.mWD_Selecteur2.getCompPrincipal().getVisibility());
	}

	@Test
	public void okEnregistreLaPartieLAnnonceEtOuvreFenetre1() throws Exception {
		String avant = WDAPIDate.heureSys().getString();
		fenetre.mWD_Bouton1.getCompPrincipal().performClick();
		String apres = WDAPIDate.heureSys().getString();
		List<Object[]> jeux = enregistrements();
		assertEquals(1, jeux.size());
		// durjeux, dur1, dur2, jr1, jr2, gagnant, typfin, rcj, date, heure, nbr
		Object[] jeu = jeux.get(0);
		String heure = (String) jeu[9];
		// The saved time must lie between readings taken before and after the click. These
		// fixed-width digit strings compare correctly as text.
		assertTrue(heure, avant.compareTo(heure) <= 0 && heure.compareTo(apres) <= 0);
		// The time is cleared so the rest of the record can be compared exactly.
		jeu[9] = null;
		// With the default choices, the winner and the end type are both 1. The last field, nbr,
		// holds the parameter 42 the window was opened with.
		assertArrayEquals(new Object[] {600, 280, 320, "Ann", "Bob", 1, 1, "Ann gagne-  Echec & Mat.", WDAPIDate.dateSys().getString(), null, 42}, jeu);
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Partie términée \n\nAnn gagne-  Echec & Mat.", shadowOf(message).getMessage().toString());
		// No window opens until the dialog is acknowledged.
		assertNull(shadowOf(activite).getNextStartedActivity());
		message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the queued work after the OK click lets window 1 open and window 3 finish.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GWDFFenetre1.WDActiviteFenetre.class.getName(), shadowOf(activite).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activite.isFinishing());
	}

	@Test
	public void partieNulleEnregistreSansGagnant() throws Exception {
		option(fenetre.mWD_Selecteur1, 3).performClick();
		fenetre.mWD_Bouton1.getCompPrincipal().performClick();
		Object[] jeu = enregistrements().get(0);
		// Choosing the third option, a draw, stores winner 0, end type 3 and the text "Partie
		// Nulle !".
		assertEquals(0, jeu[5]);
		assertEquals(3, jeu[6]);
		assertEquals("Partie Nulle !", jeu[7]);
	}

	@Test
	public void annulerFermeSansRienEnregistrer() throws Exception {
		fenetre.mWD_Bouton2.getCompPrincipal().performClick();
		assertTrue(activite.isFinishing());
		assertEquals(0, enregistrements().size());
	}

	@Test
	public void ouvrirSansParametreDeclencheLErreurDeParametres() {
		// Opening with no parameter throws, and the message names the window.
		WDException erreur = assertThrows(WDException.class, () -> DemarrageTest.ouvrirFenetre3());
		assertTrue(erreur.getMessage(), erreur.getMessage().contains("Fenêtre3"));
	}
}
