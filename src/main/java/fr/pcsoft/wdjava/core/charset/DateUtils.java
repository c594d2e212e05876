/*
 * Date, time and duration helpers for the WD runtime types. The class offers mask-driven
 * formatting of WDDate, WDHeure and WDDuree values, day and month names that the project can
 * override, moves to week and month bounds, millisecond shifts between the default zone, another
 * zone and local wall time, and a Gregorian Easter date. Every method is static. The methods share
 * the lookupStrings table, which is filled once at class load by passing each entry through
 * prepareKeyChars and decodeString. Those entries are read only by fixed index, so their order
 * matters to every caller.
 */
package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.allocation.WDObjectAllocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	public static final byte DATE_FIELD_CODE_8 = 8;
	public static final byte DATE_FIELD_CODE_11 = 11;
	public static final byte DATE_FIELD_CODE_3 = 3;
	public static final byte DATE_FIELD_CODE_4 = 4;
	public static final byte DATE_FIELD_CODE_2 = 2;
	public static final byte DATE_FIELD_CODE_7 = 7;
	public static final byte DATE_FIELD_CODE_9 = 9;
	public static final byte DATE_FIELD_CODE_1 = 1;
	public static final byte DATE_FIELD_CODE_4B = 4;
	public static final byte DATE_FIELD_CODE_1B = 1;
	public static final byte DATE_FIELD_CODE_6 = 6;
	public static final byte DATE_FIELD_CODE_2B = 2;
	public static final byte DATE_FIELD_CODE_3B = 3;
	public static final byte DATE_FIELD_CODE_5 = 5;
	public static final byte DATE_FIELD_CODE_12 = 12;
	public static final byte DATE_FIELD_CODE_10 = 10;
	/**
	 * Calendar.SATURDAY is 7 in java.util.Calendar, so this holds the same value as
	 * DATE_FIELD_CODE_7C.
	 */
	public static final int DATE_FIELD_CODE_7B = Calendar.SATURDAY;

	public static final byte DATE_FIELD_CODE_7C = 7;
	public static final byte DATE_FIELD_CODE_6B = 6;
	public static final byte DATE_FIELD_CODE_5B = 5;
	
	/**
	 * Built by the static initializer, one decode per entry in declaration order. Methods below
	 * refer to entries only by position, so inserting or reordering entries changes which message,
	 * label or mask key each method uses.
	 */
	private static final String[] lookupStrings = {
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars("")),
		decodeString(prepareKeyChars(""))
		};
	/**
	 * Non-leap month lengths, January first. formatDateDifference clones this array before setting
	 * February to 29, so the shared table itself is never changed.
	 */
	private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	public static String sharedText = null;
	public static String sharedLabel = null;

	public final static int currentDayOfWeek() {
		return new WDDate().getDayOfWeek();
	}
	
	/**
	 * Subtracts the start's integer form from the end's, so the result is negative when a_df comes
	 * before a_dd.
	 */
	public final static int daysBetween(WDDate a_dd, WDDate a_df) {
		return a_df.getInt() - a_dd.getInt();
	}
	
	public static int hoursBetween(WDHeure a_hd, WDHeure a_hf) {
		return a_hf.getValeur().getInt() - a_hd.getValeur().getInt();
	}

	/**
	 * Turns an instant into wall-clock milliseconds of the default zone by adding the zone and DST
	 * offsets in force at that instant. For example, in a zone at UTC+1 with no DST, 0 becomes
	 * 3,600,000. fromLocalMillis subtracts the same offsets.
	 */
	public final static long toLocalMillis(long a_time) {
		Calendar l_c1 = Calendar.getInstance();
		
		l_c1.setTimeInMillis(a_time);

		return a_time + l_c1.get(Calendar.DST_OFFSET) + l_c1.get(Calendar.ZONE_OFFSET);
	}

	/**
	 * l_c1 keeps the present moment, so the default zone's offset is taken for now, while a_tz's
	 * offset is taken at a_time. With the default zone at UTC+2 and a_tz at UTC+0, the method adds
	 * 7,200,000. fromMillisInZone subtracts the same gap.
	 */
	public final static long toMillisInZone(long a_time, TimeZone a_tz) {
		Calendar l_c1 = Calendar.getInstance();
		Calendar l_c2 = Calendar.getInstance(a_tz);
		
		l_c2.setTimeInMillis(a_time);

		int l_dst1 = l_c2.get(Calendar.DST_OFFSET) + l_c2.get(Calendar.ZONE_OFFSET);
		int l_dst2 = l_c1.get(Calendar.DST_OFFSET) + l_c1.get(Calendar.ZONE_OFFSET) - l_dst1;

		return a_time + l_dst2;
	}
	
	/**
	 * A month outside 1..12 is reported through WDErreurManager with an error message from the
	 * lookup table. The date is then allocated from WDObjectAllocator and set to the first of the
	 * month.
	 */
	public final static WDDate newMonthStartDate(int a_year, int a_month) {
		if(a_month<1 || a_month>12) {
			WDErreurManager.raiseError(new String[]{MessageResources.getErrorMessage(lookupStrings[0])});
		}
		WDDate l_wdd = (WDDate) WDObjectAllocator.allocate(WDObjectAllocator.TYPE_DATE);
		
		l_wdd.setYear(a_year);
		l_wdd.setMonth(a_month);
		l_wdd.setDay(1);

		return l_wdd;
	}

	/**
	 * Same check and allocation as newMonthStartDate, but day 31 is requested whatever the month.
	 */
	public final static WDDate newMonthEndDate(int a_year, int a_month) {
		if(a_month<1 || a_month>12) {
			WDErreurManager.raiseError(new String[]{MessageResources.getErrorMessage(lookupStrings[0])});
		}
		WDDate l_wdd = (WDDate) WDObjectAllocator.allocate(WDObjectAllocator.TYPE_DATE);

		l_wdd.setYear(a_year);
		l_wdd.setMonth(a_month);
		l_wdd.setDay(31);

		return l_wdd;
	}
	
	/**
	 * Returns the Monday that starts week a_week. Without a_sunday, week 1 starts on the first
	 * Monday on or after January 1. With a_sunday, a January 1 on Tuesday, Wednesday or Thursday
	 * pulls week 1 back to the Monday before it. For 2020, where January 1 is a Wednesday,
	 * a_sunday gives a shift of -2 (December 30, 2019), and week 3 adds 14 more days to reach
	 * January 13, 2020.
	 */
	public final static WDDate getNthWeekOfYear(int a_week, int a_year, boolean a_sunday) {
		Calendar l_c1 = Calendar.getInstance();
		
		l_c1.set(Calendar.YEAR, a_year);
		l_c1.set(Calendar.DAY_OF_YEAR, 1 );

		// shift from January 1st to the first day of week 1
		int l_shift;
		
		switch(l_c1.get(Calendar.DAY_OF_WEEK)) {
		default:
		case Calendar.MONDAY:
			l_shift = 0;
			break;
		case Calendar.TUESDAY:
			l_shift = a_sunday ? -1 : 6;
			break;
		case Calendar.WEDNESDAY:
			l_shift = a_sunday ? -2 : 5;
			break;
		case Calendar.THURSDAY:
			l_shift = a_sunday ? -3 : 4;
			break;
		case Calendar.FRIDAY:
			l_shift = 3;
			break;
		case Calendar.SATURDAY:
			l_shift = 2;
			break;
		case Calendar.SUNDAY:
			l_shift = 1;
			break;
		}
		
		l_c1.add(Calendar.DAY_OF_YEAR, l_shift + ((a_week-1)*7));
		
		// The Calendar time is turned into text with formatDateTime and then parsed back into a
		// new WDDate by the allocator.
		return (WDDate) WDObjectAllocator.allocateWithValue(WDObjectAllocator.TYPE_DATE,ConversionUtils.formatDateTime(l_c1.getTime()));
	}
	

	public final static long fromMillisInZone(long a_time, TimeZone a_tz) {
	    Calendar l_c1 = Calendar.getInstance();
	    Calendar l_c2 = Calendar.getInstance(a_tz);
		
		l_c2.setTimeInMillis(a_time);
		
	    int l_dst1 = l_c2.get(Calendar.DST_OFFSET) + l_c2.get(Calendar.ZONE_OFFSET);
	    int l_dst2 = l_c1.get(Calendar.DST_OFFSET) + l_c1.get(Calendar.ZONE_OFFSET);

		return a_time - (l_dst2-l_dst1);
	}

	/**
	 * An internal variable is changed in place; any other date is cloned first so the caller's
	 * value stays as it was. The date advances by 7 minus its day-of-week value, so a value of 3
	 * moves forward 4 days.
	 */
	public final static WDDate moveToWeekEnd(WDDate a_week) {
		WDDate l_wdd = a_week.isVariableInterne()?a_week:(WDDate) a_week.getClone();
		int l_dow = l_wdd.getDayOfWeek();
		
		l_wdd.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(7-l_dow));
		
		return l_wdd;
	}

	/**
	 * Same in-place-or-clone rule as moveToWeekEnd. It steps back by the day-of-week value minus
	 * 1, so a value of 3 goes back 2 days.
	 */
	public final static WDDate moveToWeekStart(WDDate a_week) {
		WDDate l_wdd = a_week.isVariableInterne()?a_week:(WDDate) a_week.getClone();
		int l_dow = l_wdd.getDayOfWeek();
		
		l_wdd.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(l_dow-1));
		
		return l_wdd;
	}
	
	/**
	 * The project's day-name list is split with StringUtils.splitList, and its entry a_dow-1 is
	 * used when present. If the list is missing or too short, the resource label for that day is
	 * used instead. A value outside 1..7 returns an empty string.
	 */
	public final static String getDayName(int a_dow) {
		String[] l_dna = null;
		
		String l_dn = WDProjet.getInstance().getJourSemaine();
		
		if(l_dn!=null) {
			l_dna = StringUtils.splitList(l_dn);
		}
		
		String l_dnf = "";
		
		switch(a_dow) {
		case 1:
			l_dnf = (l_dna==null || l_dna.length<1)?MessageResources.getLabel(lookupStrings[21]):l_dna[0];
			break;
		case 2:
			l_dnf = (l_dna==null || l_dna.length<2)?MessageResources.getLabel(lookupStrings[18]):l_dna[1];
			break;
		case 3:
			l_dnf = (l_dna==null || l_dna.length<3)?MessageResources.getLabel(lookupStrings[19]):l_dna[2];
			break;
		case 4:
			l_dnf = (l_dna==null || l_dna.length<4)?MessageResources.getLabel(lookupStrings[20]):l_dna[3];
			break;
		case 5:
			l_dnf = (l_dna==null || l_dna.length<5)?MessageResources.getLabel(lookupStrings[24]):l_dna[4];
			break;
		case 6:
			l_dnf = (l_dna==null || l_dna.length<6)?MessageResources.getLabel(lookupStrings[22]):l_dna[5];
			break;
		case 7:
			l_dnf = (l_dna==null || l_dna.length<7)?MessageResources.getLabel(lookupStrings[23]):l_dna[6];
			break;
		}

		return l_dnf;
	}
	
	/**
	 * Scans the upper-cased copy of the mask so letter case does not matter, but copies literal
	 * characters from the original. A mask equal to one stored lookup key is first replaced by the
	 * project's date mask.
	 */
	public final static String formatDate(WDDate a_swdd, String a_smask) {
		a_swdd.prepareForFormat(true);

		StringBuffer l_sb = new StringBuffer("");
		
		if(a_smask.equals(lookupStrings[33])) {
			a_smask = WDProjet.getInstance().getFormatMasqueDate();
		}

		String l_supper = a_smask.toUpperCase();
		char[] l_fields = new char[4];
		int l_maskLength = a_smask.length();
		int i;
		char c;
		
		for(i=0;i<l_maskLength;) {
			c = l_supper.charAt(i);
			
			switch(c) {
			case 'A':
			case 'Y':
				Arrays.fill(l_fields,c);

				// Longer runs are tested first so that four letters are not consumed as two pairs.
				// Arrays.fill means a run must repeat one letter, so a mix such as "AAYY" is not a
				// four-letter match.
				if(l_supper.indexOf(new String(l_fields,0,4), i)==i) {
					l_sb.append(a_swdd.getYearText());
					
					i+=4;
				}
				else if(l_supper.indexOf(new String(l_fields,0,2), i)==i) {
					// Takes characters 2..3 of the year text, so a year text of "2024" gives "24".
					l_sb.append(a_swdd.getYearText().substring(2,4));

					i+=2;
				}
				else {
					l_sb.append(a_smask.charAt(i));

					i++;
				}
				break;
			case 'J':
			case 'D':
				Arrays.fill(l_fields,c);
					
				if(l_supper.indexOf(new String(l_fields,0,4), i)==i) {
					l_sb.append(a_swdd.getDayName());
					
					i+=4;
				}
				else if(l_supper.indexOf(new String(l_fields,0,3), i)==i) {
					l_sb.append(a_swdd.getShortDayName());

					i+=3;
				}
				else if(l_supper.indexOf(new String(l_fields,0,2), i)==i) {
					l_sb.append(a_swdd.getDayText());
					
					i+=2;
				}
				else if(a_smask.indexOf(new String(l_fields,0,1), i)==i) {
					l_sb.append(a_swdd.getDay());

					i++;
				}
				else {
					l_sb.append(a_smask.charAt(i));

					i++;
				}
				break;
			case 'M':
				if(l_supper.indexOf(lookupStrings[40],i)==i) {
					l_sb.append(a_swdd.getMonthName());
					
					i+=4;
				}
				else if(l_supper.indexOf(lookupStrings[41],i)==i) {
					l_sb.append(a_swdd.getShortMonthName());

					i+=3;
				}
				else if(l_supper.indexOf(lookupStrings[17],i)==i) {
					l_sb.append(a_swdd.getMonthText());

					i+=2;
				}
				else if(a_smask.indexOf("",i)==i) {
					l_sb.append(a_swdd.getMonth());

					i++;
				}
				else {
					l_sb.append(a_smask.charAt(i));

					i++;
				}
				break;
			default:
				l_sb.append(a_smask.charAt(i));

				i++;
				break;
			}
		}

		return l_sb.toString();
	}

	/**
	 * Writes a '+' or '-' sign, then the days, hours, minutes, seconds and centiseconds of s2
	 * minus s1, padded to widths 7, 2, 2, 2 and 2 (16 characters with the sign). Each part is
	 * multiplied by the sign so that the digits follow the single leading '-'.
	 */
	public final static String formatTimeDifference(WDDateHeure a_s1, WDDateHeure a_s2) {
		long l_duration = a_s2.getTimestamp()-a_s1.getTimestamp();

		WDDuree l_wdd = new WDDuree(l_duration);

		StringBuffer l_sb = new StringBuffer(16);
		int l_sign = 1;
		
		if(l_wdd.isNegative()) {
			l_sign = -1;
			l_sb.append('-');
		}
		else {
			l_sb.append('+');
		}
		
		l_sb.append(ConversionUtils.padNumber(l_wdd.getDays()*l_sign,7));
		l_sb.append(ConversionUtils.padNumber(l_wdd.getHours()*l_sign,2));
		l_sb.append(ConversionUtils.padNumber(l_wdd.getMinutes()*l_sign,2));
		l_sb.append(ConversionUtils.padNumber(l_wdd.getSeconds()*l_sign,2));
		l_sb.append(ConversionUtils.padNumber(l_sign*l_wdd.getCentiseconds(),2));
		
		return l_sb.toString();
	}
	
	/**
	 * i mirrors the iterator's position. Multi-letter tokens jump ahead with setIndex, and single
	 * characters use next(). The loop ends once next() has moved the index to the end. 'J' writes
	 * days without padding.
	 */
	public final static String formatDurationWithMask(WDDuree a_swdd, String a_smask) {
		StringBuffer l_sb = new StringBuffer("");
		int l_sign = 1;
		
		if(a_swdd.isNegative()) {
			l_sign = -1;
		}
		
		StringCharacterIterator l_sci = new StringCharacterIterator(a_smask);
		char c = l_sci.first();
		int i = l_sci.getIndex();
		
		while(i<l_sci.getEndIndex()) {
			switch(c) {
			case 'L':
				if(a_smask.indexOf(lookupStrings[15],i)==i) {
					l_sb.append(ConversionUtils.padNumber(a_swdd.getMilliseconds()*l_sign,3));

					i+=3;

					c = l_sci.setIndex(i);
				}
				else if(a_smask.indexOf(lookupStrings[14],i)==i) {
					l_sb.append(ConversionUtils.padNumber(a_swdd.getCentiseconds()*l_sign,2));

					i+=2;
					
					c = l_sci.setIndex(i);
				}
				else {
					// A lone 'L' writes the tenths unpadded, after the three-letter and two-letter
					// forms have been ruled out.
					l_sb.append(String.valueOf(a_swdd.getTenths()*l_sign));
					
					c = l_sci.next();
				}
				break;
			case 'J':
				l_sb.append(a_swdd.getDays()*l_sign);
				c = l_sci.next();
				break;
			case 'H':
				if(a_smask.indexOf(lookupStrings[16],i)==i) {
					l_sb.append(ConversionUtils.padNumber(a_swdd.getHours()*l_sign,2));

					i+=2;
					
					c = l_sci.setIndex(i);
				}
				else {
					l_sb.append(c);
					c = l_sci.next();
				}
				break;
			case 'M':
				if(a_smask.indexOf(lookupStrings[17],i)==i) {
					l_sb.append(ConversionUtils.padNumber(a_swdd.getMinutes()*l_sign,2));

					i+=2;
					
					c = l_sci.setIndex(i);
				}
				else {
					l_sb.append(c);

					c = l_sci.next();
				}
				break;
			case 'S':
				if(a_smask.indexOf(lookupStrings[13],i)==i) {
					l_sb.append(ConversionUtils.padNumber(a_swdd.getSeconds()*l_sign,2));

					i+=2;
					
					c = l_sci.setIndex(i);
				}
				else {
					l_sb.append(c);

					c = l_sci.next();
				}
				break;
			// '+' writes '-' only for a negative duration and writes nothing otherwise.
			case '+':
				if(l_sign<0) {
					l_sb.append('-');
				}

				c = l_sci.next();
				break;
			default:
				l_sb.append(c);

				c = l_sci.next();
				break;
			}
			
			i = l_sci.getIndex();
		}
		
		return l_sb.toString();
	}
	
	public final static String getShortDayName(int a_dow) {
		String l_s = getDayName(a_dow);
		
		// Keeps at most the first three characters of the full name from getDayName, so it follows
		// the same project override and fallback.
		if(l_s.length()>3) {
			l_s = l_s.substring(0,3) + "";
		}
		
		return l_s;
	}
	

	public final static String getDayInitial(int a_dow) {
		String l_s = getDayName(a_dow);
		
		return l_s.length()>1?l_s.substring(0,1):l_s;
	}

	/**
	 * A null or empty mask returns an empty string. Otherwise the hour, minute, second,
	 * millisecond and optional AM/PM tokens are replaced in turn through StringUtils.replaceText.
	 */
	public final static String formatTime(WDHeure a_swdh, String a_smask) {
		String l_smilli = a_swdh.getMillisecondText();
		
		// The millisecond text is cut to at most two characters before it is inserted.
		int l_imillilen = Math.min(l_smilli.length(),2);
		String l_shour = "";
		
		if(a_smask!=null && !a_smask.equals("")) {
			if(a_smask.equals(lookupStrings[33])) {
				a_smask = WDProjet.getInstance().getFormatMasqueHeure();
			}

			int l_h = a_swdh.getHour();
			String l_ampm = lookupStrings[32];

			// 12-hour display when the mask asks for it
			if(a_smask.toUpperCase().indexOf(lookupStrings[30])>=0) {
				// In 12-hour mode, 13 becomes 1 with the [29] marker, 12 stays 12 with [29], and 0
				// becomes 12 with the default [32] marker.
				if(l_h>=12) {
					l_ampm = lookupStrings[29];
					l_h = l_h>12?l_h-12:l_h;
				}
				else if(l_h==0) {
					l_h=12;
				}
				a_smask = StringUtils.replaceText(a_smask, lookupStrings[30], l_ampm, true);
			}
			
			a_smask = StringUtils.replaceText(a_smask, lookupStrings[16], ConversionUtils.padNumber(l_h,2), true);
			a_smask = StringUtils.replaceText(a_smask, lookupStrings[17], a_swdh.getMinuteText(), true);
			a_smask = StringUtils.replaceText(a_smask, lookupStrings[13], a_swdh.getSecondText(), true);
			
			l_shour = StringUtils.replaceText(a_smask, lookupStrings[31], l_smilli.substring(0,l_imillilen), true);
		}
		
		return l_shour;
	}

	// Takes from a_value the characters found where a_field last appears in a_mask.
	public final static String extractField(String a_value, String a_mask, String a_field) {
		// For example, with mask "DD/MM/YY", field "MM" and value "05/03/24", the position is 3
		// and the result is "03". When the value is too short, the text is cut at its end, or is
		// empty if the position lies past it.
		int l_pos = a_mask.lastIndexOf(a_field);
		String l_s;
		
		if(l_pos!=-1) {
			l_s = "";
			
			if(l_pos<a_value.length()) {
				if(a_field.length()+l_pos<a_value.length()) {
					l_s = a_value.substring(l_pos, a_field.length()+l_pos);
				}
				else {
					l_s = a_value.substring(l_pos, a_value.length());
				}
			}
			
			// these fields get a prefix chosen by whether the value is above 50
			if(a_field.compareTo(lookupStrings[25])==0 || a_field.compareTo(lookupStrings[26])==0) {
				// The extracted text is parsed with ConversionUtils.parseInt, and one of two
				// stored prefixes is put in front of it.
				if(ConversionUtils.parseInt(l_s)<=50) {
					l_s = lookupStrings[28] + l_s;
				}
				else {
					l_s = lookupStrings[27] + l_s;
				}
			}
		}
		else {
			l_s = "";
		}
		
		return l_s;
	}

	/**
	 * True only when the mask holds one of two keys or wholly matches one of two patterns
	 * (matches() needs the entire string), and it also contains entry [17] and one of entries [36]
	 * or [34].
	 */
	public final static boolean hasMaskFields(String a_mask) {
		return (a_mask.lastIndexOf(lookupStrings[38])!=-1 || a_mask.matches(lookupStrings[37]) || a_mask.lastIndexOf(lookupStrings[35])!=-1 || a_mask.matches(lookupStrings[39]))
				&& a_mask.indexOf(lookupStrings[17])!=-1 && (a_mask.indexOf(lookupStrings[36])!=-1 || a_mask.indexOf(lookupStrings[34])!=-1);
	}
	
	/**
	 * Uses the same override-then-label scheme as getDayName, except that the default branch
	 * covers 12 and every other value, so an out-of-range month gets the twelfth name.
	 */
	public final static String getMonthName(int a_month) {
		String[] l_mna = null;
		
		String l_mn = WDProjet.getInstance().getMoisAnnee();
		
		if(l_mn!=null) {
			l_mna = StringUtils.splitList(l_mn);
		}
		
		String l_mnf = "";
		
		switch(a_month) {
		case 1:
			l_mnf = (l_mna==null || l_mna.length<1)?MessageResources.getLabel(lookupStrings[8]):l_mna[0];
			break;
		case 2:
			l_mnf = (l_mna==null || l_mna.length<2)?MessageResources.getLabel(lookupStrings[1]):l_mna[1];
			break;
		case 3:
			l_mnf = (l_mna==null || l_mna.length<3)?MessageResources.getLabel(lookupStrings[11]):l_mna[2];
			break;
		case 4:
			l_mnf = (l_mna==null || l_mna.length<4)?MessageResources.getLabel(lookupStrings[9]):l_mna[3];
			break;
		case 5:
			l_mnf = (l_mna==null || l_mna.length<5)?MessageResources.getLabel(lookupStrings[12]):l_mna[4];
			break;
		case 6:
			l_mnf = (l_mna==null || l_mna.length<6)?MessageResources.getLabel(lookupStrings[6]):l_mna[5];
			break;
		case 7:
			l_mnf = (l_mna==null || l_mna.length<7)?MessageResources.getLabel(lookupStrings[5]):l_mna[6];
			break;
		case 8:
			l_mnf = (l_mna==null || l_mna.length<8)?MessageResources.getLabel(lookupStrings[4]):l_mna[7];
			break;
		case 9:
			l_mnf = (l_mna==null || l_mna.length<9)?MessageResources.getLabel(lookupStrings[7]):l_mna[8];
			break;
		case 10:
			l_mnf = (l_mna==null || l_mna.length<10)?MessageResources.getLabel(lookupStrings[10]):l_mna[9];
			break;
		case 11:
			l_mnf = (l_mna==null || l_mna.length<11)?MessageResources.getLabel(lookupStrings[3]):l_mna[10];
			break;
		default:
			l_mnf = (l_mna==null || l_mna.length<12)?MessageResources.getLabel(lookupStrings[2]):l_mna[11];
			break;
		}
		
		return l_mnf;
	}

	public final static String getShortMonthName(int a_month) {
		String l_s = getMonthName(a_month);
		
		// For language code 5, months 6 and 7 keep four characters; every other case keeps three.
		if(WDProjet.getInstance().getLangueCourante() == 5 && (a_month==6||a_month==7)) {
			if(l_s.length()>4) {
				l_s = l_s.substring(0,4) + "";
			}
		}
		else {
			if(l_s.length()>3) {
				l_s = l_s.substring(0,3) + "";
			}
		}
		
		return l_s;
	}
	
	public final static int currentMonthIndex() {
		return new WDDate().getMonth();
	}

	public final static int toOneBased(int a_i) {
		return a_i + 1;
	}
	
	public final static boolean isEightDigitDate(WDDate a_date) {
		String l_datestring = a_date.getString();
		
		if(l_datestring.length()!=8) {
			return false;
		}
		
		return a_date.isValid();
	}
	
	/**
	 * Maps Calendar constants to Monday = 1 through Saturday = 6. Sunday and any unknown value
	 * give 7.
	 */
	public final static byte toWeekdayIndex(int l_sow) {
		switch(l_sow) {
		case Calendar.MONDAY:
			return 1;
		case Calendar.TUESDAY:
			return 2;
		case Calendar.WEDNESDAY:
			return 3;
		case Calendar.THURSDAY:
			return 4;
		case Calendar.FRIDAY:
			return 5;
		case Calendar.SATURDAY:
			return 6;
		default:
			return 7;
		}
	}
	
	public final static int toZeroBased(int a_dow) {
		return a_dow - 1;
	}
	
	/**
	 * Maps Sunday = 2 through Friday = 7. Saturday and any unknown value give 1.
	 */
	public final static int toSundayBasedShift(int a_mod) {
		switch(a_mod) {
		case Calendar.SUNDAY:
			return 2;
		case Calendar.MONDAY:
			return 3;
		case Calendar.TUESDAY:
			return 4;
		case Calendar.WEDNESDAY:
			return 5;
		case Calendar.THURSDAY:
			return 6;
		case Calendar.FRIDAY:
			return 7;
		default:
			return 1;
		}
	}

	/**
	 * Reverse of toLocalMillis. The offsets are looked up at a_time itself, which here is a
	 * wall-clock value.
	 */
	public final static long fromLocalMillis(long a_time) {
	    Calendar l_c1 = Calendar.getInstance();

		l_c1.setTimeInMillis(a_time);
		
		return a_time - (l_c1.get(Calendar.DST_OFFSET)+l_c1.get(Calendar.ZONE_OFFSET));
	}
	
	public final static String currentDate() {
		return ConversionUtils.toDisplayString(new Date());
	}

	public final static String currentDateTime() {
		return ConversionUtils.formatDateTime(new Date());
	}

	public final static String currentDateCompact() {
		// Keeps the first eight characters of the formatDateTime text.
		return ConversionUtils.formatDateTime(new Date()).substring(0,8);
	}
	
	/**
	 * Returns the gap from a_wdd1 to a_wdd2 as years, months and days, padded to widths 4, 2 and
	 * 2. It returns an empty string if either date is invalid, if a_wdd2 is earlier, or if a field
	 * is out of range.
	 */
	public final static String formatDateDifference(WDDate a_wdd1, WDDate a_wdd2) {
		if(!a_wdd1.isValid() || !a_wdd2.isValid()) {
			return "";
		}
		
		if(a_wdd2.opInf(a_wdd1)) {
			return "";
		}
		
		int l_days=0;
		int l_month=0;
		int l_year=a_wdd2.getYear()-a_wdd1.getYear();
		
		int l_month2 = a_wdd2.getMonth();
		
		// When the end month is before the start month, a year is borrowed. For 2022-11-20 to
		// 2023-02-05, the year gap is 0 and the month gap is (12 - 11) + 2 = 3.
		if(l_month2 >= a_wdd1.getMonth()) {
			l_month = l_month2-a_wdd1.getMonth();
		}
		else {
			l_year--;
			l_month = (12-a_wdd1.getMonth()) + l_month2;
		}
		
		int l_day2 = a_wdd2.getDay();
		
		if(l_day2 >= a_wdd1.getDay()) {
			l_days = l_day2-a_wdd1.getDay();
		}
		else {
			// borrow the length of the previous month
			l_month2--;
			
			if(l_month2 == 0) {
				l_month2 = 12;
			}
			
			// The borrowed length is that of the month before a_wdd2's month, in a_wdd2's year. In
			// the same example, January gives 31 - 20 + 5 = 16 days and the month gap drops to 2,
			// so the result is year 0, month 2, day 16.
			int[] l_il = daysInMonth.clone();
			
			if(a_wdd2.isLeapYear()) {
				l_il[1] = 29;
			}
			
			l_days = l_il[l_month2-1] - a_wdd1.getDay() + l_day2;
			
			if(l_month!=0) {
				l_month--;
			}
			else {
				l_year--;
				l_month=11;
			}
		}
		
		if(l_year>9999 || l_month>=12 || l_days>=31) {
			return "";
		}
		
		StringBuffer l_sb = new StringBuffer(8);
		
		l_sb.append(ConversionUtils.padNumber(l_year,4));
		l_sb.append(ConversionUtils.padNumber(l_month,2));
		l_sb.append(ConversionUtils.padNumber(l_days,2));

		return l_sb.toString();
	}

	/**
	 * Changes an internal variable in place and clones any other date, then sets the day to 1.
	 */
	public final static WDDate moveToMonthStart(WDDate a_month) {
		WDDate l_wdd = a_month.isVariableInterne()?a_month:(WDDate) a_month.getClone();
		
		l_wdd.setDay(1);
		
		return l_wdd;
	}

	/**
	 * Same in-place-or-clone rule; the day is set to 31 whatever the month.
	 */
	public final static WDDate moveToMonthEnd(WDDate a_month) {
		WDDate l_wdd = a_month.isVariableInterne()?a_month:(WDDate) a_month.getClone();
		
		l_wdd.setDay(31);
		
		return l_wdd;
	}
	
	/**
	 * Works on a fresh char array from toCharArray. A one-character key has that character XORed
	 * with 7 before decodeString sees it.
	 */
	private static char[] prepareKeyChars(final String a_key) {
		char[] l_k = a_key.toCharArray();
		
		if(l_k.length==1) {
			l_k[0] ^= 7;
		}
		
		return l_k;
	}
	
	// XOR with a repeating 5-value key
	private static String decodeString(char[] a_s) {
		int l_len = a_s.length;
		char c;
		int x;
		
		for(int i=0;l_len>i;i++) {
			c = a_s[i];
			
			switch(i%5) {
			case 0:
				x=75;
				break;
			case 1:
				x=11;
				break;
			case 2:
				x=68;
				break;
			case 3:
				x=8;
				break;
			default:
				x=7;
				break;
			}
			
			// The array is overwritten in place, which works because prepareKeyChars hands over
			// its own array.
			a_s[i]=(char)(c^x);
		}
		
		// intern() makes equal decoded entries share one String instance.
		return new String(a_s).intern();
	}

	/**
	 * Builds the year, then the month and day each passed through padNumber with width 2, so 2024
	 * gives 20240331. Years outside the supported range give an empty string.
	 */
	public static String getEasterDate(int a_year) {
		short[] l_ed = computeEaster(a_year);
		
		return l_ed==null?"":new StringBuffer(8).append(l_ed[0]).append(ConversionUtils.padNumber(l_ed[1],2)).append(ConversionUtils.padNumber(l_ed[2],2)).toString();
	}
	
	// Gregorian Easter Sunday as {year, month, day}, or null outside 1584..9999
	static short[] computeEaster(int a_year) {
		// For 2024: 2024 % 19 = 10 gives 11, and the century term is 21. That gives correction 3,
		// epact term 19, then 44 - 19 = 25. The weekday step gives 25 + 7 - (25 + 2517) % 7 = 31,
		// which is not above 31, so the result is March 31.
		if(a_year<=1583 || a_year>9999) {
			return null;
		}
		
		int l_paszahl=0,l_paszahl1,l_lostge,l_mohn,l_pfdatg,l_dny,l_egztg,l_mar;
		
		l_paszahl1 = a_year % 19;
		l_paszahl = l_paszahl1 + 1;
		l_paszahl1 = a_year / 100;
		l_mohn = l_paszahl1 + 1;
		
		l_pfdatg = (l_mohn * 3) / 4 - 12;
		l_egztg = ((l_mohn * 8) + 5) / 25;
		l_egztg = l_egztg - 5;
		l_lostge = ((a_year * 5) / 4) - l_pfdatg - 10;
		l_egztg = (l_paszahl * 11) + 20 + l_egztg - l_pfdatg;
		
		// Reduces the value modulo 30 by repeated subtraction; the value is positive for years in
		// range.
		while(l_egztg>=30) {
			l_egztg = l_egztg - 30;
		}
		
		l_paszahl1 = l_egztg;
		
		if(l_paszahl1==25 && l_paszahl>11 || l_paszahl1==24) {
			l_paszahl1 = l_paszahl1 + 1;
		}
		
		l_paszahl1 = 44 - l_paszahl1;
		
		if(l_paszahl1<21) {
			l_paszahl1 += 30;
		}
		
		l_egztg = l_paszahl1;
		
		l_paszahl1 = l_egztg + 7 - (l_egztg + l_lostge) % 7;
		
		l_mar = 3;
		l_pfdatg = l_paszahl1;
		
		// A day count above 31 rolls over into April, so 32 becomes April 1.
		if(l_pfdatg>31) {
			l_mar++;
			l_dny = l_pfdatg - 31;
		}
		else {
			l_dny = l_pfdatg;
		}
		
		return new short[]{(short) a_year,(short) l_mar,(short) l_dny};
	}

}
