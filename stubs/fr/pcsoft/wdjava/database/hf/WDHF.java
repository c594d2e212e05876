/*
 * Remplace fr.pcsoft.wdjava.database.hf.WDHF, le pont vers le moteur HF natif (bibliothèque JNI du runtime,
 * qui ne peut pas être obtenue ici). Ce moteur en Java fait le travail des fonctions que l'application
 * emploie : ouvrir l'analyse (ressource raw du nom donné, en texte), créer et ouvrir un fichier, remettre à
 * zéro, ajouter, lire le premier, le dernier, le suivant et le précédent, rechercher sur une rubrique,
 * modifier, supprimer, compter, avec les indicateurs trouvé et en dehors. Les enregistrements de chaque
 * fichier sont gardés dans le répertoire de données de l'application (NOM.fic), d'un lancement à l'autre.
 * Les autres fonctions rendent des valeurs par défaut (false, 0, "", null).
 */
package fr.pcsoft.wdjava.database.hf;

import android.content.res.Resources;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;
import fr.pcsoft.wdjava.database.hf.storage.CachedTextResult;
import fr.pcsoft.wdjava.database.hf.storage.HFException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WDHF {

	// Types de rubrique de l'analyse et leur code
	private static final Map<String, Integer> TYPES = Map.of("texte", 2, "entier", 5, "date", 11, "heure", 14);

	/**
	 * Un fichier de données : ses rubriques, l'enregistrement en cours, les enregistrements par numéro
	 * (null tant que le fichier n'est pas ouvert) et la position du parcours.
	 */
	private static class Fichier {
		String nom;
		List<String> rubriques = new ArrayList<>();
		List<Integer> types = new ArrayList<>();
		Object[] buffer;
		TreeMap<Long, Object[]> lignes;
		long prochain = 1;
		long courant;
		Object cle;
		String recherche;
		boolean trouve, dehors;
	}

	private final List<Fichier> fichiers = new ArrayList<>();

	/**
	 * init, getHandle, duplicate and the release methods do no native work: the handle is this
	 * object's identity hash, and duplicate returns the same object. The real bridge hands these
	 * calls to the native HF engine through JNI.
	 */
	public void init() { }
	public long getHandle() { return System.identityHashCode(this); }
	public Object duplicate() throws HFException, WDExceptionJNI { return this; }
	public void terminate() { fichiers.clear(); }
	public void releaseFields(long[] rubriques) { }
	public void releaseDescription(long fichier) { }
	public void releaseDescriptions(long[] fichiers) { }

	/**
	 * Lit l'analyse : la ressource raw de ce nom.
	 */
	public boolean jniHOuvreAnalyse(long h, String ressource, String cle, String motDePasse, String ressource2, String alias) throws HFException {
		Resources res = WDAppManager.getResources();
		int id = res.getIdentifier(ressource, "raw", WDAppManager.getContext().getPackageName());
		if (id == 0) {
			return false;
		}
		fichiers.clear();
		// The analysis is read here as a plain text resource of "name type" lines. A line with a
		// type other than the four in TYPES throws, whereas the native engine loads a compiled
		// analysis.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(res.openRawResource(id), StandardCharsets.UTF_8))) {
			for (String ligne; (ligne = in.readLine()) != null;) {
				String[] mots = ligne.trim().split("\\s+");
				if (mots.length != 2 || mots[0].startsWith("#")) {
					continue;
				}
				if (mots[0].equals("fichier")) {
					fichiers.add(new Fichier());
					fichiers.get(fichiers.size() - 1).nom = mots[1];
				} else if (TYPES.containsKey(mots[1])) {
					fichiers.get(fichiers.size() - 1).rubriques.add(mots[0]);
					fichiers.get(fichiers.size() - 1).types.add(TYPES.get(mots[1]));
				} else {
					throw new HFException("Type de rubrique inconnu dans l'analyse : " + ligne);
				}
			}
		} catch (IOException e) {
			throw new HFException(e.toString());
		}
		for (Fichier f : fichiers) {
			f.buffer = defauts(f);
		}
		return true;
	}

	public long lookupHandle(String nom) throws HFException {
		for (int i = 0; i < fichiers.size(); i++) {
			if (StringUtils.normalize(fichiers.get(i).nom).equalsIgnoreCase(StringUtils.normalize(nom))) {
				return i + 1;
			}
		}
		throw new HFException("Fichier inconnu de l'analyse : " + nom);
	}

	/**
	 * Identifiant d'une rubrique : le fichier dans les bits hauts, la place de la rubrique dans les bas ; -1 si inconnue.
	 */
	public long executeQuery(long fichier, String rubrique) {
		int i = fichier(fichier).rubriques.indexOf(rubrique);
		return i < 0 ? -1 : fichier << 16 | i;
	}

	public long jniGetIdRubriqueHF(long h, long fichier, String rubrique) { return executeQuery(fichier, rubrique); }

	public CachedTextResult[] getColumnDescriptors(long fichier) {
		Fichier f = fichier(fichier);
		CachedTextResult[] desc = new CachedTextResult[f.rubriques.size()];
		for (int i = 0; i < desc.length; i++) {
			desc[i] = new CachedTextResult();
			desc[i].setName(f.rubriques.get(i));
			desc[i].setType(f.types.get(i));
			desc[i].setIndex(i);
		}
		return desc;
	}

	// Valeurs de l'enregistrement en cours
	public short getShort(long rub) { return ((Number) valeur(rub)).shortValue(); }
	public byte getByte(long rub) { return ((Number) valeur(rub)).byteValue(); }
	public int getInt(long rub) { return ((Number) valeur(rub)).intValue(); }
	public float getFloat(long rub) { return ((Number) valeur(rub)).floatValue(); }
	public double getDouble(long rub) { return ((Number) valeur(rub)).doubleValue(); }
	public long getLong(long rub) { return ((Number) valeur(rub)).longValue(); }
	public String getString(long rub) { return (String) valeur(rub); }
	public byte[] getBytes(long rub) { return (byte[]) valeur(rub); }
	public boolean getBoolean(long rub) { return (Boolean) valeur(rub); }
	public void setShort(long rub, short v) { ecrit(rub, v); }
	public void setByte(long rub, byte v) { ecrit(rub, v); }
	public void setInt(long rub, int v) { ecrit(rub, v); }
	public void setFloat(long rub, float v) { ecrit(rub, v); }
	public void setDouble(long rub, double v) { ecrit(rub, v); }
	public void setLong(long rub, long v) { ecrit(rub, v); }
	public void setString(long rub, String v) { ecrit(rub, v); }
	public void setBytes(long rub, byte[] v) { ecrit(rub, v); }
	public void setBoolean(long rub, boolean v) { ecrit(rub, v); }

	public boolean jniGetHTrouve(long h, long fichier) { return fichier(fichier).trouve; }
	public boolean jniGetHEnDehors(long h, long fichier) { return fichier(fichier).dehors; }

	public boolean jniHRazTous(long h, long fichier) {
		fichier(fichier).buffer = defauts(fichier(fichier));
		return true;
	}

	public boolean jniHRaz(long h, long fichier, long rub) {
		fichier(fichier).buffer[(int) (rub & 0xFFFF)] = defauts(fichier(fichier))[(int) (rub & 0xFFFF)];
		return true;
	}

	public boolean jniHCreation(long h, long fichier, String nom, String nomPhysique, String source, int mode) throws HFException {
		Fichier f = fichier(fichier);
		f.lignes = new TreeMap<>();
		f.prochain = 1;
		enregistre(f);
		return true;
	}

	public boolean jniHCreationSiInexistant(long h, long fichier, String nom, String nomPhysique, String source, int mode) throws HFException {
		return chemin(fichier(fichier)).exists() || jniHCreation(h, fichier, nom, nomPhysique, source, mode);
	}

	@SuppressWarnings("unchecked")
	public boolean jniHOuvre(long h, long fichier, String motDePasse, int mode) throws HFException {
		// The password and mode arguments are ignored, and the whole file is read into memory at
		// once.
		Fichier f = fichier(fichier);
		if (!chemin(f).exists()) {
			return false;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(chemin(f)))) {
			f.prochain = in.readLong();
			f.lignes = (TreeMap<Long, Object[]>) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new HFException(e.toString());
		}
		return true;
	}

	public boolean jniHFerme(long h, long fichier) {
		fichier(fichier).lignes = null;
		return true;
	}

	/**
	 * Ajoute l'enregistrement en cours, qui devient l'enregistrement courant.
	 */
	public boolean jniHAjoute(long h, long fichier, int mode) throws HFException {
		Fichier f = ouvert(fichier);
		f.courant = f.prochain++;
		f.cle = null;
		f.lignes.put(f.courant, f.buffer.clone());
		enregistre(f);
		return true;
	}

	/**
	 * Remplace l'enregistrement courant par l'enregistrement en cours.
	 */
	public boolean jniHModifie(long h, long fichier, int mode) throws HFException {
		Fichier f = ouvert(fichier);
		if (!f.lignes.containsKey(f.courant)) {
			return false;
		}
		f.lignes.put(f.courant, f.buffer.clone());
		enregistre(f);
		return true;
	}

	/**
	 * Supprime l'enregistrement de ce numéro, ou l'enregistrement courant pour 0.
	 */
	public boolean jniHSupprime(long h, long fichier, long numero, int mode) throws HFException {
		Fichier f = ouvert(fichier);
		if (f.lignes.remove(numero > 0 ? numero : f.courant) == null) {
			return false;
		}
		enregistre(f);
		return true;
	}

	public long jniHNbEnr(long h, long fichier, int mode) throws HFException { return ouvert(fichier).lignes.size(); }
	public long jniHNumEnr(long h, long fichier) { return fichier(fichier).courant; }

	// Parcours dans l'ordre de la rubrique ; les formes sans "Lit" se positionnent sans lire l'enregistrement
	public boolean jniHLitPremier(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, 1, true, null, true); }
	public boolean jniHLitDernier(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, -1, true, null, true); }
	public boolean jniHLitSuivant(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, 1, false, null, true); }
	public boolean jniHLitPrecedent(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, -1, false, null, true); }
	public boolean jniHPremier(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, 1, true, null, false); }
	public boolean jniHDernier(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, -1, true, null, false); }
	public boolean jniHSuivant(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, 1, false, null, false); }
	public boolean jniHPrecedent(long h, long fichier, long rub, int mode) throws HFException { return parcourt(fichier, rub, -1, false, null, false); }
	public boolean jniHLitRecherchePremier(long h, long fichier, long rub, String valeur, int mode) throws HFException { return parcourt(fichier, rub, 1, true, valeur, true); }
	public boolean jniHLitRechercheDernier(long h, long fichier, long rub, String valeur, int mode) throws HFException { return parcourt(fichier, rub, -1, true, valeur, true); }
	public boolean jniHRecherchePremier(long h, long fichier, long rub, String valeur, int mode) throws HFException { return parcourt(fichier, rub, 1, true, valeur, false); }
	public boolean jniHRechercheDernier(long h, long fichier, long rub, String valeur, int mode) throws HFException { return parcourt(fichier, rub, -1, true, valeur, false); }

	/**
	 * Va au premier (sens 1) ou au dernier (sens -1) enregistrement dans l'ordre de la rubrique, ou au suivant ou
	 * au précédent de la position. Une recherche (générique : la rubrique commence par la valeur) ne retient au
	 * départ que les enregistrements qui y répondent ; ensuite trouvé reste vrai tant qu'ils y répondent.
	 */
	private boolean parcourt(long fichier, long rub, int sens, boolean depart, String recherche, boolean lit) throws HFException {
		Fichier f = ouvert(fichier);
		int col = (int) (rub & 0xFFFF);
		if (depart || f.cle == null) {
			f.recherche = recherche;
		}
		Long choisi = null;
		// Each read or search scans every record of the file linearly and keeps the best
		// candidate, instead of walking a key index as the native engine does.
		for (Map.Entry<Long, Object[]> e : f.lignes.entrySet()) {
			Object v = e.getValue()[col];
			if (depart && recherche != null && !v.toString().startsWith(recherche)
					|| !depart && f.cle != null && sens * compare(v, e.getKey(), f.cle, f.courant) <= 0) {
				continue;
			}
			if (choisi == null || sens * compare(v, e.getKey(), f.lignes.get(choisi)[col], choisi) < 0) {
				choisi = e.getKey();
			}
		}
		f.dehors = choisi == null;
		if (choisi != null) {
			f.courant = choisi;
			f.cle = f.lignes.get(choisi)[col];
			if (lit) {
				f.buffer = f.lignes.get(choisi).clone();
			}
		}
		f.trouve = !f.dehors && (f.recherche == null || f.cle.toString().startsWith(f.recherche));
		return f.trouve;
	}

	// Ordre de parcours : la valeur de la rubrique, puis le numéro d'enregistrement
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static int compare(Object v1, long n1, Object v2, long n2) {
		int c = ((Comparable) v1).compareTo(v2);
		return c != 0 ? c : Long.compare(n1, n2);
	}

	private Fichier fichier(long fichier) {
		if (fichier < 1 || fichier > fichiers.size()) {
			throw new IllegalArgumentException("Fichier inconnu : " + fichier);
		}
		return fichiers.get((int) fichier - 1);
	}

	private Fichier ouvert(long fichier) throws HFException {
		Fichier f = fichier(fichier);
		if (f.lignes == null) {
			throw new HFException("Le fichier " + f.nom + " n'est pas ouvert");
		}
		return f;
	}

	private Object valeur(long rub) { return fichier(rub >> 16).buffer[(int) (rub & 0xFFFF)]; }
	private void ecrit(long rub, Object v) { fichier(rub >> 16).buffer[(int) (rub & 0xFFFF)] = v; }

	// Enregistrement vide : 0 pour un entier, "" pour le reste
	private static Object[] defauts(Fichier f) {
		Object[] valeurs = new Object[f.types.size()];
		for (int i = 0; i < valeurs.length; i++) {
			valeurs[i] = f.types.get(i) == 5 ? (Object) 0 : "";
		}
		return valeurs;
	}

	private static File chemin(Fichier f) {
		return new File(WDAppManager.getContext().getFilesDir(), f.nom + ".fic");
	}

	private static void enregistre(Fichier f) throws HFException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(chemin(f)))) {
			out.writeLong(f.prochain);
			out.writeObject(f.lignes);
		} catch (IOException e) {
			throw new HFException(e.toString());
		}
	}

	// Fonctions que l'application n'emploie pas : valeurs par défaut
	public long getNbEnrWhileFilling(long a, long b) { return 0; }
	public Object getValue(String a, String b) { return null; }
	public boolean isCanGiveNbEnrWhileFilling(long a, long b) { return false; }
	public boolean isNbEnrNeedParse(long a, long b, long c) { return false; }
	public long jniGetIdConnexionHF(long a, String b) { return 0; }
	public String jniGetLangue(long a, long b, long c) { return ""; }
	public String jniGetLangueDecrit(long a, long b, long c) { return ""; }
	public String jniGetNomPhysique(long a, long b) { return ""; }
	public boolean jniGetNouvelEnregistrement(long a, long b) { return false; }
	public long jniGetPropFichierLong(long a, long b, int c) { return 0; }
	public String jniGetPropFichierString(long a, long b, int c) { return ""; }
	public long jniGetPropRubriqueLong(long a, long b, long c, int d) { return 0; }
	public String jniGetPropRubriqueString(long a, long b, long c, int d) { return ""; }
	public WDObjet jniGetVariableHF(long a, int b) { return null; }
	public boolean jniHActiveFiltre(long a, long b) { return false; }
	public boolean jniHAlias(long a, long b, String c) { return false; }
	public boolean jniHAliasTous(long a) { return false; }
	public boolean jniHAnnuleAlias(long a, String b) { return false; }
	public boolean jniHAnnuleDeclaration(long a, long b) { return false; }
	public boolean jniHAnnuleRecherche(long a, long b, long c) { return false; }
	public boolean jniHAttacheMemo(long a, long b, long c, String d, int e, String f) { return false; }
	public boolean jniHAvance(long a, long b, long c, long d, int e) { return false; }
	public boolean jniHBloqueFichier(long a, long b, int c) { return false; }
	public boolean jniHBloqueNumEnr(long a, long b, long c, int d) { return false; }
	public boolean jniHChangeCle(long a, long b, long c, int d) { return false; }
	public boolean jniHChangeConnexion(long a, long b, long c) { return false; }
	public boolean jniHChangeConnexionTous(long a, long b) { return false; }
	public boolean jniHChangeNom(long a, long b, String c) { return false; }
	public boolean jniHChangeRep(long a, long b, String c) { return false; }
	public boolean jniHChangeRepSQL(long a, String b, String c) { return false; }
	public boolean jniHChangeRepTous(long a, String b) { return false; }
	public byte[] jniHConstruitValCle(long a, long b, long c, String[] d) { return null; }
	public boolean jniHCopieFichier(long a, long b, String c, long d, String e, int f, String g, String h) { return false; }
	public String jniHDateEnreg(long a, long b, long c) { return ""; }
	public String jniHDbg(long a, long b, int c, String d) { return ""; }
	public boolean jniHDebloqueFichier(long a, long b) { return false; }
	public boolean jniHDebloqueNumEnr(long a, long b, long c) { return false; }
	public byte[] jniHDeclareExterneCS(long a, String b, String c, long d) { return null; }
	public byte[] jniHDeclareExterneClassic(long a, String b, String c, String d) { return null; }
	public boolean jniHDecritConnexion(long a, String b, String c, String d, String e, String f, String g, int h, String i, int j) { return false; }
	public boolean jniHDesactiveFiltre(long a, long b) { return false; }
	public boolean jniHEcrit(long a, long b, long c, int d) { return false; }
	public int jniHErreur(long a, int b) { return 0; }
	public boolean jniHErreurBlocage(long a) { return false; }
	public boolean jniHErreurDoublon(long a) { return false; }
	public String jniHErreurInfo(long a, int b) { return ""; }
	public boolean jniHErreurIntegrite(long a) { return false; }
	public boolean jniHErreurMotDePasse(long a) { return false; }
	public int jniHEtat(long a, long b, long c) { return 0; }
	public boolean jniHExecuteRequete(long a, long b, long c, int d, String[] e) { return false; }
	public boolean jniHExecuteRequeteSQL(long a, long b, long c, int d, String e) { return false; }
	public boolean jniHFermeConnexion(long a, long b) { return false; }
	public String jniHFiltreBinBin(long a, long b, long c, byte[] d, byte[] e, String f) { return ""; }
	public String jniHFiltreBinString(long a, long b, long c, byte[] d, String e, String f) { return ""; }
	public String jniHFiltreCommencePar(long a, long b, long c, String[] d) { return ""; }
	public String jniHFiltreCommenceParBin(long a, long b, long c, byte[] d) { return ""; }
	public String jniHFiltreIdentique(long a, long b, long c, String[] d) { return ""; }
	public String jniHFiltreIdentiqueBin(long a, long b, long c, byte[] d) { return ""; }
	public String jniHFiltreStringBin(long a, long b, long c, String d, byte[] e, String f) { return ""; }
	public String jniHFiltreStringString(long a, long b, long c, String d, String e, String f) { return ""; }
	public void jniHForceEcriture(long a, long b) { }
	public void jniHForceEcritureTous(long a) { }
	public boolean jniHGereTransaction(long a, long b, boolean c) { return false; }
	public boolean jniHGereTransactionTous(long a, boolean b) { return false; }
	public String jniHInfoMemo(long a, long b, long c) { return ""; }
	public boolean jniHLibere(long a, long b) { return false; }
	public boolean jniHLiberePosition(long a, int b) { return false; }
	public String jniHListeRubrique(long a, long b, String c, String d, int e) { return ""; }
	public boolean jniHLit(long a, long b, long c, int d) { return false; }
	public boolean jniHLitRechercheDernierBin(long a, long b, long c, byte[] d, int e) { return false; }
	public boolean jniHLitRecherchePremierBin(long a, long b, long c, byte[] d, int e) { return false; }
	public int jniHMode(long a, long b, int c, int d) { return 0; }
	public int jniHModeTous(long a, int b, int c) { return 0; }
	public boolean jniHModifieStructure(long a, long b, int c, String d, String e) { return false; }
	public boolean jniHModifieStructureTous(long a, int b, String c, String d) { return false; }
	public boolean jniHOuvreConnexion(long a, long b) { return false; }
	public boolean jniHOuvreNouvelleConnexion(long a, long b, String c, String d, String e, String f, String g, int h, String i, int j) { return false; }
	public boolean jniHPasse(long a, long b, String c) { return false; }
	public boolean jniHPasseSQL(long a, String b, String c) { return false; }
	public boolean jniHPasseTous(long a, String b) { return false; }
	public int jniHPositionCourante(long a, long b, long c, int d) { return 0; }
	public boolean jniHRaye(long a, long b, long c, int d) { return false; }
	public boolean jniHRechercheDernierBin(long a, long b, long c, byte[] d, int e) { return false; }
	public boolean jniHRecherchePremierBin(long a, long b, long c, byte[] d, int e) { return false; }
	public boolean jniHReconnecte(long a) { return false; }
	public boolean jniHRecule(long a, long b, long c, long d, int e) { return false; }
	public int jniHReindexationEnCours(long a, long b, WDHF_Jauge c) { return 0; }
	public boolean jniHReindexe(long a, long b, int c, WDHF_Jauge d, int e) { return false; }
	public boolean jniHRetourPosition(long a, long b, int c, int d) { return false; }
	public int jniHSauvePosition(long a, long b, long c) { return 0; }
	public boolean jniHSubstRep(long a, String b, String c) { return false; }
	public boolean jniHSupprimeFichier(long a, long b, String c, int d) { return false; }
	public boolean jniHSupprimeRepertoire(long a, long b, String c) { return false; }
	public boolean jniHSupprimeTout(long a, long b) { return false; }
	public boolean jniHTransactionAnnule(long a, String b) { return false; }
	public boolean jniHTransactionDebut(long a, String b, String c) { return false; }
	public boolean jniHTransactionFin(long a) { return false; }
	public boolean jniHTransactionInterrompue(long a, String b) { return false; }
	public boolean jniHTransactionLibere(long a, long b) { return false; }
	public boolean jniHTransactionLibereEnreg(long a, long b, long c) { return false; }
	public String jniHTransactionListe(long a, long b) { return ""; }
	public int jniHVerifieIndex(long a, long b, long c, WDHF_Jauge d) { return 0; }
	public int jniHVerifieStruture(long a, long b, int c) { return 0; }
	public int jniHVerifieStrutureTous(long a, int b) { return 0; }
	public int jniHVersion(long a, long b) { return 0; }
	public boolean jniIsErreurFatale(long a) { return false; }
	public boolean jniIsNull(long a, long b, long c) { return false; }
	public void jniLibererIdConnexion(long a, long b) { }
	public int jniSQLAvance(long a, String b) { return 0; }
	public String jniSQLBase(long a) { return ""; }
	public String jniSQLCol(long a, String b, int c) { return ""; }
	public String jniSQLColonne(long a, String b, boolean c) { return ""; }
	public String jniSQLColonneTable(long a, int b, String c, boolean d) { return ""; }
	public int jniSQLConnecte(long a, String b, String c, String d, String e, String f, String g, String h) { return 0; }
	public int jniSQLConnexion(long a) { return 0; }
	public void jniSQLDeconnecte(long a) { }
	public void jniSQLDernier(long a, String b) { }
	public int jniSQLEnCours(long a) { return 0; }
	public boolean jniSQLEnDehors(long a) { return false; }
	public String jniSQLErreur(long a) { return ""; }
	public int jniSQLExec(long a, String b, String c) { return 0; }
	public void jniSQLFerme(long a, String b) { }
	public void jniSQLInfoGene(long a, String b) { }
	public String jniSQLListeTables(long a, boolean b, boolean c) { return ""; }
	public String jniSQLLitCol(long a, String b, int c) { return ""; }
	public byte[] jniSQLLitMemo(long a, String b, int c) { return null; }
	public String jniSQLLitMemoTexte(long a, String b, int c) { return ""; }
	public String jniSQLMesErreur(long a) { return ""; }
	public void jniSQLModifie(long a, String b, int c, String d) { }
	public int jniSQLNbCol(long a) { return 0; }
	public int jniSQLNbLig(long a) { return 0; }
	public void jniSQLPositionne(long a, String b, int c) { }
	public void jniSQLPrecedent(long a, String b) { }
	public void jniSQLPremier(long a, String b, int c) { }
	public boolean jniSQLRecupEnCours(long a) { return false; }
	public int jniSQLRequete(long a) { return 0; }
	public void jniSQLSuivant(long a, String b) { }
	public String[] jniSQLTitreCol(long a) { return null; }
	public boolean jniSQLTransaction(long a, int b) { return false; }
	public boolean jniSQLTransactionSurConnexion(long a, int b, String c) { return false; }
	public void jniSetValeurNull(long a, long b, long c) { }
	public void jniSetVariableHF(long a, int b, WDObjet c) { }
	public long tableVirtualMove(long a, long b, long c, long d, int e) { return 0; }
	public boolean jniHModifie(long a, long b, long c, int d) { return false; }
}
