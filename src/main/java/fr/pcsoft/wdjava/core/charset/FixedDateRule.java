package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.DateFormatter;

final class FixedDateRule extends DateRule {

   FixedDateRule(String val) {
      super( val);
   }

   @Override
   public boolean matches(DateValue val) {
      return val.getYear() == DateFormatter.parseInt( pattern.substring(0, 4)) &&
             val.getMonth() == DateFormatter.parseInt( pattern.substring(4, 6)) &&
             val.getDay() == DateFormatter.parseInt(pattern.substring(6, 8));
   }
}
