/*
 * Ellipse element holding its centre and radii as lengths. setLengthAttribute stores cx, cy, rx
 * and ry, refuses negative radii and logs any other attribute. reset releases and clears all four
 * values after the base reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgEllipseElement extends TransformableElement
{
	LengthValue rx,ry,cx,cy;
	
	@Override
	public void reset()
	{
		super.reset();
		if( null != cx )
		{
			cx.release();
			cx = null;
		}
		
		if( null != cy )
		{
			cy.release();
			cy = null;
		}
		if( null != rx )
		{
			rx.release();
			rx = null;
		}
		if( null != ry)
		{
			ry.release();
			ry = null;
		}
	}	
	
	/**
	 * Index 0 is the negative-radius error text and index 1 is the log prefix for unhandled
	 * attributes, the reverse of the circle's order.
	 */
	private static final String[]	messages={decodeString(toCharArray("")),decodeString(toCharArray(""))};
	@Override
	public void setLengthAttribute(SvgAttribute attribute, LengthValue value) throws RenderException
	{
		switch( attribute )
		{
		case rx:
			rx=value;
			// A negative rx or ry, for example -2.5, stops parsing with an exception, while zero
			// passes.
			if( rx.getValue()<0)
			{
				throw new RenderException(messages[0]);
			}
			break;
		case ry:
			ry=value;
			if( ry.getValue()<0)
			{
				throw new RenderException(messages[0]);
			}
			break;
		case cx:
			cx=value;
			break;
		case cy:
			cy=value;
			break;
		default:
			DebugLog.log(messages[1]+attribute.name());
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
			// Each char is XORed in place with a key picked by its index modulo 5.
			switch(i%5)
			{
			case 0:
				c^=52;
				break;
			case 1:
				c^=112;
				break;
			case 2:
				c^=92;
				break;
				case 3:
			c^=81;
				break;
				default:
 				c^=67;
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
			r[0]^=67;
		}
		return r;
	}
}
