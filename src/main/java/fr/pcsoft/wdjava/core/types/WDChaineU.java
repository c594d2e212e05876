/*
 * Unicode variant that only hands its text to WDChaine; with no argument it starts empty.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Chaîne Unicode.
 */
public class WDChaineU extends WDChaine {

	public WDChaineU() {
		this("");
	}

	public WDChaineU(String valeur) {
		super(valeur);
	}
}
