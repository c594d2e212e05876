package fr.pcsoft.wdjava.core.collection;

/**
 * Valeur WL qui contient des éléments (tableau...).
 */
public interface WDCollection {
}
