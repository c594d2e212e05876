package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.drawable.Drawable;

/**
 * Un dégradé de couleurs.
 */
public interface IWDDegrade {

	Drawable getDrawable();
}
