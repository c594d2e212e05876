package fr.pcsoft.wdjava.ui.cadre;

/**
 * Enveloppe d'un cadre : un style garde le cadre enveloppé.
 */
public interface FrameOwner {

	Frame getFrame();
}
