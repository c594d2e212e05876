package fr.pcsoft.wdjava.ui.champs;

/**
 * Champ qui donne sa valeur en texte.
 */
public interface ValueField {

	String getString();
}
