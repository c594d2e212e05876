/*
 * Drives masked keyboard entry and display for a date, time or date-time field. setText turns a
 * mask pattern, or a key for a project-wide format, into a segment list and a placeholder
 * template. parseMask builds both, with one segment entry per input character, and the template
 * goes to a MaskFormat buffer. On each keystroke, formatText calls formatChar, which routes the
 * character to a per-field validator; the buffer is then re-read by parseDate and parseTime, and
 * buildValue pushes the internal value to the owner. applyValue goes the other way: it parses a
 * stored value according to maskType, and getFormattedValue rebuilds both the display text and the
 * buffer contents by walking the mask again. setMaskMode must run before setText, because only it
 * sets hasTime and parseMask reads that flag.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.InputField;
import fr.pcsoft.wdjava.ui.champs.ValueField;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class DateTimeMask implements MaskedInput {

	/**
	 * Mask type codes held in maskType and matched by the switches in buildValue, isLongEnough and
	 * applyValue, plus codes for getMaskTypeName. Constants with equal values select the same
	 * switch branch, so only the number matters, not which name is used.
	 */
	private static final int MODE_TIME_HM = 9;
	private static final int MODE_DATE_SHORT = 5;
	public static final int MODE_DATE_LONG = 8;
	private static final int MODE_TIME_FULL = 17;
	private static final int MODE_TIME_12H = 12;
	private static final int MODE_DATE_YMD = 2;
	private static final int MODE_TIME_24H = 10;
	public static final int MODE_DATE_DMY = 9;
	public static final int MODE_DATE_MDY = 10;
	public static final int MODE_DDMMYY = 5;
	public static final int MODE_DATE_DMY_LONG = 13;
	public static final int MODE_DATE_YEAR = 2;
	public static final int MODE_YYYY_MM_DD = 3;
	public static final int MODE_MMDDYY = 7;
	private static final int MODE_DATE_TIME_ALT = 6;
	public static final int MODE_NONE = 0;
	private static final int PIVOT_YEAR = 2089;
	private static final int MODE_DDMMYYYY = 4;
	public static final int MODE_HH_MM_SS = 12;
	public static final int MODE_DATE_DAYNUM = 1;
	private static final int MODE_MINUTE = 11;
	private static final int MODE_DEFAULT = 1;
	private static final int MODE_SECOND = 13;
	private static final int MODE_AMPM = 8;
	private static final int MODE_DATE_NUM = 3;
	/**
	 * Marks an unfilled input position; parseDate, parseTime, formatDay, formatMonth and
	 * getFormattedValue test for the literal '_' rather than this constant.
	 */
	public static final char PLACEHOLDER_CHAR = '_';
	private static final int MODE_FIELD_16 = 16;
	private static final int MODE_FIELD_15 = 15;
	public static final int MODE_MMDDYYYY = 6;
	private static final int MODE_MASKED_TEXT = 0;
	public static final int MODE_HHMMSSCC = 11;
	public static final int MODE_FIELD_4 = 4;
	private static final int BASE_YEAR = 1900;
	public static final int MODE_DATE_TIME_MILLIS = 14;
	private static final int MODE_FIELD_7 = 7;
	private static final int MODE_TIME_COMPLETE = 14;

	/**
	 * setText compares an incoming pattern with these keys before treating it as a mask: they
	 * select the project date format, time format, date plus time, or the relative-date formatter.
	 */
	public static final String RELATIVE_MASK_KEY;
	public static final String DATE_MASK_KEY;
	public static final String TIME_MASK_KEY;
	public static final String DATETIME_MASK_KEY;
	/**
	 * Text constants, looked up by index throughout the class; they serve as mask prefixes for
	 * lookahead, meridiem markers, filler digits, range bounds and type names.
	 */
	private static final String[] STRING_TABLE;

	static {
		// Runs once at class load: every entry passes through toXorChars and xorDecode, and the
		// resulting strings are interned, so the same entries compare with equals everywhere.
		String[] table = new String[77];
		RELATIVE_MASK_KEY = xorDecode(toXorChars(""));
		DATE_MASK_KEY = xorDecode(toXorChars(""));
		TIME_MASK_KEY = xorDecode(toXorChars(""));
		DATETIME_MASK_KEY = xorDecode(toXorChars(""));
		table[0] = xorDecode(toXorChars(""));
		table[1] = xorDecode(toXorChars(""));
		table[2] = xorDecode(toXorChars(""));
		table[3] = xorDecode(toXorChars(""));
		table[4] = xorDecode(toXorChars(""));
		table[5] = xorDecode(toXorChars(""));
		table[6] = xorDecode(toXorChars(""));
		table[7] = xorDecode(toXorChars(""));
		table[8] = xorDecode(toXorChars(""));
		table[9] = xorDecode(toXorChars(""));
		table[10] = xorDecode(toXorChars(""));
		table[11] = xorDecode(toXorChars(""));
		table[12] = xorDecode(toXorChars(""));
		table[13] = xorDecode(toXorChars(""));
		table[14] = xorDecode(toXorChars(""));
		table[15] = xorDecode(toXorChars(""));
		table[16] = xorDecode(toXorChars(""));
		table[17] = xorDecode(toXorChars(""));
		table[18] = xorDecode(toXorChars(""));
		table[19] = xorDecode(toXorChars(""));
		table[20] = xorDecode(toXorChars(""));
		table[21] = xorDecode(toXorChars(""));
		table[22] = xorDecode(toXorChars(""));
		table[23] = xorDecode(toXorChars(""));
		table[24] = xorDecode(toXorChars(""));
		table[25] = xorDecode(toXorChars(""));
		table[26] = xorDecode(toXorChars(""));
		table[27] = xorDecode(toXorChars(""));
		table[28] = xorDecode(toXorChars(""));
		table[29] = xorDecode(toXorChars(""));
		table[30] = xorDecode(toXorChars(""));
		table[31] = xorDecode(toXorChars(""));
		table[32] = xorDecode(toXorChars(""));
		table[33] = xorDecode(toXorChars(""));
		table[34] = xorDecode(toXorChars(""));
		table[35] = xorDecode(toXorChars(""));
		table[36] = xorDecode(toXorChars(""));
		table[37] = xorDecode(toXorChars(""));
		table[38] = xorDecode(toXorChars(""));
		table[39] = xorDecode(toXorChars(""));
		table[40] = xorDecode(toXorChars(""));
		table[41] = xorDecode(toXorChars(""));
		table[42] = xorDecode(toXorChars(""));
		table[43] = xorDecode(toXorChars(""));
		table[44] = xorDecode(toXorChars(""));
		table[45] = xorDecode(toXorChars(""));
		table[46] = xorDecode(toXorChars(""));
		table[47] = xorDecode(toXorChars(""));
		table[48] = xorDecode(toXorChars(""));
		table[49] = xorDecode(toXorChars(""));
		table[50] = xorDecode(toXorChars(""));
		table[51] = xorDecode(toXorChars(""));
		table[52] = xorDecode(toXorChars(""));
		table[53] = xorDecode(toXorChars(""));
		table[54] = xorDecode(toXorChars(""));
		table[55] = xorDecode(toXorChars(""));
		table[56] = xorDecode(toXorChars(""));
		table[57] = xorDecode(toXorChars(""));
		table[58] = xorDecode(toXorChars(""));
		table[59] = xorDecode(toXorChars(""));
		table[60] = xorDecode(toXorChars(""));
		table[61] = xorDecode(toXorChars(""));
		table[62] = xorDecode(toXorChars(""));
		table[63] = xorDecode(toXorChars(""));
		table[64] = xorDecode(toXorChars(""));
		table[65] = xorDecode(toXorChars(""));
		table[66] = xorDecode(toXorChars(""));
		table[67] = xorDecode(toXorChars(""));
		table[68] = xorDecode(toXorChars(""));
		table[69] = xorDecode(toXorChars(""));
		table[70] = xorDecode(toXorChars(""));
		table[71] = xorDecode(toXorChars(""));
		table[72] = xorDecode(toXorChars(""));
		table[73] = xorDecode(toXorChars(""));
		table[74] = xorDecode(toXorChars(""));
		table[75] = xorDecode(toXorChars(""));
		table[76] = xorDecode(toXorChars(""));
		STRING_TABLE = table;
	}

	/**
	 * The resolved pattern last given to setText; parseDate, hasTrailingMarker and the regex
	 * checks search it, and toString returns it so that another instance can render with it.
	 */
	private String mask = "";
	/**
	 * Placeholder template built by parseMask, then cut down to the span from the first to the
	 * last input field before it goes to MaskFormat.setMask.
	 */
	private StringBuffer outputBuffer = new StringBuffer("");
	private boolean hasDate = true;
	private boolean hasTime = false;
	private final int baseOffset = 0;
	/**
	 * One entry per template character after trimming: the MaskToken owning that position, or null
	 * for a literal, so a caret position indexes it directly.
	 */
	private ArrayList segments = new ArrayList();
	/**
	 * Index in the untrimmed segment list of the first input field, -1 until one is seen; since
	 * token starts are recorded before trimming, code subtracts this to get a buffer index.
	 */
	private int startIndex = -1;
	/**
	 * Matching character offset of the first field in the untrimmed outputBuffer, used only to cut
	 * the template.
	 */
	private int startOffset = -1;
	/**
	 * Untrimmed segment index just past the last field seen; together with startIndex it bounds
	 * the subList kept by parseMask.
	 */
	private int endIndex = -1;
	private int endOffset = -1;
	/**
	 * Selection chosen by the last keystroke handler; getSelectionStart returns the start and
	 * getCaretPosition returns the end.
	 */
	private int selectionStart = 0;
	private int selectionEnd = 0;
	/**
	 * Date read from the buffer or parsed by applyValue; null means no usable date, and buildValue
	 * and getFormattedValue then yield an empty string.
	 */
	private WDDate date = null;
	private WDHeure time = null;
	/**
	 * Mask type code; the constructor picks 1 for date fields and 10 for time-only fields, and
	 * setMaskMode overrides it.
	 */
	private int maskType = 1;
	/**
	 * Set after parsing by hasTrailingMarker; it makes formatChar accept 'A' and 'P', switches
	 * hour validation and enables hour folding in applyValue and parseTime.
	 */
	private boolean twelveHour = false;
	/**
	 * When true, month prefixes become kinds 2 or 3, which take no input positions, so the month
	 * is shown by name and not typed.
	 */
	private boolean monthAsText = false;
	/**
	 * Highest token kind seen among the date kinds 0 to 9, collected by appendSegment.
	 */
	private int maxDateIndex = -1;
	/**
	 * Highest token kind seen among the time kinds 10 to 14 and 17; buildValue compares it with
	 * 12, 13, 14 and 17 to decide which time parts the mask actually contains.
	 */
	private int maxTimeIndex = -1;
	/**
	 * Set only for the relative key; while it is non-null, rendering goes through formatWith and
	 * the buffer is null.
	 */
	private RelativeDateFormatter formatter = null;
	/**
	 * Becomes true when setText resolves the project date or time key on its own.
	 */
	private boolean fixedMask = false;
	/**
	 * Field that receives every rebuilt internal value through modifValeurInterne.
	 */
	private WDChamp owner;
	/**
	 * Holds the typed characters laid over the template; every parse reads getMaskedText from it.
	 */
	private MaskFormat buffer;

	public DateTimeMask(WDChamp owner, boolean hasDate) {
		this.hasDate = hasDate;
		this.owner = owner;
		if (this.hasDate) {
			this.maskType = MODE_DEFAULT;
		} else {
			this.maskType = MODE_TIME_24H;
		}
		this.buffer = new MaskFormat();
	}

	/**
	 * Handles one typed character at a segment index. A separator moves the caret to the next
	 * field and returns STRING_TABLE[39], which formatText treats as nothing to insert. A
	 * non-digit is rejected unless twelveHour is set and the character is A or P. Otherwise the
	 * token's kind picks a validator. offset is the character's place inside its field: adding
	 * startIndex undoes the trimming. For example, with one literal before the first field,
	 * startIndex is 1 and the token start is 1, so segment 0 gives offset 0. Kinds 2, 3, 6 and 7
	 * have no input positions and fall to default.
	 */
	private String formatChar(char typed, int position) {
		String result;
		if (position >= 0 && position < this.segments.size()) {
			MaskToken token = (MaskToken) this.segments.get(position);
			if (typed != '/' && typed != ' ' && typed != ':') {
				if (!Character.isDigit(typed)) {
					if (!this.twelveHour) {
						return "";
					}
					if (Character.toUpperCase(typed) != 'P' && Character.toUpperCase(typed) != 'A') {
						return "";
					}
				}
				if (token == null) {
					result = "";
				} else {
					int offset = this.startIndex + position - token.getStart();
					switch (token.getKind()) {
						case 0:
							result = formatYear(typed, token, position, offset);
							break;
						case 1:
							result = formatShortYear(typed, token, position, offset);
							break;
						case 4:
						case 5:
							result = formatMonth(typed, token, position, offset);
							break;
						case 8:
						case 9:
							result = formatDay(typed, token, position, offset);
							break;
						case 10:
						case 11:
							result = formatHour(typed, token, position, offset);
							break;
						case 12:
						case 13:
							result = formatMinute(typed, token, position, offset);
							break;
						case 14:
							result = formatRange(typed, token, position, offset);
							break;
						case 16:
							result = formatMeridiem(typed, token, position, offset);
							break;
						case 17:
							result = formatMillisecond(typed, token, position, offset);
							break;
						default:
							result = "";
							break;
					}
				}
			} else {
				// a separator moves the caret to the next field
				updateSelection(position, token);
				result = STRING_TABLE[39];
			}
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Maps a type code to its label. For codes 2 to 7 and 9 to 13, getMaskType maps the label back
	 * to the same code; code 1 and unknown codes share the default label, which getMaskType also
	 * maps to 1.
	 */
	public static String getMaskTypeName(int type) {
		String label;
		switch (type) {
			case 0:
				label = "";
				break;
			case 2:
				label = STRING_TABLE[55];
				break;
			case 3:
				label = STRING_TABLE[49];
				break;
			case 4:
				label = STRING_TABLE[62];
				break;
			case 5:
				label = STRING_TABLE[61];
				break;
			case 6:
				label = STRING_TABLE[45];
				break;
			case 7:
				label = STRING_TABLE[59];
				break;
			case 8:
				label = STRING_TABLE[74];
				break;
			case 9:
				label = STRING_TABLE[64];
				break;
			case 10:
				label = STRING_TABLE[56];
				break;
			case 11:
				label = STRING_TABLE[44];
				break;
			case 12:
				label = STRING_TABLE[60];
				break;
			case 13:
				label = STRING_TABLE[42];
				break;
			case 14:
				label = STRING_TABLE[75];
				break;
			default:
				label = STRING_TABLE[52];
				break;
		}
		return label;
	}

	/**
	 * Concatenates the date string and then the time string, each only when that part is enabled
	 * and present, and lets the relative formatter turn the result into display text.
	 */
	private final String formatWith(RelativeDateFormatter relativeFormatter) {
		String str = "";
		if (this.hasDate && this.date != null) {
			str = str + this.date.getString();
		}
		if (this.hasTime && this.time != null) {
			str = str + this.time.getString();
		}
		return relativeFormatter.formatRelativeDate(str);
	}

	/**
	 * Builds the internal value string handed to the owner. When another mask is given, its
	 * relative formatter turns off limitToMask; otherwise its maxTimeIndex decides which time
	 * parts are real. With limitToMask set, each time part that the mask lacks is written as
	 * filler text, not as the stored value. For example, with an hour-and-minute mask
	 * (maxTimeIndex 12) in type 10, the minutes are real (12 < 12 is false) and the seconds become
	 * filler (12 < 13).
	 */
	private String buildValue(boolean limitToMask, DateTimeMask other) {
		int maxTime = this.maxTimeIndex;
		if (other != null && other != this) {
			if (other.formatter != null) {
				limitToMask = false;
			} else {
				maxTime = other.maxTimeIndex;
			}
		} else if (this.formatter != null) {
			limitToMask = false;
		}
		StringBuffer result = new StringBuffer("");
		// A required part that is missing yields an empty value, so the switch below can
		// dereference date or time for its own type.
		if (this.hasDate && this.date == null) {
			return "";
		}
		if (!this.hasDate && this.time == null) {
			return "";
		}
		String hour = "";
		// Converts a 12-hour reading to 24 hours: with the meridiem in entry 35, hour 3 becomes
		// 15; with entry 26, hour 12 becomes the entry-34 text. A parse failure leaves the hour
		// text as read.
		if (this.time != null) {
			hour = this.time.getHourText();
			try {
				if (this.time.getMeridiem().equals(STRING_TABLE[35])) {
					int value = Integer.parseInt(this.time.getHourText());
					if (value < 12) {
						value += 12;
						hour = "" + value;
					}
				} else if (this.time.getMeridiem().equals(STRING_TABLE[26])
						&& Integer.parseInt(this.time.getHourText()) == 12) {
					hour = STRING_TABLE[34];
				}
			} catch (Exception e) {
			}
		}
		switch (this.maskType) {
			case MODE_MASKED_TEXT:
				result.append(this.buffer.getMaskedText());
				break;
			case MODE_DEFAULT:
				result.append(this.date.getYearText()).append(this.date.getMonthText()).append(this.date.getDayText());
				break;
			// The two-digit forms keep characters 2 and 3 of the four-digit year, so 2024 gives
			// 24.
			case MODE_DATE_YMD:
				result.append(this.date.getYearText().substring(2, 4)).append(this.date.getMonthText())
						.append(this.date.getDayText());
				break;
			case MODE_YYYY_MM_DD:
				result.append(this.date.getYearText()).append('-').append(this.date.getMonthText()).append('-')
						.append(this.date.getDayText());
				break;
			case MODE_DDMMYYYY:
				result.append(this.date.getDayText()).append(this.date.getMonthText()).append(this.date.getYearText());
				break;
			case MODE_DDMMYY:
				result.append(this.date.getDayText()).append(this.date.getMonthText())
						.append(this.date.getYearText().substring(2, 4));
				break;
			case MODE_MMDDYYYY:
				result.append(this.date.getMonthText()).append(this.date.getDayText()).append(this.date.getYearText());
				break;
			case MODE_MMDDYY:
				result.append(this.date.getMonthText()).append(this.date.getDayText())
						.append(this.date.getYearText().substring(2, 4));
				break;
			case MODE_DATE_LONG:
			case MODE_DATE_TIME_MILLIS:
				result.append(this.date.getYearText()).append(this.date.getMonthText()).append(this.date.getDayText());
				// A date-time value with no time still gets the entry-66 text in place of the time
				// digits.
				if (this.time == null) {
					result.append(STRING_TABLE[66]);
					break;
				}
				result.append(hour);
				if (maxTime < 12 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getMinuteText());
				}
				if (maxTime < 13 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getSecondText());
				}
				if (this.maskType == MODE_DATE_TIME_MILLIS) {
					if (maxTime < 17 && limitToMask) {
						result.append(STRING_TABLE[65]);
					} else {
						result.append(this.time.getMillisecondText());
					}
				}
				break;
			case MODE_TIME_HM:
				result.append(hour);
				if (maxTime < 12 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getMinuteText());
				}
				break;
			case MODE_TIME_24H:
				result.append(hour);
				if (maxTime < 12 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getMinuteText());
				}
				if (maxTime < 13 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getSecondText());
				}
				break;
			case MODE_HHMMSSCC:
				result.append(hour);
				if (maxTime < 12 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getMinuteText());
				}
				if (maxTime < 13 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getSecondText());
				}
				if (maxTime < 14 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					// Only the first two millisecond digits are kept, so 450 ms is written as 45.
					result.append(this.time.getMillisecondText().substring(0, 2));
				}
				break;
			case MODE_HH_MM_SS:
				result.append(hour).append(':');
				if (maxTime < 12 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getMinuteText());
				}
				result.append(':');
				if (maxTime < 13 && limitToMask) {
					result.append(STRING_TABLE[34]);
				} else {
					result.append(this.time.getSecondText());
				}
				break;
			case MODE_DATE_DMY_LONG:
				result.append(this.date.getDayText()).append('-').append(this.date.getMonthText()).append('-')
						.append(this.date.getYearText());
				break;
			default:
				break;
		}
		return result.toString();
	}

	/**
	 * Selects the next field after the given token: it scans forward for the first non-null entry
	 * that is a different token and selects that token's full length. For segments [D,D,null,M,M]
	 * and position 0, the scan stops at index 3 and selects 3 to 5. If no later field exists, the
	 * caret collapses at position plus the token length.
	 */
	private void updateSelection(int position, MaskToken token) {
		int i;
		for (i = position; i < this.segments.size(); i++) {
			MaskToken next = (MaskToken) this.segments.get(i);
			if (next != null && next != token) {
				this.selectionStart = i;
				this.selectionEnd = next.getLength() + i;
				break;
			}
		}
		if (i == this.segments.size()) {
			this.selectionStart = token.getLength() + position;
			this.selectionEnd = token.getLength() + position;
		}
	}

	/**
	 * Appends one parsed mask element. The date or time maximum is raised first, so even kinds
	 * that take no input positions count. A literal adds a null entry and its character. A field
	 * records its start before its entries are added, so getStart is an untrimmed index. The first
	 * field also fixes startIndex and startOffset, and every field moves endIndex and endOffset
	 * past itself. Kind 0 takes four entries, and kinds 5, 9, 11 and 16 take two, each with table
	 * placeholder text. Kinds 2, 3, 6, 7 and unknown kinds add nothing.
	 */
	private void appendSegment(MaskToken token, char maskChar) {
		if (token != null) {
			switch (token.getKind()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					this.maxDateIndex = Math.max(this.maxDateIndex, token.getKind());
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 17:
					this.maxTimeIndex = Math.max(this.maxTimeIndex, token.getKind());
					break;
				default:
					break;
			}
		}
		if (token == null) {
			this.segments.add(null);
			if (isSeparator(maskChar)) {
				this.outputBuffer.append("").append(maskChar);
			} else {
				this.outputBuffer.append(maskChar);
			}
		} else {
			switch (token.getKind()) {
				case 0:
					if (this.startIndex == -1) {
						this.startIndex = this.segments.size();
						this.startOffset = this.outputBuffer.length();
					}
					this.endIndex = this.segments.size() + token.getLength();
					this.endOffset = this.outputBuffer.length() + token.getLength();
					token.setStart(this.segments.size());
					this.segments.add(token);
					this.segments.add(token);
					this.segments.add(token);
					this.segments.add(token);
					this.outputBuffer.append(STRING_TABLE[72]);
					break;
				case 1:
				case 4:
				case 8:
				case 10:
				case 12:
				case 13:
				case 14:
				case 17:
					if (this.startIndex == -1) {
						this.startIndex = this.segments.size();
						this.startOffset = this.outputBuffer.length();
					}
					this.endIndex = this.segments.size() + token.getLength();
					this.endOffset = this.outputBuffer.length() + token.getLength();
					token.setStart(this.segments.size());
					for (int i = 0; i < token.getLength(); i++) {
						this.segments.add(token);
						this.outputBuffer.append("");
					}
					break;
				case 5:
				case 9:
				case 11:
					if (this.startIndex == -1) {
						this.startIndex = this.segments.size();
						this.startOffset = this.outputBuffer.length();
					}
					this.endIndex = this.segments.size() + token.getLength();
					this.endOffset = this.outputBuffer.length() + token.getLength();
					token.setStart(this.segments.size());
					this.segments.add(token);
					this.segments.add(token);
					this.outputBuffer.append(STRING_TABLE[71]);
					break;
				case 16:
					if (this.startIndex == -1) {
						this.startIndex = this.segments.size();
						this.startOffset = this.outputBuffer.length();
					}
					this.endIndex = this.segments.size() + token.getLength();
					this.endOffset = this.outputBuffer.length() + token.getLength();
					token.setStart(this.segments.size());
					this.segments.add(token);
					this.segments.add(token);
					this.outputBuffer.append(STRING_TABLE[73]);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * True for the eight characters listed; appendSegment checks it for literal characters.
	 */
	private boolean isSeparator(char maskChar) {
		boolean result;
		switch (maskChar) {
			case '#':
			case '\'':
			case '*':
			case '?':
			case 'A':
			case 'H':
			case 'L':
			case 'U':
				result = true;
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	/**
	 * Resolves a type name without regard to case; most date types accept two spellings. An
	 * unknown name is logged and falls back to MODE_DEFAULT. The name must be non-null.
	 */
	public static int getMaskType(String name) {
		int type = MODE_DEFAULT;
		String upper = name.toUpperCase();
		if (upper.equals("")) {
			type = MODE_MASKED_TEXT;
		} else if (upper.equals(STRING_TABLE[52]) || upper.equals(STRING_TABLE[53])) {
			type = MODE_DEFAULT;
		} else if (upper.equals(STRING_TABLE[55]) || upper.equals(STRING_TABLE[51])) {
			type = MODE_DATE_YMD;
		} else if (upper.equals(STRING_TABLE[49]) || upper.equals(STRING_TABLE[43])) {
			type = MODE_YYYY_MM_DD;
		} else if (upper.equals(STRING_TABLE[62]) || upper.equals(STRING_TABLE[58])) {
			type = MODE_DDMMYYYY;
		} else if (upper.equals(STRING_TABLE[42]) || upper.equals(STRING_TABLE[57])) {
			type = MODE_DATE_DMY_LONG;
		} else if (upper.equals(STRING_TABLE[61]) || upper.equals(STRING_TABLE[47])) {
			type = MODE_DDMMYY;
		} else if (upper.equals(STRING_TABLE[45]) || upper.equals(STRING_TABLE[63])) {
			type = MODE_MMDDYYYY;
		} else if (upper.equals(STRING_TABLE[59]) || upper.equals(STRING_TABLE[46])) {
			type = MODE_MMDDYY;
		} else if (upper.equals(STRING_TABLE[41]) || upper.equals(STRING_TABLE[40])) {
			type = MODE_DATE_LONG;
		} else if (upper.equals(STRING_TABLE[50]) || upper.equals(STRING_TABLE[54])) {
			type = MODE_DATE_TIME_MILLIS;
		} else if (upper.equals(STRING_TABLE[64])) {
			type = MODE_TIME_HM;
		} else if (upper.equals(STRING_TABLE[56])) {
			type = MODE_TIME_24H;
		} else if (upper.equals(STRING_TABLE[44])) {
			type = MODE_HHMMSSCC;
		} else if (upper.equals(STRING_TABLE[60])) {
			type = MODE_HH_MM_SS;
		} else {
			DebugLog.log(STRING_TABLE[48]);
		}
		return type;
	}

	/**
	 * Supplies the month from a freshly constructed WDDate when parseDate reads no month digits.
	 */
	private String getTodayMonth() {
		return new WDDate().getMonthText();
	}

	/**
	 * Walks the pattern and, at each letter, uses indexOf(prefix, i) == i as a starts-with test at
	 * the current index, trying the longest prefix first. On a match it adds a MaskToken with a
	 * kind and an input length, and skips the rest of the prefix: the skip is the prefix length
	 * minus one, because next() runs at the bottom of the loop. The letters C, H and S stay
	 * literal in date-only masks, and a meridiem token needs hasTime in a date mask. Unmatched
	 * letters become literals.
	 */
	private String parseMask(String maskText) {
		StringCharacterIterator iterator = new StringCharacterIterator(maskText);
		char current = iterator.first();
		while (iterator.getIndex() < iterator.getEndIndex()) {
			switch (current) {
				case 'A':
					if (this.hasDate) {
						if (maskText.indexOf(STRING_TABLE[6], iterator.getIndex()) == iterator.getIndex()) {
							// Kind 0 is the four-digit year; four letters are consumed, so the
							// iterator moves three ahead.
							appendSegment(new MaskToken(this, "", 0, 0, 4), current);
							iterator.setIndex(iterator.getIndex() + 3);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[16], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 1, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (this.hasTime && maskText.indexOf(STRING_TABLE[26], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 16, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						appendSegment(null, 'A');
						break;
					}
					if (maskText.indexOf(STRING_TABLE[26], iterator.getIndex()) == iterator.getIndex()) {
						appendSegment(new MaskToken(this, "", 0, 16, 2), current);
						iterator.setIndex(iterator.getIndex() + 1);
						break;
					}
					appendSegment(null, 'A');
					break;
				case 'C':
					if (this.hasDate && !this.hasTime) {
						appendSegment(null, current);
						break;
					}
					if (maskText.indexOf(STRING_TABLE[24], iterator.getIndex()) == iterator.getIndex()) {
						appendSegment(new MaskToken(this, "", 0, 17, 3), current);
						iterator.setIndex(iterator.getIndex() + 2);
						break;
					}
					if (maskText.indexOf(STRING_TABLE[15], iterator.getIndex()) == iterator.getIndex()) {
						appendSegment(new MaskToken(this, "", 0, 14, 2), current);
						iterator.setIndex(iterator.getIndex() + 1);
						break;
					}
					appendSegment(null, current);
					break;
				case 'D':
				case 'd':
					if (this.hasDate) {
						if (maskText.indexOf(STRING_TABLE[7], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[22], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[3], iterator.getIndex()) == iterator.getIndex()) {
							// Day names (kinds 6 and 7) have length 0: they add no input positions
							// and appear only in display text.
							appendSegment(new MaskToken(this, "", 0, 6, 0), current);
							iterator.setIndex(iterator.getIndex() + 3);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[2], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[18], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[13], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 7, 0), current);
							iterator.setIndex(iterator.getIndex() + 2);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[10], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 8, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (maskText.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 9, 2), current);
							break;
						}
						appendSegment(null, current);
						break;
					}
					appendSegment(null, current);
					break;
				case 'H':
					if (this.hasDate && !this.hasTime) {
						appendSegment(null, 'H');
						break;
					}
					if (maskText.indexOf(STRING_TABLE[21], iterator.getIndex()) == iterator.getIndex()) {
						appendSegment(new MaskToken(this, "", 0, 10, 2), current);
						iterator.setIndex(iterator.getIndex() + 1);
						break;
					}
					// A lone H becomes the kind-11 hour, which keeps two input positions; the
					// iterator is not advanced, because only one mask letter is consumed.
					appendSegment(new MaskToken(this, "", 0, 11, 2), current);
					break;
				case 'J':
				case 'j':
					if (this.hasDate) {
						if (maskText.indexOf(STRING_TABLE[19], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[14], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[0], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 6, 0), current);
							iterator.setIndex(iterator.getIndex() + 3);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[23], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[8], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[29], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 7, 0), current);
							iterator.setIndex(iterator.getIndex() + 2);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[17], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 8, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (maskText.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 9, 2), current);
							break;
						}
						appendSegment(null, current);
						break;
					}
					appendSegment(null, current);
					break;
				case 'M':
				case 'm':
					if (this.hasDate) {
						if (maskText.indexOf(STRING_TABLE[4], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[11], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[9], iterator.getIndex()) == iterator.getIndex()) {
							// monthAsText decides whether a long month prefix is typed as digits
							// (kind 4) or shown only by name (kinds 2 and 3).
							if (!this.monthAsText) {
								appendSegment(new MaskToken(this, "", 0, 4, 2), current);
							} else {
								appendSegment(new MaskToken(this, "", 0, 2, 0), current);
							}
							iterator.setIndex(iterator.getIndex() + 3);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[30], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[12], iterator.getIndex()) == iterator.getIndex()
								|| maskText.indexOf(STRING_TABLE[20], iterator.getIndex()) == iterator.getIndex()) {
							if (!this.monthAsText) {
								appendSegment(new MaskToken(this, "", 0, 4, 2), current);
							} else {
								appendSegment(new MaskToken(this, "", 0, 3, 0), current);
							}
							iterator.setIndex(iterator.getIndex() + 2);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[27], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 4, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[5], iterator.getIndex()) == iterator.getIndex() && this.hasTime) {
							appendSegment(new MaskToken(this, "", 0, 12, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (maskText.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 5, 2), current);
							break;
						}
						appendSegment(null, current);
						break;
					}
					// In a time-only mask an M is a minute token only when one of the two minute
					// prefixes starts here; otherwise it is a literal.
					if (maskText.indexOf(STRING_TABLE[27], iterator.getIndex()) != iterator.getIndex()
							&& maskText.indexOf(STRING_TABLE[5], iterator.getIndex()) != iterator.getIndex()) {
						appendSegment(null, current);
						break;
					}
					appendSegment(new MaskToken(this, "", 0, 12, 2), current);
					iterator.setIndex(iterator.getIndex() + 1);
					break;
				case 'S':
					if (this.hasDate && !this.hasTime) {
						appendSegment(null, current);
						break;
					}
					if (maskText.indexOf(STRING_TABLE[1], iterator.getIndex()) == iterator.getIndex()) {
						appendSegment(new MaskToken(this, "", 0, 13, 2), current);
						iterator.setIndex(iterator.getIndex() + 1);
						break;
					}
					appendSegment(null, current);
					break;
				case 'Y':
					if (this.hasDate) {
						if (maskText.indexOf(STRING_TABLE[25], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 0, 4), current);
							iterator.setIndex(iterator.getIndex() + 3);
							break;
						}
						if (maskText.indexOf(STRING_TABLE[28], iterator.getIndex()) == iterator.getIndex()) {
							appendSegment(new MaskToken(this, "", 0, 1, 2), current);
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						appendSegment(null, 'Y');
						break;
					}
					appendSegment(null, 'Y');
					break;
				default:
					appendSegment(null, current);
					break;
			}
			current = iterator.next();
		}
		// A mask without any field leaves both bounds at -1; resetting them to 0 makes the cut
		// below produce an empty template instead of throwing.
		if (this.startIndex == -1) {
			this.startIndex = 0;
			this.startOffset = 0;
		}
		if (this.endIndex == -1) {
			this.endIndex = 0;
			this.endOffset = 0;
		}
		// keep only the part between the first and the last input field
		this.segments = new ArrayList(this.segments.subList(this.startIndex, this.endIndex));
		this.outputBuffer = new StringBuffer(this.outputBuffer.toString().substring(this.startOffset, this.endOffset));
		return this.outputBuffer.toString();
	}

	/**
	 * Finds the first occurrence of the entry-26 marker in the mask. It reports 12-hour mode when
	 * the marker ends the mask or the character two positions after it is not 'M'; with no marker
	 * it reports false.
	 */
	private boolean hasTrailingMarker() {
		boolean found = false;
		int index = this.mask.indexOf(STRING_TABLE[26]);
		if (index != -1) {
			if (index == this.mask.length() - 2 || this.mask.charAt(index + 2) != 'M') {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Minimum text length for each mask type: 8 unless overridden, 0 for masked text and unknown
	 * types. For example, "12:30" under type 12 has length 5, which is below 8, so it yields
	 * false.
	 */
	private boolean isLongEnough(String text) {
		boolean result = false;
		int minLength = 8;
		switch (this.maskType) {
			case MODE_MASKED_TEXT:
				minLength = 0;
				break;
			case MODE_DEFAULT:
			case MODE_DDMMYYYY:
			case MODE_MMDDYYYY:
			case MODE_HHMMSSCC:
			case MODE_HH_MM_SS:
				break;
			case MODE_DATE_YMD:
				minLength = 6;
				break;
			case MODE_YYYY_MM_DD:
				minLength = 10;
				break;
			case MODE_DDMMYY:
				minLength = 6;
				break;
			case MODE_MMDDYY:
				minLength = 6;
				break;
			case MODE_DATE_LONG:
				minLength = 14;
				break;
			case MODE_TIME_HM:
				minLength = 4;
				break;
			case MODE_TIME_24H:
				minLength = 6;
				break;
			case MODE_DATE_DMY_LONG:
				minLength = 10;
				break;
			case MODE_DATE_TIME_MILLIS:
				minLength = 17;
				break;
			default:
				minLength = 0;
				break;
		}
		return text.length() >= minLength ? true : result;
	}

	/**
	 * Only codes 8 and 14 carry a time part inside a date; setMaskMode derives hasTime from this.
	 */
	private boolean isFullDateTime() {
		return this.maskType == MODE_DATE_LONG || this.maskType == MODE_DATE_TIME_MILLIS;
	}

	/**
	 * Supplies the year from a freshly constructed WDDate when parseDate reads no year.
	 */
	private String getTodayYear() {
		return new WDDate().getYearText();
	}

	/**
	 * XORs each character in place with one of five keys chosen by its index modulo 5, then
	 * returns the interned string, which the static initializer stores.
	 */
	private static String xorDecode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 14;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * Copies the text into a char array; a one-character array gets an extra XOR with 0xe before
	 * xorDecode runs.
	 */
	private static char[] toXorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xe;
		}
		return chars;
	}

	/**
	 * The caret sits at the end of the selection the last handler chose, so after a field is
	 * completed it lands after the selected next field.
	 */
	@Override
	public int getCaretPosition() {
		return this.selectionEnd;
	}

	public String formatRange(char typed, MaskToken token, int position, int offset) {
		return formatInRange(typed, token, position, offset, STRING_TABLE[34], STRING_TABLE[36]);
	}

	/**
	 * Validates one digit of a numeric field against two bound strings. In the first position, a
	 * digit within the bounds' first characters is kept and the caret moves one step. For a longer
	 * field, an out-of-range digit is prefixed with the low bound's first character and the caret
	 * skips ahead; a one-character field rejects it. In later positions, the digits already in the
	 * buffer plus the typed one, fitted to the field length, must not exceed the high bound. Any
	 * exception, such as a non-digit or a bound shorter than offset, yields an empty result.
	 */
	public String formatInRange(char typed, MaskToken token, int position, int offset, String lowBound, String highBound) {
		String result = "";
		try {
			int length = token.getLength();
			char low = lowBound.charAt(offset);
			char high = highBound.charAt(offset);
			if (offset == 0) {
				if (typed >= low && typed <= high) {
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
					result = "" + typed;
				} else if (length == 1) {
					result = "";
				} else {
					if (length > 2) {
						this.selectionStart = position + 2;
						this.selectionEnd = position + 3;
					} else {
						updateSelection(position, token);
					}
					result = "" + lowBound.charAt(0) + typed;
				}
			} else if (Integer.parseInt(StringUtils.fitLength(this.buffer.getMaskedText().substring(position - offset, position) + typed,
					length, "")) > Integer.parseInt(highBound)) {
				result = "";
			} else {
				if (offset + 1 < length) {
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
				} else {
					updateSelection(position, token);
				}
				result = "" + typed;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Renders the current value through a mask, either this one or the other instance's. With
	 * another mask given, this instance first refreshes its own buffer; if the other one has a
	 * relative formatter, that formatter's output is returned instead. The walk fills two strings.
	 * display holds everything shown, including literals, names and underscores for a missing
	 * time. raw holds only characters that occupy input positions, and it replaces the contents of
	 * whichever buffer belongs to the mask used.
	 */
	public String getFormattedValue(DateTimeMask other) {
		if (other != null) {
			if (other.formatter != null) {
				getFormattedValue(null);
				return formatWith(other.formatter);
			}
			getFormattedValue(null);
		}
		String result;
		if (this.formatter != null) {
			result = formatWith(this.formatter);
		} else if (this.hasDate && this.date == null) {
			if (this.buffer != null) {
				this.buffer.replaceAll("");
			}
			result = "";
		} else if (!this.hasDate && this.time == null) {
			if (this.buffer != null) {
				this.buffer.replaceAll("");
			}
			result = "";
		} else {
			StringBuffer display = new StringBuffer();
			StringBuffer raw = new StringBuffer();
			String pattern;
			if (other != null) {
				pattern = other.toString();
			} else {
				pattern = this.mask;
			}
			String upperPattern = pattern.toUpperCase();
			StringCharacterIterator iterator = new StringCharacterIterator(pattern);
			char current = iterator.first();
			while (iterator.getIndex() < iterator.getEndIndex()) {
				switch (current) {
					case 'A':
						// Entering here means the 'A' is not a meridiem: it is the date-only case
						// or the meridiem prefix does not start here. Year digits then go to both
						// strings, and anything else stays literal.
						if (this.hasDate && !this.hasTime
								|| pattern.indexOf(STRING_TABLE[26], iterator.getIndex()) != iterator.getIndex()) {
							if (this.hasDate) {
								if (pattern.indexOf(STRING_TABLE[6], iterator.getIndex()) == iterator.getIndex()) {
									display.append(this.date.getYearText());
									raw.append(this.date.getYearText());
									iterator.setIndex(iterator.getIndex() + 3);
									break;
								}
								if (pattern.indexOf(STRING_TABLE[16], iterator.getIndex()) == iterator.getIndex()) {
									display.append(this.date.getYearText().substring(2, 4));
									raw.append(this.date.getYearText().substring(2, 4));
									iterator.setIndex(iterator.getIndex() + 1);
									break;
								}
								display.append('A');
								break;
							}
							display.append('A');
							raw.append(STRING_TABLE[26]);
							break;
						}
						// An unknown time shows two underscores; any meridiem other than entry 26
						// is written as entry 35.
						if (this.hasTime && this.time == null) {
							display.append('_').append('_');
						} else if (this.time.getMeridiem().equals(STRING_TABLE[26])) {
							display.append(STRING_TABLE[26]);
							raw.append(STRING_TABLE[26]);
						} else if (this.time.getMeridiem().equals(STRING_TABLE[35])) {
							display.append(STRING_TABLE[35]);
							raw.append(STRING_TABLE[35]);
						} else {
							display.append(STRING_TABLE[35]);
							raw.append(STRING_TABLE[35]);
						}
						iterator.setIndex(iterator.getIndex() + 1);
						break;
					case 'C':
						if (this.hasDate && !this.hasTime) {
							display.append('C');
							break;
						}
						if (pattern.indexOf(STRING_TABLE[24], iterator.getIndex()) == iterator.getIndex()) {
							if (this.hasTime && this.time == null) {
								display.append('_').append('_').append('_');
							} else {
								display.append(this.time.getMillisecondText());
								raw.append(this.time.getMillisecondText());
							}
							iterator.setIndex(iterator.getIndex() + 2);
							break;
						}
						if (pattern.indexOf(STRING_TABLE[15], iterator.getIndex()) == iterator.getIndex()) {
							if (this.hasTime && this.time == null) {
								display.append('_').append('_');
							} else {
								display.append(this.time.getMillisecondText().substring(0, 2));
								raw.append(this.time.getMillisecondText().substring(0, 2));
							}
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						display.append('C');
						break;
					case 'D':
					case 'd':
						if (this.hasDate) {
							if (pattern.indexOf(STRING_TABLE[22], iterator.getIndex()) == iterator.getIndex()) {
								// Day names go to display only, because parseMask gives them no
								// input positions; putting them in raw would shift the buffer.
								display.append(StringUtils.capitalize(this.date.getDayName()));
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[7], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getDayName());
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[18], iterator.getIndex()) == iterator.getIndex()) {
								display.append(StringUtils.capitalize(this.date.getShortDayName()));
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[2], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getShortDayName());
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[10], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getDayText());
								raw.append(this.date.getDayText());
								iterator.setIndex(iterator.getIndex() + 1);
								break;
							}
							if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
								// The single-letter forms drop a leading zero on screen but keep
								// two digits in raw to match the two-position field: day "07"
								// shows "7" and stores "07".
								if (Integer.parseInt(this.date.getDayText()) < 10) {
									display.append(this.date.getDayText().charAt(1));
								} else {
									display.append(this.date.getDayText());
								}
								raw.append(this.date.getDayText());
								break;
							}
							display.append(current);
							break;
						}
						display.append(current);
						break;
					case 'H':
						if (this.hasDate && !this.hasTime) {
							display.append('H');
							break;
						}
						if (pattern.indexOf(STRING_TABLE[21], iterator.getIndex()) == iterator.getIndex()) {
							if (this.hasTime && this.time == null) {
								display.append('_').append('_');
							} else {
								display.append(this.time.getHourText());
								raw.append(this.time.getHourText());
							}
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						if (this.hasTime && this.time == null) {
							display.append('_');
							break;
						}
						if (Integer.parseInt(this.time.getHourText()) < 10) {
							display.append(this.time.getHourText().charAt(1));
						} else {
							display.append(this.time.getHourText());
						}
						raw.append(this.time.getHourText());
						break;
					case 'J':
					case 'j':
						if (this.hasDate) {
							if (pattern.indexOf(STRING_TABLE[14], iterator.getIndex()) == iterator.getIndex()) {
								display.append(StringUtils.capitalize(this.date.getDayName()));
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[19], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getDayName());
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[8], iterator.getIndex()) == iterator.getIndex()) {
								String dayName = StringUtils.capitalize(this.date.getShortDayName());
								// drop the abbreviation dot
								if (dayName.indexOf('.') == dayName.length() - 1) {
									dayName = dayName.substring(0, dayName.length() - 1);
								}
								display.append(dayName);
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[23], iterator.getIndex()) == iterator.getIndex()) {
								String dayName = this.date.getShortDayName();
								if (dayName.indexOf('.') == dayName.length() - 1) {
									dayName = dayName.substring(0, dayName.length() - 1);
								}
								display.append(dayName);
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[17], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getDayText());
								raw.append(this.date.getDayText());
								iterator.setIndex(iterator.getIndex() + 1);
								break;
							}
							if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
								if (Integer.parseInt(this.date.getDayText()) < 10) {
									display.append(this.date.getDayText().charAt(1));
								} else {
									display.append(this.date.getDayText());
								}
								raw.append(this.date.getDayText());
								break;
							}
							display.append(current);
							break;
						}
						display.append(current);
						break;
					case 'M':
					case 'm':
						if (this.hasDate) {
							if (pattern.indexOf(STRING_TABLE[11], iterator.getIndex()) == iterator.getIndex()) {
								display.append(StringUtils.capitalize(this.date.getMonthName()));
								// With monthAsText the month has no input positions, so only the
								// name goes to display.
								if (!this.monthAsText) {
									raw.append(this.date.getMonthText());
								}
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[4], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getMonthName());
								if (!this.monthAsText) {
									raw.append(this.date.getMonthText());
								}
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[12], iterator.getIndex()) == iterator.getIndex()) {
								String monthName = StringUtils.capitalize(this.date.getShortMonthName());
								if (monthName.indexOf('.') == monthName.length() - 1) {
									monthName = monthName.substring(0, monthName.length() - 1);
								}
								display.append(monthName);
								if (!this.monthAsText) {
									raw.append(this.date.getMonthText());
								}
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (upperPattern.indexOf(STRING_TABLE[30], iterator.getIndex()) == iterator.getIndex()) {
								String monthName = this.date.getShortMonthName();
								if (monthName.indexOf('.') == monthName.length() - 1) {
									monthName = monthName.substring(0, monthName.length() - 1);
								}
								display.append(monthName);
								if (!this.monthAsText) {
									raw.append(this.date.getMonthText());
								}
								iterator.setIndex(iterator.getIndex() + 2);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[27], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getMonthText());
								raw.append(this.date.getMonthText());
								iterator.setIndex(iterator.getIndex() + 1);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[5], iterator.getIndex()) == iterator.getIndex() && this.hasTime) {
								if (this.time == null) {
									display.append('_').append('_');
								} else {
									display.append(this.time.getMinuteText());
									raw.append(this.time.getMinuteText());
								}
								iterator.setIndex(iterator.getIndex() + 1);
								break;
							}
							if (pattern.indexOf("", iterator.getIndex()) == iterator.getIndex()) {
								if (Integer.parseInt(this.date.getMonthText()) < 10) {
									display.append(this.date.getMonthText().charAt(1));
								} else {
									display.append(this.date.getMonthText());
								}
								raw.append(this.date.getMonthText());
								break;
							}
							display.append(current);
							break;
						}
						// In a time-only mask this branch reads the time without a null check.
						if (upperPattern.indexOf(STRING_TABLE[27], iterator.getIndex()) == iterator.getIndex()) {
							display.append(this.time.getMinuteText());
							raw.append(this.time.getMinuteText());
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						display.append(current);
						break;
					case 'S':
						if (this.hasDate && !this.hasTime) {
							display.append('S');
							break;
						}
						if (pattern.indexOf(STRING_TABLE[1], iterator.getIndex()) == iterator.getIndex()) {
							if (this.hasTime && this.time == null) {
								display.append('_').append('_');
							} else {
								display.append(this.time.getSecondText());
								raw.append(this.time.getSecondText());
							}
							iterator.setIndex(iterator.getIndex() + 1);
							break;
						}
						display.append('S');
						break;
					case 'Y':
						if (this.hasDate) {
							if (pattern.indexOf(STRING_TABLE[25], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getYearText());
								raw.append(this.date.getYearText());
								iterator.setIndex(iterator.getIndex() + 3);
								break;
							}
							if (pattern.indexOf(STRING_TABLE[28], iterator.getIndex()) == iterator.getIndex()) {
								display.append(this.date.getYearText().substring(2, 4));
								raw.append(this.date.getYearText().substring(2, 4));
								iterator.setIndex(iterator.getIndex() + 1);
								break;
							}
							display.append('Y');
							break;
						}
						display.append('Y');
						break;
					default:
						display.append(current);
						break;
				}
				current = iterator.next();
			}
			// Prefers the other instance's buffer, because the walk used that mask's layout.
			if (other != null && other.buffer != null) {
				other.buffer.replaceAll(raw.toString());
			} else if (this.buffer != null) {
				this.buffer.replaceAll(raw.toString());
			}
			result = display.toString();
		}
		return result;
	}

	@Override
	public String formatText(InputField field, String text, int start, int replacedLength, MaskedInput other) {
		if (!text.equals("")) {
			String typed;
			try {
				this.selectionStart = start;
				this.selectionEnd = start;
				typed = formatChar(text.charAt(0), start);
				if (typed.equals("")) {
					this.selectionStart = field.getDebutSelection();
					this.selectionEnd = field.getFinSelection();
				}
			} catch (Exception e) {
				return "";
			}
			// The separator marker only moved the caret, so the buffer and value stay unchanged.
			if (!typed.equals("") && !typed.equals(STRING_TABLE[39])) {
				try {
					this.buffer.insertAt(start, replacedLength, typed);
					if (this.hasDate) {
						this.date = parseDate(this.buffer.getMaskedText());
						if (this.hasTime) {
							this.time = parseTime(this.buffer.getMaskedText());
						}
					} else {
						this.time = parseTime(this.buffer.getMaskedText());
					}
					this.owner.modifValeurInterne(buildValue(true, (DateTimeMask) other));
				} catch (Exception e) {
					return "";
				}
			}
		} else {
			try {
				this.buffer.insertAt(start, replacedLength, text);
				if (this.hasDate) {
					this.date = parseDate(this.buffer.getMaskedText());
					if (this.hasTime) {
						this.time = parseTime(this.buffer.getMaskedText());
					}
				} else {
					this.time = parseTime(this.buffer.getMaskedText());
				}
				this.owner.modifValeurInterne(buildValue(true, (DateTimeMask) other));
				this.selectionStart = this.buffer.getCursorPosition();
				this.selectionEnd = this.buffer.getCursorPosition();
			} catch (Exception e) {
				return "";
			}
		}
		return this.buffer.getMaskedText();
	}

	/**
	 * Returns null for every call; keyboard input arrives through formatText.
	 */
	@Override
	public String formatTextWithOptions(InputField field, String text, int start, int replacedLength, boolean first, boolean second,
			MaskedInput other) {
		return null;
	}

	/**
	 * Parses the value with no second mask and returns the owner's text, which requires the owner
	 * to be a ValueField.
	 */
	public String applyText(String text, boolean limitToMask) {
		applyValue(text, limitToMask, null);
		return ((ValueField) this.owner).getString();
	}

	/**
	 * Loads a stored value. It clears both parts, parses text according to maskType, pushes
	 * buildValue to the owner and returns the display text from getFormattedValue. Most types read
	 * only the leading digits: "20240315" under type 1 gives year 2024, month 03, day 15, and a
	 * string with separators keeps only the digits before the first separator. Types 3, 12 and 13
	 * read fixed character positions with separators in between. Missing trailing digits either
	 * leave that part null or fill it with zero, depending on the type.
	 */
	public String applyValue(String text, boolean limitToMask, DateTimeMask other) {
		this.time = null;
		this.date = null;
		switch (this.maskType) {
			case MODE_MASKED_TEXT:
				if (this.hasDate) {
					this.buffer.replaceAll(text);
					this.date = parseDate(this.buffer.getMaskedText());
					break;
				}
				this.buffer.replaceAll(text);
				this.time = parseTime(this.buffer.getMaskedText());
				break;
			case MODE_DEFAULT: {
				String digits = extractDigits(text);
				if (digits.length() < 8) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
				this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
				this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
				break;
			}
			case MODE_DATE_YMD: {
				String digits = extractDigits(text);
				if (digits.length() < 6) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				// Two-digit years are always put in the 2000s: "240315" gives 2024-03-15.
				this.date.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				this.date.setDay(Integer.parseInt(digits.substring(4, 6)));
				break;
			}
			case MODE_YYYY_MM_DD:
				if (text.length() < 10) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				try {
					this.date.setYear(Integer.parseInt(text.substring(0, 4)));
					this.date.setMonth(Integer.parseInt(text.substring(5, 7)));
					this.date.setDay(Integer.parseInt(text.substring(8, 10)));
				} catch (Exception e) {
					this.date = null;
				}
				break;
			case MODE_DDMMYYYY: {
				String digits = extractDigits(text);
				if (digits.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
				// With fewer than four digits only the day is set; month and year keep whatever a
				// new WDDate holds.
				if (digits.length() < 4) {
					break;
				}
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 8) {
					this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
				}
				break;
			}
			case MODE_DDMMYY: {
				String digits = extractDigits(text);
				if (digits.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
				if (digits.length() < 4) {
					break;
				}
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 6) {
					this.date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
				}
				break;
			}
			case MODE_MMDDYYYY: {
				String digits = extractDigits(text);
				if (digits.length() < 4) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
				this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 8) {
					this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
				}
				break;
			}
			case MODE_MMDDYY: {
				String digits = extractDigits(text);
				if (digits.length() < 4) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
				this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 6) {
					this.date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
				}
				break;
			}
			case MODE_DATE_LONG:
			case MODE_DATE_TIME_MILLIS: {
				String digits = extractDigits(text);
				if (digits.length() < 8) {
					this.date = null;
				} else {
					this.date = new WDDate();
					this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
					this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
					this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
				}
				// Time digits start at index 8. Since extractDigits stops at the first non-digit,
				// a value such as "20240315 1030" yields 8 digits and no time.
				if (digits.length() < 10) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				// Folds a 24-hour reading into 12 hours: 0 becomes 12 with entry 26, 12 stays 12
				// with entry 35, and 15 becomes 3 with entry 35; hours 1 to 11 keep entry 26.
				if (this.twelveHour) {
					int hour = Integer.parseInt(digits.substring(8, 10));
					if (hour == 0) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[26]);
					} else if (hour == 12) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else if (hour > 12) {
						hour -= 12;
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else {
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[26]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(8, 10)));
				}
				if (digits.length() < 12) {
					this.time.setMinute(0);
					this.time.setSecond(0);
					break;
				}
				this.time.setMinute(Integer.parseInt(digits.substring(10, 12)));
				if (digits.length() < 14) {
					this.time.setSecond(0);
					break;
				}
				this.time.setSecond(Integer.parseInt(digits.substring(12, 14)));
				if (this.maskType == MODE_DATE_TIME_MILLIS) {
					if (digits.length() < 17) {
						this.time.setMillisecond(0);
						break;
					}
					this.time.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
				}
				break;
			}
			case MODE_TIME_HM: {
				String digits = extractDigits(text);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (this.twelveHour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if (hour == 0) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[26]);
					} else if (hour == 12) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else if (hour > 12) {
						hour -= 12;
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else {
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[26]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
				} else {
					this.time.setMinute(0);
				}
				this.time.setSecond(0);
				this.time.setMillisecond(0);
				break;
			}
			case MODE_TIME_24H: {
				String digits = extractDigits(text);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (this.twelveHour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if (hour == 0) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[26]);
					} else if (hour == 12) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else if (hour > 12) {
						hour -= 12;
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else {
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[26]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if (digits.length() >= 6) {
						this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
					} else {
						this.time.setSecond(0);
					}
				} else {
					this.time.setMinute(0);
					this.time.setSecond(0);
				}
				this.time.setMillisecond(0);
				break;
			}
			case MODE_HHMMSSCC: {
				String digits = extractDigits(text);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (this.twelveHour) {
					int hour = Integer.parseInt(digits.substring(0, 2));
					if (hour == 0) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[26]);
					} else if (hour == 12) {
						this.time.setHour(12);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else if (hour > 12) {
						hour -= 12;
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[35]);
					} else {
						this.time.setHour(hour);
						this.time.setMeridiem(STRING_TABLE[26]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if (digits.length() >= 6) {
						this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
						if (digits.length() >= 8) {
							// Two fraction digits are hundredths, so "45" becomes 450 ms.
							this.time.setMillisecond(Integer.parseInt(digits.substring(6, 8) + "") * 10);
						} else {
							this.time.setMillisecond(0);
						}
					} else {
						this.time.setSecond(0);
						this.time.setMillisecond(0);
					}
				} else {
					this.time.setMinute(0);
					this.time.setSecond(0);
					this.time.setMillisecond(0);
				}
				break;
			}
			case MODE_HH_MM_SS:
				if (text.length() < 2) {
					this.time = null;
					break;
				}
				try {
					this.time = new WDHeure();
					if (this.twelveHour) {
						int hour = Integer.parseInt(text.substring(0, 2));
						if (hour == 0) {
							this.time.setHour(12);
							this.time.setMeridiem(STRING_TABLE[26]);
						} else if (hour == 12) {
							this.time.setHour(12);
							this.time.setMeridiem(STRING_TABLE[35]);
						} else if (hour > 12) {
							hour -= 12;
							this.time.setHour(hour);
							this.time.setMeridiem(STRING_TABLE[35]);
						} else {
							this.time.setHour(hour);
							this.time.setMeridiem(STRING_TABLE[26]);
						}
					} else {
						this.time.setHour(Integer.parseInt(text.substring(0, 2)));
					}
					// In "HH:MM:SS" the minutes sit at 3 to 5 and the seconds at 6 to 8; a parse
					// failure leaves time null.
					if (text.length() >= 5) {
						this.time.setMinute(Integer.parseInt(text.substring(3, 5)));
						if (text.length() >= 8) {
							this.time.setSecond(Integer.parseInt(text.substring(6, 8)));
						} else {
							this.time.setSecond(0);
						}
					} else {
						this.time.setMinute(0);
						this.time.setSecond(0);
					}
					this.time.setMillisecond(0);
				} catch (Exception e) {
					this.time = null;
				}
				break;
			case MODE_DATE_DMY_LONG:
				if (text.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(text.substring(0, 2)));
				if (text.length() < 5) {
					break;
				}
				this.date.setMonth(Integer.parseInt(text.substring(3, 5)));
				if (text.length() >= 10) {
					this.date.setYear(Integer.parseInt(text.substring(6, 10)));
				}
				break;
			default:
				break;
		}
		this.owner.modifValeurInterne(buildValue(limitToMask, other));
		return getFormattedValue(other);
	}

	@Override
	public void setText(String pattern) {
		if (!this.outputBuffer.equals("")) {
			this.outputBuffer = new StringBuffer();
			this.segments.clear();
		}
		this.maxDateIndex = -1;
		this.maxTimeIndex = -1;
		this.startIndex = -1;
		this.startOffset = -1;
		this.endIndex = -1;
		this.endOffset = -1;
		// The entry-32 key follows the field's own parts: date plus time, date only, or time only.
		if (pattern.equals(STRING_TABLE[32])) {
			if (this.hasTime) {
				pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
			} else if (this.hasDate) {
				pattern = WDProjet.getInstance().getFormatMasqueDate();
			} else {
				pattern = WDProjet.getInstance().getFormatMasqueHeure();
			}
		} else if (pattern.equals(DATE_MASK_KEY)) {
			pattern = WDProjet.getInstance().getFormatMasqueDate();
			this.fixedMask = true;
		} else if (pattern.equals(TIME_MASK_KEY)) {
			pattern = WDProjet.getInstance().getFormatMasqueHeure();
			this.fixedMask = true;
		} else if (pattern.equals(DATETIME_MASK_KEY)) {
			pattern = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
		} else if (pattern.equals(RELATIVE_MASK_KEY)) {
			this.buffer = null;
			this.formatter = new RelativeDateFormatter();
			return;
		}
		this.mask = pattern;
		this.monthAsText = matchesDatePattern() || matchesTimePattern();
		String str = parseMask(pattern);
		this.buffer.setMask(str);
		this.twelveHour = hasTrailingMarker();
	}

	/**
	 * Uses the same bounds as formatRange.
	 */
	public String formatShortYear(char typed, MaskToken token, int position, int offset) {
		return formatInRange(typed, token, position, offset, STRING_TABLE[34], STRING_TABLE[36]);
	}

	@Override
	public void reset() {
		this.mask = null;
		this.outputBuffer = null;
		if (this.segments != null) {
			this.segments.clear();
			this.segments = null;
		}
		this.date = null;
		this.time = null;
		this.owner = null;
		if (this.buffer != null) {
			this.buffer.clear();
			this.buffer = null;
		}
	}

	/**
	 * Accepts only the first position of the meridiem field. A or P, in either case, returns entry
	 * 26 or entry 35 and moves to the next field; digits and the second position are rejected.
	 */
	public String formatMeridiem(char typed, MaskToken token, int position, int offset) {
		if (offset == 0) {
			if (Character.toUpperCase(typed) == 'A') {
				updateSelection(position, token);
				return STRING_TABLE[26];
			}
			if (Character.toUpperCase(typed) == 'P') {
				updateSelection(position, token);
				return STRING_TABLE[35];
			}
		}
		return "";
	}

	/**
	 * Collects digits from the start of the text until the first non-digit: "12:30" gives "12",
	 * and a leading non-digit gives an empty result.
	 */
	public String extractDigits(String text) {
		StringBuffer digits = new StringBuffer("");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!Character.isDigit(c)) {
				break;
			}
			digits.append(c);
		}
		return digits.toString();
	}

	/**
	 * Returns false for every mask.
	 */
	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public int getSelectionStart() {
		return this.selectionStart;
	}

	/**
	 * Validates a day digit. A first digit of 0 to 3 waits for a second digit; any other digit
	 * fills the field alone and the caret jumps to the next field, so '5' leaves "5_", which
	 * parseDate reads as day 5. The second digit is combined with the first one from the buffer
	 * and must give 1 to 31: '3' then '2' gives 32 and is rejected. An unfilled first position
	 * also rejects.
	 */
	public String formatDay(char typed, MaskToken token, int position, int offset) {
		String result = "";
		try {
			if (offset == 0) {
				if (typed != '1' && typed != '2' && typed != '3' && typed != '0') {
					updateSelection(position, token);
					result = "" + typed;
				} else {
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
					result = "" + typed;
				}
			} else {
				char first = this.buffer.getMaskedText().charAt(token.getStart() - this.startIndex);
				if (first != '_') {
					int value = Integer.parseInt("" + first + typed);
					if (value > 0 && value <= 31) {
						updateSelection(position, token);
						result = "" + typed;
					} else {
						result = "";
					}
				} else {
					result = "";
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Sets the type and derives hasTime from it (only codes 8 and 14 enable it). Because parseMask
	 * reads hasTime, this has to run before setText.
	 */
	public void setMaskMode(String name) {
		this.maskType = getMaskType(name);
		this.hasTime = isFullDateTime();
	}

	public WDDate getDate() {
		return this.date;
	}

	/**
	 * Rebuilds a time from the buffer text, or returns null when the text is shorter than the
	 * segment list, no hour digit is present or any step throws. Each field's characters are cut
	 * at its start minus startIndex. A full field is taken whole and a half-filled one keeps its
	 * first character. Missing minute, second and centisecond parts take the entry-34 filler. The
	 * milliseconds come from the three-digit field when present, otherwise from centiseconds times
	 * 10: "45" gives 450. Repeated entries for the same token are simply read again with the same
	 * result.
	 */
	public WDHeure parseTime(String text) {
		WDHeure result;
		try {
			String hour = "";
			String minute = "";
			String second = "";
			String centiseconds = "";
			String milliseconds = "";
			String meridiem = "";
			if (text.length() < this.segments.size()) {
				result = null;
			} else {
				for (Object item : this.segments) {
					MaskToken token = (MaskToken) item;
					if (token == null) {
						continue;
					}
					String part = text.substring(token.getStart() - this.startIndex,
							token.getStart() - this.startIndex + token.getLength());
					switch (token.getKind()) {
						case 10:
						case 11:
							if (part.indexOf('_') == -1) {
								hour = part;
							} else if (part.charAt(0) != '_') {
								hour = "" + part.charAt(0);
							}
							// In 12-hour mode the typed hour is folded: 0 becomes the entry-69
							// text and 15 becomes 3; a non-numeric hour is dropped.
							if (this.twelveHour && !hour.equals("")) {
								try {
									int value = Integer.parseInt(hour);
									if (value == 0) {
										hour = STRING_TABLE[69];
									} else if (value > 12) {
										value -= 12;
										hour = "" + value;
									}
								} catch (Exception e) {
									hour = "";
								}
							}
							break;
						case 12:
							if (part.indexOf('_') == -1) {
								minute = part;
							} else if (part.charAt(0) != '_') {
								minute = "" + part.charAt(0);
							}
							break;
						case 13:
							if (part.indexOf('_') == -1) {
								second = part;
							} else if (part.charAt(0) != '_') {
								second = "" + part.charAt(0);
							}
							break;
						case 14:
							if (part.indexOf('_') == -1) {
								centiseconds = part;
							} else if (part.charAt(0) != '_') {
								centiseconds = "" + part.charAt(0);
							}
							break;
						case 16:
							if (part.equals(STRING_TABLE[26])) {
								meridiem = STRING_TABLE[26];
							} else if (part.equals(STRING_TABLE[35])) {
								meridiem = STRING_TABLE[35];
							} else {
								meridiem = "";
							}
							break;
						case 17:
							if (part.indexOf('_') == -1) {
								milliseconds = part;
							} else if (part.charAt(0) != '_') {
								milliseconds = STRING_TABLE[34] + part.charAt(0);
							} else if (part.charAt(1) != '_') {
								milliseconds = "" + part.charAt(0) + part.charAt(1);
							}
							break;
						default:
							break;
					}
				}
				if (hour.equals("")) {
					result = null;
				} else {
					if (minute.equals("")) {
						minute = STRING_TABLE[34];
					}
					if (second.equals("")) {
						second = STRING_TABLE[34];
					}
					if (centiseconds.equals("")) {
						centiseconds = STRING_TABLE[34];
					}
					result = new WDHeure(hour + minute + second);
					result.setMeridiem(meridiem);
					int millis;
					if (!milliseconds.equals("")) {
						millis = Integer.parseInt(milliseconds);
					} else {
						millis = Integer.parseInt(centiseconds) * 10;
					}
					result.setMillisecond(millis);
				}
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	/**
	 * Validates a year digit. At the first position, '1' or '2' starts a full year; '0' or '3' to
	 * '9' is returned with a table prefix, so several positions fill at once and the caret jumps
	 * to the last year digit (position + 3). Other positions accept the character as typed and
	 * advance until the fourth digit, then move to the next field.
	 */
	public String formatYear(char typed, MaskToken token, int position, int offset) {
		if (offset == 0) {
			switch (typed) {
				case '0':
					this.selectionStart = position + 3;
					this.selectionEnd = position + 4;
					return STRING_TABLE[38] + typed;
				case '1':
				case '2':
					this.selectionStart = position + 1;
					this.selectionEnd = position + 2;
					return "" + typed;
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					this.selectionStart = position + 3;
					this.selectionEnd = position + 4;
					return STRING_TABLE[37] + typed;
				default:
					break;
			}
		}
		if (offset < 3) {
			this.selectionStart = position + 1;
			this.selectionEnd = position + 2;
		} else {
			updateSelection(position, token);
		}
		return "" + typed;
	}

	/**
	 * Returns 0 for every call.
	 */
	public int getZeroOffset() {
		return 0;
	}

	/**
	 * Rebuilds a date from the buffer text, or returns null when any step throws. Each token
	 * appears once per input character in segments, so after reading a field the iterator skips
	 * the remaining entries: three for a year, one for the two-character fields. A year counts
	 * when complete, or when only its last digit is missing, in which case its first three
	 * characters are used; a two-digit year counts only when complete and gets the entry-38
	 * prefix. A half-filled month or day keeps its first character. A missing month or year is
	 * taken from today.
	 */
	public WDDate parseDate(String text) {
		WDDate result = null;
		try {
			String year = "";
			String day = "";
			String month = "";
			Iterator iterator = this.segments.iterator();
			while (iterator.hasNext()) {
				MaskToken token = (MaskToken) iterator.next();
				if (token != null) {
					String part = text.substring(token.getStart() - this.startIndex,
							token.getStart() - this.startIndex + token.getLength());
					switch (token.getKind()) {
						case 0:
							year = part.indexOf('_') == -1 ? part : part.indexOf('_') == 3 ? part.substring(0, 3) + "" : year;
							// a token occupies one entry per character
							iterator.next();
							iterator.next();
							iterator.next();
							continue;
						case 1:
							year = part.indexOf('_') == -1 ? STRING_TABLE[38] + part : year;
							iterator.next();
							continue;
						case 4:
						case 5:
							month = part.indexOf('_') == -1 ? part : part.charAt(0) != '_' ? "" + part.charAt(0) : month;
							iterator.next();
							continue;
						case 8:
						case 9:
							day = part.indexOf('_') == -1 ? part : part.charAt(0) != '_' ? "" + part.charAt(0) : day;
							iterator.next();
							continue;
						default:
							continue;
					}
				}
			}
			// With no day digits, either null is returned or the entry-70 day is used, depending
			// on the search in the mask.
			if (day.equals("")) {
				if (this.mask.indexOf("") != -1) {
					return null;
				}
				day = STRING_TABLE[70];
			}
			String monthText = month.equals("") ? getTodayMonth() : month;
			String yearText = year.equals("") ? getTodayYear() : year;
			result = new WDDate(yearText + monthText + day);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Validates a month digit. A first digit of 0 or 1 waits for a second one; 2 to 9 fills the
	 * field alone and the caret jumps to the next field. The second digit is combined with the
	 * first one from the buffer and must give 1 to 12, so '1' then '3' gives 13 and is rejected.
	 * Every rejection leaves the caret at the typed position.
	 */
	public String formatMonth(char typed, MaskToken token, int position, int offset) {
		try {
			if (offset == 0) {
				if (typed != '0' && typed != '1') {
					updateSelection(position, token);
					return "" + typed;
				}
				this.selectionStart = position + 1;
				this.selectionEnd = position + 2;
				return "" + typed;
			}
			char first = this.buffer.getMaskedText().charAt(token.getStart() - this.startIndex);
			if (first != '_') {
				int value = Integer.parseInt("" + first + typed);
				if (value > 0 && value <= 12) {
					updateSelection(position, token);
					return "" + typed;
				}
				return "";
			}
		} catch (Exception e) {
			this.selectionStart = position;
			this.selectionEnd = position;
			return "";
		}
		this.selectionStart = position;
		this.selectionEnd = position;
		return "";
	}

	public String formatMinute(char typed, MaskToken token, int position, int offset) {
		return formatInRange(typed, token, position, offset, STRING_TABLE[34], STRING_TABLE[33]);
	}

	public String formatMillisecond(char typed, MaskToken token, int position, int offset) {
		return formatInRange(typed, token, position, offset, STRING_TABLE[65], STRING_TABLE[68]);
	}

	/**
	 * In 12-hour mode the single-letter hour (kind 11) reuses the month rule, accepting 1 to 12;
	 * the two-letter hour and the 24-hour mode use formatInRange with their own table bounds.
	 */
	public String formatHour(char typed, MaskToken token, int position, int offset) {
		if (this.twelveHour) {
			if (token.getKind() == 11) {
				return formatMonth(typed, token, position, offset);
			}
			return formatInRange(typed, token, position, offset, STRING_TABLE[70], STRING_TABLE[69]);
		}
		return formatInRange(typed, token, position, offset, STRING_TABLE[34], STRING_TABLE[76]);
	}

	/**
	 * A full regex match of the mask against entry 67; either this check or matchesTimePattern
	 * turns on monthAsText in setText.
	 */
	public boolean matchesDatePattern() {
		return this.mask.matches(STRING_TABLE[67]);
	}

	public boolean matchesTimePattern() {
		return this.mask.matches(STRING_TABLE[31]);
	}

	public String getBufferText() {
		return this.buffer.getMaskedText();
	}

	public WDHeure getTime() {
		return this.time;
	}

	public final boolean isFixedMask() {
		return this.fixedMask;
	}

	/**
	 * getFormattedValue uses this as the pattern when another instance renders with this mask, so
	 * it must stay the raw mask text.
	 */
	@Override
	public String toString() {
		return this.mask;
	}
}
