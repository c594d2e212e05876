/*
 * Static lookup by uid; resolve returns null for any input and never reads its argument.
 */
package fr.pcsoft.wdjava.database.hf.storage;

public class HfValues
{
	
	public static Object resolve(String uid)
	{
		return null;
	}

}
