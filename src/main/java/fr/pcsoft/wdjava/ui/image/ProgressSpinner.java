/*
 * A progress bar tied to one loader, which it asks to update its progress each time the bar's size
 * changes.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indicateur de chargement d'un AsyncDrawableLoader : il se replace quand sa taille change.
 */
class ProgressSpinner extends ProgressBar {

	private final AsyncDrawableLoader chargeur;

	ProgressSpinner(AsyncDrawableLoader chargeur, Context contexte, AttributeSet attributs, int style) {
		super(contexte, attributs, style);
		this.chargeur = chargeur;
	}

	@Override
	protected void onSizeChanged(int largeur, int hauteur, int ancienneLargeur, int ancienneHauteur) {
		super.onSizeChanged(largeur, hauteur, ancienneLargeur, ancienneHauteur);
		// Android also calls onSizeChanged on the first layout, when the size moves from zero, so
		// this runs at least once.
		chargeur.updateProgress();
	}
}
