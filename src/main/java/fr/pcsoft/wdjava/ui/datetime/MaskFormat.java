package fr.pcsoft.wdjava.ui.datetime;

import java.util.Arrays;

public class MaskFormat {
   private final char[] maskChars = new char[]{'#', 'U'};
   private final char quoteChar = '\'';
   private String mask = "";
   private String text = "";
   private int cursorPosition = 0;

   // Returns the accepted character, or '\u0004' when it does not fit the mask character
   private char validate(char input, char maskChar) {
      switch(maskChar) {
      case '#':
         if (Character.isDigit(input)) {
            return input;
         }
         break;
      case 'U':
         if (Character.isLetter(input)) {
            return Character.toUpperCase(input);
         }
      }

      return '\u0004';
   }

   public int getCursorPosition() {
      return this.cursorPosition;
   }

   public void insertAt(int start, int count, String input) {
      StringBuffer buffer = new StringBuffer(this.text);
      int quoteCount = 0;
      int inputIndex = 0;
      int maskLength = this.mask.length();

      for(int maskIndex = 0; maskIndex < maskLength; ++maskIndex) {
         char maskChar = this.mask.charAt(maskIndex);
         if (Arrays.binarySearch(this.maskChars, maskChar) > -1) {
            if (maskIndex - quoteCount >= start) {
               if (inputIndex < input.length()) {
                  char accepted = this.validate(input.charAt(inputIndex++), maskChar);
                  if (accepted == '\u0004') {
                     return;
                  }

                  buffer.setCharAt(maskIndex - quoteCount, accepted);
               } else {
                  if (inputIndex >= count) {
                     break;
                  }

                  buffer.setCharAt(maskIndex - quoteCount, '_');
                  ++inputIndex;
               }
            }
         } else if (maskChar == '\'') {
            // A quoted literal takes two mask characters but one displayed character
            ++quoteCount;
            ++maskIndex;
         }
      }

      this.cursorPosition = Math.min(buffer.length(), start + input.length());
      this.text = buffer.toString();
   }

   public void setMask(String mask) {
      this.mask = mask;
      int length = mask.length();
      StringBuffer buffer = new StringBuffer(mask.length());

      for(int index = 0; index < length; ++index) {
         char current = mask.charAt(index);
         if (Arrays.binarySearch(this.maskChars, current) > -1) {
            buffer.append('_');
         } else if (current == '\'') {
            ++index;
            if (index < length) {
               buffer.append(mask.charAt(index));
            }
         } else {
            buffer.append(current);
         }
      }

      this.text = buffer.toString();
   }

   public String getMaskedText() {
      return this.text;
   }

   public void replaceAll(String input) {
      this.insertAt(0, this.text.length(), input);
   }

   public void clear() {
      this.mask = null;
      this.text = null;
   }
}
