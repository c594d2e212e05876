package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.thread.MainThread;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;

/**
 * Fonctions WL de dialogue avec l'utilisateur.
 */
public class WDAPIDialogue {

	private static AlertDialog message;

	/**
	 * Message d'information : chaque paramètre est une ligne du message.
	 */
	public static void info(String premiereLigne, String[] lignesSuivantes) {
		String[] lignes = new String[lignesSuivantes.length + 1];
		lignes[0] = premiereLigne;
		System.arraycopy(lignesSuivantes, 0, lignes, 1, lignesSuivantes.length);
		MainThread.runOnMainThread(() -> message = new AlertDialog.Builder(ActivityRegistry.getCurrentActivity())
			.setMessage(String.join("\n", lignes))
			.setPositiveButton(android.R.string.ok, null)
			.show());
	}

	/**
	 * Exécute l'action une fois fermé le message d'information affiché (tout de suite s'il n'y en a
	 * pas) : le message est modal pour le code qui le suit, comme une fenêtre qui va en remplacer une autre.
	 */
	public static void apresMessage(Runnable action) {
		if (message != null && message.isShowing()) {
			message.setOnDismissListener(d -> action.run());
		} else {
			action.run();
		}
	}
}
