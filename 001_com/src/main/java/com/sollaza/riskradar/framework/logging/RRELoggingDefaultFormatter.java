package com.sollaza.riskradar.framework.logging;

import java.text.DateFormat;
import java.util.logging.SimpleFormatter;

/**
 * java.util.logging formatter for RRELogging that can also render a LogEntry, as the
 * LogEntryFormatter classes do. LogRecords are formatted by SimpleFormatter.
 */
public class RRELoggingDefaultFormatter extends SimpleFormatter {

  private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

  public RRELoggingDefaultFormatter() {
  }

  /**
   * Produces "date -- message".
   */
  public String asString(LogEntry aLogEntry) {
    return dateString(aLogEntry) + " -- " + aLogEntry.getMessage();
  }

  protected String dateString(LogEntry aLogEntry) {
    return dateFormat.format(aLogEntry.getDate());
  }

}
