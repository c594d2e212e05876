package fr.pcsoft.wdjava.api;

import java.io.File;
import java.util.HashMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseApi;
import fr.pcsoft.wdjava.database.hf.storage.HFDatabaseImpl;
import fr.pcsoft.wdjava.database.hf.storage.HFException;
import fr.pcsoft.wdjava.database.hf.storage.HfLocalOperations;

/**
 * Fonctions WL sur les fichiers de données HF. La base s'ouvre à la première utilisation,
 * avec l'analyse que nomme le projet.
 */
public class WDAPIHF {

	private static File repertoire;
	private static HFDatabaseApi base;
	private static final HashMap<String, WDFichierHF> fichiers = new HashMap<>();

	/**
	 * Le fichier de données de ce nom, sans tenir compte de la casse ni des accents : toujours le même objet.
	 */
	public static WDFichierHF getFichierSansCasseNiAccent(String nom) {
		// La base et ses fichiers sont ceux du répertoire de données de l'application
		if (!WDAppManager.getContext().getFilesDir().equals(repertoire)) {
			repertoire = WDAppManager.getContext().getFilesDir();
			base = null;
			fichiers.clear();
		}
		String cle = StringUtils.normalize(nom).toLowerCase();
		try {
			if (!fichiers.containsKey(cle)) {
				fichiers.put(cle, new WDFichierHF(getBase(), nom));
			}
		} catch (HFException | WDExceptionJNI e) {
			erreur(e);
		}
		return fichiers.get(cle);
	}

	/**
	 * Remet l'enregistrement en cours du fichier à ses valeurs par défaut.
	 */
	public static void hRaz(WDFichierHF fichier) {
		try {
			fichier.raz();
		} catch (HFException | WDExceptionJNI e) {
			erreur(e);
		}
	}

	/**
	 * Ajoute l'enregistrement en cours au fichier.
	 */
	public static boolean hAjoute(WDFichierHF fichier) {
		try {
			return fichier.ajoute();
		} catch (HFException | WDExceptionJNI e) {
			erreur(e);
			return false;
		}
	}

	private static HFDatabaseApi getBase() throws HFException, WDExceptionJNI {
		if (base == null) {
			String analyse = WDProjet.getInstance().getNomAnalyseProjet();
			HFDatabaseApi base = new HFDatabaseImpl(new HfLocalOperations());
			if (!base.openAnalysisSimple(analyse, "")) {
				throw new HFException("Analyse introuvable : " + analyse);
			}
			WDAPIHF.base = base;
		}
		return base;
	}

	private static void erreur(Exception e) {
		if (e instanceof WDExceptionJNI) {
			WDHF_Manager.handleError((WDExceptionJNI) e, base);
		} else {
			WDErreurManager.handleError((HFException) e);
		}
	}
}
