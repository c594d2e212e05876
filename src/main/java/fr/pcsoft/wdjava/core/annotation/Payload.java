package fr.pcsoft.wdjava.core.annotation;

/**
 * Versions d'Android dont dépend une fonctionnalité, avec leur niveau d'API.
 */
public enum Payload {
	FROYO(8),
	HONEYCOMB(11);

	private final int numero;

	Payload(int numero) {
		this.numero = numero;
	}

	public int getNumero() {
		return numero;
	}
}
