package fr.pcsoft.wdjava.thread;

/**
 * Interface de suivi des threads en cours d'exécution.
 */
public interface ThreadRegistry
{

	/**
	 * Permet d'enregistrer un thread auprès du registre<br>
	 * <br>
	 * @param handle
	 *           thread à enregistrer<br>
	 */
	void enregistrerThread(ThreadHandle handle);

	/**
	 * Permet de stopper les threads supervisés par le registre<br>
	 */
	void stopperThread();

	/**
	 * Permet de retirer à partir du registre le thread passé en paramètre<br>
	 * <br>
	 * @param handle
	 *           le thread à supprimer du registre<br>
	 */
	void supprimerThread(ThreadHandle handle);
}
