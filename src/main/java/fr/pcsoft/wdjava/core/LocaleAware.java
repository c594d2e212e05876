package fr.pcsoft.wdjava.core;

/**
 * Classe qui fait le lien entre les langues WL et les Locale Java.
 */
public interface LocaleAware {
}
