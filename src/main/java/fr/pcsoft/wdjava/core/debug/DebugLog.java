package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Traces de mise au point du framework : elles n'interrompent jamais le traitement.
 */
public class DebugLog {

	private static final String TAG = "WDJava";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void warning(String message) {
		Log.w(TAG, message);
	}

	public static void reportError(String message) {
		Log.e(TAG, message);
	}

	public static void fail(String message) {
		Log.e(TAG, message);
	}

	public static void logError(String message, Throwable erreur) {
		Log.e(TAG, message, erreur);
	}

	public static void logException(String message, Throwable erreur) {
		logError(message, erreur);
	}

	/**
	 * Trace le message quand la condition attendue est fausse.
	 */
	public static void assertTrue(boolean condition, String message) {
		if (!condition) {
			fail(message);
		}
	}

	public static void check(boolean condition, String message) {
		assertTrue(condition, message);
	}
}
