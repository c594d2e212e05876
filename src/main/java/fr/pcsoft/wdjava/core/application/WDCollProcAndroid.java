package fr.pcsoft.wdjava.core.application;

/**
 * Base des collections de procédures globales générées.
 */
public class WDCollProcAndroid {

	/**
	 * Début de l'exécution d'une procédure globale : rien à préparer ici.
	 */
	protected static void initExecProcGlobale(String nomProcedure) {
	}

	/**
	 * Fin de l'exécution d'une procédure globale.
	 */
	protected static void finExecProcGlobale() {
	}
}
