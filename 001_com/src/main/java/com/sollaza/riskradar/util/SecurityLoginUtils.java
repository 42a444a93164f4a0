/*
 * Tests a candidate string against single rules: a minimum or maximum length, or the presence of
 * an upper-case letter, a lower-case letter, a digit or one of the characters @ # $ [ ]. main runs
 * every rule on a sample value.
 */
package com.sollaza.riskradar.util;

public class SecurityLoginUtils {

	public static boolean checkMinLength(String user, int length) {

		// Both bounds are inclusive; a length of 5 passes checkMinLength(user, 5).
		if (user.length()>= length) {
			return true;
		}
		return false;
	}

	public static boolean checkMaxLength(String user, int length) {

		if (user.length()<= length) {
			return true;
		}
		return false;
	}

	public static boolean checkMinUpperCase(String user) {

		String PATTERN = ".*[A-Z].*";
		if (user.matches(PATTERN)) {
			return true;
		}
		return false;
	}

	public static boolean checkMinLowercase(String user) {

		String PATTERN = "(.*)[a-z](.*)";
		if (user.matches(PATTERN)) {
			return true;
		}
		return false;
	}

	public static boolean checkMinDigit(String user) {

		String PATTERN = ".*([0-9].*)";
		if (user.matches(PATTERN)) {
			return true;
		}
		return false;
	}

	public static boolean checkMinSpecial(String user) {

		// Only those five characters count as special; a string whose only symbol is '!' or '%'
		// fails.
		String PATTERN = "(.*)[@#$\\[\\]](.*)";
		if (user.matches(PATTERN)) {
			return true;
		}
		return false;
	}

	public static void main(String[] args) {
		// "TE$0sT" has 6 characters, a lower 's', upper 'T', digit '0' and special '$', so every
		// check prints true.
		String user = "TE$0sT";

		System.out.println("max length<30" + checkMaxLength(user, 30));
		System.out.println("min length>5" + checkMinLength(user, 5));
		System.out.println("min lower=1 " + checkMinLowercase(user));
		System.out.println("min upper=1 " + checkMinUpperCase(user));
		System.out.println("min digits=1 " + checkMinDigit(user));
		System.out.println("min special=1 " + checkMinSpecial(user));
	}

}
