package fr.pcsoft.wdjava.ui.animation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fr.pcsoft.wdjava.thread.MainThread;

/**
 * Pavé posé par-dessus une zone de la fenêtre : il montre l'image qu'avait la zone à sa pose,
 * le temps que l'interface change dessous.
 */
class TransitionOverlay extends ImageView {

	private final Bitmap image;

	/**
	 * @param zone la zone couverte, dans la fenêtre de l'activité (px)
	 */
	TransitionOverlay(Activity activite, Rect zone) {
		super(activite);
		ViewGroup racine = (ViewGroup) activite.getWindow().getDecorView();
		// Capture de la zone
		image = Bitmap.createBitmap(Math.max(1, zone.width()), Math.max(1, zone.height()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.translate(-zone.left, -zone.top);
		racine.draw(canvas);
		FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(zone.width(), zone.height());
		place.leftMargin = zone.left;
		place.topMargin = zone.top;
		racine.addView(this, place);
		MainThread.runAndWait(new DrawableUpdateTask(this));
	}

	BitmapDrawable getResultBitmapDrawable() {
		return new BitmapDrawable(getResources(), image);
	}

	/**
	 * Fait disparaître le pavé : en fondu sur la durée donnée (ms) si anime, sinon tout de suite.
	 */
	void hide(int type, int duree, boolean anime) {
		if (anime && duree > 0) {
			Animation fondu = new AlphaAnimation(1, 0);
			fondu.setDuration(duree);
			fondu.setFillAfter(true);
			startAnimation(fondu);
		} else {
			setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Retire le pavé de la fenêtre, à la fin de son fondu s'il est en cours.
	 */
	void detach() {
		final ViewGroup parent = (ViewGroup) getParent();
		Animation animation = getAnimation();
		if (animation != null && !animation.hasEnded()) {
			postDelayed(() -> parent.removeView(this), animation.getDuration());
		} else {
			parent.removeView(this);
		}
	}
}
