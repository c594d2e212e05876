package fr.pcsoft.wdjava.core;

/**
 * Reçoit le résultat d'un traitement.
 */
public interface Callback<T> {

	void onResult(T resultat);
}
