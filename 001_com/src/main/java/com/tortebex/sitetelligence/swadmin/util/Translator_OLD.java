package com.tortebex.sitetelligence.swadmin.util;

import java.util.ResourceBundle;

/**
 *  Translator - reads language-specific resource bundle values for control display
 */

public abstract class Translator_OLD {
	protected static ResourceBundle resourceBundle;
		
	public static String getText(String key) {
		// Throws NullPointerException until resourceBundle is assigned. An unknown key throws
		// MissingResourceException.
		return resourceBundle.getString(key);
	}
}
