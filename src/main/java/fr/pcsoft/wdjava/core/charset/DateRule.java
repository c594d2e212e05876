package fr.pcsoft.wdjava.core.charset;

/**
 * Règle qui reconnaît des dates (un jour fixe, un jour férié...).
 */
abstract class DateRule {

	// "AAAAMMJJ"
	final String pattern;

	DateRule(String pattern) {
		this.pattern = pattern;
	}

	public abstract boolean matches(DateValue date);
}
