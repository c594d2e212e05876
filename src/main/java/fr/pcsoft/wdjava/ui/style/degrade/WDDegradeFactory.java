/*
 * Builds linear gradients lazily: the returned lambda creates a new GradientDrawable on every
 * getDrawable call. It converts the colours, picks one of eight orientations from the angle and,
 * from API level Q, places the intermediate colours at the given percentages.
 */
package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import fr.pcsoft.wdjava.ui.color.Color;

/**
 * Fabrique des dégradés.
 */
public class WDDegradeFactory {

	/**
	 * Dégradé linéaire des couleurs données, selon l'angle (0 : de gauche à droite, 90 : de bas en haut).
	 * Les positions (en %) sont celles des couleurs intermédiaires.
	 */
	public static IWDDegrade creerDegrade_GEN(final int[] couleurs, final int angle, final int[] positions) {
		return () -> {
			int[] argb = new int[couleurs.length];
			for (int i = 0; i < argb.length; i++) {
				argb[i] = Color.versAndroid(couleurs[i]);
			}
			GradientDrawable.Orientation[] sens = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
				GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
			// The angle is brought into 0..359 even when negative, then divided by 45: -90 gives
			// 270, index 6, TOP_BOTTOM; 100 gives index 2, BOTTOM_TOP.
			GradientDrawable degrade = new GradientDrawable(sens[((angle % 360 + 360) % 360) / 45], argb);
			// Offsets are set only when there is exactly one position per intermediate colour,
			// otherwise the default spacing stays. With four colours and positions {30, 70} the
			// offsets are 0, 0.3, 0.7 and 1.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && positions.length == couleurs.length - 2) {
				float[] decalages = new float[couleurs.length];
				decalages[decalages.length - 1] = 1;
				for (int i = 0; i < positions.length; i++) {
					decalages[i + 1] = positions[i] / 100f;
				}
				degrade.setColors(argb, decalages);
			}
			return degrade;
		};
	}
}
