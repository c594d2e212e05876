package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.charset.StringUtils;

/**
 * Textes du framework. La clé d'un message est son texte ; %1, %2... y sont remplacés par les
 * paramètres donnés.
 */
public class MessageResources {

	public static String getMessage(String cle, String... parametres) {
		return StringUtils.format(cle, parametres);
	}

	public static String formatMessage(String cle, String... parametres) {
		return getMessage(cle, parametres);
	}

	public static String format(String cle, String... parametres) {
		return getMessage(cle, parametres);
	}

	public static String getText(String cle) {
		return getMessage(cle);
	}

	public static String getLabel(String cle) {
		return getMessage(cle);
	}

	public static String getErrorMessage(String cle) {
		return getMessage(cle);
	}
}
