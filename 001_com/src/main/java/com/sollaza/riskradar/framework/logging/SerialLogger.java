/*
 * Writes each log entry to an ObjectOutputStream as a serialized Java object. doLog returns true
 * after a successful write. On any exception it returns whatever handleLogFailure decides, which
 * is false here; subclasses override that method to recover.
 */
package com.sollaza.riskradar.framework.logging;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerialLogger
    extends Logger {
  private ObjectOutputStream out;

  public SerialLogger() {
  }

  public SerialLogger(OutputStream anOutputStream) {
    this();
    setOut(anOutputStream);
  }

  @Override
  protected boolean doLog(LogEntry aLogEntry) {
    try {
      tryToLog(aLogEntry);
      return true;
    }
    catch (Exception ex) {
      return handleLogFailure(aLogEntry, ex);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      getOut().close();
    }
    catch (Exception ex) {
    }
    super.finalize();
  }

  public ObjectOutputStream getOut() {
    return out;
  }

  protected boolean handleLogFailure(LogEntry aLogEntry, Exception ex) {
    return false;
  }

  public void setOut(ObjectOutputStream newOut) {
    out = newOut;
  }

  /**
   * Wrapping writes the stream header at once; an IOException leaves the earlier stream in place.
   */
  public void setOut(OutputStream anOutputStream) {
    try {
      setOut(new ObjectOutputStream(anOutputStream));
    }
    catch (IOException ex) {
    }
  }

  /**
   * reset clears the stream's table of written objects, so an entry written again is sent in full
   * and the table does not keep growing.
   */
  protected void tryToLog(LogEntry aLogEntry) throws Exception {
    getOut().writeObject(aLogEntry);
    getOut().reset();
    getOut().flush();
  }

}
