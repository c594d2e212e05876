/*
 * Turns a date-time string into a relative phrase by picking a mask and filling it with unit
 * counts. formatRelativeDate parses the target, refreshes now, and stores absolute differences in
 * the years-to-seconds fields. selectMask then chooses a mask index from those fields and the
 * direction (past or future). replaceTokens rewrites the unit tokens in that mask and recomputes
 * the fields at the mask's granularity. Finally, StringUtils.format substitutes the counts. The
 * unit fields are shared state between these steps, so selectMask must read them before
 * replaceTokens overwrites them.
 */
package fr.pcsoft.wdjava.ui.datetime;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.charset.DateUtils;
import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Date;

public class RelativeDateFormatter {
	// Indices of the relative duration masks
	private static final int YEARS_AGO = 0;
	private static final int LAST_YEAR = 1;
	private static final int MONTHS_AGO = 2;
	private static final int LAST_MONTH = 3;
	private static final int WEEKS_AGO = 4;
	private static final int LAST_WEEK = 5;
	private static final int DAYS_AGO = 6;
	private static final int YESTERDAY = 7;
	private static final int HOURS_AGO = 8;
	private static final int MINUTES_AGO = 9;
	private static final int SECONDS_AGO = 10;
	private static final int NOW = 11;
	private static final int IN_SECONDS = 12;
	private static final int IN_MINUTES = 13;
	private static final int IN_HOURS = 14;
	private static final int TOMORROW = 15;
	private static final int IN_DAYS = 16;
	private static final int NEXT_WEEK = 17;
	private static final int IN_WEEKS = 18;
	private static final int NEXT_MONTH = 19;
	private static final int IN_MONTHS = 20;
	private static final int NEXT_YEAR = 21;
	private static final int IN_YEARS = 22;
	private static final int TODAY = 23;
	
	/**
	 * Absolute unit counts. formatRelativeDate fills each field independently as a total, and each
	 * compute helper calls reset() and then refills the fields as a breakdown.
	 */
	private int years;
	private int months;
	private int weeks;
	private int days;
	private long hours;
	private long minutes;
	private long seconds;
	/**
	 * Set by replaceTokens to whether the leading unit count exceeds 1; starts as true.
	 */
	private boolean hasValue;
	/**
	 * True when now compares greater than target, meaning the target lies in the past.
	 */
	private boolean isNegative;
	/**
	 * Both are created on the first call and updated in place on later calls.
	 */
	private WDDateHeure now;
	private WDDateHeure target;
	/**
	 * Difference between target and now, read component by component by computeMinutes,
	 * computeHours and computeDaysAndHours.
	 */
	private WDDuree duration;
	
	/**
	 * Ten strings filled by the static initializer. Indices 0 to 6 replace unit tokens (0 year, 1
	 * second, 2 month, 3 hour, 4 week, 5 minute, 6 day), 7 prefixes message keys, 8 is searched
	 * for in the mask, and 9 is passed to toDuration.
	 */
	private static final String[] replacementTexts;
	
	/**
	 * Unit tokens searched for in a mask. The year and day units each have two tokens that map to
	 * the same replacement.
	 */
	private static final String dayToken;
	private static final String altDayToken;
	private static final String monthToken;
	private static final String minuteToken;
	private static final String weekToken;
	private static final String hourToken;
	private static final String secondToken;
	private static final String yearToken;
	private static final String altYearToken;
	
	static {
		final String[] texts = new String[10];
		dayToken = decrypt(stringToChars(""));
		altDayToken = decrypt(stringToChars(""));
		monthToken = decrypt(stringToChars(""));
		minuteToken = decrypt(stringToChars(""));
		weekToken = decrypt(stringToChars(""));
		hourToken = decrypt(stringToChars(""));
		secondToken = decrypt(stringToChars(""));
		yearToken = decrypt(stringToChars(""));
		altYearToken = decrypt(stringToChars(""));
		texts[0] = decrypt(stringToChars(""));
		texts[1] = decrypt(stringToChars(""));
		texts[2] = decrypt(stringToChars(""));
		texts[3] = decrypt(stringToChars(""));
		texts[4] = decrypt(stringToChars(""));
		texts[5] = decrypt(stringToChars(""));
		texts[6] = decrypt(stringToChars(""));
		texts[7] = decrypt(stringToChars(""));
		texts[8] = decrypt(stringToChars(""));
		texts[9] = decrypt(stringToChars(""));
		replacementTexts = texts;
	}
	
