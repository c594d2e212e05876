package fr.pcsoft.wdjava.database.hf.jni;

/**
 * Fonction du moteur HF introuvable ou inutilisable.
 */
public class WDExceptionJNI extends Exception {

	public WDExceptionJNI(String message) {
		super(message);
	}
}
