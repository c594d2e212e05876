package fr.pcsoft.wdjava.ui.image;

/**
 * Mode de chargement d'une image : il note si un chargement a commencé.
 */
public class LoadMode {

	private boolean demarre;

	public void setStarted(boolean demarre) {
		this.demarre = demarre;
	}
}
