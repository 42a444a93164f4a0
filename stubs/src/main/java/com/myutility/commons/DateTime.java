/*
 * Replacement for the in-house com.myutility library: the current date and time as text.
 */
package com.myutility.commons;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {

	/**
	 * @return the current date and time as MM/dd/yyyy HH:mm:ss
	 */
	public static String currentDateTime() {
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
	}
}
