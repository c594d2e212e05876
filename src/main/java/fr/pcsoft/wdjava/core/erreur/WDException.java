package fr.pcsoft.wdjava.core.erreur;

/**
 * Erreur d'exécution WL : arrête le traitement en cours.
 */
public class WDException extends RuntimeException {

	public WDException(String message) {
		super(message);
	}
}
