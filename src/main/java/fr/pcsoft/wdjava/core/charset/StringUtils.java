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

	/**
	 * Remplace chaque caractère de la chaîne présent dans "de" par celui de même rang dans "vers"
	 * (supprimé quand "vers" est plus court).
	 */
	public static String translate(String s, String de, String vers) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			int i = de.indexOf(c);
			if (i < 0) {
				sb.append(c);
			} else if (i < vers.length()) {
				sb.append(vers.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * Première lettre en majuscule.
	 */
	public static String capitalize(String s) {
		return isEmpty(s) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * Complète à droite avec le complément, ou coupe, à la longueur donnée.
	 */
	public static String fitLength(String s, int longueur, String complement) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < longueur && !isEmpty(complement)) {
			sb.append(complement);
		}
		return sb.length() > longueur ? sb.substring(0, longueur) : sb.toString();
	}

	/**
	 * Chiffre de contrôle (clé de Luhn) des chiffres donnés.
	 */
	public static char checkDigit(String chiffres) {
		int somme = 0;
		for (int i = chiffres.length() - 1, rang = 0; i >= 0; i--, rang++) {
			int c = Character.digit(chiffres.charAt(i), 10) * (rang % 2 == 0 ? 2 : 1);
			somme += c > 9 ? c - 9 : c;
		}
		return (char) ('0' + (10 - somme % 10) % 10);
	}
}
