/*
 * Puts a space before the 4th, 7th and 10th characters and adds no further spaces after that. For
 * example, "123456789012" becomes "123 456 789 012" and "1234567890123" becomes "123 456 789
 * 0123".
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class GroupingFormatter implements TextFilter {
   final InputMask inputMask;

   GroupingFormatter(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      int length = text.length();
      // The extra capacity of three covers the most spaces ever added.
      StringBuffer buffer = new StringBuffer(length + 3);
      int count = 0;

      for(int index = 0; index < length; ++index) {
         char current = text.charAt(index);
         // Separates the first groups of three characters with a space
         if (count > 0 && count % 3 == 0 && count <= 9) {
            buffer.append(' ');
         }

         buffer.append(current);
         ++count;
      }

      return buffer.toString();
   }
}
