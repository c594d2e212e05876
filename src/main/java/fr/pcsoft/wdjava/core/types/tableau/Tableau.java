package fr.pcsoft.wdjava.core.types.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.WDCollection;
import fr.pcsoft.wdjava.core.erreur.WDException;

public interface Tableau extends WDCollection
{
	/**
	 * Récupération de la valeur Long de l'élément.
	 */
	public long getLongValue(int rang);

	/**
	 * Récupération de l'élément.
	 */
	public WDObjet getItem(long rang);

	/**
	 * Affectation d'un autre tableau dans ce tableau
	 */
	public void copyFrom(Tableau tableauAuxiliaire) throws WDException;

	/**
	 * Init du tableau à partir de dimensions précises!
	 */
	public void setBounds(int[] tabTaille, int nbAllocation);

	public boolean isNull();

	public String getLabel();

	public boolean isReadOnly();

	public boolean isTableau();

	public boolean isTableauAssociatif();

	public int getCount();

	public int getCapacity();

	public long getTotalSize();

	public boolean isModified();

	public boolean isDirty();

	public int getFlags();
}
