/*
 * Replacement for the in-house com.myutility library: general string checks.
 */
package com.myutility.conversions;

public class GeneralUtil {

	/**
	 * @return true when the text is null or has no characters (whitespace counts as content)
	 */
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
