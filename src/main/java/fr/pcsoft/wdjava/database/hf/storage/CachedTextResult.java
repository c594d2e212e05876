/*
 * Adds text and label strings, both "" by default, to a cached result and serializes them after
 * the parent's fields, so reading must call super first to keep the stream aligned.
 */
package fr.pcsoft.wdjava.database.hf.storage;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CachedTextResult extends CachedResult
{

	private String	text	=	"";
	private String	label	=	"";

	public void setText(final String text)
	{
		this.text=text;
	}

	public String getText()
	{
		return this.text;
	}

	public final String getLabel()
	{
		return this.label;
	}

	public final void setLabel(final String label)
	{
		this.label=label;
	}

	@Override
	public void readExternal(final ObjectInput input) throws IOException,ClassNotFoundException
	{
		super.readExternal(input);
		this.text=input.readUTF();
		this.label=input.readUTF();
	}

	@Override
	public void writeExternal(final ObjectOutput output) throws IOException
	{
		super.writeExternal(output);
		// writeUTF throws NullPointerException on null, so setting text or label to null makes
		// serialization fail.
		output.writeUTF(this.text);
		output.writeUTF(this.label);
	}

}
