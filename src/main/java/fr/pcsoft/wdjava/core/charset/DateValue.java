package fr.pcsoft.wdjava.core.charset;

/**
 * Une date vue par ses année, mois et jour.
 */
public interface DateValue {

	int getYear();

	int getMonth();

	int getDay();
}
