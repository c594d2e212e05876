package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

/**
 * Le projet : ses réglages, ses fenêtres, ses variables globales et ses ressources.
 * Une seule instance, celle que le projet généré crée.
 */
public abstract class WDProjet {

	private static WDProjet instance;

	private int[] langues;
	private int[] sousLangues;
	private int langueCourante;
	private String nomAnalyse = "";
	private boolean modeGestionFichier;
	private boolean creationAutomatiqueFichierDonnees;
	private String[] nomsCollectionProcedure = new String[0];
	private final Map<String, WDFenetre> fenetres = new LinkedHashMap<String, WDFenetre>();
	private final Map<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();

	protected WDProjet() {
		instance = this;
	}

	public static WDProjet getInstance() {
		return instance;
	}

	public void setLangueProjet(int[] langues, int[] sousLangues, int langueCourante) {
		this.langues = langues;
		this.sousLangues = sousLangues;
		this.langueCourante = langueCourante;
	}

	public void setNomAnalyseProjet(String nomAnalyse) {
		this.nomAnalyse = nomAnalyse;
	}

	public String getNomAnalyseProjet() {
		return nomAnalyse;
	}

	public void setModeGestionFichier(boolean modeGestionFichier) {
		this.modeGestionFichier = modeGestionFichier;
	}

	public void setCreationAutomatiqueFichierDonnees(boolean creation) {
		creationAutomatiqueFichierDonnees = creation;
	}

	public boolean isCreationAutomatiqueFichierDonnees() {
		return creationAutomatiqueFichierDonnees;
	}

	public void setNomCollectionProcedure(String[] noms) {
		nomsCollectionProcedure = noms;
	}

	public void ajouterFenetre(String nom, WDFenetre fenetre) {
		fenetres.put(nom, fenetre);
	}

	public Collection<WDFenetre> getFenetres() {
		return fenetres.values();
	}

	public void ajouterVariableGlobale(String nom, WDObjet valeur) {
		variablesGlobales.put(nom, valeur);
	}

	/**
	 * Déclare un fichier du projet livré en ressource, sous son nom de conception.
	 */
	public void ajouterFichierAssocie(String nom, int idRessource, String cheminDestination) {
		ResourceHelper.registerResource(nom, idRessource, cheminDestination);
	}

	protected void declarerRessources() {
	}

	public void initProjet() {
	}

	/**
	 * Initialise le projet : ses ressources d'abord, puis ses variables globales.
	 */
	public void initialiserProjet(String nomProjet, String typeProjet, String[] arguments) {
		declarerRessources();
		initProjet();
	}

	/**
	 * Lance le projet en ouvrant sa première fenêtre.
	 */
	public void lancerProjet(String nomPremiereFenetre) {
		WDAPIFenetre.utilise(fenetres.get(nomPremiereFenetre));
	}

	public abstract String getPackageRacine();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	/**
	 * L'écran de conception du projet (largeur et hauteur en dp...), auquel les fenêtres sont mises à l'échelle.
	 */
	public abstract int getInfoPlateforme(EWDInfoPlateforme info);

	public String getNomApplication() {
		return WDAppManager.getContext().getString(getIdNomApplication());
	}

	/**
	 * Vrai si la version d'Android a au moins le niveau d'API donné.
	 */
	public boolean isVersionCompatible(int niveauApi) {
		return Build.VERSION.SDK_INT >= niveauApi;
	}

	/**
	 * Noms des jours de la semaine donnés par le projet, null : ceux du framework.
	 */
	public String getJourSemaine() {
		return null;
	}

	/**
	 * Noms des mois donnés par le projet, null : ceux du framework.
	 */
	public String getMoisAnnee() {
		return null;
	}

	public String getFormatMasqueDate() {
		return "JJ/MM/AAAA";
	}

	public String getFormatMasqueHeure() {
		return "HH:MM";
	}

	/**
	 * Modèle du texte d'une durée relative, null : celui du framework.
	 */
	public String getFormatMasqueDureeRelative(int indice) {
		return null;
	}

	public int getLangueCourante() {
		return langueCourante;
	}

	/**
	 * Titre fixé pour la prochaine fenêtre ou boîte ouverte, null : aucun.
	 */
	public String getTitreSuivant() {
		return null;
	}

	/**
	 * Termine l'application : ferme ses activités.
	 */
	public void terminerApplication() {
		Activity activite = ActivityRegistry.getCurrentActivity();
		if (activite != null) {
			activite.finishAffinity();
		}
	}

	/**
	 * Noms des classes des collections de procédures globales du projet (dans le package wdgen).
	 */
	public String[] getNomsCollectionProcedure() {
		return nomsCollectionProcedure;
	}

	private final List<ProjectListener> ecouteurs = new ArrayList<ProjectListener>();

	public void ajouterEcouteurProjet(ProjectListener ecouteur) {
		ecouteurs.add(ecouteur);
	}

	/**
	 * Le système manque de mémoire : les écouteurs du projet libèrent ce qu'ils peuvent.
	 */
	public void onLowMemory() {
		for (ProjectListener ecouteur : ecouteurs) {
			ecouteur.onLowMemory();
		}
	}
}
