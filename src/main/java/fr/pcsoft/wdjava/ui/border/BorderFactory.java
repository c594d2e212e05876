package fr.pcsoft.wdjava.ui.border;

/**
 * Fabrique des bordures.
 */
public class BorderFactory {

	private static final Border defaut = new Border();

	/**
	 * La bordure d'un style qui n'en donne pas.
	 */
	public static Border createDefault() {
		return defaut;
	}
}