	/**
	 * Tests units from largest to smallest and acts only on the first whose token appears. It
	 * replaces that token and, if the next smaller unit's token is also present, replaces it as
	 * well. It then recomputes the fields so the smaller unit holds the remainder, and hasValue
	 * records whether the leading count exceeds 1.
	 */
	private final String replaceTokens(String text) {
		String rtn = text;
		if (text.indexOf(yearToken) >= 0 || text.indexOf(altYearToken) >= 0) {
			rtn = StringUtils
			.replace(StringUtils
			.replace(text, yearToken, replacementTexts[0]), altYearToken, replacementTexts[0]);
			if (rtn.indexOf(monthToken) >= 0) {
				rtn = StringUtils
				.replace(rtn, monthToken, replacementTexts[2]);
				this.computeYears();
			}
			this.hasValue = years > 1;
		} else if (text.indexOf(monthToken) >= 0) {
			rtn = StringUtils
			.replace(text, monthToken, replacementTexts[2]);
			if (rtn.indexOf(weekToken) >= 0) {
				rtn = StringUtils
				.replace(rtn, weekToken, replacementTexts[4]);
				this.computeMonths();
			}
			this.hasValue = months > 1;
		} else if (text.indexOf(weekToken) >= 0) {
			rtn = StringUtils
			.replace(text, weekToken, replacementTexts[4]);
			if (rtn.indexOf(dayToken) >= 0 || rtn.indexOf(altDayToken) >= 0) {
				rtn = StringUtils
				.replace(StringUtils
				.replace(rtn, dayToken, replacementTexts[6]), altDayToken, replacementTexts[6]);
				this.splitDaysIntoWeeks();
			}
			this.hasValue = weeks > 1;
		} else if (text.indexOf(dayToken) >= 0 || text.indexOf(altDayToken) >= 0) {
			rtn = StringUtils
			.replace(StringUtils
			.replace(text, dayToken, replacementTexts[6]), altDayToken, replacementTexts[6]);
			if (rtn.indexOf(hourToken) >= 0) {
				rtn = StringUtils
				.replace(rtn, hourToken, replacementTexts[3]);
			}
			// Unlike the year, month and week branches, the day, hour and minute branches
			// recompute fields even when the smaller token is absent.
			this.computeDaysAndHours();
			this.hasValue = days > 1;
		} else if (text.indexOf(hourToken) >= 0) {
			rtn = StringUtils
			.replace(text, hourToken, replacementTexts[3]);
			if (rtn.indexOf(minuteToken) >= 0) {
				rtn = StringUtils
				.replace(rtn, minuteToken, replacementTexts[5]);
			}
			this.computeHours();
			this.hasValue = hours > 1;
		} else if (text.indexOf(minuteToken) >= 0) {
			rtn = StringUtils
			.replace(text, minuteToken, replacementTexts[5]);
			if (rtn.indexOf(secondToken) >= 0) {
				rtn = StringUtils
				.replace(rtn, secondToken, replacementTexts[1]);
			}
			this.computeMinutes();
			this.hasValue = minutes > 1;
		} else {
			// With no larger unit token, the mask is treated as seconds. computeMinutes still
			// runs, so seconds becomes only the seconds component of duration.
			if (text.indexOf(secondToken) >= 0) {
				rtn = StringUtils
				.replace(text, secondToken, replacementTexts[1]);
			}
			this.computeMinutes();
			this.hasValue = seconds > 1;
		}
		return rtn;
	}
	
	/**
	 * Keeps only the day total and converts it into whole weeks plus leftover days, zeroing the
	 * other units. For example, 17 days becomes 2 weeks and 3 days.
	 */
	private final void splitDaysIntoWeeks() {
		int dayDiff = days;
		this.reset();
		weeks = dayDiff / 7;
		days = dayDiff - weeks * 7;
	}
	
