package fr.pcsoft.wdjava.ui.champs;

/**
 * Superchamp : un champ qui en contient d'autres ; son nom entre dans le chemin de persistance de ses champs.
 */
public abstract class SuperChamp extends WDChamp {

	public String getNom() {
		return _getNom();
	}
}
