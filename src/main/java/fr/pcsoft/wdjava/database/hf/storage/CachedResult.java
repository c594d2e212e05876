/*
 * Describes a named query result by name, type and index, and caches the id returned when that
 * name is run as a query on a WDHF session, with -1 meaning not yet fetched. getOrFetch reuses a
 * cached id, while fetch always runs the query again and overwrites it. Serialization writes name,
 * type, index and id in that order and reads them back in the same order; a null name is written
 * as an empty string, so a round trip turns null into "".
 */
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

	private String				name;
	private int					type				=0;
	private int					index				=0;
	private long				id					=0;

	public CachedResult()
	{
		// This overrides the field initialiser's 0 so that a new instance starts with the -1 "not
		// fetched" marker that getOrFetch tests.
		this.id=-1;
	}

	public void setType(final int type)
	{
		this.type=type;
	}
	public int getType()
	{
		return this.type;
	}
	public void setIndex(final int index)
	{
		this.index=index;
	}

	public void setName(final String name)
	{
		this.name=name;
	}

	public String getName()
	{
		return this.name;
	}
	public int getIndex()
	{
		return this.index;
	}

	public long getId()
	{
		return this.id;
	}

	/**
	 * The id is replaced on every call, even when one was already cached, and the new value is
	 * returned.
	 */
	public long fetch(final WDHF wdhfSession,final long fileId) throws HFException,WDExceptionJNI
	{
		this.id=wdhfSession.executeQuery(fileId,this.name);
		return this.id;
	}
	public long getOrFetch(final WDHF wdhfSession,final long fileId) throws HFException,WDExceptionJNI
	{
		// If executeQuery itself returns -1, the result is not treated as cached and the next call
		// runs the query again.
		if(this.id!=-1)
		{
			return this.id;
		}
		else
		{
			return this.fetch(wdhfSession,fileId);
		}
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException,ClassNotFoundException
	{
		// The read order must match writeExternal exactly, and subclasses read their own fields
		// only after this returns.
		this.name=input.readUTF();
		this.type=input.readInt();
		this.index=input.readInt();
		this.id=input.readLong();
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException
	{
		output.writeUTF(this.name==null?"":this.name);
		output.writeInt(this.type);
		output.writeInt(this.index);
		output.writeLong(this.id);
	}

}
