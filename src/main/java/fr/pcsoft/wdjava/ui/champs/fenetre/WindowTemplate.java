package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * Ce qui porte un gabarit de fenêtre.
 */
public interface WindowTemplate {

	String getNomGabarit();
}
