/*
 * An Error that records a UI element to focus and can pass the focus request on to that element
 * later. requestFocus takes the focus directly. When the current call context reports a cycle for
 * the component, it instead posts a FocusRunnable to the main thread, so the focus is taken
 * afterwards. clearComponent makes later requestFocus calls do nothing. getMessage returns a fixed
 * table entry, and only the PrintStream printStackTrace writes output.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.thread.MainThread;
import fr.pcsoft.wdjava.ui.UiElement;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusError extends Error
{

    private static final String[] texts = {
    	decode( toChars( "" ) ),	// 0
    	decode( toChars( "" ) )	// 1
    };
	
    // decrypt an encrypted String
    private static String decode( char[] enc )
    {
        // Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
        // interned.
        for( int i = 0, l = enc.length; i < l; i++ )
        {
            char c = enc[i];
            int p = 0;
            switch( i %5 )
            {
                case 0:
                    p = 92;
                    break;
                case 1:
                    p = 23;
                    break;
                case 2:
                    p = 58;
                    break;
                case 3:
                    p = 116;
                    break;
                default:
                    p = 95;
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
            q[0] ^= 95;
        }
        return q;
    }
    
	private UiElement component =null;
	
	public FocusError(UiElement comp)
	{
		component = comp;
	}

	/**
	 * After this, requestFocus does nothing.
	 */
	public void clearComponent()
	{
		component = null;
	}
	
	public void requestFocus()
	{
		// With no component there is nothing to focus, so the call is a no-op.
		if(component!=null)
		{
			// Dans un cycle de message, la prise de focus est differee
			if (WDAppelContexte.getContexte().isInCycle(16,component)||WDAppelContexte.getContexte().isInCycle(16, component))
			{
				// The runnable keeps its own reference to the component, so a later clearComponent
				// does not cancel a request that is already posted.
				MainThread.postMessage(new FocusRunnable(this,component));
			}
			else
			{
				component.prendreFocus();
			}
		}
	}

	@Override
	public String getMessage()
	{
		return texts[1];
	}

	@Override
	public void printStackTrace()
	{
	}
	@Override
	public void printStackTrace(PrintStream _stream)
	{
		// One fixed line instead of a trace; the other two overloads print nothing.
		_stream.println(texts[0]);
	}
	@Override
	public void printStackTrace(PrintWriter _writer)
	{
	}

}
