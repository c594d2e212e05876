package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.UiUtils;

/**
 * Contexte d'appel du thread : l'événement en cours de traitement et l'élément qui le reçoit.
 */
public class WDAppelContexte {

	private static final ThreadLocal<WDAppelContexte> ms_contextes = ThreadLocal.withInitial(WDAppelContexte::new);

	private int m_evenement;
	private UiUtils m_ui;

	public static WDAppelContexte getContexte() {
		return ms_contextes.get();
	}

	/**
	 * Vrai pendant le traitement de l'événement donné de l'élément donné.
	 */
	public boolean isInCycle(int evenement, UiUtils ui) {
		return m_evenement == evenement && m_ui == ui;
	}

	/**
	 * L'élément (champ, fenêtre) dont un traitement est en cours, ou null.
	 */
	public UiUtils getUi() {
		return m_ui;
	}
}
