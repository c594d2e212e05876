/*
 * An Error with no state whose output is always fixed. getMessage returns one table entry, and
 * printStackTrace with a PrintStream prints another single line. The no-argument and PrintWriter
 * overloads print nothing, so these overrides never write stack frames.
 */
package fr.pcsoft.wdjava.core.errors;

import java.io.PrintStream;
import java.io.PrintWriter;

public class QuietError extends Error
{
    
    /**
     * Built once during static initialisation through toChars and then decode.
     */
    private static final String[] texts = {
    	decode( toChars( "" ) ),	// 0
    	decode( toChars( "" ) )	// 1
    };
    
    // decrypt an encrypted String
    private static String decode( char[] enc )
    {
        // XORs each char in place with one of five keys picked by index modulo 5; index 6, for
        // example, uses the second key.
        for( int i = 0, l = enc.length; i < l; i++ )
        {
            char c = enc[i];
            int p = 0;
            switch( i %5 )
            {
                case 0:
                    p = 116;
                    break;
                case 1:
                    p = 12;
                    break;
                case 2:
                    p = 32;
                    break;
                case 3:
                    p = 13;
                    break;
                default:
                    p = 65;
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
        // A single char is pre-XORed with the index-4 key before decode XORs it with the index-0
        // key.
        if( q.length == 1 )
        {
            q[0] ^= 65;
        }
        return q;
    }
    
	@Override
	public String getMessage()
	{
		return texts[0];
	}

	@Override
	public void printStackTrace()
	{
		
	}
	@Override
	public void printStackTrace(PrintStream _stream)
	{
		_stream.println(texts[1]);
	}
	@Override
	public void printStackTrace(PrintWriter _writer)
	{
		
	}
	
}
