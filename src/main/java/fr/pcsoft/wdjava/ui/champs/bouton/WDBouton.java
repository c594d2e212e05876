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

	private String m_image = "";
	private int m_idImage = -1;
	private int m_couleurLibelle = -1;
	private TextPaint m_police;
	private boolean m_ecouteClic;

	/**
	 * Image du bouton, d'après le nom sous lequel le projet l'a déclarée (sans tenir compte de la casse).
	 */
	public void setImage(String chemin, int mode, int alignement) {
		m_image = chemin;
		m_idImage = chemin.isEmpty() ? -1 : ResourceHelper.findResourceId(chemin);
		if (m_vue != null) {
			appliquerImage();
		}
	}

	public void setStyleLibelleRepos(int couleur, TextPaint police) {
		m_couleurLibelle = couleur;
		m_police = police;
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
		m_ecouteClic = true;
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
		appliquerStyle(bouton, m_couleurLibelle, m_police);
		m_vue = bouton;
		appliquerImage();
		if (m_ecouteClic) {
			bouton.setOnClickListener(v -> clicSurBoutonGauche());
		}
		return bouton;
	}

	private void appliquerImage() {
		Drawable image = new StringDrawableTask(m_image, ImageDecoder.defaultLoadMode).getDrawable();
		if (image != null) {
			m_vue.setBackground(image);
		}
	}
}
