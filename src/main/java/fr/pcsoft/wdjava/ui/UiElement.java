package fr.pcsoft.wdjava.ui;

/**
 * Un élément d'interface (champ, fenêtre).
 */
public interface UiElement {

	String _getNom();

	void prendreFocus();

	/**
	 * L'élément vu comme le type demandé, ou null s'il n'en est pas.
	 */
	<T> T checkType(Class<T> type);
}
