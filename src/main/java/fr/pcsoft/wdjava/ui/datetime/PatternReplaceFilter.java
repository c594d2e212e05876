/*
 * Filter that replaces every occurrence of keys[0] with keys[1] in the inserted text. Both strings
 * are computed once, in the static initializer, from a per-class XOR routine.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class PatternReplaceFilter implements TextFilter {
	private static final String[] keys;
	final InputMask mask;
	
	PatternReplaceFilter(final InputMask mask) {
		super();
		this.mask = mask;
	}
	
	static {
		final String[] decoded = new String[2];
		decoded[0] = decrypt(stringToChars(""));
		decoded[1] = decrypt(stringToChars(""));
		keys = decoded;
	}
	
	/**
	 * Rewrites the array in place, XORing each char with one of five fixed values chosen by index
	 * modulo 5. The result is then interned, so equal strings share one instance.
	 */
	private static String decrypt(final char[] chars) {
		final int keyLen = chars.length;
		for (int i = 0; keyLen > i; i++) {
			final char c = chars[i];
			final int key;
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 8;
					break;
				default:
					key = 19;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}
	
	/**
	 * A one-character input is first XORed with 0x13, before decrypt applies its own index-0
	 * value. Longer inputs come back as a fresh, unchanged array.
	 */
	private static char[] stringToChars(final String key) {
		char[] chars = key.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x13;
		}
		return chars;
	}
	
	/**
	 * Converts the text from the first key to the second one.
	 */
	@Override
	public String filter(String text, int start, InputField zone) {
		return StringUtils
		.replace(text, keys[0], keys[1]);
	}
}
