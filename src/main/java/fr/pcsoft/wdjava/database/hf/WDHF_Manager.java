package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseApi;

/**
 * Traitement des erreurs du moteur HF.
 */
public class WDHF_Manager {

	/**
	 * Une fonction du moteur a manqué : erreur d'exécution.
	 */
	public static void handleError(WDExceptionJNI erreur, HFDatabaseApi base) {
		WDErreurManager.declencherErreur(erreur);
	}
}
