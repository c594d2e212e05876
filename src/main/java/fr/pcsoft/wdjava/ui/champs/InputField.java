package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ de saisie vu par un masque : le texte affiché et la sélection en cours.
 */
public interface InputField {

	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();
}
