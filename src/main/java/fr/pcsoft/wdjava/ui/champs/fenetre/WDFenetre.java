package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.Color;

/**
 * Fenêtre : ses champs, ses variables globales et l'activité qui l'affiche quand elle est ouverte.
 * L'ouverture crée les champs, les initialise puis déclare les paramètres reçus.
 */
public class WDFenetre extends WDChamp implements WindowTemplate {

	private final Map<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();
	private final Map<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private int couleurFond = -1;
	private Activity activite;

	protected void creerChamps() {
	}

	/**
	 * Reçoit les paramètres d'ouverture de la fenêtre.
	 */
	public void declarerGlobale(WDObjet[] parametres) {
	}

	/**
	 * Le nombre de paramètres reçus n'est pas celui attendu : erreur, la fenêtre ne s'ouvre pas.
	 */
	public void erreurPassageParametreFenetre(int recus, int attendus) {
		WDErreurManager.raiseError(new String[] {"La fenêtre " + _getNom() + " attend " + attendus + " paramètre(s) : "
			+ recus + " reçu(s)."});
	}

	public void ajouterVariableGlobale(String nom, WDObjet valeur) {
		variablesGlobales.put(nom, valeur);
	}

	public void ajouter(String nom, WDChamp champ) {
		champs.put(nom, champ);
	}

	public WDFenetre getWDFenetreThis() {
		return this;
	}

	/**
	 * Vérifie que la fenêtre est ouverte avant qu'on accède à ses champs.
	 */
	public void verifierOuverte() {
		if (activite == null) {
			WDErreurManager.raiseError(new String[] {"La fenêtre " + getClass().getSimpleName() + " n'est pas ouverte."});
		}
	}

	public void setCouleur(int couleur) {
	}

	public void setCouleurFond(int couleur) {
		couleurFond = couleur;
	}

	// Titre, GFI et image de fond : une fenêtre sans barre de titre ni image ici
	public void setTitre(String titre) {
	}

	public void setGFI(boolean gfi) {
	}

	public void setAnimationFenetre(int animation) {
		this.animation = animation;
	}

	public void setImageFond(String image, int mode, int etats, int alignement) {
	}

	public boolean isMaximisee() {
		return false;
	}

	public boolean isAvecBarreSysteme() {
		return true;
	}

	public boolean isAvecAscenseurAuto() {
		return false;
	}

	public boolean isThemeDark() {
		return false;
	}

	public boolean isAvecActionBar() {
		return false;
	}

	public String getNomGabarit() {
		return "";
	}

	/**
	 * Ouvre la fenêtre dans l'activité donnée avec ses paramètres.
	 */
	public void ouvrir(Activity activite, WDObjet[] parametres) {
		this.activite = activite;
		champs.clear();
		variablesGlobales.clear();
		creerChamps();
		initialiserObjet();
		declarerGlobale(parametres);
	}

	/**
	 * La fenêtre est fermée quand son activité se termine.
	 */
	public void fermer(Activity activite) {
		if (this.activite == activite) {
			this.activite = null;
		}
	}

	public Activity getActivite() {
		return activite;
	}

	public boolean isOuverte() {
		return activite != null;
	}

	/**
	 * Pixels de l'écran par unité de l'écran de conception du projet, pour que la fenêtre y tienne.
	 */
	public static float getEchelle(Context contexte) {
		WDProjet projet = WDProjet.getInstance();
		DisplayMetrics ecran = contexte.getResources().getDisplayMetrics();
		return Math.min(ecran.widthPixels / (float) projet.getInfoPlateforme(EWDInfoPlateforme.LARGEUR_ECRAN),
			ecran.heightPixels / (float) projet.getInfoPlateforme(EWDInfoPlateforme.HAUTEUR_ECRAN));
	}

	/**
	 * Les champs à leur position et taille, mises à l'échelle de l'écran de conception du projet.
	 */
	@Override
	protected View creerVueChamp(Context contexte) {
		FrameLayout vue = new FrameLayout(contexte);
		if (couleurFond != -1 && Color.isExplicite(couleurFond)) {
			vue.setBackgroundColor(Color.versAndroid(couleurFond));
		}
		float echelle = getEchelle(contexte);
		for (WDChamp champ : champs.values()) {
			FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(Math.round(champ.getLargeur() * echelle),
				Math.round(champ.getHauteur() * echelle));
			place.leftMargin = Math.round(champ.getX() * echelle);
			place.topMargin = Math.round(champ.getY() * echelle);
			vue.addView(champ.creerVue(contexte), place);
		}
		return vue;
	}

	@Override
	public boolean isFenetre() {
		return true;
	}

	@Override
	public boolean isChamp() {
		return false;
	}

	public String getNomFenetre() {
		return _getNom();
	}

	private int animation;
	private final List<ActivityListener> ecouteursActivite = new ArrayList<ActivityListener>();

	/**
	 * La transition de la fenêtre (ActivityTransition.TRANSITION_*), appliquée à l'ouverture de son activité.
	 */
	public int getAnimationFenetre() {
		return animation;
	}

	public void ajouterEcouteurActivite(ActivityListener ecouteur) {
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(ActivityListener ecouteur) {
		ecouteursActivite.remove(ecouteur);
	}

	/**
	 * L'activité de la fenêtre se termine : ses écouteurs sont prévenus (un écouteur peut alors se retirer).
	 */
	public void onFinish(Activity activite) {
		for (ActivityListener ecouteur : new ArrayList<ActivityListener>(ecouteursActivite)) {
			ecouteur.onFinish(activite);
		}
	}

	/**
	 * La vue qui contient les champs de la fenêtre.
	 */
	public View getCompConteneur() {
		return getCompPrincipal();
	}
}
