/*
 * Matches one fixed day: the pattern's first eight characters give year, month and day, and a date
 * matches only when all three are equal.
 */
package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.ConversionUtils;

final class FixedDateRule extends DateRule {

   FixedDateRule(String val) {
      super( val);
   }

   @Override
   public boolean matches(DateValue val) {
      return val.getYear() == ConversionUtils.parseInt( pattern.substring(0, 4)) &&
             val.getMonth() == ConversionUtils.parseInt( pattern.substring(4, 6)) &&
             val.getDay() == ConversionUtils.parseInt(pattern.substring(6, 8));
   }
}
