package com.sollaza.riskradar.framework.logging;

/**
 * The LogEntryStandardFormatter logs entries in the standard manner,
 * the application, category, severity, date, and message are written.
 */

public class LogEntryStandardFormatter extends LogEntryFormatter {
/**
 * Answer a String representation of aLogEntry with the application,
 * category, severity, date, and message of aLogEntry.  No trailing
 * NEWLINE character is added.
 */
public String asString(LogEntry aLogEntry) {
	String appString = "";
	if (aLogEntry.getApplication() != null) {
		appString = "[" + aLogEntry.getApplication() + "] -- ";
	}
	if (aLogEntry.getCategory() != null) {
		appString += "{" + aLogEntry.getCategory() + "} -- ";
	}
	return appString
		+ "<" + aLogEntry.severityString() + "> -- "
		+ dateString(aLogEntry) + " -- "
		+  aLogEntry.getMessage();
}
}
