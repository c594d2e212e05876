/*
 * Rewrites the whole text as digit pairs separated by dots, dropping every non-digit character.
 * With an odd digit count the first digit stands alone, so "12345" becomes "1.23.45" and "1a2b"
 * becomes "12".
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class DotPairFormatter implements TextFilter {
   final InputMask inputMask;

   DotPairFormatter(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      // Empty text is returned unchanged, while text that contains no digits becomes an empty
      // string.
      if (!text.equals("")) {
         StringBuffer result = new StringBuffer();
         int length = text.length();
         StringBuffer digits = new StringBuffer();

         for(int index = 0; index < length; ++index) {
            char current = text.charAt(index);
            if (Character.isDigit(current)) {
               digits.append(current);
            }
         }

         int digitCount = digits.length();
         int index;
         // With an odd digit count the first digit stands alone
         if (digitCount % 2 != 0) {
            result.append(digits.charAt(0));
            index = 1;
            if (digitCount > 1) {
               result.append('.');
            }
         } else {
            index = 0;
         }

         // The index starts at 0 or 1 so that the digits left over are even in number, which keeps
         // index + 1 within range.
         while(index < digitCount) {
            result.append(digits.charAt(index));
            result.append(digits.charAt(index + 1));
            // Every pair except the last is followed by a dot.
            if (index + 2 < digitCount) {
               result.append('.');
            }

            index += 2;
         }

         text = result.toString();
      }

      return text;
   }
}
