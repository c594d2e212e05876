package fr.pcsoft.wdjava.core.charset;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fonctions utilitaires sur les chaînes.
 */
public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNullOrEmpty(String s) {
		return isEmpty(s);
	}

	public static boolean isWhitespace(int c) {
		return Character.isWhitespace(c);
	}

	/**
	 * Remplace %1, %2... du modèle par les paramètres.
	 */
	public static String format(String modele, String[] parametres) {
		String s = modele == null ? "" : modele;
		for (int i = parametres.length; i >= 1; i--) {
			s = s.replace("%" + i, parametres[i - 1] == null ? "" : parametres[i - 1]);
		}
		return s;
	}

	/**
	 * Remplace toutes les occurrences (une chaîne cherchée vide ne remplace rien).
	 */
	public static String replace(String s, String cherche, String remplace) {
		return isEmpty(cherche) ? s : s.replace(cherche, remplace);
	}

	public static String replaceText(String s, String cherche, String remplace, boolean sansCasse) {
		if (!sansCasse) {
			return replace(s, cherche, remplace);
		}
		if (isEmpty(cherche)) {
			return s;
		}
		return Pattern.compile(Pattern.quote(cherche), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
			.matcher(s).replaceAll(Matcher.quoteReplacement(remplace));
	}

	/**
	 * Découpe une liste dont les éléments sont séparés par des virgules, tabulations ou retours à la ligne.
	 */
	public static String[] splitList(String liste) {
		return liste.split("[,\\t\\r\\n]+");
	}

	/**
	 * Traduit un nom avec jokers (* et ?) en expression régulière ; entier : toute la chaîne doit correspondre.
	 */
	public static String wildcardToRegex(String joker, boolean entier) {
		StringBuilder sb = new StringBuilder(entier ? "^" : "");
		for (char c : joker.toCharArray()) {
			if (c == '*') {
				sb.append(".*");
			} else if (c == '?') {
				sb.append('.');
			} else {
				sb.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return sb.append(entier ? "$" : "").toString();
	}

	/**
	 * Forme canonique d'un nom : sans accents.
	 */
	public static String normalize(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
