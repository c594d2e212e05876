package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.charset.ThreadTask;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDVoid;

/**
 * Classe qui permet de travailler sur le thread principal
 */
public class MainThread
{
	private final static String messageKey = decodeChars(toKeyChars(""));
	private static MainHandler mainHandler = null;

	/**
	 * tester si le thread est le thread principal
	 * 
	 * @return boolean vrai si le thread courant est le thread principal
	 */
	public final static boolean isMainThread()
	{
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * Permet de poster le runnable passé en paramètre dans la file du thread principal<br>
	 * 
	 * @param pTask
	 *           le runnable contenant le code à exécuter<br>
	 */
	public static void postMessage(Runnable pTask)
	{
		Handler h = getMainHandler();
		Message msg = Message.obtain(h, pTask);
		msg.what = 1108;
		h.sendMessageDelayed(msg, 0);
	}

	/**
	 * Poste un runnable après un délai.
	 * @param pTask Le runnable.
	 * @param iDelay Le délai.
	 */
	public static void postDelayed(Runnable pTask, long iDelay)
	{
		if (iDelay <= 0)
		{
			runOnMainThread(pTask);
		}
		else
		{
			getMainHandler().postDelayed(pTask, iDelay);
		}
	}

	/**
	 * Execute une tache dans le thread principal<br>
	 * <br>
	 * 
	 * @param pTask
	 *           tache à exécuter dans le thread principal.<br>
	 * <br>
	 *           Si le thread courant est le thread principal la tache est exécutée directement,
	 *           sinon la tache est postée dans la file du thread principal.
	 */
	public static void runOnMainThread(Runnable pTask)
	{
		if (isMainThread())
		{
			pTask.run();
		}
		else
		{
			getMainHandler().post(pTask);
		}
	}

	/**
	 * Permet d'exécuter une tache dans le thread principal et de bloquer l'appelant jusqu'à la fin<br>
	 * <br>
	 * 
	 * @param task
	 *           tache à exécuter dans le thread principal ou le même thread si l'appelant est déjà le thread principal.<br>
	 * @return le résultat de la tache ou <code>null</code>.
	 */
	public static <T> T runAndWait(ThreadTask<T> task)
	{
		T result = null;
		// si ca provient du thread main, ca se lance direct...
		if (MainThread.isMainThread())
			task.run();
		else
		{
			// Sinon on relance et on attend
			synchronized (task)
			{
				MainThread.getMainHandler().postDelayed(task, 50);
				try
				{
					task.wait();
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
		try
		{
			result = task.getResult();
		}
		catch (Exception e)
		{
			WDErreurManager.declencherErreur(e);
		}
		return result;
	}

	/**
	 * Appelle une fonction WL/WDG ou callback depuis le thread principal et attend que l'appel soit terminé.
	 * @param wlFuncName Le nom de la fonction WL/WDG ou callback.
	 * @param wdParams Les paramètres de l'appel.
	 * @return Le résultat de l'appel.
	 */
	public static WDObjet callWdFunction(String wlFuncName, WDObjet... wdParams)
	{
		// Mode synchrone on appelle directement la tache
		if (MainThread.isMainThread())
			return WDCallback.invoke(wlFuncName, wdParams);
		else
		{
			// Pas thread principal, on repasse dans le thread
			final WDCallback callback = WDCallback.find(wlFuncName, wdParams.length);
			if (callback == null)
				WDErreurManager.declencherErreur(MessageResources.getMessage(messageKey, wlFuncName));
			WDObjet result = runAndWait(new CallbackTask(callback, wdParams));
			if (result == null)
				// Résultat vide si l'appel n'a rien retourné
				result = new WDVoid(wlFuncName);
			return result;
		}
	}

	/**
	 * Permet de récupérer le handler du thread principal (créé au premier appel)
	 * 
	 * @return handler du thread principal<br>
	 */
	public final static MainHandler getMainHandler()
	{
		if (mainHandler == null)
		{
			mainHandler = new MainHandler();
		}
		return mainHandler;
	}

	// Décodage des chaînes de la classe
	private static String decodeChars(char[] pChars)
	{
		for (int i = 0, c = pChars.length; c > i; i++)
			pChars[i] ^= 0 == i % 5 ? 48 : 1 == i % 5 ? 22 : 2 == i % 5 ? 49 : 3 == i % 5 ? 87 : 124;
		return new String(pChars).intern();
	}

	private static char[] toKeyChars(String pString)
	{
		final char[] chars = pString.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 124;
		return chars;
	}

}
