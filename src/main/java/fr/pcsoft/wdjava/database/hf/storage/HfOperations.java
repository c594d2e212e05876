package fr.pcsoft.wdjava.database.hf.storage;

import fr.pcsoft.wdjava.core.erreur.WDException;

public interface HfOperations extends HfTag
{
	public void begin() throws HfException;
	public void commit() throws HfException;
	public void rollback() throws HfException;

	public HfRow fetchNext() throws HfException,WDException;
	public void close()  throws HfException;
}
