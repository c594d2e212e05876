package fr.pcsoft.wdjava.core.context;

/**
 * Contexte d'exécution auquel un thread est attaché.
 */
public interface WDContext {
}
