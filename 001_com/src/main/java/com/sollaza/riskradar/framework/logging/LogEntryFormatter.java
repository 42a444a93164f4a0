package com.sollaza.riskradar.framework.logging;

import java.text.DateFormat;

public abstract class LogEntryFormatter {
	
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

/**
 * Answer an appropriate String representation of aLogEntry.
 * Sublcasses are required to implement this method.
 */
public abstract String asString(LogEntry aLogEntry);
protected String dateString(LogEntry aLogEntry) {
	return getDateFormat().format(aLogEntry.getDate());
}
public DateFormat getDateFormat() {
	return dateFormat;
}
public void setDateFormat(DateFormat newDateFormat) {
	dateFormat = newDateFormat;
}
}
