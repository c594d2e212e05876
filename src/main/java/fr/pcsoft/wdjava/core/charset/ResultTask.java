package fr.pcsoft.wdjava.core.charset;

import java.util.concurrent.Callable;

/**
 * Tâche qui calcule un résultat : run() exécute call() et garde son résultat ou son erreur,
 * que getResult() rend ensuite.
 */
public abstract class ResultTask<T> implements Runnable, Callable<T> {

	private T resultat;
	private Exception erreur;

	/**
	 * Appelé avant le calcul.
	 */
	protected void prepare() {
	}

	@Override
	public void run() {
		try {
			prepare();
			resultat = call();
		} catch (Exception e) {
			erreur = e;
		}
	}

	/**
	 * Le résultat du calcul, ou son erreur levée à nouveau.
	 */
	public T getResult() throws Exception {
		if (erreur != null) {
			throw erreur;
		}
		return resultat;
	}
}
