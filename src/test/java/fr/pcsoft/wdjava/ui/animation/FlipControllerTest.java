/*
 * Checks that FlipController swaps an ImageView's image halfway through the flip. With a duration
 * of 100, the frame at 40 still shows no image and the frame at 60 shows the new drawable. The
 * drawable is set as the image, not as the background.
 */
package fr.pcsoft.wdjava.ui.animation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Transformation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipControllerTest {

	@Test
	public void retournementChangeLImageAuMilieu() {
		ImageView vue = new ImageView(RuntimeEnvironment.getApplication());
		Drawable nouvelle = new ColorDrawable(0xFF00FF00);
		FlipController controleur = new FlipController(100, vue);
		controleur.startFlip(nouvelle);
		FlipAnimation animation = (FlipAnimation) vue.getAnimation();
		animation.initialize(40, 40, 100, 100);
		// The animation is initialized and started at 0 by hand, so the times given to
		// getTransformation are elapsed milliseconds.
		animation.setStartTime(0);
		Transformation t = new Transformation();
		animation.getTransformation(40, t);
		assertNull(vue.getDrawable());
		animation.getTransformation(60, t);
		assertSame(nouvelle, vue.getDrawable());
		// Une ImageView ne reçoit pas aussi l'image en fond
		assertNull(vue.getBackground());
	}
}
