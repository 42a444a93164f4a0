package com.sollaza.riskradar.framework.logging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CompositeLogger extends Logger {
	
	private Map loggers = new HashMap();

/**
 * Adds and associates the given logger to this one.  The logger is
 * stored and referenced by the given String.  Once added, any
 * log entry passed to this one will also be processed by
 * those loggers added to this one.
 */
public void addLogger(String aName, Logger aLogger) {
	getLoggers().put(aName, aLogger);
}
protected boolean doLog(LogEntry aLogEntry) {
	Iterator i = getLoggers().values().iterator();
	while (i.hasNext()) {
		((Logger) i.next()).log(aLogEntry);
	}
	return true;
}
/**
 * Returns the logger associated with aName by addLogger().
 */
public Logger getLogger(String aName) {
	return (Logger) getLoggers().get(aName);
}
protected Map getLoggers() {
	return loggers;
}
/**
 * Removes the logger associated with aName by addLogger().
 */
public void removeLogger(String aName) {
	getLoggers().remove(aName);
}
protected void setLoggers(Map newLoggers) {
	loggers = newLoggers;
}
}
