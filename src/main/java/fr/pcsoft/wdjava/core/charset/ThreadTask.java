package fr.pcsoft.wdjava.core.charset;

/**
 * Tâche exécutée pour un autre thread : la fin du calcul réveille le thread qui l'attend (wait() sur la tâche).
 */
public abstract class ThreadTask<T> extends ResultTask<T> {

	@Override
	public void run() {
		synchronized (this) {
			try {
				super.run();
			} finally {
				notifyAll();
			}
		}
	}
}
