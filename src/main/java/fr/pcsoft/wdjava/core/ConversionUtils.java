package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions du framework : nombres, textes, dates, heures et durées.
 * Une date s'écrit "AAAAMMJJ", une heure "HHMMSSCC", une date heure "AAAAMMJJHHMMSSCC".
 */
public class ConversionUtils {

	private static final String UNITES_DUREE = "JHMS";
	private static final long[] MS_DUREE = {86400000L, 3600000L, 60000L, 1000L};

	public static String format(int valeur) {
		return Integer.toString(valeur);
	}

	/**
	 * Un texte qui n'est pas un nombre vaut 0.
	 */
	public static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int parseInt(String s) {
		return (int) toDouble(s);
	}

	/**
	 * Le nombre complété de zéros à gauche sur la largeur donnée ; le signe est gardé.
	 */
	public static String padNumber(long valeur, int largeur) {
		return String.format(Locale.ROOT, "%0" + largeur + "d", valeur);
	}

	public static String bytesToString(byte[] octets, String charset) {
		return new String(octets, Charset.forName(charset));
	}

	/**
	 * Nom d'une ressource : sans accents et en minuscules.
	 */
	public static String normalize(String nom) {
		return StringUtils.normalize(nom).toLowerCase(Locale.ROOT);
	}

	/**
	 * L'instant en date heure "AAAAMMJJHHMMSSCC".
	 */
	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT).format(date).substring(0, 16);
	}

	// La date comme l'affiche l'appareil
	public static String toDisplayString(Date date) {
		return DateFormat.getDateInstance().format(date);
	}

	public static Object parseDate(String s) {
		Date d = parse("yyyyMMdd", s);
		return d == null ? null : new java.sql.Date(d.getTime());
	}

	public static Object parseTime(String s) {
		Date d = parse("HHmmssSSS", s);
		return d == null ? null : new java.sql.Time(d.getTime());
	}

	public static Object parseDateTime(String s) {
		Date d = parse("yyyyMMddHHmmssSSS", s);
		return d == null ? null : new java.sql.Timestamp(d.getTime());
	}

	/**
	 * Durée lue dans un texte selon son format : J jours, H heures, M minutes, S secondes,
	 * L ou C les chiffres de la fraction de seconde, + le signe.
	 */
	public static WDDuree toDuration(String texte, String format) {
		long duree = 0;
		int signe = 1;
		for (int i = 0; i < format.length() && i < texte.length();) {
			char c = format.charAt(i);
			int fin = i;
			while (fin < format.length() && format.charAt(fin) == c) {
				fin++;
			}
			String champ = texte.substring(i, Math.min(fin, texte.length()));
			int unite = UNITES_DUREE.indexOf(c);
			if (c == '+') {
				signe = champ.equals("-") ? -1 : 1;
			} else if (c == 'L' || c == 'C') {
				duree += parseInt((champ + "00").substring(0, 3));
			} else if (unite >= 0) {
				duree += parseInt(champ) * MS_DUREE[unite];
			}
			i = fin;
		}
		return new WDDuree(signe * duree);
	}

	// Texte complété de zéros à la longueur du modèle ; null s'il n'est pas une date
	private static Date parse(String modele, String s) {
		SimpleDateFormat format = new SimpleDateFormat(modele, Locale.ROOT);
		format.setLenient(false);
		try {
			return format.parse((s + "00000000000000000").substring(0, modele.length()));
		} catch (ParseException e) {
			return null;
		}
	}
}
