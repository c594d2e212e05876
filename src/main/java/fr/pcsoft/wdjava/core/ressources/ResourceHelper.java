package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.DeviceInfo;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.errors.ContextException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.storage.settings.SettingsProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public class ResourceHelper {
	private final static String pathPrefixMain = decryptString(toXorChars(""));
	private final static String pathPrefixExternal = decryptString(toXorChars(""));
	private final static String pathPrefixSettings = decryptString(toXorChars(""));
	private final static String pathPrefixDefault = decryptString(toXorChars(""));
	
	private final static String[] stringTable = new String[]{
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
	};
	
	/**
	 * Table de hashage donnant la correspondance entre nom de ressources et id de ressources
	 */
	private final static HashMap<String, Integer> resourceIds = new HashMap<String, Integer>();
	
	
	/**
	 * Permet d'obtenir l'id d'une ressource du package racine du projet par son nom.
	 * 
	 * @param nomRessource	le nom de la ressource
	 * @return l'id de la ressource ou 0 si pas trouvée
	 */
	public final static int getResourceIdentifier(String nomRessource){
		final Resources ressources = WDAppManager.getResources();
		// Le résultat de ce formatage n'est pas utilisé
		StringUtils.format(stringTable[0], new String[]{WDProjet.getInstance().getPackageRacine(), nomRessource});
		return ressources.getIdentifier(nomRessource, stringTable[1], WDProjet.getInstance().getPackageRacine());
	}
	
	/**
	 * Permet de copier toutes les ressources de l'application (celles contenues dans le raw) dans le dossier cible.<br>
	 * 
	 * @param nomRessources		nom de la ressource, pouvant contenir des caractères joker
	 * @param cheminDestination	chemin destination de la copie
	 * 
	 * @return	nombre de fichiers copiés.
	 *
	 * @throws FileException 
	 */
	public final static int copyResources(String nomRessources, String cheminDestination) throws FileException {
		int nbRet = 1;
		boolean gestionJoker = false;
		boolean toutCopier = false;
		Pattern patJoker = null;
		
		// Est-ce qu'il y a des caractères joker dans le nom ?
		if (nomRessources.indexOf('*')>=0 || nomRessources.indexOf('?')>=0) {
			gestionJoker = true;
			toutCopier = nomRessources.equals("");
			if(!toutCopier){
				patJoker = Pattern.compile(StringUtils.wildcardToRegex(nomRessources,true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			}
		}
		
		if(gestionJoker){
			// La cible doit être un répertoire, créé s'il n'existe pas
			File fichierCible = FileUtils.getFile(cheminDestination);
			if((fichierCible.exists() && !fichierCible.isDirectory()) || (!fichierCible.exists() && !fichierCible.mkdirs())){
				throw new FileException(MessageResources.formatMessage(stringTable[8], cheminDestination)); 
			}
			nbRet = 0;
			Iterator<String> itKey = resourceIds.keySet().iterator();
			String nomFichierRessource;
			while (itKey.hasNext()) {
				nomFichierRessource = itKey.next();
				if(isSimpleName(nomFichierRessource)){
					if (toutCopier || (patJoker!=null && patJoker.matcher(nomFichierRessource).matches())) {
						writeResourceFile(nomFichierRessource, cheminDestination,true);
						nbRet++;
					}
				}
			}
		} else {
			writeResourceFile(nomRessources, cheminDestination,true);
		}
		
		return nbRet;
	}
	
	/**
	 * Permet d'ouvrir un flux pour une ressource du raw.
	 * 
	 * @param param				Identifiant de la ressource.
	 * @param sansSuffixeRaw	si faux, le suffixe raw est ajouté au nom de la ressource
	 * 
	 * @return InputStream sur la ressource ou null si rien n'a été trouvé.
	 */
	public final static InputStream openResourceStream(String param,boolean sansSuffixeRaw) {
		
		InputStream isRet = null;
		
		if(!StringUtils.isNullOrEmpty(param)){
			String lcParam = ConversionUtils.normalize(param);
			
			// Recherche dans le raw
			final String suffixe = sansSuffixeRaw?"":stringTable[15];
			
			final Context context = WDAppManager.getContext();
			final Resources ressources = context.getResources();
			final int nResIdRaw = ressources.getIdentifier(lcParam+suffixe, stringTable[14], context.getPackageName());
			if (nResIdRaw > 0) {
				isRet = ressources.openRawResource(nResIdRaw);
			}
		}
		
		return isRet;
	}

	/**
	 * Permet d'obtenir une chaine contenant tous les noms des ressources séparés par un séparateur.<br>
	 * Attention, seules les ressources dont le nom ne contient pas de chemin sont prises en compte.
	 * 
	 * @return la liste des noms de ressources
	 */
	public final static String getResourceNames() {
		StringBuilder sbRet = new StringBuilder();
		Iterator<String> itKey = resourceIds.keySet().iterator();
		String nomFichierRessource;
		while (itKey.hasNext()) {
			nomFichierRessource = itKey.next();
			if(isSimpleName(nomFichierRessource)){
				if (sbRet.length() > 0) {
					sbRet.append(stringTable[4]);
				}
				sbRet.append(nomFichierRessource);
			}
		}
		return (sbRet.toString());
	}
	
	/**
	 * Méthode permettant d'enregistrer une nouvelle ressource (concerne les fichiers).
	 * 
	 * Cela entraine :
	 * - Le stockage dans la table de hashage contenant les ids des ressources
	 * - La copie du fichier ressources contenu dans le raw selon le chemin fourni
	 * 
	 * @param nomFichierRessource	Nom du fichier ressource (correspond à sa clé d'identification). 
	 * @param resId					Id de la ressource dans le raw
	 * @param cheminDest			Chemin destination de la copie
	 */
	public final static void registerResource(String nomFichierRessource,int resId,String cheminDest){
		
		resourceIds.put(nomFichierRessource.toLowerCase(), Integer.valueOf(resId));
		
		if(!StringUtils.isNullOrEmpty(cheminDest)){
			try {
				writeResourceFile(nomFichierRessource, cheminDest,StringUtils.isNullOrEmpty(cheminDest));
			} catch (FileException e) {
				DebugLog.logException(stringTable[6]+nomFichierRessource, e);
			}
		}
		
	}
		
	
	/**
	 * Permet d'enregistrer le fichier ressources donné dans l'emplacement sélectionné.
	 * 
	 * @param nomFichierRessource	Nom du fichier qui est contenu dans la ressource
	 * @param cheminDest			Chemin destination pour enregistrer le fichier
	 * @param supprimerSiExiste		Écraser le fichier destination s'il existe déjà
	 * 
	 * @throws FileException
	 */
	@SuppressWarnings("resource")
	public final static void writeResourceFile(final String nomFichierRessource,final String cheminDest, final boolean supprimerSiExiste) throws FileException{
		final int nResId = findResourceId(nomFichierRessource);
		if(nResId==-1){
			// La ressource n'existe pas, alors on signale une erreur
			throw new FileException(MessageResources.formatMessage(stringTable[11], nomFichierRessource),MessageResources.getMessage(stringTable[10])); 
		}
		
		String cheminDestination = cheminDest;
		if(cheminDestination.equals("")){
			cheminDestination = nomFichierRessource;
		} else if(cheminDestination.indexOf('#')>=0){
			// On remplace le préfixe de chemin par le répertoire correspondant
			String chemin;
			for(int i=0;i<4;i++){
				switch (i) {
					case 1:
						chemin = pathPrefixMain;
						break;
					case 2:
						chemin = pathPrefixExternal;
						break;
					case 3:
						chemin = pathPrefixSettings;
						break;
					default :
						chemin = pathPrefixDefault;
						break;
				}
				
				if(cheminDestination.startsWith(chemin)){
					String cheminTmp = null;
					File f;
					switch (i) {
						case 1:
							f = WDAppManager.getMainDirectory();
							break;
						case 2:
							f = DeviceInfo.getExternalDir();
							break;
						case 3:
							try{
								cheminTmp = SettingsProvider.getInstance().getPath();
							} catch(ContextException e){}
							if(StringUtils.isNullOrEmpty(cheminTmp)){
								f = new File(WDAppManager.getRootDirectory(),stringTable[9]);
							} else {
								f = new File(cheminTmp);
							}
							break;
						default :
							f = WDAppManager.getDefaultDirectory();
							break;
					}
					
					cheminTmp = "";
					if(f!=null){
						cheminTmp = FileUtils.formatPath(f.getPath()) ;
					}
					
					cheminDestination = StringUtils.replace(cheminDestination, chemin, cheminTmp);
					
					break;
				}
			}
			
		}
		
		File fDest = FileUtils.getFile(cheminDestination);
		boolean traiter = true;
		if(fDest.exists()){ 
			if(fDest.isDirectory()){	
				fDest = new File(fDest, FileUtils.extractPathPart(nomFichierRessource, 12));
			} else if(!supprimerSiExiste){
				traiter = false;
			}
		}
		
		if(traiter){
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			try {
				File parent = fDest.getParentFile();
				if(parent!=null && !parent.exists()){
					parent.mkdirs();
				}
				fDest.createNewFile();
				bis = new BufferedInputStream(WDAppManager.getResources().openRawResource(nResId));
				bos = new BufferedOutputStream(new FileOutputStream(fDest));
				byte[] buffer = new byte[0x1000];
				int nbRead;
				while ((nbRead = bis.read(buffer)) > 0) {
					bos.write(buffer, 0, nbRead);
				}
				bos.flush();
			} catch (IOException e) {
				throw new FileException(MessageResources.formatMessage(stringTable[11], nomFichierRessource),e.getMessage()); 
			} catch (Resources.NotFoundException nfe) {
				// La ressource n'existe pas, alors on signale une erreur
				throw new FileException(MessageResources.formatMessage(stringTable[11], nomFichierRessource),MessageResources.getMessage(stringTable[10])); 
			} finally {
				if(bos!=null){
					try {
						bos.close();
					} catch (IOException e) {}
				}
				if(bis!=null){
					try {
						bis.close();
					} catch (IOException e) {}
				}
			}
		}
	}
	
	/**
	 * Permet de renvoyer l'id de la ressource si elle existe dans le raw.
	 * 
	 * @param param
	 *            nom de la ressource
	 * @return l'identifiant de la ressource (id) ou -1 si elle n'existe pas
	 *         dans le raw
	 */
	public final static int findResourceId(String param) {
		if(resourceIds==null){
			return (-1);
		}
		
		if (param.startsWith(stringTable[2])) {
			param = param.substring(stringTable[2].length());
		}

		Integer i = resourceIds.get(param.toLowerCase());
		if(i != null){
			return i.intValue();
		}
		
		// Le nom doit être un nom de fichier alors on test si on ne cherche
		// pas un fichier dans un path inclus
		if(param.indexOf('/')!=-1){
			return -1;
		}
		
		if(param.indexOf('\\')!=-1){
			return -1;
		}
		
		// On regarde si le nom fait partie d'un chemin
		Iterator<String> itKey = resourceIds.keySet().iterator();
		String nomFichierRessource;
		String nomFichierSansCheminRessource;
		while (itKey.hasNext()) {
			nomFichierRessource = itKey.next();
			nomFichierSansCheminRessource = FileUtils.extractPathPart(nomFichierRessource, 12);
			if(nomFichierSansCheminRessource.equalsIgnoreCase(param)){
				Integer integer = resourceIds.get(nomFichierRessource);
				if(integer != null){
					return integer.intValue();
				}
			}
		}

		return (-1);
	}

	/**
	 * Indique si la clé ne contient aucun séparateur de chemin.
	 * 
	 * @param cle	nom de la ressource
	 * @return vrai si la clé ne contient ni '/' ni '\'
	 */
	private static final boolean isSimpleName(String cle) {
		return cle.indexOf('/')<0 && cle.indexOf('\\')<0;
	}
	
	/**
	 * Permet d'obtenir l'id de la ressource par son nom.
	 * 
	 * @param param
	 *            le nom de la ressource
	 * @return l'id de la ressource où 0 si pas trouvée
	 */
	public final static int findIdentifier(String param){
		String idStr = StringUtils.format(stringTable[3], new String[]{WDProjet.getInstance().getPackageRacine(), param}) ;
		return WDAppManager.getResources().getIdentifier(idStr, null, null);
	}
	
	/**
	 * Créer une URI vers la ressource.
	 * 
	 * @param param
	 *            le nom de la ressource
	 * @return l'URI de la ressource
	 */
	public final static Uri getResourceUri(final String param) {
		int nResId = -1;
		Uri uriRet = null;
		// recherche une ressource interne à l'application
		nResId = findResourceId(param) ;

		if (nResId <= 0) {
			if(URLUtil.isNetworkUrl(param) || param.indexOf(stringTable[12]) > 0){
				uriRet = Uri.parse(param);
			} else {
				// recherche un fichier ressource externe de l'application
				File file = FileUtils.getFile(param);
				if(file.exists()){
					uriRet = Uri.fromFile(file);
				}
			}
		} else {
			uriRet = Uri.parse(stringTable[13]+ WDProjet.getInstance().getPackageRacine()+"" + nResId);
		}
		return uriRet;
	}
	
	/**
	 * Charge et retourne un drawable associé à un identifiant drawable.
	 * 
	 * @see android.content.res.Resources#getDrawable(int)
	 * 
	 * @param resName	le nom de la ressource
	 * @return le drawable ou null si la ressource n'a pas été trouvée
	 */
	public final static Drawable getDrawable(String resName) {
		Drawable dRet;
		int nResId = findIdentifier(resName) ;

		if (nResId > 0) {
			dRet = WDAppManager.getResources().getDrawable(nResId);
		} else {
			DebugLog.log(stringTable[5] + resName);
			dRet = null;
		}
		return dRet;
	}

	/**
	 * Permet d'obtenir l'inputstream du raw lié à la ressource.
	 * 
	 * @param resName	le nom de la ressource
	 * @return le flux ou null si la ressource n'a pas pu être ouverte
	 */
	public final static InputStream openRawResource(String resName) {
		int nResId = findResourceId(resName) ;

		InputStream isRet = null;
		if (nResId >= 0) {
			try {
				isRet = WDAppManager.getResources().openRawResource(nResId);
			} catch (Exception e) {
				DebugLog.logException(stringTable[7] + resName, e);
				isRet = null;
			}
		}
		return isRet;
	}
	
	private static String decryptString(final char[] acEncrypted) {
		final int iLength = acEncrypted.length;
		int iKey;
	 	for (int iA = 0; iLength > iA; iA++) {
			iKey = 0x5e;
			switch (iA % 5) {
				case 0:
					iKey = 0x16;
					break;
				case 1:
					iKey = 0x18;
					break;
				case 2:
					iKey = 0x10;
					break;
				case 3:
					iKey = 6;
					break;
			}
			acEncrypted[iA] = (char)(acEncrypted[iA] ^ (char)iKey);
		}
	 	String s = new String(acEncrypted);
	 	return s.intern();
	}
	
	
	private static char[] toXorChars(String original){
		char[] caRet = original.toCharArray();
		if(caRet.length==1){
			caRet[0] ^= 0x5e;
		}
		return caRet;
	}
}
