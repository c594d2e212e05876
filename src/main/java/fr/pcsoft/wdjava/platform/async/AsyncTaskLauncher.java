package fr.pcsoft.wdjava.platform.async;

import android.os.AsyncTask;

/**
 * Lance les tâches asynchrones du framework.
 */
public class AsyncTaskLauncher {

	private static final AsyncTaskLauncher instance = new AsyncTaskLauncher();

	public static AsyncTaskLauncher getInstance() {
		return instance;
	}

	/**
	 * Lance la tâche sur le pool de threads (plusieurs tâches peuvent tourner à la fois).
	 */
	public <P> void executeTask(AsyncTask<P, ?, ?> tache, P[] parametres) {
		tache.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parametres);
	}
}
