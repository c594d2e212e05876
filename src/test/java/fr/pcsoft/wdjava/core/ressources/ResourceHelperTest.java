/*
 * Registers raw and drawable resources in the ResourceHelper name table, then checks lookup,
 * extraction to disk, the name list, stream opening and URI resolution. Lookups ignore case. A
 * registered full path also matches by its last component, but not under a different folder.
 * copyResources accepts a wildcard, writes into a directory it can create, and returns how many
 * files it wrote. openRawResource and getResourceUri return null for unknown names.
 */
package fr.pcsoft.wdjava.core.ressources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.tcs.chitrange.clock.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.StreamUtils;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {

	@Test
	public void ressourceEnregistreeRetrouveeSansCasseEtExtraite() throws Exception {
		// comme WDProjet.ajouterFichierAssocie puis fExtraitRessource(nom, fRepEnCours())
		ResourceHelper.registerResource("accord.wav", R.raw.accord_9, "");
		ResourceHelper.registerResource("rire.mp3", R.raw.rire_7, "");
		ResourceHelper.registerResource("D:\\MES PROJETS\\OK1.GIF?E5", R.drawable.ok1_41_selector, "");
		// Lookup ignores case and returns -1 when no registered name matches.
		assertEquals(R.raw.accord_9, ResourceHelper.findResourceId("Accord.WAV"));
		assertEquals(R.drawable.ok1_41_selector, ResourceHelper.findResourceId("d:\\mes projets\\ok1.gif?e5"));
		// The bare name after the last backslash matches the registered full path, but a different
		// leading folder does not.
		assertEquals(R.drawable.ok1_41_selector, ResourceHelper.findResourceId("OK1.gif?E5"));
		assertEquals(-1, ResourceHelper.findResourceId("autre\\ok1.gif?e5"));
		assertEquals(-1, ResourceHelper.findResourceId("absent.wav"));

		String repertoire = WDAppManager.getDefaultDirectory().getPath();
		// One resource is written. The copy is then read back by joining the directory and the
		// requested name with a backslash, which FileUtils.getFile resolves to the written file.
		assertEquals(1, ResourceHelper.copyResources("Accord.wav", repertoire));
		byte[] attendu = StreamUtils.readAllBytes(WDAppManager.getResources().openRawResource(R.raw.accord_9));
		assertArrayEquals(attendu, Files.readAllBytes(FileUtils.getFile(repertoire + "\\Accord.wav").toPath()));
		// A name with no registered resource raises FileException instead of returning 0.
		assertThrows(FileException.class, () -> ResourceHelper.copyResources("absent.wav", repertoire));

		String noms = ResourceHelper.getResourceNames();
		assertTrue(noms.contains("accord.wav") && noms.contains("rire.mp3"));
		// The names come back as one string checked by substring. The lowercased ok1.gif from the
		// path-registered drawable is not in it.
		assertFalse(noms.contains("ok1.gif"));
	}

	@Test
	public void jokersCopientLesRessourcesDansUnRepertoireCree() throws Exception {
		ResourceHelper.registerResource("coup.wav", R.raw.coup_5, "");
		ResourceHelper.registerResource("horloge.wav", R.raw.horloge_4, "");
		ResourceHelper.registerResource("rire.mp3", R.raw.rire_7, "");
		File cible = new File(WDAppManager.getDefaultDirectory(), "sons");
		// The target folder does not exist beforehand. *.WAV matches the two .wav names regardless
		// of case, and the return value equals the number of files the folder ends up holding. The
		// .mp3 is skipped.
		int copies = ResourceHelper.copyResources("*.WAV", cible.getPath());
		assertEquals(cible.list().length, copies);
		assertTrue(new File(cible, "coup.wav").length() > 0 && new File(cible, "horloge.wav").length() > 0);
		assertFalse(new File(cible, "rire.mp3").exists());
	}

	@Test
	public void ressourceOuverteParSonNomEtSonUri() throws Exception {
		ResourceHelper.registerResource("horloge.wav", R.raw.horloge_4, "");
		try (InputStream in = ResourceHelper.openRawResource("HORLOGE.WAV")) {
			byte[] entete = new byte[4];
			assertEquals(4, in.read(entete));
			// A WAV stream begins with the four ASCII bytes RIFF, so reading them shows the real
			// resource content was opened through a case-insensitive name.
			assertEquals("RIFF", new String(entete, "US-ASCII"));
		}
		assertNull(ResourceHelper.openRawResource("absent.wav"));

		File fichier = new File(WDAppManager.getDefaultDirectory(), "note.txt");
		Files.write(fichier.toPath(), new byte[] {1});
		// An existing file path becomes a file URI, a web address is parsed as given, and an
		// unknown name gives null.
		assertEquals(Uri.fromFile(fichier), ResourceHelper.getResourceUri(fichier.getPath()));
		assertEquals(Uri.parse("https://example.org/a.png"), ResourceHelper.getResourceUri("https://example.org/a.png"));
		assertNull(ResourceHelper.getResourceUri("absent.png"));
	}
}
