/*
 * A checked exception tied to a WDObjet that turns an event code into a message. buildMessage
 * picks a format key from a table of twenty texts built at class load through decode. It then
 * fills that key through MessageResources with the object's name, its type name or the code
 * itself. Codes 1000 to 1999, on an object for which isObjetAPCode is true, get messages specific
 * to each code. Any other code, or an object where that check is false, falls back to a generic
 * message built from the type and a reason.
 */
package fr.pcsoft.wdjava.core.errors;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.UiElement;

public class ObjectException extends DetailedException
{
    
    private static final String[] texts = {
    	decode( toChars( "" ) ),	// 0
    	decode( toChars( "" ) ),	// 1
    	decode( toChars( "" ) ),	// 2
    	decode( toChars( "" ) ),	// 3
    	decode( toChars( "" ) ),	// 4
    	decode( toChars( "" ) ),	// 5
    	decode( toChars( "" ) ),	// 6
    	decode( toChars( "" ) ),	// 7
    	decode( toChars( "" ) ),	// 8
    	decode( toChars( "" ) ),	// 9
    	decode( toChars( "" ) ),	// 10
    	decode( toChars( "" ) ),	// 11
    	decode( toChars( "" ) ),	// 12
    	decode( toChars( "" ) ),	// 13
    	decode( toChars( "" ) ),	// 14
    	decode( toChars( "" ) ),	// 15
    	decode( toChars( "" ) ),	// 16
    	decode( toChars( "" ) ),	// 17
    	decode( toChars( "" ) ),	// 18
    	decode( toChars( "" ) )	// 19
    };
    
    /**
     * The source of the names and types in messages; buildMessage returns an empty string when
     * this is null.
     */
    private WDObjet object=null;
    
	public ObjectException(WDObjet obj)
	{
		// The stored message is empty; readable text is produced on demand by buildMessage.
		super("");
		object = obj;
	}

    // decrypt an encrypted String
    private static String decode( char[] enc )
    {
        for( int i = 0, l = enc.length; i < l; i++ )
        {
            char c = enc[i];
            int p = 0;
            switch( i %5 )
            {
                case 0:
                    p = 122;
                    break;
                case 1:
                    p = 105;
                    break;
                case 2:
                    p = 107;
                    break;
                case 3:
                    p = 61;
                    break;
                default:
                    p = 102;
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
            q[0] ^= 102;
        }
        return q;
    }
	
	// Construction du message d'erreur associe
	public String buildMessage(int _evenement)
	{
		String chMessage = null;

		// The null case is also handled just below, where it gives an empty message.
		DebugLog.check(object!=null,texts[16]);

		if (object==null)
		{
			chMessage="";
		}
		else
		{
			// Evenements de controle : codes 1000 a 1999
			if (_evenement>=1000 && _evenement<2000)
			{
				// An object that fails isObjetAPCode gets the generic type message, with a fixed
				// text in place of the code number.
				if (!object.isObjetAPCode())
				{
					chMessage = MessageResources.format(texts[14],object.getNomType(),MessageResources.getText(texts[11]));
				}
				else
				{
					// Every case except 1000 casts object to UiElement to read its name, so these
					// codes need a UI element; 1000 uses getString instead.
					switch(_evenement)
					{
						case 1000:
							chMessage=MessageResources.format(texts[5],object.getString());
							break;
						case 1001:
							chMessage = MessageResources.format(texts[1],((UiElement)object)._getNom(), MessageResources.getText(texts[2]));
							break;
						case 1004:
							// Two formatted lines joined by a newline: first the message with the
							// name, then the message with the type.
							chMessage = MessageResources.format(texts[8],((UiElement)object)._getNom()) + "\n"
								+ MessageResources.format(texts[12],object.getNomType());
							break;
						case 1005:
							chMessage = MessageResources.format(texts[15],((UiElement)object)._getNom());
							break;
						case 1007:
							chMessage = MessageResources.format(texts[1],((UiElement)object)._getNom(), MessageResources.getText(texts[7]));
							break;
						case 1008:
							chMessage = MessageResources.format(texts[3],((UiElement)object)._getNom());
							break;
						case 1010:
							chMessage = MessageResources.format(texts[1],((UiElement)object)._getNom(), MessageResources.getText(texts[10]));
							break;
						case 1011:
						// Codes 1011, 1019 and 1020 share one message built from the name and the
						// type.
						case 1019:
						case 1020:
							chMessage = MessageResources.format(texts[19],((UiElement)object)._getNom(),object.getNomType());
							break;
						case 1012:
							chMessage = MessageResources.format(texts[1],((UiElement)object)._getNom(), MessageResources.getText(texts[13]));
							break;
						case 1014:
							chMessage = MessageResources.format(texts[4],((UiElement)object)._getNom(), object.getNomType());
							break;
						case 1015:
							chMessage = MessageResources.format(texts[17],((UiElement)object)._getNom(), object.getNomType());
							break;
						case 1016:
							chMessage = MessageResources.format(texts[6],((UiElement)object)._getNom(),object.getNomType());
							break;
						case 1017:
							chMessage = MessageResources.format(texts[9],((UiElement)object)._getNom(), MessageResources.getText(texts[0]));
							break;
						case 1018:
							chMessage = MessageResources.format(texts[18],((UiElement)object)._getNom(),object.getNomType());
							break;
						default:
							// An unlisted code in the range, such as 1003, reuses the
							// name-and-reason format of 1001, with the code number as the reason.
							chMessage = MessageResources.format(texts[1],((UiElement)object)._getNom(), ConversionUtils.format(_evenement));
							break;
					}
				}
			}
			else
			{
				// Codes below 1000 or from 2000 up get the generic message with the type name and
				// the code number.
				chMessage = MessageResources.format(texts[14],object.getNomType(), ConversionUtils.format(_evenement));
			}
		}
		return chMessage;
	}
   
}
