/*
 * Replacement for the in-house com.myutility library: the copyright and registered signs in their
 * plain ASCII (HTML entity) form.
 */
package com.myutility.constants;

public class ConstantsAscii {

	public static final String APLHA_COPYRIGHT = "&copy;";
	public static final String APLHA_REGISTERED = "&reg;";
}