	/**
	 * Reads the totals left by formatRelativeDate, testing from finest to coarsest; the first
	 * match wins. days == 1 is checked first, so a one-day calendar gap selects the yesterday or
	 * tomorrow mask even under 24 hours. The default LAST_YEAR covers years == 1 in the past. For
	 * example, 7200 seconds gives 120 minutes and 2 hours, which selects the hours mask.
	 */
	private final String selectMask() {
		int maskIndex = LAST_YEAR;
		if (days == 1) {
			maskIndex = (isNegative) ? YESTERDAY : TOMORROW;
		} else if (seconds == 0) {
			maskIndex = NOW;
		} else if (seconds < 60) {
			maskIndex = (isNegative) ? SECONDS_AGO : IN_SECONDS;
		} else if (minutes < 60) {
			maskIndex = (isNegative) ? MINUTES_AGO : IN_MINUTES;
		} else if (hours < 24) {
			maskIndex = (isNegative) ? HOURS_AGO : IN_HOURS;
		} else if (days > 1 && weeks == 0) {
			maskIndex = (isNegative) ? DAYS_AGO : IN_DAYS;
		} else if (weeks == 1) {
			maskIndex = (isNegative) ? LAST_WEEK : NEXT_WEEK;
		} else if (weeks > 1 && months == 0) {
			maskIndex = (isNegative) ? WEEKS_AGO : IN_WEEKS;
		} else if (months == 1) {
			maskIndex = (isNegative) ? LAST_MONTH : NEXT_MONTH;
		} else if (months > 1 && years == 0) {
			maskIndex = (isNegative) ? MONTHS_AGO : IN_MONTHS;
		} else if (years == 1) {
			if (!isNegative) {
				maskIndex = NEXT_YEAR;
			}
		} else {
			maskIndex = (isNegative) ? YEARS_AGO : IN_YEARS;
		}
		return this.getRelativeDurationMask(maskIndex);
	}
	
	/**
	 * Folds days and hours into a minute total and keeps only the seconds component. For example,
	 * 1 day 2 hours 3 minutes gives 26*60 + 3 = 1563 minutes. Absolute values are used because
	 * duration may be negative.
	 */
	private final void computeMinutes() {
		this.reset();
		minutes = Math.abs(duration.getMinutes()) + (Math.abs(duration
		.getDays()) * 24 + Math.abs(duration.getHours())) * 60;
		seconds = Math.abs(duration.getSeconds());
	}
	
	/**
	 * For example, 2 days 5 hours 10 minutes gives 53 hours and 10 minutes.
	 */
	private final void computeHours() {
		this.reset();
		hours = Math.abs(duration.getHours()) + Math.abs(duration
		.getDays()) * 24;
		minutes = Math.abs(duration.getMinutes());
	}
	
	/**
	 * Sets months from the calendar month gap and returns leftover days. The same month yields the
	 * day-of-month gap. When the earlier date's day of month is below the later date's, months is
	 * one less than the gap, and the days run from the earlier date to its month end (from
	 * DateUtils.newMonthEndDate) plus the later day. Equal days give exactly the gap in months
	 * with no days.
	 */
	private final int computeMonthsAndDays() {
		int dayCount = 0;
		int monthDiff = Math.abs(now.getMonth() + now
		.getYear() * 12 - (target.getMonth() + target
		.getYear() * 12));
		if (monthDiff == 0) {
			dayCount = Math.abs(now.getDayOfMonth() - target
			.getDayOfMonth());
			months = monthDiff;
		} else if (isNegative) {
			if (now.getDayOfMonth() > target.getDayOfMonth()) {
				dayCount = Math.abs(target
				.getDayOfMonth() - DateUtils
				.newMonthEndDate(target.getYear(), target.getMonth())
				.getDay()) + now
				.getDayOfMonth();
				months = monthDiff - 1;
			} else if (target.getDayOfMonth() == now.getDayOfMonth()) {
				months = monthDiff + 1 - 1;
			} else {
				dayCount = Math.abs(target.getDayOfMonth() - now.getDayOfMonth());
				months = monthDiff + 1 - 1;
			}
		} else if (now.getDayOfMonth() < target.getDayOfMonth()) {
			dayCount = Math.abs(now.getDayOfMonth() - DateUtils
			.newMonthEndDate(now.getYear(), now.getMonth())
			.getDay()) + target
			.getDayOfMonth();
			months = monthDiff - 1;
		} else if (now.getDayOfMonth() == target.getDayOfMonth()) {
			months = monthDiff + 1 - 1;
		} else {
			dayCount = Math.abs(target.getDayOfMonth() - now.getDayOfMonth());
			months = monthDiff + 1 - 1;
		}
		return dayCount;
	}
	
