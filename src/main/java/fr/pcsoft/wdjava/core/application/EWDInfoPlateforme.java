package fr.pcsoft.wdjava.core.application;

/**
 * Informations sur l'écran de conception du projet.
 */
public enum EWDInfoPlateforme {
	DPI_ECRAN,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN
}
