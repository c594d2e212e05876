package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.image.ImageDecoder;
import fr.pcsoft.wdjava.ui.image.StringDrawableTask;

/**
 * Bouton : un libellé, une image trouvée par son nom parmi les ressources du projet, un traitement de clic.
 */
public class WDBouton extends WDChamp {

	private String image = "";
	private int idImage = -1;
	private int couleurLibelle = -1;
	private TextPaint police;
	private boolean ecouteClic;

	/**
	 * Image du bouton, d'après le nom sous lequel le projet l'a déclarée (sans tenir compte de la casse).
	 */
	public void setImage(String chemin, int mode, int alignement) {
		image = chemin;
		idImage = chemin.isEmpty() ? -1 : ResourceHelper.findResourceId(chemin);
		if (vue != null) {
			appliquerImage();
		}
	}

	public void setStyleLibelleRepos(int couleur, TextPaint police) {
		couleurLibelle = couleur;
		this.police = police;
	}

	// Styles de survol, d'enfoncement et de cadre : l'image d'états les porte sur Android
	public void setStyleLibelleSurvol(int couleur, TextPaint police) {
	}

	public void setStyleLibelleEnfonce(int couleur, TextPaint police) {
	}

	public void setStyleCadreRepos(int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY) {
	}

	public void setStyleCadreSurvol(int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY) {
	}

	public void setStyleCadreEnfonce(int type, int couleur, int couleurFond, int epaisseur, int rayonX, int rayonY) {
	}

	public void setImageFond(String chemin, int mode, int etats, int alignement, int adaptation) {
	}

	public void setImageEtat(int nombreEtats) {
	}

	public void setImageFondEtat(int nombreEtats) {
	}

	public void setTypeBouton(int type) {
	}

	public void setTypeActionPredefinie(int action) {
	}

	public void setBoutonOnOff(boolean onOff) {
	}

	public void setLibelleVAlign(int alignement) {
	}

	public void setLibelleHAlign(int alignement) {
	}

	public void activerEcouteurClic() {
		ecouteClic = true;
	}

	/**
	 * Traitement du clic sur le bouton.
	 */
	public void clicSurBoutonGauche() {
	}

	@Override
	public void executerTraitement(int traitement) {
		if (traitement == TRAITEMENT_CLIC) {
			clicSurBoutonGauche();
		}
	}

	@Override
	protected View creerVueChamp(Context contexte) {
		Button bouton = new Button(contexte);
		appliquerStyle(bouton, couleurLibelle, police);
		vue = bouton;
		appliquerImage();
		if (ecouteClic) {
			bouton.setOnClickListener(v -> clicSurBoutonGauche());
		}
		return bouton;
	}

	private void appliquerImage() {
		Drawable image = new StringDrawableTask(this.image, ImageDecoder.defaultLoadMode).getDrawable();
		if (image != null) {
			vue.setBackground(image);
		}
	}
}
