/*
 * Tests StreamUtils file copying, whole-stream reading and opening by name, plus StringDataInput
 * decoding. openStream resolves a bare name against the default directory. A registered resource
 * takes precedence over a file of the same name, a missing name raises FileException, and passing
 * a callback returns a stream that supports reset.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.tcs.chitrange.clock.R;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamUtilsTest {

	@Test
	public void fluxLuEntierCopieDansUnFichierPuisRelu() throws Exception {
		byte[] contenu = new byte[10000];
		// The last byte is non-zero, so a truncated copy or read would fail the comparison.
		contenu[9999] = 7;
		File copie = new File(WDAppManager.getDefaultDirectory(), "copie.bin");
		StreamUtils.copyToFile(new ByteArrayInputStream(contenu), copie);
		assertArrayEquals(contenu, StreamUtils.readAllBytes(StreamUtils.openStream("copie.bin", null)));

		// une ressource enregistrée passe avant un fichier du même nom
		ResourceHelper.registerResource("coup.wav", R.raw.coup_5, "");
		// The file holds a single byte, so matching the resource's full content shows the resource
		// was chosen.
		Files.write(new File(WDAppManager.getDefaultDirectory(), "coup.wav").toPath(), new byte[] {1});
		byte[] son = StreamUtils.readAllBytes(WDAppManager.getResources().openRawResource(R.raw.coup_5));
		assertArrayEquals(son, StreamUtils.readAllBytes(StreamUtils.openStream("coup.wav", null)));

		// avec un demandeur, le flux peut revenir à son début
		InputStream flux = StreamUtils.openStream(copie, entree -> { });
		flux.skip(9999);
		flux.reset();
		assertEquals(10000, StreamUtils.readAllBytes(flux).length);
		assertThrows(FileException.class, () -> StreamUtils.openStream("absent.bin", null));
	}

	@Test
	public void chainesRelues() throws Exception {
		// "" (taille 1 et son octet de fin), null (taille 0), puis "" encore
		byte[] donnees = {0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0};
		StringDataInput entree = new StringDataInput(new ByteArrayInputStream(donnees));
		assertEquals("", entree.readString());
		assertNull(entree.readString());
		assertEquals("", entree.readString());
		assertEquals(-1, entree.read());
	}
}
