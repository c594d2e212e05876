package fr.pcsoft.wdjava.file;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Flux qui peut revenir à son début après qu'on en a lu l'en-tête.
 */
public class MarkableStream extends BufferedInputStream {

	private final FileEntry entree = new FileEntry();

	public MarkableStream(InputStream flux) {
		super(flux);
	}

	/**
	 * Marque le début du flux : reset() y revient.
	 */
	public void init() {
		mark(8192);
	}

	public FileEntry getEntry() {
		return entree;
	}
}
