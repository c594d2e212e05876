package fr.pcsoft.wdjava.core.types;

/**
 * Type WL entier.
 */
public interface IntegerType {
}
