package fr.pcsoft.wdjava.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler attaché au looper du thread principal.
 */
public class MainHandler extends Handler
{
	/**
	 * Constructeur.
	 */
	public MainHandler()
	{
		super(Looper.getMainLooper());
	}
}
