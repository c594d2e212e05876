package fr.pcsoft.wdjava.core.annotation;

/**
 * <p>
 * Annotation portant une information de type {@link Payload}.
 * <p>
 */
public @interface Descriptor {
	/**
	 * <p>
	 * Payload for the annotation.
	 * <p>
	 * 
	 * @return A payload.
	 */
	Payload payload();
}
