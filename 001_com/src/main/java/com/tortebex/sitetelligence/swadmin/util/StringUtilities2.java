package com.tortebex.sitetelligence.swadmin.util;

/**
 *  Utilities
 */
public class StringUtilities2 {

    
	/**
	 * Each digit becomes 'X' and the length stays the same, e.g. "A1-23" becomes "AX-XX". Null
	 * returns null.
	 */
	public static String hideNumbers(String numberedString) {
		if (numberedString == null) return null;
		
		int length = numberedString.length();
		int i;
		char character;
		StringBuffer returnData = new StringBuffer (numberedString.length());
		
		for (i = 0; i < length; i++) {
			character = numberedString.charAt(i);
			if (Character.isDigit(character)) {
				returnData.append('X');
			}
			else {
				returnData.append(character);
			}
		}
		return returnData.toString();
		 
	}

	
	/** Convert HTML to Text */
	public static String convertToText(String textToConvert){
		String returnString = textToConvert;
		// "&amp;" is decoded last, so "&amp;quot;" gives the literal "&quot;" and not a quote.
		returnString = replaceString(returnString, "<BR>", "\r\n");
		returnString = replaceString(returnString, "&quot;", "\"");
		returnString = replaceString(returnString, "&amp;", "&");
		return returnString;
	}
	
	/** Convert Text to HTML */
	public static String convertToHTML(String textToConvert){
		String returnString = textToConvert;
		// "&" is escaped first so the entities added below are not escaped a second time.
		returnString = replaceString(returnString, "&", "&amp;");		
		if (returnString.indexOf("<") > 0) {
			// Each character becomes "&#" plus its code, e.g. "a<" becomes "&#97&#60". No quote,
			// bracket, tab or CR LF is left for the replacements below.
			returnString = encodeString(returnString);
		}
		returnString = replaceString(returnString, "\"", "&quot;");
		returnString = replaceString(returnString, "<", "&lt;");
		returnString = replaceString(returnString, ">", "&gt;");
		returnString = replaceString(returnString, "\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
		returnString = replaceString(returnString, "\r\n", "<BR>");
		return returnString;
	}
	
	/** Filter out special characters */
	public static String filterSpecialCharacters(String textToFilter){
		char charValue;
		
		if (textToFilter == null) {
			return "";
		}
		
		StringBuffer returnString = new StringBuffer();
		for (int i = 0; i < textToFilter.length(); i++) {
			charValue = textToFilter.charAt(i);
			// Allow underscore (95), numbers (0 - 9), uppercase letters (A - Z), and lowercase letters (a - z)
			if ((charValue == 95) ||
				((charValue >= 48) && (charValue <= 57)) ||
				((charValue >= 65) && (charValue <= 90)) ||
			    ((charValue >= 97) && (charValue <= 122))) {
				returnString.append(charValue);
			}
		}
		return returnString.toString();
	}
	
		
	/** Replace a pattern of text with another pattern of text within a body of text */
	public static String replaceString(String textToFormat, String stringToReplace, String stringToReplaceWith){
			
		StringBuffer returnData = new StringBuffer(textToFormat.length() + 200);
		
		int size = stringToReplace.length();
		int start = 0;
		// Setting end to minus the pattern length makes the first start 0. A match that ends the
		// text stops the loop, e.g. "ab," with "," to ";" gives "ab;".
		int end = 0 - size;
		
		do {		
			start = end + size;
			if (start < textToFormat.length()){
				end = textToFormat.indexOf(stringToReplace, start);
				if (end < 0){
					returnData.append(textToFormat.substring(start));
				}				
				else {
					returnData.append(textToFormat.substring(start, end)+ stringToReplaceWith); 
				}
			}
			else {
				break;
			}
		} while (end >= 0);	 
		return returnData.toString();
	}
	
	/** Remove HTML Tags */
	public static String removeTags(String textWithTags) {
				
		boolean inTag = false;
		StringBuffer textWithoutTags = new StringBuffer();
				
		// Drops '<', '>' and everything between them, e.g. "a<b>c" gives "ac". After an unclosed
		// '<' the rest of the text is dropped.
		for (int i = 0; i < textWithTags.length(); i++) {
			if (textWithTags.charAt(i) == '>') {
				inTag = false;
			}
			else if (textWithTags.charAt(i) == '<') {
				inTag = true;
			}
			else if (inTag == false) {
				textWithoutTags.append(textWithTags.charAt(i));
			}
		}
		return textWithoutTags.toString();
	}
	
  public static String encodeString(String textToEncode) {
    StringBuffer sbuf = new StringBuffer();
    char[] chars = textToEncode.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      sbuf.append("&#" + (int)chars[i]);
    }
    return sbuf.toString();
  }
	
}
