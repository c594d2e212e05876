package fr.pcsoft.wdjava.ini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Fichier INI : des clés "cle=valeur" rangées en sections "[section]" ; les noms se comparent sans la casse.
 */
public class IniFile {

	/**
	 * La valeur de la clé dans la section, ou la valeur par défaut si elle n'y est pas.
	 */
	public static String read(String section, String cle, String defaut, String fichier) {
		List<String> lignes = lire(fichier);
		for (int i = chercherSection(lignes, section) + 1; i > 0 && i < lignes.size() && !isSection(lignes.get(i)); i++) {
			if (isCle(lignes.get(i), cle)) {
				return lignes.get(i).substring(lignes.get(i).indexOf('=') + 1);
			}
		}
		return defaut;
	}

	/**
	 * Écrit la valeur de la clé dans la section, créées s'il le faut. WDObjet.NULL en valeur supprime la clé,
	 * en clé et en valeur la section.
	 * @return faux si rien n'a été écrit ni supprimé.
	 */
	public static boolean write(String section, WDObjet cle, WDObjet valeur, String fichier) {
		List<String> lignes = lire(fichier);
		int debut = chercherSection(lignes, section);
		int fin = debut + 1;
		while (debut >= 0 && fin < lignes.size() && !isSection(lignes.get(fin))) {
			fin++;
		}
		if (cle == WDObjet.NULL) {
			if (debut < 0) {
				return false;
			}
			lignes.subList(debut, fin).clear();
		} else {
			int ligne = -1;
			for (int i = debut + 1; debut >= 0 && i < fin; i++) {
				if (isCle(lignes.get(i), cle.getString())) {
					ligne = i;
				}
			}
			if (valeur == WDObjet.NULL) {
				if (ligne < 0) {
					return false;
				}
				lignes.remove(ligne);
			} else if (ligne >= 0) {
				lignes.set(ligne, cle.getString() + "=" + valeur.getString());
			} else {
				if (debut < 0) {
					lignes.add("[" + section + "]");
					fin = lignes.size();
				}
				lignes.add(fin, cle.getString() + "=" + valeur.getString());
			}
		}
		try (Writer w = new OutputStreamWriter(new FileOutputStream(fichier), StandardCharsets.UTF_8)) {
			for (String l : lignes) {
				w.write(l + "\n");
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private static List<String> lire(String fichier) {
		List<String> lignes = new ArrayList<String>();
		if (new File(fichier).exists()) {
			try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(fichier), StandardCharsets.UTF_8))) {
				for (String l = r.readLine(); l != null; l = r.readLine()) {
					lignes.add(l);
				}
			} catch (IOException e) {
				// Fichier illisible : lu comme vide
			}
		}
		return lignes;
	}

	private static int chercherSection(List<String> lignes, String section) {
		for (int i = 0; i < lignes.size(); i++) {
			if (isSection(lignes.get(i)) && lignes.get(i).trim().equalsIgnoreCase("[" + section + "]")) {
				return i;
			}
		}
		return -1;
	}

	private static boolean isSection(String ligne) {
		String l = ligne.trim();
		return l.startsWith("[") && l.endsWith("]");
	}

	private static boolean isCle(String ligne, String cle) {
		int egal = ligne.indexOf('=');
		return egal >= 0 && ligne.substring(0, egal).trim().equalsIgnoreCase(cle);
	}
}
