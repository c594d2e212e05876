package fr.pcsoft.wdjava.core.application;

/**
 * Écouteur des événements du projet (WDProjet.ajouterEcouteurProjet).
 */
public interface ProjectListener {

	void onChangementTitre(String titre);

	void onFermetureProjet();

	void onLowMemory();
}
