package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;
import fr.pcsoft.wdjava.database.hf.storage.HFException;

/**
 * Déclenche les erreurs d'exécution WL.
 */
public class WDErreurManager {

	/**
	 * Déclenche une erreur dont le message est fait des lignes données : le traitement ne reprend pas.
	 */
	public static void raiseError(String[] lignes) {
		throw new WDException(String.join("\n", lignes));
	}

	public static void declencherErreur(String[] lignes) {
		raiseError(lignes);
	}

	public static void declencherErreur(String message) {
		raiseError(new String[] {message});
	}

	public static void declencherErreur(Throwable erreur) {
		WDException e = new WDException(erreur.getMessage() == null ? erreur.toString() : erreur.getMessage());
		e.initCause(erreur);
		throw e;
	}

	/**
	 * Signale une erreur sans arrêter le traitement : elle est tracée.
	 */
	public static void signalError(String message) {
		DebugLog.reportError(message);
	}

	/**
	 * Montre les lignes dans une boîte d'erreur sur l'activité courante (sans activité, dans les traces) ; le
	 * traitement reprend.
	 */
	public static void showError(String[] lignes) {
		String message = String.join("\n", lignes);
		if (!DialogManager.getInstance().showErrorDialog(0, message)) {
			DebugLog.reportError(message);
		}
	}

	/**
	 * Erreur du moteur HF : erreur d'exécution.
	 */
	public static void handleError(HFException erreur) {
		declencherErreur(erreur);
	}
}
