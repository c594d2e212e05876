package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Marque une variable qui n'est pas encore allouée : toute lecture ou affectation est une erreur.
 */
public class WDVarNonAllouee extends WDObjet {

	public static final WDObjet ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {
	}

	@Override
	public String getString() {
		WDErreurManager.raiseError(new String[] {"Variable non allouée."});
		return "";
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDErreurManager.raiseError(new String[] {"Variable non allouée."});
	}
}
