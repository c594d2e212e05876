package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Un noeud de l'interface dont la saisie se sauvegarde : fenêtre, champ ou colonne.
 */
public interface Noeud {

	boolean isFenetre();

	boolean isColonne();

	boolean isChamp();

	String _getNom();

	/**
	 * Le noeud qui contient celui-ci.
	 */
	Noeud getPere();

	WDFenetre getFenetreMere();

	/**
	 * Mémorise le nom du noeud dans la sauvegarde du boîtier de persistance dont le type est donné.
	 */
	void setNomNoeudPersistance(String nom, int typeSupport);
}
