package com.sollaza.riskradar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * DateUtilities is a utility class used to parse/format dates
 */

public abstract class DateUtilities implements Comparable<Date> {

    public static final SimpleDateFormat displayFormat = new SimpleDateFormat(
	    "MM/dd/yyyy");
    public static final SimpleDateFormat dbFormat = new SimpleDateFormat(
	    "yyyy-MM-dd");
    public static final SimpleDateFormat dbFormat3 = new SimpleDateFormat(
	    "MM/dd/yyyy");
    public static final SimpleDateFormat dbFormat4 = new SimpleDateFormat(
	    "yyyy/MM/dd");
    public static final SimpleDateFormat dbTimestampFormat = new SimpleDateFormat(
	    "yyyy-MM-dd HH:mm:ss.S");
    /**
     * The no-argument constructor uses the default locale's pattern.
     */
    public static final SimpleDateFormat dbTimestampFormat2 = new SimpleDateFormat();
    public static final SimpleDateFormat dbTimestampFormat3 = new SimpleDateFormat(
	    "MM/dd/yyyy HH:mm:ss.S");
    public static final SimpleDateFormat dbTimestampFormat4 = new SimpleDateFormat(
	    "yyyy/MM/dd HH:mm:ss.S");
    public static final SimpleDateFormat dbTimestampFormat5 = new SimpleDateFormat(
	    "yyyy-MM-dd HH:mm:ss");
    public static final int EQUAL = 0;
    public static final int LESS_THAN = -1;
    public static final int GREATER_THAN = +1;

    /**
     * parses the date string in db format
     * 
     * @param --string -
     *            to be converted to date in db format
     * @return Date representation of string or null if string is null
     * @throws ParseException
     *             -string int required format
     */
    public static synchronized Date parseDBDate(String date) throws ParseException {

	Date returnDate = null;
	if (date == null || date.length() < 1) {
	    return null;

	}

	// Only inputs longer than 11 characters after trimming go to timestamp parsing. For example,
	// "2014-01-01" (10) stays a date and "2014-01-01 10:00:00" (19) becomes a timestamp. A string
	// of spaces is not caught as empty above, so it reaches parse and throws.
	if (date.trim().length() > 11)
	    return parseDBTimestamp(date);

	// The patterns are tried in order yyyy-MM-dd, MM/dd/yyyy, then yyyy/MM/dd, and the first
	// success wins. Only the last failure's message and offset are rethrown.
	try {

	    returnDate = dbFormat.parse(date);

	} catch (ParseException e1) {

	    try {

		returnDate = dbFormat3.parse(date);

	    } catch (ParseException e3) {
		try {
		    // This changes the shared static formatter, so every later caller sees the change.
		    dbFormat4.setLenient(true);

		    returnDate = dbFormat4.parse(date);
		} catch (ParseException e4) {

		    throw new ParseException(e4.getMessage(), e4.getErrorOffset());

		}

	    }
	}

	return returnDate;

    }

    /**
     * parses the date string in db format
     * 
     * @param --string -
     *            to be converted to date in db format
     * @return Date representation of string or null if string is null
     * @throws ParseException
     *             -string int required format
     */
    public static synchronized Date parseDBTimestamp(String timestamp) throws ParseException {

	Date returnDate = null;
	if (timestamp == null || timestamp.length() < 1) {
	    return null;

	}
	// The patterns with a fractional second are tried first, and the form without a fraction is
	// tried last. So "2014-01-01 10:00:00" fails three patterns before it parses.
	try {
	    returnDate = dbTimestampFormat.parse(timestamp);
	} catch (ParseException e1) {
	    try {
		returnDate = dbTimestampFormat3.parse(timestamp);
	    } catch (ParseException e2) {
		try {
		    dbFormat4.setLenient(true);
		    returnDate = dbTimestampFormat4.parse(timestamp);
		} catch (ParseException e4) {
		    try {
			returnDate = dbTimestampFormat5.parse(timestamp);
		    } catch (ParseException e5) {
			throw new ParseException(e5.getMessage(), e5.getErrorOffset());
		    }

		}

	    }

	}

	return returnDate;
    }

