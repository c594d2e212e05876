package fr.pcsoft.wdjava.ui.champs.groupeoptions;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.RadioButton;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Une option d'un sélecteur.
 */
public class WDBoutonRadio extends WDChamp {

	private int couleurLibelle = -1;
	private TextPaint police;

	// Hauteur et valeur renvoyée : la position de l'option donne la valeur du sélecteur
	public void setHauteurOption(int hauteur) {
	}

	public void setValeurRenvoyee(WDObjet valeur) {
	}

	public void setStyleLibelleOption(int couleur, TextPaint police) {
		couleurLibelle = couleur;
		this.police = police;
	}

	@Override
	protected View creerVueChamp(Context contexte) {
		RadioButton option = new RadioButton(contexte);
		option.setId(View.generateViewId());
		appliquerStyle(option, couleurLibelle, police);
		return option;
	}
}
