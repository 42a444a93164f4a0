package com.sollaza.riskradar.framework.logging;

/**
 * A LogEntryFilter is uses to filter LogEntry objects.  The filter
 * will pass all entries with a severity level equal to or above
 * its severityThreshold.  Subclasses have the option of
 * implementing the canPass(LogEntry) method to limit the entries
 * further (via category for example).
 * 
 * @see LogEntryCategoryFilter
 * @see LogEntryPassFilter
 */

public abstract class LogEntryFilter implements LoggingConstants {
	
	private int severityThreshold = 1;

protected abstract boolean canPass(LogEntry aLogEntry);
public int getSeverityThreshold() {
	return severityThreshold;
}
public void setSeverityThreshold(int newSeverityThreshold) {
	severityThreshold = newSeverityThreshold;
}
protected final boolean shouldLog(LogEntry aLogEntry) {
	return	(aLogEntry.getSeverity() >= getSeverityThreshold())
		&& canPass(aLogEntry);
}
}
