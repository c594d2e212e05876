/*
 * An unchecked Error that carries the UI element it concerns and replaces the normal stack-trace
 * output. getMessage returns a fixed entry from a small text table that is built once, at class
 * load. Only the PrintStream overload of printStackTrace writes anything, and it writes a single
 * line from that table.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.ui.UiElement;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ComponentError extends Error
{
    
    /**
     * Built during static initialisation: each entry passes through toChars and then decode, so it
     * is ready before any instance exists.
     */
    private static final String[] texts = {
    	decode( toChars( "" ) ),	// 0
    	decode( toChars( "" ) )	// 1
    };
    
    // decrypt an encrypted String
    private static String decode( char[] enc )
    {
        // Each char is XORed in place with one of five keys chosen by its index modulo 5: indexes
        // 0 and 5 share a key, and index 7 uses the third key. The resulting string is interned.
        for( int i = 0, l = enc.length; i < l; i++ )
        {
            char c = enc[i];
            int p = 0;
            switch( i %5 )
            {
                case 0:
                    p = 72;
                    break;
                case 1:
                    p = 111;
                    break;
                case 2:
                    p = 63;
                    break;
                case 3:
                    p = 102;
                    break;
                default:
                    p = 81;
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
        // A one-char input is first XORed with the same key that decode uses for index 4. decode
        // then XORs it again with its index-0 key.
        if( q.length == 1 )
        {
            q[0] ^= 81;
        }
        return q;
    }
    
	/**
	 * Returned by getComponent exactly as it was given to the constructor, including null.
	 */
	private UiElement component=null;

	public ComponentError(UiElement comp)
	{
		component = comp;
	}

	public final UiElement getComponent()
	{
		return component;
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
		// Prints one table line in place of the trace. The no-argument and PrintWriter overloads
		// print nothing.
		_stream.println(texts[1]);
	}
	@Override
	public void printStackTrace(PrintWriter _writer)
	{
	}

}
