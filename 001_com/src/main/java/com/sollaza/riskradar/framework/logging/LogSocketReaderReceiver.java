package com.sollaza.riskradar.framework.logging;

/**
 * A LogSocketReaderReceiver is the listener for the startListening()
 * processing of LogSocketReader.
 */

public interface LogSocketReaderReceiver {
public void listenerClosed();
public boolean readerReady(LogSocketReader aReader);
}
