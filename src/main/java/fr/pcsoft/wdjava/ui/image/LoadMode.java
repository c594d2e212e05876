package fr.pcsoft.wdjava.ui.image;

/**
 * Mode de chargement d'une image : il note si un chargement a commencé.
 */
public class LoadMode {

	private boolean m_demarre;

	public void setStarted(boolean demarre) {
		m_demarre = demarre;
	}
}
