/*
 * Checks IniFile.write and IniFile.read on one temporary file. Section and key names are matched
 * whatever their case, and read falls back to its default when a key is missing. A WDObjet.NULL
 * value removes one key, and NULL for both key and value removes the whole section. A removal that
 * finds nothing returns false.
 */
package fr.pcsoft.wdjava.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import java.io.File;
import org.junit.Test;

public class IniFileTest {

	@Test
	public void ecrireRelireSupprimerUneClepuisUneSection() throws Exception {
		File f = File.createTempFile("test", ".ini");
		// The file is deleted at once so that only its path is used and the first write has to
		// create it.
		f.delete();
		String ini = f.getPath();
		assertTrue(IniFile.write("Partie", new WDChaine("joueur"), new WDChaine("Ann"), ini));
		assertTrue(IniFile.write("Score", new WDChaine("joueur"), new WDChaine("3"), ini));
		// "partie" and "JOUEUR" match the existing Partie/joueur entry, so this replaces Ann with
		// Bob rather than adding a second entry.
		assertTrue(IniFile.write("partie", new WDChaine("JOUEUR"), new WDChaine("Bob"), ini));
		assertTrue(IniFile.write("Partie", new WDChaine("duree"), new WDChaine("600"), ini));
		assertEquals("Bob", IniFile.read("PARTIE", "joueur", null, ini));
		assertEquals("600", IniFile.read("Partie", "duree", null, ini));
		assertEquals("3", IniFile.read("Score", "joueur", null, ini));
		assertEquals("-", IniFile.read("Score", "duree", "-", ini));

		assertTrue(IniFile.write("Partie", new WDChaine("joueur"), WDObjet.NULL, ini));
		assertNull(IniFile.read("Partie", "joueur", null, ini));
		// The key is already gone, so the same removal now returns false.
		assertFalse(IniFile.write("Partie", new WDChaine("joueur"), WDObjet.NULL, ini));
		assertEquals("600", IniFile.read("Partie", "duree", null, ini));

		assertTrue(IniFile.write("Partie", WDObjet.NULL, WDObjet.NULL, ini));
		assertNull(IniFile.read("Partie", "duree", null, ini));
		assertFalse(IniFile.write("Partie", WDObjet.NULL, WDObjet.NULL, ini));
		assertEquals("3", IniFile.read("Score", "joueur", null, ini));
		f.delete();
	}
}
