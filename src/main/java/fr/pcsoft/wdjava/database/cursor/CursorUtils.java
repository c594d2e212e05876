/*
 * Reads long, int, string and boolean values from an Android Cursor by column name. Each getter
 * first looks up the column index; when the column is absent it logs one shared message and
 * returns 0, an empty string or false instead of reading. close shuts a cursor only when it is
 * non-null and still open. The log message is built once at class load by passing a literal
 * through toXorChars and then xorDecode.
 */
package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public class CursorUtils
{
	private final static String logMessage=xorDecode(toXorChars("")); 
	
	public final static long getLong(Cursor value,String columnName)
	{
		long retour;
		int offset=value.getColumnIndex(columnName);
		// getColumnIndex returns -1 for an unknown column, so any negative offset takes the
		// fallback path and the cursor is never read.
		if(offset<0)
		{
			DebugLog.log(logMessage);
			retour=0;
		}
		else
			retour=value.getLong(offset);
		return retour;
	}
	public final static void close(Cursor value)
	{
		if(value!=null&&!value.isClosed())value.close();		
	}	
	public final static int getInt(Cursor value,String columnName)
	{
		int retour;
		int offset=value.getColumnIndex(columnName);
		if(offset<0)
		{
			DebugLog.log(logMessage);
			retour=0;
		}
		else
			retour=value.getInt(offset);
		return retour;
	}
	public final static String getString(Cursor value,String columnName)
	{
		String retour;
		int offset=value.getColumnIndex(columnName);
		if(offset<0)
		{
			DebugLog.log(logMessage);
			retour="";
		}
		else
			retour=value.getString(offset);
		return retour;
	}
	public final static boolean getBoolean(Cursor value,String columnName)
	{		
		int offset=value.getColumnIndex(columnName);
		if(offset<0)
		{
			DebugLog.log(logMessage);
			return false;
		}
		// The column is read as an int, so any non-zero value, such as 2 or -1, gives true and
		// only 0 gives false.
		return value.getInt(offset)!=0?true:false;
	}

	/**
	 * Décodage .
	 * @param aValeur Chaine encodée par la méthode {@link #toXorChars(String)}.
	 */
	private final static String xorDecode(final char[] aValeur)
	{
		// Each character is XORed with a key chosen by its position modulo 5, so positions 0, 5
		// and 10 share one key; the array passed in is overwritten in place before being turned
		// into an interned string.
		for(int i=0,n=aValeur.length;n>i;i++)
		{
			char eKey=0;
			switch(i%5)
			{
			case 0:
				eKey=' ';
				break;
			case 1:
				eKey=(char)27;
				break;
			case 2:
				eKey=(char)80*0+'V';
				break;
			case 3:
				eKey=(char)96+(char)7;
				break;
			default:
				eKey='z';
				break;
			}
			aValeur[i]=(char)(aValeur[i]^eKey); 
		}
				
		return new String(aValeur).intern();
	}
	
	private final static char[] toXorChars(final String aValeur)
	{
		char[] retour=aValeur.toCharArray();
		// Only a one-character input is changed here, XORed with 'z'; empty or longer inputs come
		// back as their plain character array.
		if(retour.length==1)
		{
			retour[0]=(char)(retour[0]^'z');
		}
		return retour;
	}

}
