/*
 * Replaces a typed point with an empty string when the displayed text already ends in a point and
 * the caret sits at that end with nothing selected. All other input passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class DecimalPointFilter implements TextFilter {
   final InputMask inputMask;

   DecimalPointFilter(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      // Only single-character input is inspected; longer text is returned as is.
      if (text.length() == 1) {
         char typed = text.charAt(0);
         if (Character.isDigit(typed) || typed == '.') {
            String displayed = field.getTexteAffiche();
            int length = displayed.length();
            // Ignores a second point typed right after a trailing point
            if (typed == '.' && length > 0 && displayed.charAt(length - 1) == '.' && field.getDebutSelection() == field.getFinSelection() && field.getFinSelection() == length) {
               text = "";
            }
         }
      }

      return text;
   }
}
