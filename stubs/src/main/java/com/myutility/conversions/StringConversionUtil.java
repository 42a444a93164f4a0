/*
 * Replacement for the in-house com.myutility library: byte to text conversion.
 */
package com.myutility.conversions;

import java.nio.charset.StandardCharsets;

public class StringConversionUtil {

	/**
	 * @return the bytes decoded as US-ASCII text, one character per byte
	 */
	public static String toAsciiString(byte[] data) {
		return new String(data, StandardCharsets.US_ASCII);
	}
}
