/*
 * Holds one row's values together with loaded, modified and locked flags, plus the found,
 * outOfRange and result flags of the last operation. Because the class is Externalizable, only
 * what writeExternal writes survives serialization, and the transient modifiers play no part. The
 * stream holds a size (-1 for a null array), each value through writeObject, then modified, loaded
 * and locked; readExternal mirrors that order. The last-operation flags are never written, so they
 * come back false after deserialization.
 */
package fr.pcsoft.wdjava.database.hf.storage;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RowBuffer implements Externalizable
{
	private final static long	serialVersionUID	=8603198793102410886L;

	/**
	 * A null array is kept distinct from an empty one and is written to the stream with size -1.
	 */
	private transient Object[]	values				=null;
	private transient boolean	loaded				=false;
	private transient boolean	modified			=false;
	private transient boolean	locked				=false;

	public final void setLocked(final boolean locked)
	{
		this.locked=locked;
	}

	public final void setValues(final Object[] values)
	{
		// The caller's array is stored by reference, so later changes through either reference are
		// seen by both.
		this.values=values;
	}

	public final boolean isLoaded()
	{
		return this.loaded;
	}

	public final void setModified(final boolean modifed)
	{
		this.modified=modifed;
	}

	public final Object[] getValues()
	{
		return this.values;
	}

	public final void setLoaded(final boolean loaded)
	{
		this.loaded=loaded;
	}

	public final boolean isLocked()
	{
		return this.locked;
	}

	public final boolean isModified()
	{
		return this.modified;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException,ClassNotFoundException
	{
		int size=input.readInt();

		// A negative size restores null, while 0 gives an empty array; for example, size 3 reads
		// exactly three objects.
		if(size>=0)
		{
			this.values=new Object[size];
			for(int i=0;i<size;i++)
			{
				this.values[i]=input.readObject();
			}
		}
		else
		{
			this.values=null;
		}

		// These three reads must follow the same order as the writes in writeExternal: modified,
		// loaded, then locked.
		this.modified=input.readBoolean();
		this.loaded=input.readBoolean();
		this.locked=input.readBoolean();

	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException
	{
		int size=-1;

		if(values!=null)
			size=values.length;
		output.writeInt(size);

		if(values!=null)
		{
			for(int i=0;i<size;i++)
				output.writeObject(values[i]);
		}
		output.writeBoolean(this.modified);
		output.writeBoolean(this.loaded);
		output.writeBoolean(this.locked);
		output.flush();
	}

	// Etat de la derniere operation : enregistrement trouve, hors du fichier, reussite
	private transient boolean	found				=false;
	/**
	 * Like found, these flags are left out of writeExternal, so a deserialized buffer always
	 * starts with them false.
	 */
	private transient boolean	outOfRange			=false;
	private transient boolean	result				=false;

	public final void setFound(final boolean found)
	{
		this.found=found;
	}

	public final boolean isFound()
	{
		return this.found;
	}

	public final void setOutOfRange(final boolean outOfRange)
	{
		this.outOfRange=outOfRange;
	}

	public final boolean isOutOfRange()
	{
		return this.outOfRange;
	}

	public final void setResult(final boolean result)
	{
		this.result=result;
	}

}
