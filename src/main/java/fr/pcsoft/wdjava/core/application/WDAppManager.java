package fr.pcsoft.wdjava.core.application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import java.io.File;

/**
 * Donne au framework le contexte et les ressources de l'application.
 */
public class WDAppManager {

	private static Context contexte;

	static void setContexte(Context contexte) {
		WDAppManager.contexte = contexte;
	}

	public static Context getContext() {
		return contexte;
	}

	public static Resources getResources() {
		return contexte.getResources();
	}

	public static ContentResolver getContentResolver() {
		return contexte.getContentResolver();
	}

	public static ApplicationInfo getApplicationInfo() {
		return contexte.getApplicationInfo();
	}

	/**
	 * Répertoire des données privées de l'application.
	 */
	public static File getRootDirectory() {
		return new File(getApplicationInfo().dataDir);
	}

	/**
	 * Répertoire des fichiers de l'application.
	 */
	public static File getMainDirectory() {
		return contexte.getFilesDir();
	}

	/**
	 * Répertoire en cours : celui des fichiers de l'application.
	 */
	public static File getDefaultDirectory() {
		return getMainDirectory();
	}

	/**
	 * Vrai pour un fichier des données privées, que les autres applications ne peuvent pas lire.
	 */
	public static boolean isInternalFile(File fichier) {
		return fichier.getAbsolutePath().startsWith(getRootDirectory().getAbsolutePath() + File.separator);
	}

	/**
	 * Préférences partagées du nom donné, null sans contexte.
	 */
	public static SharedPreferences getSharedPreferences(String nom) {
		return contexte != null ? contexte.getSharedPreferences(nom, Context.MODE_PRIVATE) : null;
	}
}
