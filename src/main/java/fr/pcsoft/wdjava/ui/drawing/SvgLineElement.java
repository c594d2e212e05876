/*
 * Line element holding both endpoints as lengths. setLengthAttribute sends x1, y1, x2 and y2 to
 * their fields with no range check and logs any other attribute. reset releases and clears the
 * four values.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgLineElement extends TransformableElement
{
	LengthValue x2,y2,x1,y1;
	
	@Override
	public void reset()
	{
		super.reset();
		if( null != x1 )
		{
			x1.release();
			x1 = null;
				}
		
		if( null != y1 )
		{
			y1.release();
			y1 = null;
		}
		if( null != x2 )
		{
			x2.release();
			x2 = null;
		}
		if( null != y2 )
		{
			y2.release();
			y2 = null;
		}
	}	
	
	/**
	 * Log prefix put before the name of an unhandled attribute.
	 */
	private static final String	logMessage=decodeString(toCharArray(""));
	@Override
	public void setLengthAttribute(SvgAttribute attribute, LengthValue value) throws RenderException
	{
		// Any value, including a negative coordinate, is accepted for the four endpoints.
		switch( attribute )
		{
		case x1:
			x1=value;
			break;
		case y1:
			y1=value;
			break;
		case x2:
			x2=value;
			break;
		case y2:
			y2=value;
			break;
		default:
			DebugLog.log(logMessage+attribute.name());
			break;
		}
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
		for(int i=0,length=a.length;length>i;i++)
		{        	
			c=a[i];
			// The key is picked by index modulo 5, and the input array is overwritten.
			switch(i%5)
			{
			case 0:
				c^=38;
				break;
			case 1:
				c^=61;
				break;
			case 2:
				c^=64;
				break;
				case 3:
			c^=77;
				break;
				default:
 				c^=64;
				break;
			}
			a[i]=c;
		}
		return new String( a ).intern();
	}
	
	private static char[] toCharArray( String s )
	{
		char[] r=s.toCharArray();
		if( r.length==1 )
		{
			r[0]^=64;
		}
		return r;
	}
}
