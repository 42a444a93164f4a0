package com.sollaza.riskradar.framework.logging;

/**
 * A LogEntryPassFilter is a filters all log entries
 * regardless of category level.
 * 
 * @see LogEntryFilter
 */

public class LogEntryPassFilter extends LogEntryFilter {
	
/**
 * Answers true, all entries are allowed to pass.
 */
protected boolean canPass(LogEntry aLogEntry) {
	return true;
}
}
