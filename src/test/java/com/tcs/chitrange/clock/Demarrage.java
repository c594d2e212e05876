/*
 * demarrer launches the manifest's launcher activity and dumps it, then runs the main looper's
 * queued work. It then follows each activity the previous one started, dumping each in turn. The
 * first afficher prints the matching WDFenetre names, hands the content view to the recursive
 * overload and renders the decor view to a PNG. The second afficher prints one line per view,
 * depth first.
 */
package com.tcs.chitrange.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Démarrage de l'application sous Robolectric (l'hôte) : lance l'activité de lancement du manifeste,
 * laisse l'écran d'accueil se terminer et la première fenêtre s'ouvrir, affiche ce qui est à l'écran et
 * en enregistre une capture dans target/.
 * mvn -q -B test -Dtest=Demarrage
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Demarrage {

	@Test
	public void demarrer() throws Exception {
		Context application = RuntimeEnvironment.getApplication();
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		Activity activite = lancer(intent);
		// This capture is taken before the looper runs, so it shows the launcher's own screen.
		afficher(activite, "accueil");
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, and the next pass reads starts
		// from the newly built activity. The loop therefore ends at the first activity that
		// started nothing.
		while ((intent = shadowOf(activite).getNextStartedActivity()) != null) {
			activite = lancer(intent);
			// Every window after the first writes to the same file name, so only the last one's
			// capture remains.
			afficher(activite, "fenetre");
		}
	}

	private static Activity lancer(Intent intent) throws ClassNotFoundException {
		// The class is resolved from the intent's component name, so any activity the intent names
		// can be built. asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Robolectric's setup drives create, start, post-create, resume and making the activity
		// visible.
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	private static void afficher(Activity activite, String capture) throws Exception {
		System.out.println("Activité : " + activite.getClass().getName());
		// When no project instance exists yet, an empty list is walked instead, so an activity
		// with no project prints no window name.
		for (WDFenetre fenetre : WDProjet.getInstance() == null ? java.util.Collections.<WDFenetre>emptyList() : WDProjet.getInstance().getFenetres()) {
			if (fenetre.getActivite() == activite) {
				System.out.println("Fenêtre : " + fenetre._getNom());
			}
		}
		View racine = activite.getWindow().getDecorView();
		afficher(racine.findViewById(android.R.id.content), "  ");
		// createBitmap throws on a zero width or height, so this relies on the decor view having
		// been laid out.
		Bitmap image = Bitmap.createBitmap(racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888);
		racine.draw(new Canvas(image));
		File fichier = new File("target", "demarrage-" + capture + ".png");
		try (FileOutputStream sortie = new FileOutputStream(fichier)) {
			// PNG is lossless, so the encoder ignores the quality value 100.
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		System.out.println("Capture : " + fichier.getPath());
	}

	private static void afficher(View vue, String retrait) {
		// Only TextView subclasses show their text, in quotes. Left and top are relative to the
		// parent, and any view not VISIBLE is marked invisible.
		String texte = vue instanceof TextView ? " \"" + ((TextView) vue).getText() + "\"" : "";
		System.out.println(retrait + vue.getClass().getSimpleName() + texte + " [" + vue.getLeft() + "," + vue.getTop() + " "
			+ vue.getWidth() + "x" + vue.getHeight() + (vue.getVisibility() == View.VISIBLE ? "" : " invisible") + "]");
		if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				// The indent grows by two spaces per level of depth.
				afficher(((ViewGroup) vue).getChildAt(i), retrait + "  ");
			}
		}
	}
}
