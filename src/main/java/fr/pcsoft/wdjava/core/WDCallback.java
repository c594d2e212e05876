package fr.pcsoft.wdjava.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Procédure globale du projet appelée par son nom : elle est cherchée dans les collections de procédures du projet.
 */
public class WDCallback {

	private final Method procedure;

	private WDCallback(Method procedure) {
		this.procedure = procedure;
		this.procedure.setAccessible(true);
	}

	/**
	 * La procédure du nom donné qui reçoit ce nombre de paramètres, null s'il n'y en a pas.
	 */
	public static WDCallback find(String nom, int nbParametres) {
		WDProjet projet = WDProjet.getInstance();
		for (String collection : projet.getNomsCollectionProcedure()) {
			try {
				for (Method m : Class.forName(projet.getPackageRacine() + ".wdgen." + collection).getDeclaredMethods()) {
					if (Modifier.isStatic(m.getModifiers()) && m.getName().equalsIgnoreCase("fWD_" + nom)
						&& m.getParameterTypes().length == nbParametres) {
						return new WDCallback(m);
					}
				}
			} catch (ClassNotFoundException e) {
				// Collection absente : on cherche dans les suivantes
			}
		}
		return null;
	}

	/**
	 * Appelle la procédure du nom donné avec ces paramètres.
	 */
	public static WDObjet invoke(String nom, WDObjet... parametres) {
		WDCallback callback = find(nom, parametres.length);
		if (callback == null) {
			WDErreurManager.declencherErreur("Procédure " + nom + " inconnue.");
		}
		return callback.execute(parametres, 0);
	}

	/**
	 * Exécute la procédure ; son erreur est levée telle quelle.
	 * @param options options d'appel (0 : appel simple, le seul employé).
	 */
	public WDObjet execute(WDObjet[] parametres, int options) {
		try {
			return (WDObjet) procedure.invoke(null, (Object[]) parametres);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			} else if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			WDErreurManager.declencherErreur(e.getCause());
		} catch (IllegalAccessException e) {
			WDErreurManager.declencherErreur(e);
		}
		return null;
	}
}
