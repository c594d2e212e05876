/*
 * Matches the holiday at row nFinalJourFerie of HolidayTable: the table is computed for the date's
 * year, then month and day must equal that row's two values; with no table, nothing matches.
 */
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
      HolidayTable.computeForYear(val.getYear());
      if (HolidayTable.getTable() != null) {
         if (val.getMonth() != HolidayTable.getTable()[nFinalJourFerie][0]
            || val.getDay() != HolidayTable.getTable()[nFinalJourFerie][1]) {
            bOK = false;
         }
      } else {
         bOK = false;
      }
      return bOK;
   }
}
