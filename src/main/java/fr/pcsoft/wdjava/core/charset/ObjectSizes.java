package fr.pcsoft.wdjava.core.charset;

public class ObjectSizes {

	public static int sizeOfType(int nType) {
		int size;
		switch (nType) {
		case 81:
		case 17:
			size = 1;
			break;
		case 10:
		case 25:
			size = 10;
			break;
		case 111:
		case 37:
		case 36:
		case 16:
		case 8:
		case 4:
		case 1:
		case 19:
		case 30:
		case 28:
			size = ObjectSizes.SIZE_A;
			break;
		case 26:
			size = 8;
			break;
		case 24:
			size = 9;
			break;
		case 27:
			size = 8;
			break;
		case 9:
		case 12:
		case 14:
		case 5:
			size = 8;
			break;
		default:			
			size = 0;
		}		
		return size;
	}
	
	/**
	 * Retourne la taille mémoire estimée d'une chaîne de caractères. Les chaînes de caractères comportent un "header" de taille fixe (38) et un
	 * tableau de caractères.
	 * 
	 * @param str
	 *            La chaîne de caractères dont la taille est à estimer.
	 * @return La taille de la chaîne de caractères dont la taille est à estimer.
	 */
	public static long sizeOfString(String str) {
      return str == null ? 0 : 38 + (2 * str.length());
	}
	
	public static long sizeOfBytes(byte[] bytes) {		
		return bytes.length+14;
	}

	/**
	 * Taille type d'un objet de type simple.
	 */
	public static final int SIZE_A = 4;
	
	public static final int SIZE_N = 24;
	
	public static final int SIZE_M = 8; 
	
	public static final int SIZE_L = 16; 
	
	public static final int SIZE_K = 16; 
	
	public static final int SIZE_J = 16; 
	
	public static final int SIZE_I = 72; 
		
	public static final int SIZE_H = 12; 
	
	public static final int SIZE_G = 56; 
	
	public static final int SIZE_F = 16; 
	
	public static final int SIZE_E = 16; 
	
	public static final int SIZE_D = 16; 
	
	public static final int SIZE_C = 24;
	
	public static final int SIZE_B = 24; 
}
