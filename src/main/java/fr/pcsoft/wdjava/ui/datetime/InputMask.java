/*
 * Configures text-entry masking for an input field from a numeric mode. setMode turns the mode
 * into an acceptance pattern, an optional part pattern, up to two text filters, a length cap and
 * an error message. On each edit, formatTextWithOptions does one of two things: it runs only the
 * secondary filter, or it filters the inserted text, splices it into the field's displayed text,
 * caps the length and rejects the insertion if the whole text no longer matches. The selection
 * pair is a static array shared by every instance and is cleared at each format call. Pattern and
 * message strings come from a static table built at class load by an XOR routine.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.champs.InputField;
import java.util.regex.Pattern;

/**
 * Every filter created here receives this mask as its constructor argument, so filters are tied to
 * the instance that created them and are replaced on each setMode call.
 */
public class InputMask implements MaskedInput {
   /**
    * Mode identifiers passed to setMode. Each value from 1 to 63 selects one case of its switch,
    * and 0 leaves the mask with no pattern, filter or limit.
    */
   public static final int MODE_TWENTY_SIX = 26;
   public static final int MODE_THIRTY_EIGHT = 38;
   public static final int MODE_TWENTY_NINE = 29;
   public static final int MODE_TEN = 10;
   public static final int MODE_NINETEEN = 19;
   public static final int MODE_FORTY_SIX = 46;
   public static final int MODE_FORTY_TWO = 42;
   public static final int MODE_FIFTY_SIX = 56;
   public static final int MODE_THIRTY = 30;
   public static final int MODE_SIXTY_TWO = 62;
   public static final int MODE_SIX = 6;
   public static final int MODE_TWENTY = 20;
   public static final int MODE_THIRTY_SEVEN = 37;
   public static final int MODE_FOURTEEN = 14;
   public static final int MODE_THIRTY_THREE = 33;
   public static final int MODE_LOWERCASE = 3;
   public static final int MODE_SEVENTEEN = 17;
   public static final int MODE_FORTY_NINE = 49;
   public static final int MODE_CAPITALIZE_FIRST = 1;
   public static final int MODE_SEVEN = 7;
   public static final int MODE_FIFTY_THREE = 53;
   public static final int MODE_THIRTY_FIVE = 35;
   public static final int MODE_FOUR = 4;
   public static final int MODE_UPPERCASE = 2;
   public static final int MODE_FORTY_FOUR = 44;
   public static final int MODE_TWELVE = 12;
   /**
    * Exclusive upper bound checked by setMode. Any mode at or above 64, or below 0, is turned into
    * MODE_NONE before the switch runs.
    */
   public static final int MODE_COUNT = 64;
   public static final int MODE_TWENTY_SEVEN = 27;
   public static final int MODE_FORTY_ONE = 41;
   public static final int MODE_TWENTY_TWO = 22;
   public static final int MODE_TWENTY_ONE = 21;
   public static final int MODE_FORTY_FIVE = 45;
   public static final int MODE_SIXTY_ONE = 61;
   public static final int MODE_THIRTEEN = 13;
   public static final int MODE_FORTY = 40;
   public static final int MODE_EIGHTEEN = 18;
   public static final int MODE_FIFTY_SEVEN = 57;
   public static final int MODE_SIXTEEN = 16;
   public static final int MODE_FIFTY = 50;
   public static final int MODE_THIRTY_SIX = 36;
   public static final int MODE_THIRTY_FOUR = 34;
   public static final int MODE_FORTY_THREE = 43;
   private static final char SEPARATOR_CHAR = 46;
   public static final int MODE_EIGHT = 8;
   public static final int MODE_THIRTY_ONE = 31;
   public static final int MODE_FIFTY_FIVE = 55;
   public static final int MODE_TWENTY_FIVE = 25;
   /**
    * Target of the fallback in setMode for out-of-range values, and the value the default switch
    * branch writes back.
    */
   public static final int MODE_NONE = 0;
   public static final int MODE_SIXTY_THREE = 63;
   public static final int MODE_FIFTY_FOUR = 54;
   public static final int MODE_FIFTY_NINE = 59;
   public static final int MODE_FIFTEEN = 15;
   public static final int MODE_NINE = 9;
   public static final int MODE_ELEVEN = 11;
   public static final int MODE_TWENTY_FOUR = 24;
   public static final int MODE_FORTY_SEVEN = 47;
   public static final int MODE_FIVE = 5;
   public static final int MODE_FIFTY_ONE = 51;
   public static final int MODE_FORTY_EIGHT = 48;
   public static final int MODE_TWENTY_THREE = 23;
   public static final int MODE_THIRTY_TWO = 32;
   public static final int MODE_FIFTY_TWO = 52;
   public static final int MODE_FIFTY_EIGHT = 58;
   public static final int MODE_THIRTY_NINE = 39;
   public static final int MODE_SIXTY = 60;
   public static final int MODE_TWENTY_EIGHT = 28;
   /**
    * Built once at class initialization by running toDecodeArray and then decodeChars on a
    * literal. PATTERN_B is the acceptance pattern that setMode compiles for mode 30.
    */
   private static final String PATTERN_A = decodeChars(toDecodeArray(""));
   private static final String PATTERN_B = decodeChars(toDecodeArray(""));
   private static final String PATTERN_C = decodeChars(toDecodeArray(""));
   private static final String PATTERN_D = decodeChars(toDecodeArray(""));
   private static final String PATTERN_E = decodeChars(toDecodeArray(""));
   /**
    * Returned by formatTextWithOptions in place of the filtered insertion when the spliced full
    * text fails acceptPattern. Because it is public, code outside the class can compare a result
    * with it.
    */
   public static final String REJECTED_VALUE = decodeChars(toDecodeArray(""));
   private static final String PATTERN_F = decodeChars(toDecodeArray(""));
   private static final String PATTERN_G = decodeChars(toDecodeArray(""));
   /**
    * Pattern sources and message keys, selected only by fixed index in setMode and buildPattern,
    * with 121 the highest index read. Static initialization completes before any constructor runs,
    * so the setMode call made by a constructor can always read this table.
    */
   private static final String[] STRING_TABLE = new String[]{
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray("")),
      decodeChars(toDecodeArray(""))
   };
   /**
    * Static, so the pair is shared by all InputMask instances rather than held per field. Index 0
    * backs getSelectionStart and index 1 backs getCaretPosition. Both are reset to -1 at the start
    * of every formatTextWithOptions call.
    */
   static int[] selection = new int[]{-1, -1};
   /**
    * Always a value from 0 to 63 after setMode, because out-of-range input is clamped to
    * MODE_NONE.
    */
   private int mode = MODE_NONE;
   /**
    * Matched against the whole displayed text after an insertion, not against the inserted
    * fragment alone. When null, formatTextWithOptions accepts every edit and matchesAccept returns
    * true.
    */
   private Pattern acceptPattern = null;
   /**
    * Applied to the inserted fragment in the normal formatting path before the acceptance check.
    * In modes 1, 2, 3, 7 and 8 it is the same object as filter.
    */
   private TextFilter primaryFilter = null;
   /**
    * Read only through matchesPart, which returns true while this is null.
    */
   private Pattern partPattern = null;
   /**
    * Used only by applyFilter, which is the whole of the filterOnly path of formatTextWithOptions.
    */
   private TextFilter filter = null;
   /**
    * The value -1 means no cap. A positive value truncates the candidate text before it is
    * matched. Integer.MAX_VALUE is positive but can never be smaller than a buffer length, so it
    * never truncates.
    */
   private int maxLength = -1;
   /**
    * Set to "" by setMode and to null by reset, so readers of getErrorMessage must handle both.
    */
   private String errorMessage = "";
   /**
    * Holds the text most recently given to applyFilter while a filter was set. Cleared by every
    * formatTextWithOptions and by reset.
    */
   private String lastText = null;

   /**
    * Goes through setMode so that every field starts in the same reset state that a later mode
    * change would produce.
    */
   public InputMask() {
      this(MODE_NONE);
   }

   public InputMask(int mode) {
      this.setMode(mode);
   }

   /**
    * Builds the pattern source for modes 27 and 63. When accept is true the base is entry 118,
    * otherwise entry 120. When repeated is true the result is base + entry 121 + base + entry 119,
    * so the base appears twice. Mode 27 passes false and uses the single base, while mode 63
    * passes true for both its accept and part patterns.
    */
   private static final String buildPattern(boolean accept, boolean repeated) {
      String pattern;
      if(accept) {
         pattern = STRING_TABLE[118];
         if(repeated) {
            pattern = pattern + STRING_TABLE[121] + pattern + STRING_TABLE[119];
         }
      } else {
         pattern = STRING_TABLE[120];
         if(repeated) {
            pattern = pattern + STRING_TABLE[121] + pattern + STRING_TABLE[119];
         }
      }

      return pattern;
   }

   /**
    * Returns the text unchanged when the mode configured no primary filter, as in modes 4, 5 and
    * 6.
    */
   private String applyPrimaryFilter(String text, int position, InputField field) {
      return this.primaryFilter != null?this.primaryFilter.filter(text, position, field):text;
   }

   // Drops input starting with one of the unshifted AZERTY digit-row characters.
   private String stripLeadingChar(String text) {
      if(text.length() > 0) {
         switch(text.charAt(0)) {
         case 34:
            text = "";
            break;
         case 38:
            text = "";
            break;
         case 39:
            text = "";
            break;
         case 40:
            text = "";
            break;
         case 45:
            text = "";
            break;
         case 95:
            text = "";
            break;
         case 224:
            text = "";
            break;
         case 231:
            text = "";
            break;
         case 232:
            text = "";
            break;
         case 233:
            text = "";
         }
      }

      return text;
   }

   /**
    * Each call builds a fresh filter bound to this mask. Modes 3, 27 and 63 install one as their
    * primary filter.
    */
   private final TextFilter createLowercaseFilter() {
      return new LowercaseFilter(this);
   }

   /**
    * Each call returns a new instance, so the primary filter and the secondary filter in mode 18
    * are distinct objects.
    */
   private final TextFilter createUppercaseFilter() {
      return new UppercaseFilter(this);
   }

   /**
    * Transforms the array in place by XOR-ing each character with a key picked by its index modulo
    * 5: 64, 5, 100, 44, then 54, after which the cycle repeats. For example, index 7 gives 7 % 5 =
    * 2 and uses key 100. The result is interned, so equal decoded strings share one String
    * instance.
    */
   private static String decodeChars(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 64;
            break;
         case 1:
            key = 5;
            break;
         case 2:
            key = 100;
            break;
         case 3:
            key = 44;
            break;
         default:
            key = 54;
         }

         chars[index] = (char)(key ^ current);
      }

      return (new String(chars)).intern();
   }

   /**
    * toCharArray gives a new array, so decodeChars can overwrite it without touching the literal.
    * A single-character input is XOR-ed with 54 here and again with 64 at index 0, a combined XOR
    * of 54 ^ 64 = 118.
    */
   private static char[] toDecodeArray(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 54);
      }

      return chars;
   }

   /**
    * Reports index 1 of the shared static array. This is -1 right after a format call unless
    * something writes the array afterwards, and it can reflect another instance's activity.
    */
   @Override
   public final int getCaretPosition() {
      return selection[1];
   }

   @Override
   public String formatText(InputField field, String text, int start, int replacedLength, MaskedInput source) {
      return this.formatTextWithOptions(field, text, start, replacedLength, false, false, source);
   }

   @Override
   public String formatTextWithOptions(InputField field, String text, int start, int replacedLength, boolean filterOnly, boolean option, MaskedInput source) {
      // Clearing lastText and the shared selection first means values left over from an earlier
      // call, or from another instance, never survive into this one.
      this.lastText = null;
      selection[0] = -1;
      selection[1] = -1;
      String result;
      // The filterOnly path skips the mode-5 check, the primary filter, the length cap and the
      // acceptance pattern entirely.
      if(filterOnly) {
         result = this.applyFilter(text, start, field);
      } else {
         if(this.mode == 5) {
            text = this.stripLeadingChar(text);
         }

         result = this.applyPrimaryFilter(text, start, field);
         if(this.acceptPattern != null) {
            // Requires a non-null field whenever an acceptance pattern is set. start must lie
            // between 0 and the displayed length, and start + replacedLength must not exceed it,
            // or substring throws.
            String displayedText = field.getTexteAffiche();
            // Splices the filtered fragment over the replaced range. For example, with displayed
            // "12345", start 1, replacedLength 2 and result "ab", the buffer is "1" + "ab" + "45"
            // = "1ab45", and its capacity is 5 - 2 + 2 = 5.
            StringBuffer buffer = new StringBuffer(displayedText.length() - replacedLength + result.length());
            buffer.append(displayedText.substring(0, start)).append(result).append(displayedText.substring(start + replacedLength));
            // Truncation only shapes the candidate being tested. With maxLength 4, "1ab45" is
            // checked as "1ab4", while the returned result is still the whole fragment "ab". A cap
            // of -1 never truncates.
            if(this.maxLength > 0 && this.maxLength < buffer.length()) {
               buffer.setLength(this.maxLength);
            }

            // matches() requires the entire candidate to fit the pattern. On failure the caller
            // receives REJECTED_VALUE instead of the filtered fragment.
            if(!this.acceptPattern.matcher(buffer.toString()).matches()) {
               result = REJECTED_VALUE;
            }
         }
      }

      return result;
   }

   /**
    * Passes the text through unchanged when no secondary filter is set, and in that case lastText
    * keeps whatever value it already had.
    */
   public String applyFilter(String text, int position, InputField field) {
      if(this.filter != null) {
         this.lastText = text;
         text = this.filter.filter(text, position, field);
      }

      return text;
   }

   /**
    * Rebuilds the whole configuration from scratch. Patterns, filters, the message and the cap are
    * cleared before the switch, so nothing from a previous mode carries over. For example,
    * setMode(64) or setMode(-3) both become mode 0, which matches no case and leaves the mask
    * empty.
    */
   public void setMode(int newMode) {
      if(newMode < 0 || newMode >= MODE_COUNT) {
         newMode = MODE_NONE;
      }

      this.mode = newMode;
      this.acceptPattern = null;
      this.primaryFilter = null;
      this.partPattern = null;
      this.filter = null;
      this.errorMessage = "";
      this.maxLength = -1;
      switch(newMode) {
      // Modes 1 to 3 install only a filter, used both as the primary and the secondary filter,
      // with no acceptance pattern, so every edit is accepted after filtering.
      case 1:
         this.primaryFilter = new CapitalizeFirstFilter(this);
         this.filter = this.primaryFilter;
         break;
      case 2:
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = this.primaryFilter;
         break;
      case 3:
         this.primaryFilter = this.createLowercaseFilter();
         this.filter = this.primaryFilter;
         break;
      // Modes 4 to 6 check the text against a pattern only, with no filters. Modes 7 and 8 reuse
      // the pattern entries of modes 4 and 6 and add an uppercase filter on both paths.
      case 4:
         this.acceptPattern = Pattern.compile(STRING_TABLE[88]);
         break;
      case 5:
         this.acceptPattern = Pattern.compile(STRING_TABLE[86]);
         break;
      case 6:
         this.acceptPattern = Pattern.compile(STRING_TABLE[80]);
         break;
      case 7:
         this.acceptPattern = Pattern.compile(STRING_TABLE[88]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = this.primaryFilter;
         break;
      case 8:
         this.acceptPattern = Pattern.compile(STRING_TABLE[80]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = this.primaryFilter;
         break;
      case 9:
         this.acceptPattern = Pattern.compile(STRING_TABLE[57]);
         break;
      case 10:
         this.acceptPattern = Pattern.compile(STRING_TABLE[0]);
         this.maxLength = 255;
         break;
      case 11:
         // Modes 11 and 12 share one acceptance pattern and differ only in their cap, 13 or 15,
         // and their message key.
         this.acceptPattern = Pattern.compile(STRING_TABLE[112]);
         this.maxLength = 13;
         // Each message is resolved through MessageResources when setMode runs, not when it is
         // read, so the text is fixed at the time of the mode change.
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[38]);
         break;
      case 12:
         this.acceptPattern = Pattern.compile(STRING_TABLE[112]);
         this.maxLength = 15;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[33]);
         break;
      case 13:
         this.acceptPattern = Pattern.compile(STRING_TABLE[26]);
         break;
      case 14:
         // Unlike mode 7, the uppercase filter here is only the primary one, so the filterOnly
         // path of formatTextWithOptions returns the text unchanged.
         this.acceptPattern = Pattern.compile(STRING_TABLE[26]);
         this.primaryFilter = this.createUppercaseFilter();
         break;
      case 15:
         this.acceptPattern = Pattern.compile(STRING_TABLE[101]);
         this.primaryFilter = new AlphaFilter(this);
         break;
      case 16:
         this.acceptPattern = Pattern.compile(STRING_TABLE[23]);
         this.maxLength = 255;
         break;
      case 17:
         this.acceptPattern = Pattern.compile(STRING_TABLE[68]);
         this.maxLength = 255;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[27]);
         break;
      // The only mode with a primary filter and a different secondary filter but no acceptance
      // pattern, so its edits are filtered and never rejected.
      case 18:
         this.primaryFilter = new CaseFilter(this);
         this.filter = this.createUppercaseFilter();
         break;
      case 19:
         this.acceptPattern = Pattern.compile(STRING_TABLE[59]);
         break;
      case 20:
         this.acceptPattern = Pattern.compile(STRING_TABLE[59]);
         this.primaryFilter = this.createUppercaseFilter();
         break;
      // From this case on, most modes also set partPattern and a positive cap, and some split work
      // between a primary filter for insertions and a secondary filter for the filterOnly path.
      case 21:
         this.acceptPattern = Pattern.compile(STRING_TABLE[116]);
         this.primaryFilter = new DotAfterDigitFilter(this);
         this.filter = new DotPairFormatter(this);
         this.maxLength = 14;
         break;
      case 22:
         this.acceptPattern = Pattern.compile(STRING_TABLE[99]);
         this.primaryFilter = new DecimalPointFilter(this);
         this.partPattern = Pattern.compile(STRING_TABLE[83]);
         this.maxLength = 15;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[45]);
         break;
      case 23:
         this.acceptPattern = Pattern.compile(STRING_TABLE[5]);
         this.partPattern = Pattern.compile(STRING_TABLE[58]);
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[102]);
         this.maxLength = 39;
         break;
      // Modes 24 and 41 share the same acceptance and part patterns and the same cap of 9. Only
      // mode 24 adds primary and secondary filters.
      case 24:
         this.acceptPattern = Pattern.compile(STRING_TABLE[65]);
         this.primaryFilter = new ChecksumAppendFilter(this);
         this.partPattern = Pattern.compile(STRING_TABLE[73]);
         this.filter = new TimeFilter(this);
         this.maxLength = 9;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[9]);
         break;
      case 25:
         this.acceptPattern = Pattern.compile(STRING_TABLE[82]);
         this.primaryFilter = new NumberFilter(this);
         this.partPattern = Pattern.compile(STRING_TABLE[70]);
         this.filter = new GroupingFormatter(this);
         this.maxLength = 14;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[25]);
         break;
      case 26:
         this.acceptPattern = Pattern.compile(STRING_TABLE[100]);
         this.partPattern = Pattern.compile(STRING_TABLE[13]);
         this.filter = new EmailFilter(this);
         this.maxLength = 17;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[46]);
         break;
      case 27:
         this.acceptPattern = Pattern.compile(buildPattern(true, false));
         this.partPattern = Pattern.compile(buildPattern(false, false));
         this.primaryFilter = this.createLowercaseFilter();
         // Integer.MAX_VALUE counts as a positive cap, yet it never truncates, because no buffer
         // can be longer than that.
         this.maxLength = Integer.MAX_VALUE;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[16]);
         break;
      case 28:
         this.acceptPattern = Pattern.compile(STRING_TABLE[110]);
         this.partPattern = Pattern.compile(STRING_TABLE[14]);
         this.primaryFilter = this.createUppercaseFilter();
         this.maxLength = Integer.MAX_VALUE;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[77]);
         break;
      // Modes 29, 51, 52 and 56 share identical patterns and a cap of 5, and differ only in their
      // error message key.
      case 29:
         this.acceptPattern = Pattern.compile(STRING_TABLE[97]);
         this.partPattern = Pattern.compile(STRING_TABLE[52]);
         this.maxLength = 5;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[84]);
         break;
      case 30:
         this.acceptPattern = Pattern.compile(PATTERN_B);
         this.partPattern = Pattern.compile(STRING_TABLE[62]);
         this.primaryFilter = new SpacedGroupUpperFilter(this);
         this.filter = new TrimReplaceFilter(this);
         this.maxLength = 42;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[96]);
         break;
      case 31:
         this.acceptPattern = Pattern.compile(STRING_TABLE[87]);
         this.partPattern = Pattern.compile(STRING_TABLE[74]);
         this.filter = new UrlFilter(this);
         this.maxLength = 19;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[44]);
         break;
      case 32:
         this.acceptPattern = Pattern.compile(STRING_TABLE[41]);
         this.partPattern = Pattern.compile(STRING_TABLE[61]);
         this.filter = new ColorFilter(this);
         this.maxLength = 17;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[34]);
         break;
      case 33:
         this.acceptPattern = Pattern.compile(STRING_TABLE[104]);
         this.partPattern = Pattern.compile(STRING_TABLE[115]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new PairReplaceFilter(this);
         this.maxLength = 13;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[106]);
         break;
      case 34:
         this.acceptPattern = Pattern.compile(STRING_TABLE[63]);
         this.partPattern = Pattern.compile(STRING_TABLE[48]);
         this.filter = new PatternReplaceFilter(this);
         this.maxLength = 11;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[108]);
         break;
      case 35:
         this.acceptPattern = Pattern.compile(STRING_TABLE[39]);
         this.partPattern = Pattern.compile(STRING_TABLE[12]);
         this.primaryFilter = new GroupFilter(this);
         this.filter = new ReverseReplaceFilter(this);
         this.maxLength = 11;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[7]);
         break;
      case 36:
         this.acceptPattern = Pattern.compile(STRING_TABLE[103]);
         this.partPattern = Pattern.compile(STRING_TABLE[22]);
         this.maxLength = 10;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[42]);
         break;
      case 37:
         this.acceptPattern = Pattern.compile(STRING_TABLE[75]);
         this.partPattern = Pattern.compile(STRING_TABLE[66]);
         this.filter = new TextTranslatorAlpha(this);
         this.maxLength = 13;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[113]);
         break;
      case 38:
         this.acceptPattern = Pattern.compile(STRING_TABLE[117]);
         this.partPattern = Pattern.compile(STRING_TABLE[4]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorZeta(this);
         this.maxLength = 10;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[32]);
         break;
      case 39:
         this.acceptPattern = Pattern.compile(STRING_TABLE[6]);
         this.partPattern = Pattern.compile(STRING_TABLE[17]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorEpsilon(this);
         this.maxLength = 7;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[56]);
         break;
      case 40:
         this.acceptPattern = Pattern.compile(STRING_TABLE[1]);
         this.partPattern = Pattern.compile(STRING_TABLE[78]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new SignFilter(this);
         this.maxLength = 20;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[114]);
         break;
      case 41:
         this.acceptPattern = Pattern.compile(STRING_TABLE[65]);
         this.partPattern = Pattern.compile(STRING_TABLE[73]);
         this.maxLength = 9;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[51]);
         break;
      case 42:
         this.acceptPattern = Pattern.compile(STRING_TABLE[2]);
         this.partPattern = Pattern.compile(STRING_TABLE[109]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorGamma(this);
         this.maxLength = 11;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[3]);
         break;
      case 43:
         this.acceptPattern = Pattern.compile(STRING_TABLE[30]);
         this.partPattern = Pattern.compile(STRING_TABLE[35]);
         this.maxLength = 11;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[67]);
         break;
      case 44:
         this.acceptPattern = Pattern.compile(STRING_TABLE[85]);
         this.partPattern = Pattern.compile(STRING_TABLE[64]);
         this.primaryFilter = new DashCheckDigitFilter(this);
         this.maxLength = 13;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[91]);
         break;
      case 45:
         this.acceptPattern = Pattern.compile(STRING_TABLE[21]);
         this.partPattern = Pattern.compile(STRING_TABLE[10]);
         this.primaryFilter = this.createUppercaseFilter();
         this.maxLength = 6;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[76]);
         break;
      // Modes 46, 47, 48 and 59 share identical patterns and a cap of 4, and differ only in their
      // error message key.
      case 46:
         this.acceptPattern = Pattern.compile(STRING_TABLE[15]);
         this.partPattern = Pattern.compile(STRING_TABLE[40]);
         this.maxLength = 4;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[107]);
         break;
      case 47:
         this.acceptPattern = Pattern.compile(STRING_TABLE[15]);
         this.partPattern = Pattern.compile(STRING_TABLE[40]);
         this.maxLength = 4;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[19]);
         break;
      case 48:
         this.acceptPattern = Pattern.compile(STRING_TABLE[15]);
         this.partPattern = Pattern.compile(STRING_TABLE[40]);
         this.maxLength = 4;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[31]);
         break;
      case 49:
         this.acceptPattern = Pattern.compile(STRING_TABLE[95]);
         this.partPattern = Pattern.compile(STRING_TABLE[93]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorDelta(this);
         this.maxLength = 7;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[79]);
         break;
      case 50:
         this.acceptPattern = Pattern.compile(STRING_TABLE[55]);
         this.partPattern = Pattern.compile(STRING_TABLE[90]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorBeta(this);
         this.maxLength = 7;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[111]);
         break;
      case 51:
         this.acceptPattern = Pattern.compile(STRING_TABLE[97]);
         this.partPattern = Pattern.compile(STRING_TABLE[52]);
         this.maxLength = 5;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[94]);
         break;
      case 52:
         this.acceptPattern = Pattern.compile(STRING_TABLE[97]);
         this.partPattern = Pattern.compile(STRING_TABLE[52]);
         this.maxLength = 5;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[81]);
         break;
      case 53:
         this.acceptPattern = Pattern.compile(STRING_TABLE[37]);
         this.partPattern = Pattern.compile(STRING_TABLE[105]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new SlashFilter(this);
         this.maxLength = 8;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[69]);
         break;
      case 54:
         this.acceptPattern = Pattern.compile(STRING_TABLE[54]);
         this.partPattern = Pattern.compile(STRING_TABLE[20]);
         this.maxLength = 10;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[47]);
         break;
      case 55:
         this.acceptPattern = Pattern.compile(STRING_TABLE[98]);
         this.partPattern = Pattern.compile(STRING_TABLE[50]);
         this.filter = new TextTranslatorEta(this);
         this.maxLength = 9;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[36]);
         break;
      case 56:
         this.acceptPattern = Pattern.compile(STRING_TABLE[97]);
         this.partPattern = Pattern.compile(STRING_TABLE[52]);
         this.maxLength = 5;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[18]);
         break;
      case 57:
         this.acceptPattern = Pattern.compile(STRING_TABLE[89]);
         this.partPattern = Pattern.compile(STRING_TABLE[29]);
         this.primaryFilter = this.createUppercaseFilter();
         this.filter = new TextTranslatorTheta(this);
         this.maxLength = 38;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[8]);
         break;
      case 58:
         this.acceptPattern = Pattern.compile(STRING_TABLE[71]);
         this.partPattern = Pattern.compile(STRING_TABLE[11]);
         this.maxLength = 6;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[49]);
         break;
      case 59:
         this.acceptPattern = Pattern.compile(STRING_TABLE[15]);
         this.partPattern = Pattern.compile(STRING_TABLE[40]);
         this.maxLength = 4;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[60]);
         break;
      // Modes 44 and 60 use the same error message key, entry 91, despite different patterns,
      // filters and caps.
      case 60:
         this.acceptPattern = Pattern.compile(STRING_TABLE[53]);
         this.primaryFilter = new CheckDigitFormatter(this);
         this.partPattern = Pattern.compile(STRING_TABLE[43]);
         this.maxLength = 17;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[91]);
         break;
      case 61:
         this.acceptPattern = Pattern.compile(STRING_TABLE[24]);
         this.partPattern = Pattern.compile(STRING_TABLE[92]);
         this.primaryFilter = new PadFilter(this);
         this.filter = new MaskPartFilter(this);
         this.maxLength = 26;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[72]);
         break;
      case 62:
         this.acceptPattern = Pattern.compile(STRING_TABLE[28]);
         this.maxLength = Integer.MAX_VALUE;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[27]);
         break;
      // Same structure as mode 27 but with the doubled patterns from buildPattern, and also with
      // lowercase input.
      case 63:
         this.acceptPattern = Pattern.compile(buildPattern(true, true));
         this.partPattern = Pattern.compile(buildPattern(false, true));
         this.primaryFilter = this.createLowercaseFilter();
         this.maxLength = Integer.MAX_VALUE;
         this.errorMessage = MessageResources.getMessage(STRING_TABLE[16]);
         break;
      // Reached only by mode 0, since every other value left after clamping has its own case.
      // Writing MODE_NONE here restates the mode already stored.
      default:
         this.mode = MODE_NONE;
      }

   }

   @Override
   public void setText(String text) {
   }

   /**
    * Clears patterns, filters and lastText but keeps mode and maxLength, so getMode still reports
    * the old mode. errorMessage becomes null rather than "". After this call both match methods
    * return true and formatTextWithOptions accepts every edit until setMode runs again.
    */
   @Override
   public void reset() {
      this.acceptPattern = null;
      this.primaryFilter = null;
      this.partPattern = null;
      this.filter = null;
      this.errorMessage = null;
      this.lastText = null;
   }

   /**
    * Tests the text exactly as given. Unlike formatTextWithOptions, it applies no maxLength
    * truncation and no filtering before matching.
    */
   public boolean matchesAccept(String text) {
      return this.acceptPattern != null?this.acceptPattern.matcher(text).matches():true;
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public final int getSelectionStart() {
      return selection[0];
   }

   /**
    * Returns true when the mode set no part pattern, which covers mode 0, every mode below 22 and
    * mode 62.
    */
   public boolean matchesPart(String text) {
      return this.partPattern != null?this.partPattern.matcher(text).matches():true;
   }

   /**
    * Returns -1 when the mode sets no cap. The value is unchanged by reset.
    */
   public final int getMaxLength() {
      return this.maxLength;
   }

   /**
    * Non-null only after applyFilter has run with a filter set, and only until the next
    * formatTextWithOptions or reset.
    */
   public final String getLastText() {
      return this.lastText;
   }

   public final int getMode() {
      return this.mode;
   }

   /**
    * Returns "" for modes without a message, or null after reset.
    */
   public final String getErrorMessage() {
      return this.errorMessage;
   }
}
