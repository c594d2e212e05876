package fr.pcsoft.wdjava.core.application;

/**
 * Lanceur du projet : init() prépare le projet, run() ouvre sa première fenêtre (sur le thread principal).
 */
public abstract class WDAbstractLanceur implements Runnable {

	public abstract void init();
}
