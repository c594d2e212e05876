package fr.pcsoft.wdjava.database.hf.storage;

import fr.pcsoft.wdjava.database.hf.WDHF;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CachedResult implements Externalizable
{
	private final static long	serialVersionUID	=1L;

	private String				query;
	private int					rowCount			=0;
	private int					columnCount			=0;
	private long				cachedResult		=0;

	public CachedResult()
	{
		this.cachedResult=-1;
	}

	public void setRowCount(final int rowCount)
	{
		this.rowCount=rowCount;
	}
	public int getRowCount()
	{
		return this.rowCount;
	}
	public void setColumnCount(final int columnCount)
	{
		this.columnCount=columnCount;
	}

	public void setQuery(final String query)
	{
		this.query=query;
	}

	public String getQuery()
	{
		return this.query;
	}
	public int getColumnCount()
	{
		return this.columnCount;
	}

	public long getCachedResult()
	{
		return this.cachedResult;
	}

	public long fetch(final WDHF wdhfSession,final long taskId) throws HFException,WDExceptionJNI
	{
		this.cachedResult=wdhfSession.executeQuery(taskId,this.query);
		return this.cachedResult;
	}
	public long getOrFetch(final WDHF wdhfSession,final long taskId) throws HFException,WDExceptionJNI
	{
		if(this.cachedResult!=-1)
		{
			return this.cachedResult;
		}
		else
		{
			return this.fetch(wdhfSession,taskId);
		}
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException,ClassNotFoundException
	{
		this.query=input.readUTF();
		this.rowCount=input.readInt();
		this.columnCount=input.readInt();
		this.cachedResult=input.readLong();
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException
	{
		output.writeUTF(this.query==null?"":this.query);
		output.writeInt(this.rowCount);
		output.writeInt(this.columnCount);
		output.writeLong(this.cachedResult);
	}

	// Description d'une rubrique : rowCount est son type, columnCount sa place dans l'enregistrement
	public int getType()
	{
		return this.rowCount;
	}

	public int getIndex()
	{
		return this.columnCount;
	}

}
