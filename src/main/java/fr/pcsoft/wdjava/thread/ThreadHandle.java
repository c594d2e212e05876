package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.WDContext;
import fr.pcsoft.wdjava.database.hf.DatabaseRecord;

/**
 * Cette interface doit être implémentée par tout objet se présentant comme un Thread.<br>
 * <br>
 */
public interface ThreadHandle
{

	/**
	 * <code>STATE_INVALID</code> : état invalide<br>
	 */
	int STATE_INVALID = -1;

	/**
	 * <code>STATE_IDLE</code> : état inactif<br>
	 */
	int STATE_IDLE = 0;

	/**
	 * <code>STATE_ACTIVE</code> : état actif<br>
	 */
	int STATE_ACTIVE = 1;

	/**
	 * Permet de libérer l'handle<br>
	 */
	void release();

	/**
	 * Permet de connaitre le contexte d'attachement de l'objet représenté par cet handle<br>
	 * <br>
	 * @return WDContext Contexte d'exécution de cet handle.<br>
	 */
	WDContext getContext();

	/**
	 * Permet de récupérer l'objet qui est actuellement attaché à cet handle<br>
	 * <br>
	 * @return DatabaseRecord Le record attaché.<br>
	 */
	<T extends DatabaseRecord> T getRecord();

	/**
	 * Permet de connaitre le thread qui manipule cet objet<br>
	 * <br>
	 * @return ThreadHandle Le thread qui manipule cet objet<br>
	 */
	ThreadHandle getThread();

	/**
	 * Permet d'attacher à cet handle l'objet passé en paramètre<br>
	 * <br>
	 * 
	 * @param record
	 *           Record à attacher à cet handle<br>
	 */
	void attach(DatabaseRecord record);

	/**
	 * Permet de tester si l'objet représenté par cet handle se trouve dans l'état demandé.<br>
	 * <br>
	 * @param state
	 *           état à tester pour cet handle de thread<br>
	 * @return boolean Vrai si l'objet se trouve dans l'état demandé sinon faux<br>
	 */
	boolean isInState(int state);
}
