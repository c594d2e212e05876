package fr.pcsoft.wdjava.ui.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * File des messages du thread principal.
 */
public class UiDispatcher {

	public static void post(Runnable tache) {
		new Handler(Looper.getMainLooper()).post(tache);
	}
}
