package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.ThreadTask;

/**
 * Classe permettant d'exécuter un callback WD à partir du thread principal.
 */
final class CallbackTask extends ThreadTask<WDObjet>
{
	final WDCallback callback;
	final WDObjet[] params;

	/**
	 * Constructeur.
	 * @param callback Le callback à exécuter.
	 * @param params Les paramètres du callback.
	 */
	CallbackTask(WDCallback callback, WDObjet[] params)
	{
		this.callback = callback;
		this.params = params;
	}

	/**
	 * Appelle le callback WD.
	 */
	@Override
	public WDObjet call() throws Exception
	{
		return callback.execute(params, 0);
	}
}
