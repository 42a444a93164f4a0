/*
 * Replacement for the in-house com.myutility library: string checks.
 */
package com.myutility.utility;

public class StringUtils {

	/**
	 * @return true when the text is null or has no characters (whitespace counts as content)
	 */
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
