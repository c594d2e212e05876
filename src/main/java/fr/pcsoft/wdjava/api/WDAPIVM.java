package fr.pcsoft.wdjava.api;

import android.os.Looper;
import android.os.SystemClock;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Fonctions WL de la machine virtuelle.
 */
public class WDAPIVM {

	/**
	 * Vrai seulement en test depuis l'éditeur : jamais quand l'application tourne.
	 */
	public static WDObjet enModeTest() {
		return new WDBooleen(false);
	}

	/**
	 * Laisse l'interface travailler pendant le nombre de centièmes de seconde donné. Depuis le thread
	 * principal, les événements en attente sont traités au retour du traitement en cours.
	 */
	public static void multitache(int centiemes) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			SystemClock.sleep(centiemes * 10L);
		}
	}

	/**
	 * Exécute le traitement donné d'un champ (17 : modification, 18 : clic).
	 */
	public static void executeTraitement(WDChamp champ, int traitement) {
		champ.executerTraitement(traitement);
	}
}