	/**
	 * Keeps the day count set earlier and takes only the hours component of duration; every other
	 * unit is zeroed.
	 */
	private final void computeDaysAndHours() {
		int dayDiff = days;
		this.reset();
		days = dayDiff;
		hours = Math.abs(duration.getHours());
	}
	
	/**
	 * Keeps the year gap and lets computeYearsAndMonths adjust it and set months. When no whole
	 * year remains, the returned days are spread into weeks and days.
	 */
	private final void computeYears() {
		int yearDiff = years;
		this.reset();
		years = yearDiff;
		int dayCount = this.computeYearsAndMonths();
		if (years == 0) {
			weeks = dayCount / 7;
			days = dayCount - weeks * 7;
		}
	}
	
	/**
	 * Clears all units, then sets months from calendar dates and splits the leftover days into
	 * weeks and days.
	 */
	private final void computeMonths() {
		this.reset();
		int dayCount = this.computeMonthsAndDays();
		weeks = dayCount / 7;
		days = dayCount - weeks * 7;
	}
	
	/**
	 * Reduces the calendar-year gap to whole years by dropping one year when the later date has
	 * not reached the earlier date's month and day. With zero years left, months and days come
	 * from computeMonthsAndDays; otherwise months wraps across the year end. For example, October
	 * 2020 to March 2023 gives 2 years and 12 - 10 + 1 + 2 = 5 months.
	 */
	private final int computeYearsAndMonths() {
		int rtn = 0;
		int yearDiff = years;
		this.reset();
		if (yearDiff == 0) {
			rtn = this.computeMonthsAndDays();
			years = 0;
		} else if (isNegative) {
			if ((target.getMonth() == now.getMonth() && target
			.getDayOfMonth() <= now
			.getDayOfMonth()) || target.getMonth() < now.getMonth()) {
				months = Math.abs(target.getMonth() - now
				.getMonth());
				years = yearDiff;
			} else {
				yearDiff--;
				years = yearDiff;
				if (years == 0) {
					rtn = this.computeMonthsAndDays();
				} else {
					months = 12 - target
					.getMonth() + 1 + Math.abs(1 - now
					.getMonth());
				}
			}
		} else if ((target.getMonth() == now.getMonth() && target
		.getDayOfMonth() >= now
		.getDayOfMonth()) || target.getMonth() > now.getMonth()) {
			months = Math.abs(target.getMonth() - now
			.getMonth());
			years = yearDiff;
		} else {
			yearDiff--;
			years = yearDiff;
			if (years == 0) {
				rtn = this.computeMonthsAndDays();
			} else {
				months = target.getMonth() + Math.abs(now
				.getMonth() - 12);
			}
		}
		return rtn;
	}
	
	/**
	 * Zeroes only the unit fields; hasValue, isNegative, now, target and duration are left
	 * unchanged.
	 */
	private final void reset() {
		years = 0;
		months = 0;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;
	}
	
	public RelativeDateFormatter() {
		super();
		years = 0;
		months = 0;
		weeks = 0;
		days = 0;
		hours = 0;
		minutes = 0;
		seconds = 0;
		hasValue = true;
		isNegative = false;
		now = null;
		target = null;
		duration = null;
	}
	
