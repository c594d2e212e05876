/*
 * Tests the HF API on the jeux file. File and field names are found without regard to case or
 * accents, and hRaz clears the current record. Values of other types are converted when assigned
 * to a field, and hAjoute appends the record. A new engine then reads both records back. Each test
 * first checks that the generated project is the current WDProjet instance.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseImpl;
import fr.pcsoft.wdjava.database.hf.storage.HfLocalOperations;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest {

	@Before
	public void projet() {
		// assertSame compares identity, so this fails if any other project is current.
		assertSame(GWDPchitrange_clock.ms_Project, WDProjet.getInstance());
	}

	private static WDObjet rub(String nom) {
		// The file and field are looked up on every call; an unknown name throws WDException.
		return WDAPIHF.getFichierSansCasseNiAccent("jeux").getRubriqueSansCasseNiAccent(nom);
	}

	@Test
	public void hRazPuisHAjouteGardentLesPartiesDansJeux() throws Exception {
		WDObjet aujourdhui = WDAPIDate.dateSys(), maintenant = WDAPIDate.heureSys();
		// Premier appel après le démarrage : le nom est cherché sans casse ni accents
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("Jéux"));
		rub("durjeux").setValeur(new WDEntier(600));
		// Values of other types are converted to the field's type: the string "280" is read back
		// as 280 and the real 320.7 as 320.
		rub("dur1").setValeur(new WDChaineU("280"));
		rub("dur2").setValeur(new WDReel(320.7));
		rub("gagnant").setValeur(1);
		rub("typfin").setValeur(1);
		rub("jr1").setValeur(new WDChaineU("Ann"));
		rub("jr2").setValeur(new WDChaineU("Bob"));
		rub("rcj").setValeur("Ann gagne-  Echec & Mat.");
		rub("date").setValeur(aujourdhui);
		rub("heure").setValeur(maintenant);
		rub("nbr").setValeur(new WDEntier(42));
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("jeux")));
		// Le second enregistrement ne donne que trois rubriques : hRaz a remis les autres à zéro
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("jeux"));
		rub("JR1").setValeur(new WDChaineU("Carl"));
		rub("durjeux").setValeur(new WDChaineU("90"));
		rub("typfin").setValeur(3);
		assertTrue(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("Jeux")));
		WDFichierHF jeux = WDAPIHF.getFichierSansCasseNiAccent("jeux");
		// Names that differ only in case return the same file object.
		assertSame(jeux, WDAPIHF.getFichierSansCasseNiAccent("JEUX"));

		// Un nouveau moteur sur le même répertoire (un redémarrage) relit les deux enregistrements
		HFDatabaseImpl base = new HFDatabaseImpl(new HfLocalOperations());
		assertTrue(base.openAnalysisSimple("chitrange_clock", ""));
		long h = base.lookupHandle("jeux");
		base.getColumnDescriptors(h);
		assertTrue(base.openFile(h, "", 0));
		// A count of 2 shows both hAjoute calls were saved.
		assertEquals(2, base.getRecordCount(h, 0));
		// durjeux, dur1, dur2, jr1, jr2, gagnant, typfin, rcj, date, heure, nbr : dans l'ordre de jr1
		assertArrayEquals(new Object[] {600, 280, 320, "Ann", "Bob", 1, 1, "Ann gagne-  Echec & Mat.", aujourdhui.getString(), maintenant.getString(), 42},
				base.readFirstOrLast(true, h, 3, 0).getValues());
		// readNeighbour after readFirstOrLast moves to the next record in jr1 order, where Ann
		// comes before Carl. Fields left unset after hRaz read back as 0 or empty strings.
		assertArrayEquals(new Object[] {90, 0, 0, "Carl", "", 0, 3, "", "", "", 0},
				base.readNeighbour(true, h, 3, 0).getValues());
	}

	@Test
	public void fichierOuRubriqueInconnusDeclenchentUneErreur() {
		assertThrows(WDException.class, () -> WDAPIHF.getFichierSansCasseNiAccent("parties"));
		// rub finds jeux first, so only the unknown field score raises the error.
		assertThrows(WDException.class, () -> rub("score"));
	}
}
