package fr.pcsoft.wdjava.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.file.FileUtils;

/**
 * Opérations sur les images.
 */
public class ImageUtils {

	public static final int INFO_TYPE_MIME = 1;

	/**
	 * Information sur le fichier image : INFO_TYPE_MIME donne son type MIME (null si ce n'est pas une image lisible).
	 */
	public static String getImageInfo(String chemin, int info) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(FileUtils.getFile(chemin).getPath(), options);
		return info == INFO_TYPE_MIME ? options.outMimeType : null;
	}

	/**
	 * L'image tournée de l'angle donné (degrés, sens horaire) autour de (centreX, centreY) ; filtre non nul : lissée.
	 */
	public static Bitmap rotate(Bitmap image, double angle, int centreX, int centreY, int filtre) {
		Matrix matrice = new Matrix();
		matrice.setRotate((float) angle, centreX, centreY);
		return transformer(image, matrice, filtre != 0);
	}

	public static Bitmap flipHorizontal(Bitmap image) {
		return flipAndRotate(image, 1, 0);
	}

	public static Bitmap flipVertical(Bitmap image) {
		return flipAndRotate(image, 2, 0);
	}

	/**
	 * L'image retournée (1 : de gauche à droite, 2 : de haut en bas) puis tournée de l'angle donné.
	 */
	public static Bitmap flipAndRotate(Bitmap image, int sens, double angle) {
		Matrix matrice = new Matrix();
		matrice.setScale(sens == 1 ? -1 : 1, sens == 2 ? -1 : 1);
		matrice.postRotate((float) angle);
		return transformer(image, matrice, false);
	}

	private static Bitmap transformer(Bitmap image, Matrix matrice, boolean filtre) {
		return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrice, filtre);
	}

	public static int dpToPx(int dp) {
		return Math.round(dp * WDAppManager.getResources().getDisplayMetrics().density);
	}
}
