/*
 * Uppercases the whole entered text and lets null through unchanged.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.ui.champs.InputField;

class UppercaseFilter implements TextFilter {
   final InputMask inputMask;

   UppercaseFilter(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      // toUpperCase without arguments follows the default locale.
      return text != null ? text.toUpperCase() : text;
   }
}
