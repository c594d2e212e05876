package fr.pcsoft.wdjava.core.charset;

import java.io.IOException;

public final class StringDataInput extends java.io.DataInputStream {
	private static final String[] STRINGS = new String[] {
			/* 0 */decode(toXorChars("")),
			/* 1 */decode(toXorChars("")) };

	public StringDataInput(java.io.InputStream in) {
		super(in);
	}

	private static String decode(char[] xored) {
		int len = xored.length;
		for (int i = 0; len > i; i++) {
			int xoring;
			switch (i % 5) {
			case 0:
				xoring = 31;
				break;
			case 1:
				xoring = 4;
				break;
			case 2:
				xoring = 75;
				break;
			case 3:
				xoring = 118;
				break;
			default:
				xoring = 66;
				break;
			}
			xored[i] ^= xoring;
		}
		return (new String(xored)).intern();
	}

	private static char[] toXorChars(String str) {
		char[] xored = str.toCharArray();
		if (xored.length == 1)
			xored[0] ^= 66;
		return xored;
	}

	private byte[] readBytes(int size) throws IOException {
		byte[] chunk = new byte[Math.min(size, 8192)];
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(chunk.length);
		int remaining = size;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			readFully(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Reads a string stored as an int (its byte length plus one), its bytes
	 * and one trailing byte. A stored length of zero gives null, a stored
	 * length of one gives an empty string.
	 * 
	 * @return the string read, or null
	 * @throws IOException if an I/O error occurs
	 */
	public final String readString() throws IOException {
		int stringSize = readInt();
		String result = null;
		if (stringSize <= 0) {
			fr.pcsoft.wdjava.core.debug.DebugLog.assertTrue(stringSize == 0, STRINGS[0]);

			// taille nulle : chaîne null
			result = null;
		} else if (stringSize == 1) {
			read(); // on lit pour avoir une fin interne
			result = "";
		} else {
			int final_size = stringSize - 1;
			byte buf[] = readBytes(final_size);

			read(); // on lit pour avoir une fin interne
			result = fr.pcsoft.wdjava.core.ConversionUtils.bytesToString(buf, STRINGS[1]);
		}
		return result;
	}

}
