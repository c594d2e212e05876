/*
 * Declares transaction control through begin, commit and rollback, plus row iteration with
 * fetchNext and close, all able to throw HFException; it extends the HfTag marker interface.
 */
package fr.pcsoft.wdjava.database.hf.storage;

import fr.pcsoft.wdjava.core.erreur.WDException;

public interface HfOperations extends HfTag
{
	public void begin() throws HFException;
	public void commit() throws HFException;
	public void rollback() throws HFException;

	public HfRow fetchNext() throws HFException,WDException;
	public void close()  throws HFException;
}
