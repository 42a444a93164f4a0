/*
 * Replacement for the in-house com.myutility library: formats and parses dates as MM/dd/yyyy.
 * Both methods are null-safe and throw no checked exception.
 */
package com.myutility.conversions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static final String DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * @return the date as MM/dd/yyyy, or null when the date is null
	 */
	public static String formatDate(Date date) {
		if (date == null)
			return null;
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	/**
	 * @return the MM/dd/yyyy text as a date, or null when it is null or not a valid date
	 */
	public static Date parseStringDate(String date) {
		if (date == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		format.setLenient(false);
		try {
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
