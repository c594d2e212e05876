package fr.pcsoft.wdjava.core.charset;

final class HolidayDateRule extends DateRule {

   final int nFinalJourFerie;

   HolidayDateRule(String val, int nFinalJourFerie) {
      super( val);
      this.nFinalJourFerie=nFinalJourFerie;
   }

   @Override
   public boolean matches(DateValue val) {
      boolean bOK = true;
      HolidayTable._access$100(val.getYear());
      if (HolidayTable._access$200() != null) {
         if (val.getMonth() != HolidayTable._access$200()[nFinalJourFerie][0]
            || val.getDay() != HolidayTable._access$200()[nFinalJourFerie][1]) {
            bOK = false;
         }
      } else {
         bOK = false;
      }
      return bOK;
   }
}
