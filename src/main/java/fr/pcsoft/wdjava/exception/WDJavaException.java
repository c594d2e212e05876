package fr.pcsoft.wdjava.exception;

/**
 * Erreur du framework Java signalée à l'appelant.
 */
public class WDJavaException extends Exception {

	public WDJavaException(String message) {
		super(message);
	}
}
