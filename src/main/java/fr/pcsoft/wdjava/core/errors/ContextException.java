/*
 * A checked exception, through DetailedException, that attaches a Payload context to an error
 * message. When the supplied message is empty, the text comes instead from MessageResources
 * formatting a default message. That default is built once at class load by decode, which XORs
 * each char with a key that cycles every five positions.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.annotation.Payload;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

public class ContextException extends DetailedException
{
    
    /**
     * Built once at class load and used only when a constructor gets an empty message.
     */
    private static final String defaultMessage = decode( toChars( "" ) );
	
	private Payload context =null;

	public ContextException(Payload cx)
	{
		// Passes an empty message on purpose, so the default message is used.
		this("",cx);
	}
	
	public ContextException(String msg, Payload cx)
	{
		// StringUtils.isEmpty decides the fallback. A non-empty msg is passed through unformatted,
		// and only the default goes through MessageResources.format.
		super((StringUtils.isEmpty(msg))?MessageResources.format(defaultMessage):msg);
		context = cx;
	}

    // decrypt an encrypted String
    private static String decode( char[] enc )
    {
        // XORs each char in place with one of five keys picked by index modulo 5, then interns the
        // result.
        for( int i = 0, l = enc.length; i < l; i++ )
        {
            char c = enc[i];
            int p = 0;
            switch( i %5 )
            {
                case 0:
                    p = 32;
                    break;
                case 1:
                    p = 118;
                    break;
                case 2:
                    p = 89;
                    break;
                case 3:
                    p = 119;
                    break;
                default:
                    p = 34;
                    break;
            }
            enc[i] = (char)(c ^ p);
        }
        return new String( enc ).intern();
    }

    // convert a String to an array of chars,
    // if the String has a single char, XOR it
    private static char[] toChars( String str )
    {
        char[] q = str.toCharArray();
        if( q.length == 1 )
        {
            q[0] ^= 34;
        }
        return q;
    }
	
	public final Payload getContext()
	{
		return context;
	}

}
