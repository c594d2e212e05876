/*
 * Checks image loading for buttons and the bitmap cache. Fenetre3's buttons get state-list
 * backgrounds that match their selector resources. A registered image name is found whatever its
 * case, then served from ImageDecoder's cache until low memory empties it. It also checks how
 * ExifOrientation turns or mirrors a two-pixel bitmap, and that an empty or missing path yields
 * null.
 */
package fr.pcsoft.wdjava.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.view.View;

import com.tcs.chitrange.clock.R;
import com.tcs.chitrange.clock.wdgen.GWDFFenetre3;
import com.tcs.chitrange.clock.wdgen.GWDPchitrange_clock;
import fr.pcsoft.wdjava.core.application.WDApplication;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDecoderTest {

	private static Bitmap imageDuBouton(String nom) {
		// Builds a bare button with the named image, creates its view and returns the bitmap
		// behind its background, so each call goes through the decoder and its cache.
		WDBouton bouton = new WDBouton();
		bouton.setImage(nom, 0, 2);
		return ((BitmapDrawable) bouton.creerVue(RuntimeEnvironment.getApplication()).getBackground()).getBitmap();
	}

	@Test
	public void lesBoutonsDeFenetre3MontrentLeursImagesDEtats() {
		GWDPchitrange_clock.ms_Project.initialiserProjet("chitrange_clock", "Application Android", null);
		Robolectric.buildActivity(GWDFFenetre3.WDActiviteFenetre.class,
				new Intent(RuntimeEnvironment.getApplication(), GWDFFenetre3.WDActiviteFenetre.class)
						.putExtra(WDActivite.EXTRA_PARAMETRES, new String[] {"42"})).setup();
		GWDFFenetre3 fenetre = GWDPchitrange_clock.ms_Project.mWD_Fenetre3;
		assertTrue(montre(((WDBouton) fenetre.mWD_Bouton1).getCompPrincipal(), R.drawable.ok1_41_selector));
		assertTrue(montre(((WDBouton) fenetre.mWD_Bouton2).getCompPrincipal(), R.drawable.annuler2_40_selector));
		// Bouton3 n'a pas d'image : le fond du bouton reste
		assertFalse(montre(((WDBouton) fenetre.mWD_Bouton3).getCompPrincipal(), R.drawable.ok1_41_selector));
	}

	// La vue a pour fond l'image d'états donnée (comparée dans l'état de la vue)
	private static boolean montre(View vue, int id) {
		Drawable fond = vue.getBackground(), attendu = RuntimeEnvironment.getApplication().getDrawable(id);
		// The expected drawable is put into the view's state first, so getCurrent picks the same
		// state item on both sides; sameAs then compares pixels.
		attendu.setState(vue.getDrawableState());
		return fond instanceof StateListDrawable && fond.getCurrent() instanceof BitmapDrawable && ((BitmapDrawable) fond.getCurrent()).getBitmap()
				.sameAs(((BitmapDrawable) attendu.getCurrent()).getBitmap());
	}

	@Test
	public void imageParSonNomServieEnsuiteParLeCache() {
		ResourceHelper.registerResource("C:\\Images\\Jeux.png", R.drawable.jeux_3, "");
		// The differently cased path still finds the registered image, and the cache stores it
		// under the registered name.
		Bitmap lue = imageDuBouton("c:\\images\\JEUX.PNG");
		assertSame(lue, ImageDecoder.getCache().get("C:\\Images\\Jeux.png", 0, 0));
		// Le bouton suivant reçoit ce que le cache tient
		Bitmap enCache = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		ImageDecoder.getCache().put("C:\\Images\\Jeux.png", enCache, 0, 0);
		// A bitmap put into the cache by hand is what the next button gets, so the decoder looks
		// in the cache before decoding.
		assertSame(enCache, imageDuBouton("C:\\Images\\Jeux.png"));
		// Mémoire basse : le cache se vide, l'image est relue
		((WDApplication) RuntimeEnvironment.getApplication()).onLowMemory();
		Bitmap relue = imageDuBouton("C:\\Images\\Jeux.png");
		assertNotSame(enCache, relue);
		// The reread bitmap is a new instance with the same width as the first one read.
		assertEquals(lue.getWidth(), relue.getWidth());
	}

	@Test
	public void orientationExifTourneOuRetourneLImage() {
		// Rouge à gauche, bleu à droite
		Bitmap image = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);
		// ORIENTATION_NORMAL returns the same instance.
		assertSame(image, ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_NORMAL));
		// A quarter turn makes the 2x1 image 1x2 with red, the left pixel, on top; a 270 turn puts
		// blue on top.
		Bitmap b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_ROTATE_90);
		assertEquals(1, b.getWidth());
		assertEquals(Color.RED, b.getPixel(0, 0));
		assertEquals(Color.BLUE, b.getPixel(0, 1));
		b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_ROTATE_270);
		assertEquals(Color.BLUE, b.getPixel(0, 0));
		// A horizontal flip swaps the two pixels, while a vertical flip leaves a one-row image as
		// it was.
		b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_FLIP_HORIZONTAL);
		assertEquals(Color.BLUE, b.getPixel(0, 0));
		b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_FLIP_VERTICAL);
		assertEquals(Color.RED, b.getPixel(0, 0));
		// Transpose and transverse also give a 1x2 image, with red on top for transpose and blue
		// on top for transverse.
		b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_TRANSPOSE);
		assertEquals(Color.RED, b.getPixel(0, 0));
		assertEquals(Color.BLUE, b.getPixel(0, 1));
		b = ExifOrientation.applyOrientation(image, ExifInterface.ORIENTATION_TRANSVERSE);
		assertEquals(Color.BLUE, b.getPixel(0, 0));
		assertEquals(Color.RED, b.getPixel(0, 1));
	}

	@Test
	public void nomVideOuImageAbsente() throws Exception {
		// An empty path decodes to null, and a task for a file that does not exist yields no
		// drawable.
		assertNull(ImageDecoder.decodePath("", ImageDecoder.defaultLoadMode));
		assertNull(new StringDrawableTask("C:\\absente.png", new LoadMode()).getDrawable());
	}
}
