package fr.pcsoft.wdjava.ui.cadre;

/**
 * Cadre d'un champ, de la couleur donnée (0xBBGGRR).
 */
public class Frame {

	private int couleur;

	public Frame(int couleur) {
		this.couleur = couleur;
	}

	public int getColor() {
		return couleur;
	}

	public void setColor(int couleur) {
		this.couleur = couleur;
	}

	/**
	 * Le style ne se sert plus du cadre : il ne tient rien d'autre que sa couleur.
	 */
	public void release() {
	}
}
