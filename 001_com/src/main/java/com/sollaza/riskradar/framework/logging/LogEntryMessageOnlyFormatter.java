package com.sollaza.riskradar.framework.logging;

/**
 * A LogEntryMessageOnlyFormatter logs the message only--no other
 * parts of the entry are written.
 */
public class LogEntryMessageOnlyFormatter extends LogEntryFormatter {
/**
 * Answer the message of aLogEntry only.
 */
public String asString(LogEntry aLogEntry) {
	return aLogEntry.getMessage();
}
}
