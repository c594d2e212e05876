package fr.pcsoft.wdjava.core.charset;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Timers du framework, repérés par un identifiant.
 */
public class TimerUtils {

	private static int dernierId;
	private static final Set<Integer> attentes = new HashSet<Integer>();

	/**
	 * Fin d'une attente modale : levée dans la boucle de messages de l'attente.
	 */
	private static class FinAttente extends RuntimeException {
	}

	public static int createTimerId() {
		return ++dernierId;
	}

	/**
	 * Lance le timer. Seul le type 3 est employé : une attente modale, où les messages du thread principal sont
	 * traités jusqu'à l'arrêt du timer ; l'appelant reprend ensuite.
	 */
	public static void startTimer(long delai, int id, int type, Object parametre) {
		attentes.add(id);
		try {
			Looper.loop();
		} catch (FinAttente e) {
			// timer arrêté
		}
	}

	/**
	 * Arrête le timer : son attente modale prend fin.
	 */
	public static void stopTimer(int id) {
		if (attentes.remove(id)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					throw new FinAttente();
				}
			});
		}
	}
}
