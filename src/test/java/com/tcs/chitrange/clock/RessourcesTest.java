/*
 * Reads the aapt-generated R source whose path is given by the aapt.generated.r system property.
 * It checks that every listed ID matches both the compiled R class field and the runtime
 * getIdentifier lookup. It then spot-checks a string, the header of a raw file and the width of a
 * drawable.
 */
package com.tcs.chitrange.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RessourcesTest {

	@Test
	public void chaqueRessourceLivreeGardeSonIdDeR() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Resources res = ctx.getResources();
		String genere = new String(Files.readAllBytes(Paths.get(System.getProperty("aapt.generated.r"))), "UTF-8");
		// Each class body is taken up to its first closing brace. Field lines are then matched
		// only when written as int name=0x… with a lowercase hexadecimal literal.
		Matcher classe = Pattern.compile("class (\\w+) \\{([^}]*)\\}").matcher(genere);
		int vues = 0;
		while (classe.find()) {
			String type = classe.group(1);
			Matcher champ = Pattern.compile("int (\\w+)=(0x[0-9a-f]+);").matcher(classe.group(2));
			while (champ.find()) {
				int id = Integer.decode(champ.group(2));
				Class<?> donne = Class.forName("com.tcs.chitrange.clock.R$" + type);
				assertEquals(type + "/" + champ.group(1), donne.getField(champ.group(1)).getInt(null), id);
				// Style field names use underscores where resource names use dots, so they are
				// turned back into dots before getIdentifier; Theme_App becomes Theme.App.
				String nom = type.equals("style") ? champ.group(1).replace('_', '.') : champ.group(1);
				assertEquals(type + "/" + nom, id, res.getIdentifier(nom, type, ctx.getPackageName()));
				vues++;
			}
		}
		// A floor of 22 matched fields makes the test fail if the patterns find nothing at all.
		assertTrue(vues >= 22);

		assertEquals("chitrange_clock", res.getString(R.string.app_name));
		try (InputStream in = res.openRawResource(R.raw.horloge_4)) {
			byte[] entete = new byte[4];
			assertEquals(4, in.read(entete));
			// The first four bytes of the raw clip must be the RIFF container tag.
			assertEquals("RIFF", new String(entete, "US-ASCII"));
		}
		Bitmap ok = BitmapFactory.decodeResource(res, R.drawable.ok1_41_selectornormal);
		assertNotNull(ok);
		assertEquals(99, ok.getWidth());
		assertFalse(ok.isRecycled());
	}
}