	/**
	 * Rewrites the array in place, XORing each char with one of five fixed values chosen by index
	 * modulo 5. The result is then interned, so equal strings share one instance.
	 */
	private static String decrypt(final char[] chars) {
		final int keyLen = chars.length;
		for (int i = 0; keyLen > i; i++) {
			final char c = chars[i];
			final int key;
			switch (i % 5) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 57;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}
	
	/**
	 * A one-character input is first XORed with 0x39, before decrypt applies its own index-0
	 * value. Longer inputs come back as a fresh, unchanged array.
	 */
	private static char[] stringToChars(final String key) {
		char[] chars = key.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x39;
		}
		return chars;
	}
	
	/**
	 * Prefers the project's mask for this index. When that returns null, it falls back to the
	 * message whose key is replacementTexts[7] followed by the index number, so HOURS_AGO uses the
	 * prefix plus "8".
	 */
	public String getRelativeDurationMask(final int maskIndex) {
		String mask = WDProjet.getInstance().getFormatMasqueDureeRelative(maskIndex);
		if (mask == null) {
			mask = MessageResources.getMessage(replacementTexts[7] + maskIndex);
		}
		return mask;
	}
	
	/**
	 * Returns dateStr unchanged when it does not form a valid date-time, or when the selected mask
	 * is empty.
	 */
	public final String formatRelativeDate(String dateStr) {
		String rtn = dateStr;
		if (target == null) {
			target = new WDDateHeure(rtn);
		} else {
			target.setValeur(rtn);
		}
		if (target.isValid()) {
			if (now == null) {
				now = new WDDateHeure();
			} else {
				now.setValeur(ConversionUtils.formatDateTime(new Date()));
			}
			isNegative = now.compare(target) > 0.0;
			years = Math.abs(now.getYear() - target.getYear());
			int targetDayNumber = target.getDayNumber();
			int nowDayNumber = now.getDayNumber();
			int dayDiff = Math.abs(targetDayNumber - nowDayNumber);
			days = dayDiff;
			// Input on the same day number with at most 8 characters skips the breakdown and uses
			// the TODAY mask. A different day, or longer input, gets the full breakdown.
			if (dayDiff != 0 || rtn.length() > 8) {
				months = Math.abs(now.getMonth() + now
				.getYear() * 12 - (target.getMonth() + target
				.getYear() * 12));
				// Both day numbers are moved back to day 1 of their week, so weeks counts week
				// starts crossed rather than 7-day spans. Dates in adjacent weeks count as 1 week
				// apart even if they are only days apart.
				int refDays = targetDayNumber;
				int refWeekStart = target.getDayOfWeek();
				if (refWeekStart != 1) {
					refDays = targetDayNumber - refWeekStart + 1;
				}
				int nowDays = nowDayNumber;
				int currWeekStart = now.getDayOfWeek();
				if (currWeekStart != 1) {
					nowDays = nowDayNumber - currWeekStart + 1;
				}
				weeks = Math.abs(refDays - nowDays) / 7;
				// seconds, minutes and hours are absolute totals derived from getDuree() divided
				// by 1000. For example, 5400000 gives 5400 seconds, 90 minutes and 1 hour.
				duration = ConversionUtils.toDuration(DateUtils.formatTimeDifference(target, now), replacementTexts[9]);
				seconds = Math.abs(duration
				.getDuree()) / 1000L;
				minutes = seconds / 60;
				hours = minutes / 60;
				// selectMask must run before replaceTokens, because replaceTokens resets and
				// overwrites the totals it reads.
				String dureeStr = this.selectMask();
				if (!StringUtils
				.isEmpty(dureeStr)) {
					dureeStr = this.replaceTokens(dureeStr);
					if (dureeStr
					.indexOf(replacementTexts[8]) > 0) {
						dureeStr = StringUtils
						.replace(dureeStr, replacementTexts[8], hasValue ? "" : "");
					}
					// Placeholder values follow this fixed order: years, months, weeks, days,
					// hours, minutes, seconds.
					rtn = StringUtils
					.format(dureeStr, new String[]{String.valueOf(years), String.valueOf(months), String.valueOf(weeks), String.valueOf(days), String.valueOf(hours), String.valueOf(minutes), String.valueOf(seconds)});
				}
			} else {
				rtn = this.getRelativeDurationMask(TODAY);
			}
		}
		return rtn;
	}
}
