/*
 * Text helpers that convert between plain text and HTML display form, mask digits, filter
 * identifiers and test character classes. convertToHTML and convertToText are chains of
 * replaceString calls. convertToHTML switches to per-character numeric encoding through
 * encodeKeepingBreaks and encodeString when ServletRRE's ENTRY_VALIDATION_RULE option is set and
 * the text has '<' after its first character. Because replaceString trims its output, both
 * conversions also drop leading and trailing whitespace.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.servlets.ServletRRE;

public class StringUtilities {

/**
 * replace all the digits with letter X
 * This is for hiding data
 */
	public static String hideNumbers(String numberedString) {
		
	    if(numberedString == null) {
	        return null;
	    }
	    
	    int length = numberedString.length();
	    StringBuffer returnData = new StringBuffer(numberedString.length());
	    
	    for(int i = 0; i < length; i++) {
	        char character = numberedString.charAt(i);
	        
	        // Character.isDigit also accepts non-ASCII digits; for example "Tel 555-12" becomes
	        // "Tel XXX-XX".
	        if(Character.isDigit(character))
	            returnData.append('X');
	        else
	            returnData.append(character);
	    }
	    return returnData.toString();
}
	public static String convertToText(String textToConvert) {
	
	    String returnString = textToConvert;
	    
	    // "&amp;" is decoded last so that "&amp;quot;" ends up as "&quot;" rather than '"'; the
	    // trim inside replaceString turns "a<BR>" into "a", not "a\r\n".
	    returnString = replaceString(returnString, "<BR>", "\r\n");
	    returnString = replaceString(returnString, "&quot;", "\"");
	    returnString = replaceString(returnString, "&amp;", "&");
	    
	    return returnString;
	}
	
	
	/**
	 * Escape HTML characters in order to prevent 
	 *  cross site scripting attacks 
	 * @param textToConvert is the text to escape
	 * @return the escaped string
	 */
	public static String convertToHTML(String textToConvert) {
		
	    
	    String returnString = textToConvert;
	    // check for null
	    
	    
	    if (returnString==null) returnString="";
	    
	    // validate
	    // Encoding applies only when '<' appears after the first character. Tabs and line breaks
	    // are converted as in the steps below.
	    if (ServletRRE.getOpt("ENTRY_VALIDATION_RULE")!=null && returnString.indexOf("<")>0)
	    	return encodeKeepingBreaks(returnString.trim());
	    // '&' is escaped first; escaping it later would turn the '&' of "&lt;" into "&amp;lt;".
	    returnString = replaceString(returnString, "&", "&amp;");
	    // &#60 is <
	    // &#62 is >

	    returnString = replaceString(returnString, "\"", "&quot;");
	    returnString = replaceString(returnString, "<", "&lt;");
	    returnString = replaceString(returnString, ">", "&gt;");
	    returnString = replaceString(returnString, "\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
	    // Only CRLF pairs become <BR>; a lone '\n' passes through unchanged.
	    returnString = replaceString(returnString, "\r\n", "<BR>");
	    
	    
	    return returnString;
	}
	
	
	/**
	 * Both values of encode give the same result as convertToHTML(String).
	 */
	public static String convertToHTML(String textToConvert, boolean encode) {
		
	    if (encode) {
	    	return convertToHTML(textToConvert);
	    } else {
	    	return convertToHTML(textToConvert);
	    }
	}
	
	/**
	 * Keeps only ASCII letters, digits and underscore, and gives "" for null; "a-b_1!" becomes
	 * "ab_1".
	 */
	public static String filterSpecialCharacters(String textToFilter) {
	
	    if(textToFilter == null)
	        return "";
	    
	    StringBuffer returnString = new StringBuffer();
	    
	    for(int i = 0; i < textToFilter.length(); i++) {
	        
	        char charValue = textToFilter.charAt(i);
	        
	        if(charValue == '_' || (charValue >= '0' && charValue <= '9') || (charValue >= 'A' && charValue <= 'Z') || (charValue >= 'a' && charValue <= 'z'))
	            returnString.append(charValue);
	    }
	    
	    return returnString.toString();
	}
	
	
	
	/**
	 * Copies the text up to each match followed by the replacement and then resumes after the
	 * match. For example ("a&b", "&", "&amp;") finds index 1, appends "a&amp;", resumes at 2,
	 * finds nothing and appends "b", giving "a&amp;b".
	 */
	public static String replaceString(String textToFormat, String stringToReplace, String stringToReplaceWith) {
	    
	    StringBuffer returnData = new StringBuffer(textToFormat.length() + 200);
	    
	    int offset = stringToReplace.length();
	    int startPos = 0;
	    // Starting at minus the match length makes the first startPos 0.
	    int foundPos = 0 - offset;
	    
	    do {
	        
	        startPos = foundPos + offset;
	        
	        // Stops once a match ends exactly at the end of the text, so nothing further is
	        // appended.
	        if(startPos >= textToFormat.length())
	            break;
	        
	        foundPos = textToFormat.indexOf(stringToReplace, startPos);
	        
	        if(foundPos < 0)
	            returnData.append(textToFormat.substring(startPos));
	        else
	            returnData.append(textToFormat.substring(startPos, foundPos) + stringToReplaceWith);
	        
	    } while(foundPos >= 0);
	    
	    // Every result is trimmed, so leading and trailing whitespace is lost even when nothing
	    // was replaced.
	    return returnData.toString().trim();
	}
	
	
	/**
	 * Removes HTML tags from a string
	 */
	public static String removeTags(String textWithTags) {
	    
	    // Characters from '<' through the next '>' are dropped; a '>' outside a tag is dropped
	    // too, and an unclosed '<' drops the rest. "a<b>c" gives "ac", and "1 > 0" gives "1  0".
	    boolean inTag = false;
	    StringBuffer textWithoutTags = new StringBuffer();
	    for(int loop = 0; loop < textWithTags.length(); loop++) {
	        
	        if(textWithTags.charAt(loop) == '>')
	            inTag = false;
	        else if(textWithTags.charAt(loop) == '<')
	            inTag = true;
	        else if(!inTag)
	            textWithoutTags.append(textWithTags.charAt(loop));
	    }
	    
	    return textWithoutTags.toString();
	}
	// encode string to decimal equivalent
    // &#60 is <
    // &#62 is >
	public static String encodeString(String textToEncode) {
		// Each char becomes &# plus its code with no trailing semicolon. For example, "a<" gives
		// "&#97&#60".
		StringBuffer sbuf = new StringBuffer();
		char[] chars = textToEncode.toCharArray();
		for (int i = 0; i < chars.length; i++) {			
			sbuf.append("&#"+(int)chars[i]);			
		}
		return sbuf.toString();
		
	}
	
	/**
	 * Tabs become four &nbsp; and each CRLF becomes <BR> with both characters consumed; every
	 * other character, a lone '\r' or '\n' included, goes through encodeString. "a\tb" gives
	 * "&#97&nbsp;&nbsp;&nbsp;&nbsp;&#98".
	 */
	private static String encodeKeepingBreaks(String text) {
		StringBuffer sbuf = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\t') {
				sbuf.append("&nbsp;&nbsp;&nbsp;&nbsp;");
			} else if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
				sbuf.append("<BR>");
				i++;
			} else {
				sbuf.append(encodeString(String.valueOf(c)));
			}
		}
		return sbuf.toString();
	}
	
	public static String convertString(long i) {
		return Long.toString(i);
	}
	public static String convertString(float i) {
		return Float.toString(i);
	}
	public static String convertString(int i) {
		return Integer.toString(i);
	}
	public static String convertString(double i) {
		return Double.toString(i);
	}
	public static String convertString(Number i) {
		return ((Number)i).toString();
	}
	public static String convertString(Object i) {
			// Every branch returns i.toString(), so the result does not depend on the class; a
			// null argument throws NullPointerException.
			if (i.getClass().getSimpleName().contains("Number")) {
				return i.toString();
			} else if (i.getClass().getSuperclass().getName().contains("Number")) {
				return i.toString();
				
			} else {
				return i.toString();
			}
	}
	public static boolean hasUpperCase(String value) {
		// Only ASCII A to Z counts; matches needs the whole string to match, so the .* on each
		// side lets the letter sit anywhere.
		if (value.matches(".*[A-Z].*")){
			return true;
		}
		return false;
	}
	public static boolean hasLowerCase(String value){
		if (value.matches(".*[a-z].*")){
			return true;
		}
		return false;
	}
	public static boolean hasDigits(String value){
		if (value.matches(".*[0-9].*")){
			return true;
		}
		return false;
	}
	}
