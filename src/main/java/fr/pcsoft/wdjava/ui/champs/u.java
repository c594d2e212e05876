package fr.pcsoft.wdjava.ui.champs;

import android.graphics.Typeface;
import android.text.TextPaint;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Fonctions utilitaires des champs.
 */
public class u {

	/**
	 * Police d'après son nom (fichier "fonts/<nom>.ttf" des assets de l'application, sinon la police
	 * par défaut) et sa taille en points (négative comme dans la description des champs).
	 */
	public static TextPaint creerPolice(String nom, double taille, int style) {
		TextPaint police = new TextPaint();
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(WDAppManager.getContext().getAssets(), "fonts/" + nom + ".ttf");
		} catch (RuntimeException e) {
			typeface = Typeface.DEFAULT;
		}
		police.setTypeface(Typeface.create(typeface, style));
		police.setTextSize((float) Math.abs(taille));
		return police;
	}
}
