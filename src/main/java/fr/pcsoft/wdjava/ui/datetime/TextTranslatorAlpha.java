/*
 * Maps the entered text through StringUtils.translate, passing STRINGS[1] before STRINGS[0]. Both
 * strings are built once by the static initializer, which passes each constant through toChars and
 * then decode.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class TextTranslatorAlpha implements TextFilter {
   private static final String[] STRINGS = new String[]{decode(toChars("")), decode(toChars(""))};
   final InputMask inputMask;

   TextTranslatorAlpha(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      return StringUtils.translate(text, STRINGS[1], STRINGS[0]);
   }

   // XOR-decodes a string constant with a five-value repeating key
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         byte key;
         // The keys repeat every five characters: 43, 20, 124, 9, 67.
         switch(index % 5) {
         case 0:
            key = 43;
            break;
         case 1:
            key = 20;
            break;
         case 2:
            key = 124;
            break;
         case 3:
            key = 9;
            break;
         default:
            key = 67;
         }

         // The array is changed in place; applying the same key again restores each character.
         chars[index] = (char)(key ^ chars[index]);
      }

      // Interned, so equal results share one instance.
      return (new String(chars)).intern();
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      // A single-character value is XORed with 67 here and then with 43 at index 0 in decode.
      if (chars.length == 1) {
         chars[0] = (char)(67 ^ chars[0]);
      }

      return chars;
   }
}
