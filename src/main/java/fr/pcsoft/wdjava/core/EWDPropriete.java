package fr.pcsoft.wdjava.core;

/**
 * Propriétés WL d'une valeur (..Jour...).
 */
public enum EWDPropriete {
	PROP_JOUR
}
