package fr.pcsoft.wdjava.core.annotation;

/**
 * <p>
 * Annotation ne contenant aucune information (marqueur).
 * <p>
 */
public @interface Marker {
}
