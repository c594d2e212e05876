package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * Chemins et fichiers. Un chemin WL peut séparer ses parties par '\' ; un chemin relatif part du répertoire en cours.
 */
public class FileUtils {

	public static File getFile(String chemin) {
		File f = new File(chemin.replace('\\', '/'));
		return f.isAbsolute() ? f : new File(WDAppManager.getDefaultDirectory(), f.getPath());
	}

	/**
	 * Chemin sans séparateur final.
	 */
	public static String formatPath(String chemin) {
		return chemin.length() > 1 && (chemin.endsWith("/") || chemin.endsWith("\\")) ? chemin.substring(0, chemin.length() - 1) : chemin;
	}

	/**
	 * Parties d'un chemin, cumulables : 1 le disque, 2 le répertoire, 4 le nom, 8 l'extension.
	 */
	public static String extractPathPart(String chemin, int parties) {
		int disque = chemin.length() > 1 && chemin.charAt(1) == ':' ? 2 : 0;
		int nom = Math.max(Math.max(chemin.lastIndexOf('/'), chemin.lastIndexOf('\\')) + 1, disque);
		int extension = chemin.lastIndexOf('.') < nom ? chemin.length() : chemin.lastIndexOf('.');
		StringBuilder sb = new StringBuilder();
		if ((parties & 1) != 0) {
			sb.append(chemin, 0, disque);
		}
		if ((parties & 2) != 0) {
			sb.append(chemin, disque, nom);
		}
		if ((parties & 4) != 0) {
			sb.append(chemin, nom, extension);
		}
		if ((parties & 8) != 0) {
			sb.append(chemin, extension, chemin.length());
		}
		return sb.toString();
	}

	/**
	 * Type MIME d'après l'extension du fichier ; "" s'il est inconnu.
	 */
	public static String getMimeType(File fichier) {
		String type = URLConnection.guessContentTypeFromName(fichier.getName());
		return type == null ? "" : type;
	}

	/**
	 * Chemin complet d'un fichier : un chemin relatif part du répertoire en cours.
	 */
	public static String getFilePath(String chemin) {
		return getFile(chemin).getPath();
	}

	/**
	 * Crée un fichier vide dans le répertoire temporaire de l'application.
	 */
	public static File createTempFile(String prefixe, String suffixe) throws IOException {
		File fichier = new File(WDAppManager.getContext().getCacheDir(), prefixe + System.nanoTime() + suffixe);
		fichier.createNewFile();
		return fichier;
	}
}
