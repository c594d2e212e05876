/*
 * Uses an in-memory SQLite database to check how CursorUtils reads columns by name. Before each
 * test, a fresh database receives one row, and a cursor is positioned on it. After each test, both
 * are closed. A missing column yields 0, an empty string or false instead of an error, and close
 * accepts a cursor that is already closed or null.
 */
package fr.pcsoft.wdjava.database.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorUtilsTest {

	private SQLiteDatabase base;
	private Cursor curseur;

	@Before
	public void ouvre() {
		// A null path creates an in-memory database, which is discarded when closed.
		base = SQLiteDatabase.create(null);
		base.execSQL("CREATE TABLE jeux (jr1 TEXT, dur1 INTEGER, total INTEGER, fini INTEGER)");
		// 5000000000 is beyond the int range, so getLong must read the full 64-bit value. The 1 in
		// the last column reads as true.
		base.execSQL("INSERT INTO jeux VALUES (?, ?, ?, ?)", new Object[] {"Ali", 90, 5000000000L, 1});
		curseur = base.rawQuery("SELECT * FROM jeux", null);
		assertTrue(curseur.moveToFirst());
	}

	@After
	public void ferme() {
		curseur.close();
		base.close();
	}

	@Test
	public void litUneColonneParSonNom() {
		assertEquals("Ali", CursorUtils.getString(curseur, "jr1"));
		assertEquals(90, CursorUtils.getInt(curseur, "dur1"));
		assertEquals(5000000000L, CursorUtils.getLong(curseur, "total"));
		assertTrue(CursorUtils.getBoolean(curseur, "fini"));
	}

	@Test
	public void colonneAbsenteDonneLaValeurVideEtFermerDeuxFoisNeFaitRien() {
		assertEquals(0, CursorUtils.getInt(curseur, "absente"));
		assertEquals(0L, CursorUtils.getLong(curseur, "absente"));
		assertEquals("", CursorUtils.getString(curseur, "absente"));
		assertFalse(CursorUtils.getBoolean(curseur, "absente"));

		// Closing twice and closing null must not throw, and the @After method closes the cursor
		// once more.
		CursorUtils.close(curseur);
		assertTrue(curseur.isClosed());
		CursorUtils.close(curseur);
		CursorUtils.close(null);
	}
}
