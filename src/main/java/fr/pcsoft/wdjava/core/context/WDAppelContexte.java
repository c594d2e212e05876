package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.ui.UiElement;

/**
 * Contexte d'appel du thread : l'événement en cours de traitement et l'élément qui le reçoit.
 */
public class WDAppelContexte {

	private static final ThreadLocal<WDAppelContexte> contextes = ThreadLocal.withInitial(WDAppelContexte::new);

	private int evenement;
	private UiElement ui;

	public static WDAppelContexte getContexte() {
		return contextes.get();
	}

	/**
	 * Vrai pendant le traitement de l'événement donné de l'élément donné.
	 */
	public boolean isInCycle(int evenement, UiElement ui) {
		return this.evenement == evenement && this.ui == ui;
	}

	/**
	 * L'élément (champ, fenêtre) dont un traitement est en cours, ou null.
	 */
	public UiElement getUi() {
		return ui;
	}
}
