package fr.pcsoft.wdjava.database.hf.storage;

/**
 * Erreur signalée par le moteur HF (fichier inconnu, fichier absent, écriture impossible...).
 */
public class HFException extends Exception {

	public HFException(String message) {
		super(message);
	}
}
