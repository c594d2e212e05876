/*
 * Collects the values of the points attribute into a FloatDeque, one float per setFloatAttribute
 * call, in the order they arrive. Other attributes are logged by name and ignored. reset replaces
 * the deque with a new empty one.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.charset.FloatDeque;
import fr.pcsoft.wdjava.core.debug.DebugLog;

class PointsShape extends TransformableElement
{
	/**
	 * Values are appended with no check for count or duplicates; reset builds a new deque the same
	 * way.
	 */
	FloatDeque	points=new FloatDeque(8);
	
	@Override
	public void reset()
	{
		super.reset();
		points = new FloatDeque(8);
	}

	/**
	 * Prefix for the log line naming an ignored attribute.
	 */
	private static final String	logMessage=decode(toChars(""));
	@Override
	public void setFloatAttribute( final SvgAttribute attribute, float value ) throws RenderException
	{
		if( attribute==SvgAttribute.points )
		{
			points.add( value );
		}
		else
		{
			DebugLog.log(logMessage+attribute.name());
		}
	}

	//**************************************************************
	// Fonction qui décrypte la chaine passée en paramètre
	//**************************************************************
	/**
	 * @category Décryptage
	 */
	private static String decode(char[] t)
	{
		// Characters are XORed in place with a key cycling by position modulo 5.
		char	c;
		for(int i=0,length=t.length;length>i;i++)
		{        	
			c=t[i];
			switch(i%5)
			{
				case 0:
					c^=57;
					break;
				case 1:
					c^=47;
					break;
				case 2:
					c^=36;
					break;
					case 3:
				c^=71;
					break;
					default:
 				c^=39;
					break;
			}
			t[i]=c;
		}
		return new String( t ).intern();
	}
	
	/**
	 * Only a one-character input is XORed, with 39, before decoding.
	 */
	private static char[] toChars( String s )
	{
		char[] r=s.toCharArray();
		if( r.length==1 )
		{
			r[0]^=39;
		}
		return r;
	}
}
