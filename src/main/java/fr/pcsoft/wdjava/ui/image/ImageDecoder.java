package fr.pcsoft.wdjava.ui.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileNotFoundException;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileUtils;

/**
 * Décode les images : une ressource déclarée par le projet sous le nom donné, sinon un fichier ou des octets.
 * Les images bitmap lues par nom sont gardées dans un cache.
 */
public class ImageDecoder {

	public static LoadMode defaultLoadMode = new LoadMode();

	private static BitmapCache cache;

	static BitmapCache getCache() {
		if (cache == null) {
			cache = new BitmapCache();
		}
		return cache;
	}

	/**
	 * L'image de nom donné (null pour un nom vide) ; erreur si elle n'existe pas.
	 */
	public static Drawable decodePath(String chemin, LoadMode mode) throws Exception {
		if (StringUtils.isEmpty(chemin)) {
			return null;
		}
		Resources ressources = WDAppManager.getResources();
		Bitmap image = getCache().get(chemin, 0, 0);
		if (image != null) {
			return new BitmapDrawable(ressources, image);
		}
		int idRessource = ResourceHelper.findResourceId(chemin);
		Drawable dessin;
		if (idRessource != -1) {
			dessin = ressources.getDrawable(idRessource, null);
		} else {
			image = BitmapFactory.decodeFile(FileUtils.getFile(chemin).getPath());
			if (image == null) {
				throw new FileNotFoundException(chemin);
			}
			dessin = new BitmapDrawable(ressources, ExifOrientation.applyOrientation(image, ExifOrientation.getOrientationFromPath(chemin)));
		}
		// Les images d'états (selector) restent celles des ressources
		if (dessin instanceof BitmapDrawable) {
			getCache().put(chemin, ((BitmapDrawable) dessin).getBitmap(), 0, 0);
		}
		return dessin;
	}

	public static Drawable decodeBytes(byte[] donnees, LoadMode mode) throws Exception {
		Bitmap image = BitmapFactory.decodeByteArray(donnees, 0, donnees.length);
		if (image == null) {
			throw new IllegalArgumentException("Données d'image illisibles");
		}
		return new BitmapDrawable(WDAppManager.getResources(),
			ExifOrientation.applyOrientation(image, ExifOrientation.getOrientationFromBytes(donnees)));
	}
}
