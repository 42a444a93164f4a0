/*
 * Sends serialized log entries over a TCP socket to a host and port. The constructor connects at
 * once. When a write fails, handleLogFailure reconnects once and retries the same entry once, and
 * returns false if that fails.
 */
package com.sollaza.riskradar.framework.logging;

import java.net.InetAddress;
import java.net.Socket;

public class SerialSocketLogger
    extends SerialLogger {
  private Socket socket;
  private String hostName;
  private int port;

  /**
   * Host and port must be set before resetSocket reads them. If this first connect fails, the
   * output stays null and the first write's failure triggers a reconnect.
   */
  public SerialSocketLogger(String aHostName, int aPort) {
    setHostName(aHostName);
    setPort(aPort);
    resetSocket();
  }

  public String getHostName() {
    return hostName;
  }

  public int getPort() {
    return port;
  }

  public Socket getSocket() {
    return socket;
  }

  @Override
  protected boolean handleLogFailure(LogEntry aLogEntry, Exception ex) {
    resetSocket();
    try {
      tryToLog(aLogEntry);
      return true;
    }
    catch (Exception e) {
    }
    return false;
  }

  protected void resetSocket() {
    try {
      tryToResetSocket();
    }
    catch (Exception ex) {
    }
  }

  public void setHostName(String newHostName) {
    hostName = newHostName;
  }

  public void setPort(int newPort) {
    port = newPort;
  }

  public void setSocket(Socket newSocket) {
    socket = newSocket;
  }

  /**
   * Opens the new socket and switches output to it before closing the old one. If connecting
   * throws, resetSocket swallows the exception and the old socket and stream stay in use.
   */
  protected void tryToResetSocket() throws Exception {
    Socket oldSocket = getSocket();
    setSocket(new Socket(InetAddress.getByName(getHostName()), getPort()));
    setOut(getSocket().getOutputStream());
    if (oldSocket != null) {
      try {
        oldSocket.close();
      }
      catch (Exception e) {
      }
    }
  }

}
