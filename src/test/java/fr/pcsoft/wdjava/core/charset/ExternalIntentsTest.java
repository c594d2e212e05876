/*
 * Drives ExternalIntents under Robolectric and inspects the intents recorded by the shadow of a
 * started activity. The first test opens a web address and a missing local path. The second test
 * shares files: it expects FileException until a plain-text receiver is registered with the
 * package manager, then unwraps the chooser intent to find the file URI. A file in the
 * application's default directory and a missing file are both refused.
 */
package fr.pcsoft.wdjava.core.charset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.errors.ErrorCodeException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.file.FileException;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalIntentsTest {

	@Test
	public void ouvertureDUneAdresse() throws Exception {
		// A running activity is built first so that getNextStartedActivity can capture the intent
		// that openFile starts.
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		ExternalIntents.openFile("https://example.org/regles.html");
		assertEquals(Uri.parse("https://example.org/regles.html"), shadowOf(activite).getNextStartedActivity().getData());
		// A local path that does not exist raises ErrorCodeException instead of starting an
		// activity.
		assertThrows(ErrorCodeException.class, () -> ExternalIntents.openFile("/absent.txt"));
	}

	@Test
	public void partageDUnFichierParUnSelecteur() throws Exception {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		assertNotNull(GWDPchitrange_clock.ms_Project);
		File fichier = new File(DeviceInfo.getExternalDir(), "partie.txt");
		Files.write(fichier.toPath(), new byte[] {1});
		// With no receiver registered yet, sharing the existing external file fails with
		// FileException.
		assertThrows(FileException.class, () -> ExternalIntents.share(new WDChaine(fichier.getPath())));
		// une application reçoit les textes partagés ; l'action de partage, masquée, est vide ici (ExternalIntents:161)
		ResolveInfo recepteur = new ResolveInfo();
		recepteur.activityInfo = new ActivityInfo();
		recepteur.activityInfo.packageName = "org.exemple.partage";
		recepteur.activityInfo.name = "Recepteur";
		// The receiver is registered for an intent with an empty action and type text/plain. After
		// this registration, the same share call succeeds.
		shadowOf(activite.getPackageManager()).addResolveInfoForIntent(new Intent("").setType("text/plain"), recepteur);

		ExternalIntents.share(new WDChaine(fichier.getPath()));
		Intent lance = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, lance.getAction());
		// The chooser carries the actual share intent as its EXTRA_INTENT.
		Intent partage = lance.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", partage.getType());
		Bundle extras = partage.getExtras();
		// The test does not rely on the extra's key. It takes the first key and checks that its
		// value is the URI of the shared file.
		assertEquals(Uri.fromFile(fichier), extras.get(extras.keySet().iterator().next()));

		File interne = new File(WDAppManager.getDefaultDirectory(), "partie.txt");
		Files.write(interne.toPath(), new byte[] {1});
		// A file under the application's default directory is refused even though it exists. A
		// relative name that does not exist is refused too.
		assertThrows(FileException.class, () -> ExternalIntents.share(new WDChaine(interne.getPath())));
		assertThrows(FileException.class, () -> ExternalIntents.share(new WDChaine("absent.txt")));
	}
}
