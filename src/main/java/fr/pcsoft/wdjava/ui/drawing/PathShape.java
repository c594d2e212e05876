/*
 * Represents an SVG path element holding one Android Path, taken from the d attribute. pathLength
 * is only checked, with a negative value raising RenderException, and any other attribute is
 * logged and ignored. The char constants name the SVG path commands in absolute (upper-case) and
 * relative (lower-case) form, and reset clears the stored path.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathShape
	extends TransformableElement 
{
	/**
	 * Null until d is set and again after reset, so getPath can return null.
	 */
	private Path path=null;

	public static final char MOVE_TO_ABS='M';
	public static final char MOVE_TO_REL='m';
	
	public static final char LINE_TO_ABS='L';
	public static final char LINE_TO_REL='l';
	
	public static final char CUBIC_ABS='C';
	public static final char CUBIC_REL='c';
	
	public static final char SMOOTH_CUBIC_ABS='S';
	public static final char SMOOTH_CUBIC_REL='s';
	
	public static final char QUAD_ABS='Q';
	public static final char QUAD_REL='q';
	
	public static final char SMOOTH_QUAD_ABS='T';
	public static final char SMOOTH_QUAD_REL='t';

	public static final char ARC_ABS='A';
	public static final char ARC_REL='a';

	public static final char CLOSE_ABS='Z';
	public static final char CLOSE_REL='z';

	public static final char HORIZONTAL_ABS='H';
	public static final char HORIZONTAL_REL='h';
	
	public static final char VERTICAL_ABS='V';
	public static final char VERTICAL_REL='v';

	
	@Override
	public void reset()
	{
		super.reset();
		path = null;
	}
	
	/**
	 * Entry 0 prefixes the log line for ignored attributes; entry 1 is the message for a negative
	 * pathLength.
	 */
	private static final String[]	messages={decodeString(toCharArray("")),decodeString(toCharArray(""))};
	/**
	 * Zero is accepted, and an accepted pathLength is not stored.
	 */
	@Override
	public void setFloatAttribute(SvgAttribute attribute, float value) throws RenderException
	{
		if(attribute==SvgAttribute.pathLength)
		{
			if(value<0)
			{
				throw new RenderException(messages[1]);
			}
		}
		else
		{
			DebugLog.log(messages[0]+attribute.name());
		}
	}
	
	
	@Override
	public void setPathAttribute(SvgAttribute attribute, Path value) throws RenderException
	{
		if(attribute==SvgAttribute.d)
		{
			path=value;
		}
		else 
		{
			DebugLog.log(messages[0]+attribute.name());
		}
	}

	public final Path getPath()
	{
		return path;
	}

	//**************************************************************
	// Fonction qui décrypte la chaine passée en paramètre
	//**************************************************************
	/**
	 * @category Décryptage
	 */
	private static String decodeString(char[] a)
	{
		char	c;
		// XORs each character in place with a key chosen by position modulo 5 and interns the
		// result.
		for(int i=0,length=a.length;length>i;i++)
		{        	
			c=a[i];
			switch(i%5)
			{
			case 0:
				c^=89;
				break;
			case 1:
				c^=38;
				break;
			case 2:
				c^=80;
				break;
			case 3:
				c^=12;
				break;
			default:
				c^=40;
				break;
			}
			a[i]=c;
		}
		return new String( a ).intern();
	}

	/**
	 * Only a one-character input is XORed, with 40, before decoding.
	 */
	private static char[] toCharArray( String s )
	{
		char[] r=s.toCharArray();
		if( r.length==1 )
		{
			r[0]^=40;
		}
		return r;
	}
}
