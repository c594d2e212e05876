/*
 * Converts between charset names and numeric codes, and between numeric language ids (with a
 * sub-language) and Java Locale objects, localized labels and a second, compact index numbering.
 * Every string it compares against or returns is read from stringTable, which is built once during
 * class initialization by passing each literal through toCharArray and then decodeString. The only
 * mutable state is defaultCharsetName, which starts as the JVM default charset, can be replaced
 * through setDefaultCharset and is returned by codePageToCharsetName for code 255. createLocale,
 * getLanguageLabel, mapLanguageIndex and toCodePage each list the ids in their own switch, so a
 * new language id must be added to each of them.
 */
package fr.pcsoft.wdjava.core.charset;

import java.nio.charset.Charset;
import java.util.Locale;

import fr.pcsoft.wdjava.exception.WDJavaException;
import fr.pcsoft.wdjava.core.LocaleAware;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

/**
 * All members are static, so callers use the class directly and no instance state exists. The
 * mapping methods are plain lookups; apart from reading defaultCharsetName, the only side effect
 * is the debug logging in createLocale.
 */
public class CharsetLocaleMapper
  implements LocaleAware
{
  /**
   * The rest of the class reads this array by fixed positions, so entries must never be reordered
   * or removed; inserting one shifts every later index. Entries 0 to 81 are language and country
   * arguments for Locale, except 31, which prefixes a debug log line. Entries 82 to 96 are the
   * charset names paired with numeric codes, 97 is a message key for MessageResources.getMessage,
   * and 98 and above are label keys for MessageResources.getLabel. It is declared before
   * defaultCharsetName, so it is filled first during class initialization.
   */
  private static final String[] stringTable = {decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")),
    decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))};
  /**
   * Initialized after stringTable, from the JVM default charset at class load; it changes only
   * through setDefaultCharset.
   */
  private static String defaultCharsetName = Charset.defaultCharset().name();
  
  // Single-character entries are stored pre-masked with 0x70
  private static char[] toCharArray(String value)
  {
    // This runs inside the stringTable initializer, so it must not rely on any static field, which
    // would still hold its default value there. The array it returns is the one decodeString then
    // overwrites in place.
    char[] chars = value.toCharArray();
    // Only arrays of length exactly one get this extra mask, on top of the position-0 key 71 that
    // decodeString applies afterwards; empty and longer literals pass through here unchanged.
    if (chars.length == 1) {
      chars[0] = ((char)(chars[0] ^ 'p'));
    }
    return chars;
  }
  
  /**
   * Returns the configured default, which is the JVM default charset name until setDefaultCharset
   * succeeds.
   */
  public static final String getDefaultCharsetName()
  {
    return defaultCharsetName;
  }
  
  /**
   * The name is validated before it is assigned, so a rejected name leaves the previous default in
   * place. An unsupported name raises WDJavaException carrying the message that stringTable[97]
   * resolves to.
   */
  public static final void setDefaultCharset(String charsetName)
    throws WDJavaException
  {
    // Charset.isSupported itself throws IllegalArgumentException for null and
    // IllegalCharsetNameException for a syntactically illegal name; these propagate unchanged
    // rather than becoming WDJavaException.
    if (!Charset.isSupported(charsetName)) {
      throw new WDJavaException(MessageResources.getMessage(stringTable[97]));
    }
    // The new value affects getDefaultCharsetName and code 255 in codePageToCharsetName, but not
    // the fallback for other unknown codes, which reads Charset.defaultCharset() directly.
    defaultCharsetName = charsetName;
  }
  
  /**
   * Compares the name case-insensitively against fifteen table entries in a fixed order and
   * returns the code of the first match. codePageToCharsetName has a case for each of these codes
   * that returns the same entry tested here. A null name throws NullPointerException at the first
   * comparison.
   */
  public static final int charsetNameToCodePage(String charsetName)
  {
    if (charsetName.equalsIgnoreCase(stringTable[82])) {
      return 0;
    }
    if (charsetName.equalsIgnoreCase(stringTable[96])) {
      return 178;
    }
    if (charsetName.equalsIgnoreCase(stringTable[91])) {
      return 186;
    }
    if (charsetName.equalsIgnoreCase(stringTable[85])) {
      return 134;
    }
    if (charsetName.equalsIgnoreCase(stringTable[92])) {
      return 136;
    }
    if (charsetName.equalsIgnoreCase(stringTable[83])) {
      return 129;
    }
    if (charsetName.equalsIgnoreCase(stringTable[90])) {
      return 238;
    }
    if (charsetName.equalsIgnoreCase(stringTable[89])) {
      return 161;
    }
    if (charsetName.equalsIgnoreCase(stringTable[86])) {
      return 177;
    }
    if (charsetName.equalsIgnoreCase(stringTable[95])) {
      return 128;
    }
    if (charsetName.equalsIgnoreCase(stringTable[94])) {
      return 65001;
    }
    if (charsetName.equalsIgnoreCase(stringTable[88])) {
      return 204;
    }
    if (charsetName.equalsIgnoreCase(stringTable[87])) {
      return 222;
    }
    if (charsetName.equalsIgnoreCase(stringTable[93])) {
      return 162;
    }
    if (charsetName.equalsIgnoreCase(stringTable[84])) {
      return 163;
    }
    // Unmatched names yield 127, which codePageToCharsetName has no case for, so converting it
    // back gives the JVM default charset name rather than any table entry.
    return 127;
  }
  
  /**
   * Reverses charsetNameToCodePage for its fifteen codes, and adds two different fallbacks for the
   * codes it does not list.
   */
  public static final String codePageToCharsetName(int codePage)
  {
    switch (codePage)
    {
    case 0: 
      return stringTable[82];
    case 178: 
      return stringTable[96];
    case 186: 
      return stringTable[91];
    case 134: 
      return stringTable[85];
    case 136: 
      return stringTable[92];
    case 128: 
      return stringTable[95];
    case 129: 
      return stringTable[83];
    case 238: 
      return stringTable[90];
    case 161: 
      return stringTable[89];
    case 177: 
      return stringTable[86];
    case 65001: 
      return stringTable[94];
    case 204: 
      return stringTable[88];
    case 222: 
      return stringTable[87];
    case 162: 
      return stringTable[93];
    case 163: 
      return stringTable[84];
    // Only 255 reads the configurable default, so only this code reflects a value set through
    // setDefaultCharset.
    case 255: 
      return defaultCharsetName;
    }
    // Every other unmatched code, such as 127 from charsetNameToCodePage or -1, gets the JVM
    // default charset name, which setDefaultCharset does not affect.
    return Charset.defaultCharset().name();
  }
  
  /**
   * Builds a Locale for a numeric language id, using subLanguage only for ids 4, 9, 12, 22 and 26;
   * all other ids ignore it. Most branches construct a new Locale from a language entry and a
   * country entry of stringTable, while ids 4, 7, 9, 12, 16, 17 and 18 can return Locale
   * constants. Ids with no case, such as 0, 23 or 32, are logged and fall back to Locale.UK, so
   * the method never returns null.
   */
  public static Locale createLocale(int languageId, int subLanguage)
  {
    switch (languageId)
    {
    case 1: 
      return new Locale(stringTable[26], stringTable[51]);
    case 2: 
      return new Locale(stringTable[47], stringTable[81]);
    case 3: 
      return new Locale(stringTable[66], stringTable[69]);
    case 4: 
      // Sub-language 1 selects Locale.TRADITIONAL_CHINESE; every other value, including 0 and
      // unlisted ones, gets Locale.SIMPLIFIED_CHINESE.
      switch (subLanguage)
      {
      case 1: 
        return Locale.TRADITIONAL_CHINESE;
      }
      return Locale.SIMPLIFIED_CHINESE;
    case 5: 
      return new Locale(stringTable[19], stringTable[63]);
    case 6: 
      return new Locale(stringTable[65], stringTable[57]);
    case 7: 
      return Locale.GERMAN;
    case 8: 
      return new Locale(stringTable[30], stringTable[77]);
    case 9: 
      // Sub-languages 3 and 6 build the same Locale and 1 gives Locale.US; anything else gives
      // Locale.UK, so createLocale(9, 2) returns Locale.UK.
      switch (subLanguage)
      {
      case 1: 
        return Locale.US;
      case 3: 
        return new Locale(stringTable[2], stringTable[79]);
      case 6: 
        return new Locale(stringTable[2], stringTable[79]);
      }
      return Locale.UK;
    case 10: 
      return new Locale(stringTable[53], stringTable[69]);
    case 11: 
      return new Locale(stringTable[75], stringTable[28]);
    case 12: 
      switch (subLanguage)
      {
      case 3: 
        return Locale.CANADA_FRENCH;
      }
      return Locale.FRENCH;
    case 13: 
      return new Locale(stringTable[78], stringTable[64]);
    case 14: 
      return new Locale(stringTable[58], stringTable[4]);
    case 15: 
      return new Locale(stringTable[13], stringTable[71]);
    case 16: 
      return Locale.ITALIAN;
    case 17: 
      return Locale.JAPANESE;
    case 18: 
      return Locale.KOREAN;
    case 19: 
      return new Locale(stringTable[25], stringTable[32]);
    case 20: 
      return new Locale(stringTable[55], stringTable[68]);
    case 21: 
      return new Locale(stringTable[22], stringTable[44]);
    case 22: 
      // Only sub-language 1 uses country entry 70; every other value keeps language entry 67 with
      // country entry 36.
      switch (subLanguage)
      {
      case 1: 
        return new Locale(stringTable[67], stringTable[70]);
      }
      return new Locale(stringTable[67], stringTable[36]);
    case 24: 
      return new Locale(stringTable[42], stringTable[3]);
    case 25: 
      return new Locale(stringTable[21], stringTable[27]);
    case 26: 
      // Sub-languages 2 and 3 use language entry 48 with country entry 74; any other value uses
      // language entry 49 with country entry 35. localeToLanguageId maps either language entry
      // back to id 26.
      switch (subLanguage)
      {
      case 2: 
      case 3: 
        return new Locale(stringTable[48], stringTable[74]);
      }
      return new Locale(stringTable[49], stringTable[35]);
    case 27: 
      return new Locale(stringTable[9], stringTable[41]);
    case 28: 
      return new Locale(stringTable[29], stringTable[0]);
    case 29: 
      return new Locale(stringTable[76], stringTable[6]);
    case 30: 
      return new Locale(stringTable[37], stringTable[43]);
    case 31: 
      return new Locale(stringTable[61], stringTable[39]);
    case 33: 
      return new Locale(stringTable[15], stringTable[8]);
    case 34: 
      return new Locale(stringTable[33], stringTable[7]);
    case 35: 
      return new Locale(stringTable[16], stringTable[73]);
    case 36: 
      return new Locale(stringTable[40], stringTable[11]);
    case 37: 
      return new Locale(stringTable[50], stringTable[10]);
    case 38: 
      return new Locale(stringTable[45], stringTable[5]);
    case 39: 
      return new Locale(stringTable[24], stringTable[17]);
    case 42: 
      return new Locale(stringTable[52], stringTable[12]);
    case 43: 
      return new Locale(stringTable[14], stringTable[54]);
    case 47: 
      return new Locale(stringTable[23], stringTable[20]);
    case 54: 
      return new Locale(stringTable[72], stringTable[38]);
    case 55: 
      return new Locale(stringTable[62], stringTable[18]);
    case 57: 
      return new Locale(stringTable[59], stringTable[56]);
    case 67: 
      return new Locale(stringTable[1], stringTable[46]);
    case 69: 
      return new Locale(stringTable[34], stringTable[80]);
    case 70: 
      return new Locale(stringTable[60], stringTable[7]);
    case 89: 
      return new Locale(stringTable[53], stringTable[69]);
    }
    // Appends the id to the log prefix from stringTable[31]; for example, id 23 appends "23"
    // before the UK default is returned.
    DebugLog.log(stringTable[31] + languageId);
    
    return Locale.UK;
  }
  
  /**
   * The tests run in a fixed order, the first match wins, and -1 is returned when none matches.
   * The sub-language is not recovered, so createLocale(9, 1) maps back to 9 alone. A null locale
   * throws NullPointerException at the first equals call.
   */
  public static int localeToLanguageId(Locale locale)
  {
    // Locale.equals compares language, country, variant, script and extensions, so these tests
    // match only locales identical to the constants. A French-language locale whose country is
    // neither empty nor Canada fails this test and is left to the later ones.
    if ((locale.equals(Locale.FRENCH)) || (locale.equals(Locale.CANADA_FRENCH))) {
      return 12;
    }
    // This test comes before the language-only checks, so any locale whose country equals
    // stringTable[79] returns 9 whatever its language.
    if ((locale.equals(Locale.US)) || (locale.equals(Locale.UK)) || (locale.getCountry().equals(stringTable[79]))) {
      return 9;
    }
    // From here on, most tests compare only getLanguage(), so for those languages the country and
    // the variant are ignored.
    if (locale.getLanguage().equals(stringTable[53])) {
      return 10;
    }
    if (locale.equals(Locale.GERMAN)) {
      return 7;
    }
    if (locale.equals(Locale.ITALIAN)) {
      return 16;
    }
    if (locale.equals(Locale.JAPANESE)) {
      return 17;
    }
    if (locale.getLanguage().equals(stringTable[67])) {
      return 22;
    }
    // Both Chinese constants carry a country, so a language-only Chinese locale fails this
    // exact-equality test.
    if ((locale.equals(Locale.TRADITIONAL_CHINESE)) || (locale.equals(Locale.SIMPLIFIED_CHINESE))) {
      return 4;
    }
    if (locale.getLanguage().equals(stringTable[26])) {
      return 1;
    }
    if (locale.getLanguage().equals(stringTable[47])) {
      return 2;
    }
    if (locale.equals(Locale.KOREAN)) {
      return 18;
    }
    if ((locale.getLanguage().equals(stringTable[48])) || (locale.getLanguage().equals(stringTable[49]))) {
      return 26;
    }
    if (locale.getLanguage().equals(stringTable[65])) {
      return 6;
    }
    if (locale.getLanguage().equals(stringTable[50])) {
      return 37;
    }
    if (locale.getLanguage().equals(stringTable[75])) {
      return 11;
    }
    if (locale.getLanguage().equals(stringTable[30])) {
      return 8;
    }
    if (locale.getLanguage().equals(stringTable[78])) {
      return 13;
    }
    if (locale.getLanguage().equals(stringTable[58])) {
      return 14;
    }
    if (locale.getLanguage().equals(stringTable[13])) {
      return 15;
    }
    if (locale.getLanguage().equals(stringTable[45])) {
      return 38;
    }
    if (locale.getLanguage().equals(stringTable[24])) {
      return 39;
    }
    if (locale.getLanguage().equals(stringTable[25])) {
      return 19;
    }
    if (locale.getLanguage().equals(stringTable[55])) {
      return 20;
    }
    if (locale.getLanguage().equals(stringTable[22])) {
      return 21;
    }
    if (locale.getLanguage().equals(stringTable[42])) {
      return 24;
    }
    if (locale.getLanguage().equals(stringTable[21])) {
      return 25;
    }
    if (locale.getLanguage().equals(stringTable[9])) {
      return 27;
    }
    if (locale.getLanguage().equals(stringTable[40])) {
      return 36;
    }
    if (locale.getLanguage().equals(stringTable[76])) {
      return 29;
    }
    if (locale.getLanguage().equals(stringTable[19])) {
      return 5;
    }
    if (locale.getLanguage().equals(stringTable[37])) {
      return 30;
    }
    if (locale.getLanguage().equals(stringTable[61])) {
      return 31;
    }
    if (locale.getLanguage().equals(stringTable[52])) {
      return 42;
    }
    if (locale.getLanguage().equals(stringTable[16])) {
      return 35;
    }
    if (locale.getLanguage().equals(stringTable[23])) {
      return 47;
    }
    if (locale.getLanguage().equals(stringTable[72])) {
      return 54;
    }
    if (locale.getLanguage().equals(stringTable[34])) {
      return 69;
    }
    if (locale.getLanguage().equals(stringTable[66])) {
      return 3;
    }
    if (locale.getLanguage().equals(stringTable[15])) {
      return 33;
    }
    if (locale.getLanguage().equals(stringTable[60])) {
      return 70;
    }
    if (locale.getLanguage().equals(stringTable[53])) {
      return 89;
    }
    if (locale.getLanguage().equals(stringTable[59])) {
      return 57;
    }
    if (locale.getLanguage().equals(stringTable[29])) {
      return 28;
    }
    if (locale.getLanguage().equals(stringTable[33])) {
      return 34;
    }
    if (locale.getLanguage().equals(stringTable[14])) {
      return 43;
    }
    if (locale.getLanguage().equals(stringTable[62])) {
      return 55;
    }
    if (locale.getLanguage().equals(stringTable[1])) {
      return 67;
    }
    // -1 is not one of the ids in the createLocale switch, so passing it there gets it logged and
    // returns Locale.UK.
    return -1;
  }
  
  /**
   * Resolves a localized display label by passing a label key from stringTable to
   * MessageResources.getLabel. It splits by sub-language for the same ids (4, 9, 12, 22, 26) and
   * with the same sub-language values as createLocale.
   */
  public static final String getLanguageLabel(int languageId, int subLanguage)
  {
    switch (languageId)
    {
    case 1: 
      return MessageResources.getLabel(stringTable[133]);
    case 2: 
      return MessageResources.getLabel(stringTable[115]);
    case 3: 
      return MessageResources.getLabel(stringTable[106]);
    case 4: 
      switch (subLanguage)
      {
      case 1: 
        return MessageResources.getLabel(stringTable[137]);
      }
      return MessageResources.getLabel(stringTable[131]);
    case 5: 
      return MessageResources.getLabel(stringTable[107]);
    case 6: 
      return MessageResources.getLabel(stringTable[114]);
    case 7: 
      return MessageResources.getLabel(stringTable[117]);
    case 8: 
      return MessageResources.getLabel(stringTable[123]);
    case 9: 
      switch (subLanguage)
      {
      case 1: 
        return MessageResources.getLabel(stringTable[109]);
      case 3: 
        return MessageResources.getLabel(stringTable[142]);
      case 6: 
        return MessageResources.getLabel(stringTable[139]);
      }
      return MessageResources.getLabel(stringTable[144]);
    case 10: 
      return MessageResources.getLabel(stringTable[130]);
    case 11: 
      return MessageResources.getLabel(stringTable[127]);
    case 12: 
      switch (subLanguage)
      {
      case 3: 
        return MessageResources.getLabel(stringTable[108]);
      }
      return MessageResources.getLabel(stringTable[136]);
    case 13: 
      return MessageResources.getLabel(stringTable[122]);
    case 14: 
      return MessageResources.getLabel(stringTable[112]);
    case 15: 
      return MessageResources.getLabel(stringTable[104]);
    case 16: 
      return MessageResources.getLabel(stringTable[126]);
    case 17: 
      return MessageResources.getLabel(stringTable[103]);
    case 18: 
      return MessageResources.getLabel(stringTable[121]);
    case 19: 
      return MessageResources.getLabel(stringTable[119]);
    case 20: 
      return MessageResources.getLabel(stringTable[110]);
    case 21: 
      return MessageResources.getLabel(stringTable[138]);
    case 22: 
      switch (subLanguage)
      {
      case 1: 
        return MessageResources.getLabel(stringTable[125]);
      }
      return MessageResources.getLabel(stringTable[124]);
    case 24: 
      return MessageResources.getLabel(stringTable[128]);
    case 25: 
      return MessageResources.getLabel(stringTable[111]);
    case 26: 
      switch (subLanguage)
      {
      case 2: 
      case 3: 
        return MessageResources.getLabel(stringTable[118]);
      }
      return MessageResources.getLabel(stringTable[98]);
    case 27: 
      return MessageResources.getLabel(stringTable[141]);
    case 29: 
      return MessageResources.getLabel(stringTable[101]);
    case 30: 
      return MessageResources.getLabel(stringTable[100]);
    case 31: 
      return MessageResources.getLabel(stringTable[143]);
    case 33: 
      return MessageResources.getLabel(stringTable[99]);
    case 36: 
      return MessageResources.getLabel(stringTable[116]);
    case 37: 
      return MessageResources.getLabel(stringTable[120]);
    case 38: 
      return MessageResources.getLabel(stringTable[102]);
    case 39: 
      return MessageResources.getLabel(stringTable[135]);
    case 42: 
      return MessageResources.getLabel(stringTable[132]);
    case 54: 
      return MessageResources.getLabel(stringTable[140]);
    case 57: 
      return MessageResources.getLabel(stringTable[105]);
    case 69: 
      return MessageResources.getLabel(stringTable[129]);
    case 70: 
      return MessageResources.getLabel(stringTable[134]);
    case 89: 
      return MessageResources.getLabel(stringTable[113]);
    }
    // Unhandled ids return an empty string, not null. These include ids that createLocale does
    // handle, such as 28, 34, 35, 43, 47, 55 and 67.
    return "";
  }
  
  /**
   * Converts an id and sub-language into a compact index, giving each sub-language variant its own
   * index. For example, (9, 1) gives 2, (9, 3) gives 4, (9, 6) gives 30 and any other English
   * sub-language gives 3. For every id handled here, mapIndexToId of the result returns that id
   * again, though the sub-language is lost.
   */
  public static int mapLanguageIndex(int languageId, int subLanguage)
  {
    switch (languageId)
    {
    case 1: 
      return 19;
    case 2: 
      return 21;
    case 3: 
      return 45;
    case 4: 
      switch (subLanguage)
      {
      case 1: 
        return 22;
      }
      return 23;
    case 5: 
      return 18;
    case 6: 
      return 6;
    case 7: 
      return 1;
    case 8: 
      return 27;
    case 9: 
      switch (subLanguage)
      {
      case 1: 
        return 2;
      case 3: 
        return 4;
      case 6: 
        return 30;
      }
      return 3;
    case 10: 
      return 7;
    case 11: 
      return 8;
    case 12: 
      switch (subLanguage)
      {
      case 3: 
        return 9;
      }
      return 5;
    case 13: 
      return 28;
    case 14: 
      return 29;
    case 15: 
      return 10;
    case 16: 
      return 11;
    case 17: 
      return 31;
    case 18: 
      return 24;
    case 19: 
      return 12;
    case 20: 
      return 13;
    case 21: 
      return 34;
    case 22: 
      switch (subLanguage)
      {
      case 1: 
        return 15;
      }
      return 14;
    case 24: 
      return 35;
    case 25: 
      return 16;
    case 26: 
      switch (subLanguage)
      {
      case 2: 
      case 3: 
        return 36;
      }
      return 25;
    case 27: 
      return 37;
    case 29: 
      return 17;
    case 30: 
      return 39;
    case 31: 
      return 40;
    case 33: 
      return 46;
    case 35: 
      return 44;
    case 36: 
      return 38;
    case 37: 
      return 26;
    case 38: 
      return 32;
    case 39: 
      return 33;
    case 42: 
      return 41;
    case 47: 
      return 47;
    case 54: 
      return 42;
    case 57: 
      return 50;
    case 69: 
      return 43;
    case 70: 
      return 48;
    case 89: 
      return 49;
    }
    // Unknown ids map to 0, and mapIndexToId maps 0 to 0, so an unknown id comes back from the
    // round trip as 0.
    return 0;
  }
  
  /**
   * Maps a separate numbering in three runs. Ids 2 to 18 give small values with some reordering (2
   * gives 3, 3 gives 1, 4 gives 2, 5 gives 4, 6 gives 9, 7 to 9 drop by one, 10 to 18 stay the
   * same); ids 19 to 30 give 201 to 212; ids 31 to 61 give 19 to 49. This numbering is not the one
   * mapIndexToId reads: mapIdToIndex(2) is 3, while mapIndexToId(3) is 9.
   */
  public static int mapIdToIndex(int id)
  {
    switch (id)
    {
    case 2: 
      return 3;
    case 3: 
      return 1;
    case 4: 
      return 2;
    case 5: 
      return 4;
    case 6: 
      return 9;
    case 7: 
      return 6;
    case 8: 
      return 7;
    case 9: 
      return 8;
    case 10: 
      return 10;
    case 11: 
      return 11;
    case 12: 
      return 12;
    case 13: 
      return 13;
    case 14: 
      return 14;
    case 15: 
      return 15;
    case 16: 
      return 16;
    case 17: 
      return 17;
    case 18: 
      return 18;
    case 19: 
      // Ids 19 to 30 jump to a separate range starting at 201 instead of continuing the small
      // values.
      return 201;
    case 20: 
      return 202;
    case 21: 
      return 203;
    case 22: 
      return 204;
    case 23: 
      return 205;
    case 24: 
      return 206;
    case 25: 
      return 207;
    case 26: 
      return 208;
    case 27: 
      return 209;
    case 28: 
      return 210;
    case 29: 
      return 211;
    case 30: 
      return 212;
    case 31: 
      // From 31 on, the result is the id minus 12; for example, 40 gives 28 and 61 gives 49. Ids
      // 62 to 64 have no case and get the default.
      return 19;
    case 32: 
      return 20;
    case 33: 
      return 21;
    case 34: 
      return 22;
    case 35: 
      return 23;
    case 36: 
      return 24;
    case 37: 
      return 25;
    case 38: 
      return 26;
    case 39: 
      return 27;
    case 40: 
      return 28;
    case 41: 
      return 29;
    case 42: 
      return 30;
    case 43: 
      return 31;
    case 44: 
      return 32;
    case 45: 
      return 33;
    case 46: 
      return 34;
    case 47: 
      return 35;
    case 48: 
      return 36;
    case 49: 
      return 37;
    case 50: 
      return 38;
    case 51: 
      return 39;
    case 52: 
      return 40;
    case 53: 
      return 41;
    case 54: 
      return 42;
    case 55: 
      return 43;
    case 56: 
      return 44;
    case 57: 
      return 45;
    case 58: 
      return 46;
    case 59: 
      return 47;
    case 60: 
      return 48;
    case 61: 
      return 49;
    case 65: 
      return 50;
    }
    // Any id without a case, including 0, 1, 62 to 64, negatives and anything above 65, maps to 5,
    // a value that no listed id produces.
    return 5;
  }
  
  /**
   * Several indexes share one id because mapLanguageIndex gives separate indexes per sub-language:
   * 2, 3, 4 and 30 all give 9; 5 and 9 give 12; 14 and 15 give 22; 22 and 23 give 4; and 20, 25
   * and 36 give 26.
   */
  public static final int mapIndexToId(int index)
  {
    switch (index)
    {
    case 1: 
      return 7;
    case 2: 
    case 3: 
    case 4: 
    case 30: 
      return 9;
    case 5: 
      return 12;
    case 6: 
      return 6;
    case 7: 
      return 10;
    case 8: 
      return 11;
    case 9: 
      return 12;
    case 10: 
      return 15;
    case 11: 
      return 16;
    case 12: 
      return 19;
    case 13: 
      return 20;
    case 14: 
      return 22;
    case 15: 
      return 22;
    case 16: 
      return 25;
    case 17: 
      return 29;
    case 18: 
      return 5;
    case 19: 
      return 1;
    case 20: 
      return 26;
    case 21: 
      return 2;
    case 22: 
      return 4;
    case 23: 
      return 4;
    case 24: 
      return 18;
    case 25: 
      return 26;
    case 26: 
      return 37;
    case 27: 
      return 8;
    case 28: 
      return 13;
    case 29: 
      return 14;
    case 31: 
      return 17;
    case 32: 
      return 38;
    case 33: 
      return 39;
    case 34: 
      return 21;
    case 35: 
      return 24;
    case 36: 
      return 26;
    case 37: 
      return 27;
    case 38: 
      return 36;
    case 39: 
      return 30;
    case 40: 
      return 31;
    case 41: 
      return 42;
    case 42: 
      return 54;
    case 43: 
      return 69;
    case 44: 
      return 35;
    case 45: 
      return 3;
    case 46: 
      return 33;
    case 47: 
      return 47;
    case 48: 
      return 70;
    case 49: 
      return 89;
    case 50: 
      return 57;
    }
    // Index 0 and any index outside 1 to 50 give 0, which createLocale treats as unknown and maps
    // to Locale.UK.
    return 0;
  }
  
  // Decodes a string table entry by XOR with a rotating 5-value key
  private static String decodeString(char[] chars)
  {
    // Each character is XORed with the key for its position modulo 5, so the keys repeat every
    // five characters. For example, index 7 has position 2 and uses key 40, and index 4 takes the
    // default key 112.
    int length = chars.length;
    int index = 0;
    while (length > index)
    {
      char c = chars[index];
      int position = index % 5;
      int key;
      switch (position)
      {
      // Only position 4 reaches the default branch, because index starts at 0 and only grows, so
      // index % 5 is never negative.
      default: 
        key = 112;
        break;
      case 0: 
        key = 71;
        break;
      case 1: 
        key = 9;
        break;
      case 2: 
        key = 40;
        break;
      case 3: 
        key = 14;
      }
      // Overwriting the array in place is harmless because String.toCharArray in toCharArray
      // always returns a newly allocated array.
      chars[index] = ((char)(key ^ c));
      index++;
    }
    // Interning makes equal decoded entries share one String instance. The comparisons in this
    // class use equals and equalsIgnoreCase, so they do not depend on that sharing.
    return new String(chars).intern();
  }
  
  /**
   * Picks a charset code from the language id alone, so every sub-language of an id shares one
   * code; for example, id 4 gives 134 whichever Chinese constant createLocale picked. Every value
   * returned here, including the default 0, has a case in codePageToCharsetName, so converting the
   * result to a name always yields a table entry rather than a JVM default.
   */
  public static int toCodePage(int languageId)
  {
    switch (languageId)
    {
    case 5: 
    case 14: 
    case 21: 
    case 24: 
    case 26: 
    case 27: 
    case 28: 
    case 35: 
    case 36: 
    case 43: 
    case 47: 
    case 55: 
    case 67: 
      return 238;
    case 8: 
      return 161;
    case 57: 
    case 69: 
    case 70: 
    case 89: 
      return 65001;
    case 30: 
      return 222;
    case 18: 
      return 129;
    case 2: 
    case 25: 
    case 34: 
      return 204;
    case 31: 
      return 162;
    case 42: 
      return 163;
    case 17: 
      return 128;
    case 4: 
      return 134;
    case 13: 
      return 177;
    case 38: 
    case 39: 
    case 37: 
      return 186;
    case 1: 
      return 178;
    }
    // Ids with no case get 0, which codePageToCharsetName turns into stringTable[82] and
    // charsetNameToCodePage maps back to 0.
    return 0;
  }
}
