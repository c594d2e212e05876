package fr.pcsoft.wdjava.ui.color;

/**
 * Une couleur WL : 0xBBGGRR. Un octet de poids fort non nul désigne une couleur par défaut du système.
 */
public class Color {

	private final int valeur;

	public Color(int valeur) {
		this.valeur = valeur;
	}

	public int getValue() {
		return valeur;
	}

	/**
	 * Vrai pour une couleur explicite (pas une couleur par défaut du système).
	 */
	public static boolean isExplicite(int couleur) {
		return (couleur & 0xFF000000) == 0;
	}

	/**
	 * La couleur WL en couleur Android opaque (0xAARRGGBB).
	 */
	public static int versAndroid(int couleur) {
		return 0xFF000000 | (couleur & 0xFF) << 16 | (couleur & 0xFF00) | (couleur >> 16) & 0xFF;
	}
}
