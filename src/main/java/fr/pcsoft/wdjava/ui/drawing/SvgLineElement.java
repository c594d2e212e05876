package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class SvgLineElement extends MatrixShape
{
	LengthValue strokeNode,clipNode,fillNode,shadowNode;
	
	@Override
	public void reset()
	{
		super.reset();
		if( null != fillNode )
		{
			fillNode.release();
			fillNode = null;
				}
		
		if( null != shadowNode )
		{
			shadowNode.release();
			shadowNode = null;
		}
		if( null != strokeNode )
		{
			strokeNode.release();
			strokeNode = null;
		}
		if( null != clipNode )
		{
			clipNode.release();
			clipNode = null;
		}
	}	
	
	private static final String	logMessage=decodeString(toCharArray(""));
	@Override
	public void setLengthAttribute(PathCommand command, LengthValue value) throws RenderException
	{
		switch( command )
		{
		case x1:
			fillNode=value;
			break;
		case y1:
			shadowNode=value;
			break;
		case x2:
			strokeNode=value;
			break;
		case y2:
			clipNode=value;
			break;
		default:
			DebugLog.log(logMessage+command.name());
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