    /**
     * parses the date string in display format
     * 
     * @param --string -
     *            to be converted to date in display format
     * @return Date representation of string or null if string is null
     * @throws ParseException
     *             -string int required format
     */
    public static synchronized Date parseDisplayDate(String date) throws ParseException {
	Date returnDate = null;

	if (date == null || date.length() < 1) {
	    return null;
	}

	// SimpleDateFormat is lenient by default, so "13/01/2014" rolls over to January 2015 instead
	// of failing.
	returnDate = displayFormat.parse(date);

	return returnDate;
    }

    /**
     * formats date into string in db format
     * 
     * @param --date -
     *            to be converted to string in db format
     * @return String representation of date
     */
    public static synchronized String formatDBDate(Date date) {
	if (date == null)
	    return null;

	return dbFormat.format(date);
    }

    /**
     * formats date into string in display format
     * 
     * @param --date -
     *            to be converted to string in display format
     * @return string representation of date
     */
    public static synchronized String formatDisplayDate(Date date) {
	if (date == null)
	    return null;
	return displayFormat.format(date);
    }

    /**
     * Throws NullPointerException if d1 is null. Any comparison result is mapped to LESS_THAN,
     * EQUAL or GREATER_THAN.
     */
    public static int compareDate(Date d1, Date d2) {

	int i = d1.compareTo(d2);
	if (i > 0)
	    return GREATER_THAN;
	if (i < 0)
	    return LESS_THAN;
	else
	    return EQUAL;

    }

    /**
     * A null argument throws NullPointerException when it is trimmed.
     */
    public static int checkFormat(String date) {
	int formatNumber = 0;
	int dateLength = 0;
	int yearLength = 0;
	boolean isGood = false;

	List<String> formatList = new ArrayList<String>();

	date = date.trim();
	dateLength = date.length();

	// # digits in year
	if (date.matches("(/\\d\\d\\d\\d)"))
	    yearLength = 4;
	else if (date.matches("(^\\d\\d\\d\\d)"))
	    yearLength = 4;
	else
	    yearLength = 2;

	int i = 0;
	for (i = 0; i < date.length(); i++)
	    date.charAt(i);

	String seperator = null;
	// Slash input is only checked at length 8 or 10, as in "01/01/14" or "01/01/2014".
	if (date.indexOf("/") > -1 && (date.length() == 8 || date.length() == 10)) {
	    seperator = "/";

	    isGood = isFormat(date, "MM/dd/yyyy HH:mm:ss.SSSSS");

	}

	else if (date.indexOf("-") > -1) {
	    // 2014-01-01

	    seperator = "-";

	} else {
	    // no separator, e.g. 121231
	    seperator = "";

	}

	return 0;

    }

    /**
     * Any year length other than 2 or 4 falls back to "yyyy". With "/" and 2, the list is
     * MM/dd/yy, yy/MM/dd, dd/MM/yy, MM/yy/dd.
     */
    private static List<String> newDateFormatList(String seperator, int lengthYear) {
	int formatYearLength = 0;
	String formatYear = null;

	if (lengthYear == 4) {
	    formatYearLength = 4;
	    formatYear = "yyyy";
	} else if (lengthYear == 2) {
	    formatYearLength = 2;
	    formatYear = "yy";
	} else {
	    // no year
	    formatYearLength = 4;
	    formatYear = "yyyy";
	}

	// candidate month/day/year orderings for the given separator
	List<String> al = new ArrayList<String>();
	al.add("MM" + seperator + "dd" + seperator + formatYear);
	al.add(formatYear + seperator + "MM" + seperator + "dd");
	al.add("dd" + seperator + "MM" + seperator + formatYear);
	al.add("MM" + seperator + formatYear + seperator + "dd");

	return al;
    }

    /**
     * A new formatter is built on every call. An invalid pattern or a null date returns false
     * instead of throwing.
     */
    public static boolean isFormat(String date, String format) {
	boolean isValid = false;
	try {
	    SimpleDateFormat sdf = new SimpleDateFormat(format);
	    sdf.parse(date);
	    isValid = true;
	} catch (IllegalArgumentException e) {
	    isValid = false;
	} catch (ParseException e) {
	    isValid = false;
	} catch (NullPointerException e) {
	    isValid = false;
	}

	return isValid;
    }

}
