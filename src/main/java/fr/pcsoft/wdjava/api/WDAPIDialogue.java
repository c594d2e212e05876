package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

/**
 * Fonctions WL de dialogue avec l'utilisateur.
 */
public class WDAPIDialogue {

	/**
	 * Message d'information : chaque paramètre est une ligne du message.
	 */
	public static void info(String premiereLigne, String[] lignesSuivantes) {
		String[] lignes = new String[lignesSuivantes.length + 1];
		lignes[0] = premiereLigne;
		System.arraycopy(lignesSuivantes, 0, lignes, 1, lignesSuivantes.length);
		new AlertDialog.Builder(ActivityRegistry.getCurrentActivity())
			.setMessage(String.join("\n", lignes))
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
}
