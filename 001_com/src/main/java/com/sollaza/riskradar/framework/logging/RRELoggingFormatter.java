/*
 * Formats JUL records through the inherited format and renders a log entry as one line of text.
 */
package com.sollaza.riskradar.framework.logging;

import java.util.logging.LogRecord;

public class RRELoggingFormatter extends RRELoggingDefaultFormatter {

  public RRELoggingFormatter() {
  }

  @Override
  public String format(LogRecord record) {
    return super.format(record);
  }

  public String formatSimple(LogRecord record) {
    return super.format(record);
  }

  /**
   * Adds prefixes only for parts that are present: application RR and no category give "[RR] --
   * <S> -- D -- M", where S, D and M are the severity string, date string and message.
   */
  @Override
  public String asString(LogEntry aLogEntry) {
    String appString = "";
    if (aLogEntry.getApplication() != null) {
      appString = "[" + aLogEntry.getApplication() + "] -- ";
    }
    if (aLogEntry.getCategory() != null) {
      appString += "{" + aLogEntry.getCategory() + "} -- ";
    }
    return appString + "<" + aLogEntry.severityString() + "> -- " + dateString(aLogEntry) +
        " -- " + aLogEntry.getMessage();
  }

}
