package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.errors.DetailedException;

/**
 * Erreur sur un fichier : un message et, au besoin, son détail.
 */
public class FileException extends DetailedException {

	public FileException(String message) {
		super(message);
	}

	public FileException(String message, String detail) {
		super(message, detail);
	}
}
