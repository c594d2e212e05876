/*
 * Tests HFDatabaseImpl on local storage, using the project's analysis. Setup opens the analysis,
 * gets the jeux handle and checks one of the column positions that the constants assume. ajoute
 * fills a reset row buffer and appends it. The tests cover search, neighbour and first/last reads
 * along the JR1 key, modification, deletion and counting, single-column reset, the transaction
 * calls made by construction and dispose, and the refusal to open a file that was never created.
 */
package fr.pcsoft.wdjava.database.hf.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HFDatabaseImplTest {

	// Places des rubriques de jeux dans l'analyse
	private static final int DURJEUX = 0, JR1 = 3, RCJ = 7;

	private HFDatabaseImpl base;
	/**
	 * Handle returned by lookupHandle. It is passed to every later call on the file.
	 */
	private long jeux;

	@Before
	public void ouvreAnalyse() throws Exception {
		base = new HFDatabaseImpl(new HfLocalOperations());
		assertTrue(base.openAnalysisSimple("chitrange_clock", ""));
		jeux = base.lookupHandle("jeux");
		// Checks one position against the analysis before the tests read and write values by
		// index.
		assertEquals("rcj", base.getColumnDescriptors(jeux)[RCJ].getName());
	}

	private void ajoute(String jr1, int durjeux) throws Exception {
		// resetAll returns a buffer of default values, so columns not set here keep those
		// defaults.
		RowBuffer ligne = base.resetAll(jeux);
		ligne.getValues()[JR1] = jr1;
		ligne.getValues()[DURJEUX] = durjeux;
		ligne.getValues()[RCJ] = "Abandon.";
		assertTrue(base.addCurrent(ligne, jeux, 0));
	}

	@Test
	public void rechercheModificationSuppressionEtComptage() throws Exception {
		assertTrue(base.createFileIfAbsent(jeux, "jeux", "", "", 0));
		assertTrue(base.openFile(jeux, "", 0));
		ajoute("Bob", 300);
		ajoute("Ann", 600);

		// The search uses JR1 as the key, and the returned buffer holds the found row's values.
		RowBuffer bob = base.readSearchString(true, jeux, JR1, "Bob", 0);
		assertTrue(bob.isFound());
		assertEquals(300, bob.getValues()[DURJEUX]);
		bob.getValues()[DURJEUX] = 310;
		assertTrue(base.modifyCurrent(bob, jeux, 0));
		// The row just modified is last in key order, so the next read goes out of range and finds
		// nothing. Reading the last row and then the previous one walks back to the other row.
		RowBuffer apres = base.readNeighbour(true, jeux, JR1, 0);
		assertTrue(apres.isOutOfRange());
		assertFalse(apres.isFound());
		assertEquals(310, base.readFirstOrLast(false, jeux, JR1, 0).getValues()[DURJEUX]);
		assertEquals("Ann", base.readNeighbour(false, jeux, JR1, 0).getValues()[JR1]);

		// The current record is the one read just before, so deleting it leaves one record, the
		// modified row.
		assertTrue(base.deleteRecord(jeux, 0, 0));
		assertEquals(1, base.getRecordCount(jeux, 0));
		assertEquals("Bob", base.readFirstOrLast(true, jeux, JR1, 0).getValues()[JR1]);
		assertFalse(base.readSearchString(true, jeux, JR1, "Ann", 0).isFound());
	}

	@Test
	public void razDUneRubriqueGardeLesAutres() throws Exception {
		assertTrue(base.createFileIfAbsent(jeux, "jeux", "", "", 0));
		assertTrue(base.openFile(jeux, "", 0));
		ajoute("Ann", 600);
		// Resetting RCJ clears only that column to an empty string, while JR1 keeps the value last
		// added.
		Object[] valeurs = base.reset(jeux, RCJ).getValues();
		assertEquals("", valeurs[RCJ]);
		assertEquals("Ann", valeurs[JR1]);
	}

	@Test
	public void laConnexionEstValideeEtFermeeALaFin() throws Exception {
		StringBuilder appels = new StringBuilder();
		HFDatabaseImpl autre = new HFDatabaseImpl(new HfLocalOperations() {
			public void begin() { appels.append("begin "); }
			public void commit() { appels.append("commit "); }
			public void close() { appels.append("close "); }
		});
		// Construction calls begin once. dispose then commits and closes, in that order.
		assertEquals("begin ", appels.toString());
		autre.dispose();
		assertEquals("begin commit close ", appels.toString());
	}

	@Test
	public void unFichierQuiNAPasEteCreeNeSOuvrePas() throws Exception {
		assertFalse(base.openFile(jeux, "", 0));
		// Without a created file, openFile fails and ajoute then throws HFException.
		assertThrows(HFException.class, () -> ajoute("Ann", 600));
	}
}
