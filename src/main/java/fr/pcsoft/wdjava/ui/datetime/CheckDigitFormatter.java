/*
 * Filters single keystrokes into a code of dash-separated digit groups. It drops characters that
 * would overflow a group and adds a dash as soon as a group fills. When the fourth group
 * completes, it appends a computed check digit. The current group is found by splitting the
 * field's displayed text on dashes. Caret placement is written into the static InputMask.selection
 * array rather than through the inputMask field. Multi-character text, and any single character
 * other than a digit or dash, is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class CheckDigitFormatter implements TextFilter {
   final InputMask inputMask;

   CheckDigitFormatter(InputMask inputMask) {
      this.inputMask = inputMask;
   }

   @Override
   public String filter(String text, int position, InputField field) {
      if (text.length() == 1) {
         char typed = text.charAt(0);
         if (Character.isDigit(typed) || typed == '-') {
            String displayed = field.getTexteAffiche();
            // The -1 limit keeps trailing empty parts, so "123-" splits into ["123", ""] and the
            // caret is treated as being at the start of group 1.
            String[] parts = displayed.split("-", -1);
            // The group index equals the number of dashes already displayed.
            int partIndex = parts.length - 1;
            int partLength = parts[partIndex].length();
            switch(partIndex) {
            case 0:
               // Group 0 holds at most three characters; once it is full, a digit is dropped but a
               // dash still goes through.
               if (partLength == 3 && typed != '-') {
                  text = "";
               } else if (Character.isDigit(typed) && partLength == 2) {
                  text = text + "-";
                  InputMask.selection[0] = displayed.length() + 2;
                  InputMask.selection[1] = displayed.length() + 2;
               }
               break;
            case 1:
               // Group 1 holds at most five characters and gets its dash when the fifth digit is
               // typed.
               if (partLength == 5 && typed != '-') {
                  text = "";
               } else if (Character.isDigit(typed) && partLength == 4) {
                  text = text + "-";
                  InputMask.selection[0] = displayed.length() + 2;
                  InputMask.selection[1] = displayed.length() + 2;
               }
               break;
            case 2:
               // Groups 1 and 2 share eight characters, so a two-digit group 1 leaves room for six
               // in group 2. The dash comes with the digit that brings the pair to eight.
               if (partLength == 8 - parts[1].length() && typed != '-') {
                  text = "";
               } else if (Character.isDigit(typed) && partLength == 7 - parts[1].length()) {
                  text = text + "-";
                  InputMask.selection[0] = displayed.length() + 2;
                  InputMask.selection[1] = displayed.length() + 2;
               }
               break;
            case 3:
               // Groups 1 to 3 share nine characters; the digit that fills them triggers the check
               // digit below.
               if (partLength == 9 - (parts[1].length() + parts[2].length()) && typed != '-') {
                  text = "";
               } else if (Character.isDigit(typed) && partLength == 8 - (parts[1].length() + parts[2].length())) {
                  String withSeparator = text + "-";
                  // Rebuilds every digit as it will read once the new digit and dash are inserted
                  // at position, with all dashes removed, so the weights follow digit order from
                  // group 0.
                  String digits = StringUtils.replace(displayed.substring(0, position) + withSeparator + displayed.substring(position), "-", "");
                  int digitCount = digits.length();
                  int sum = 0;

                  // Weighted sum (1 and 3 alternately) used for the check digit
                  for(int index = 0; index < digitCount; ++index) {
                     char digit = digits.charAt(index);
                     if (index % 2 == 0) {
                        sum += Character.digit(digit, 10);
                     } else {
                        sum += Character.digit(digit, 10) * 3;
                     }
                  }

                  // Raises the weighted sum to a multiple of ten: a sum of 38 gives 10 - 8 = 2,
                  // and a sum of 40 gives 10, which is mapped to 0.
                  int checkDigit = 10 - sum % 10;
                  if (checkDigit == 10) {
                     checkDigit = 0;
                  }

                  String result;
                  if (checkDigit != 10) {
                     result = withSeparator + checkDigit;
                  } else {
                     result = withSeparator + "";
                  }

                  // Puts the caret three characters past the old displayed length, after the
                  // digit, the dash and the check digit.
                  InputMask.selection[0] = displayed.length() + result.length();
                  InputMask.selection[1] = displayed.length() + result.length();
                  text = result;
               }
               break;
            case 4:
               // Group 4 has no length limit here but accepts only digits; a typed dash is
               // replaced by an empty string.
               if (!Character.isDigit(typed)) {
                  text = "";
               }
            }
         }
      }

      return text;
   }
}
