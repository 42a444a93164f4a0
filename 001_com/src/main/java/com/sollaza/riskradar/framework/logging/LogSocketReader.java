package com.sollaza.riskradar.framework.logging;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A LogSocketReader is polls a socket for LogEntry objects.
 */

public class LogSocketReader implements Runnable {
	
	private Socket socket;
	private Logger logger;
	private Thread thread;

/**
 * Used to listen for connections from LogSocketWriter clients.
 * Each established connection will be wrapped in a LogSocketReader
 * instance and given to the user for processing.
 */
public static class Listener implements Runnable {
	int port;
	ServerSocket socket;
	LogSocketReaderReceiver logSocketReaderReceiver;
	Listener(int aPort, LogSocketReaderReceiver aReceiver) {
		port = aPort;
		try {
			socket = new ServerSocket(port);
		} catch (IOException ex) {
			throw new IllegalStateException("Unable to listen on port " + port, ex);
		}
		logSocketReaderReceiver = aReceiver;
		Thread aThread = new Thread(this, "LogSocketListener");
		aThread.start();
	}
	private LogSocketReader getReader() {
		try {
			return new LogSocketReader(socket.accept());
		} catch (Exception ex) {
			/**
			 * exception signals to stop listening
			 */
			return null;
		}
	}
	public void run() {
		LogSocketReader reader;
		do {
			reader = getReader();
		} while (((reader != null) && logSocketReaderReceiver.readerReady(reader)));
		stop();
		logSocketReaderReceiver.listenerClosed();
	}
	public void stop() {
		try {
			socket.close();
		} catch (Exception ex) {
		}
	}
}
public LogSocketReader(Socket aSocket) {
	setSocket(aSocket);
	setThread(new Thread(this, "LogSocketReader"));
}
public LogSocketReader(Socket aSocket, Logger aLogger) {
	this(aSocket);
	setLogger(aLogger);
}
public String getHostName() {
	return getSocket().getInetAddress().getHostName();
}
public Logger getLogger() {
	return logger;
}
public int getPort() {
	return getSocket().getPort();
}
protected Socket getSocket() {
	return socket;
}
protected Thread getThread() {
	return thread;
}
protected void processLogEntry(LogEntry aLogEntry) {
	getLogger().log(aLogEntry);
}
protected void readerClosed() {
	getLogger().logStatus("LogSocketReader", "connection closed");
}
/**
 * Reads LogEntry objects from the socket single-threaded and
 * dispatching them to the logger when they are read.  When the
 * connection to the client is closed, readerClosed() will be
 * called to notify subclasses; it can be used to reinit writing
 * to the socket from the writer side by restarting its thread.
 */
public void run() {
	try {
		InputStream in = getSocket().getInputStream();
		ObjectInputStream oIn = new ObjectInputStream(in);
		// Only log entries, their dates and java.lang values (message, category) are read.
		oIn.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"com.sollaza.riskradar.framework.logging.LogEntry;java.util.Date;java.lang.*;!*"));
		try {
			for (;;) {
				processLogEntry((LogEntry) oIn.readObject());
			}
		} catch (EOFException ex) {
		} catch (Exception ex) {
			getLogger().logError("LogSocketReader", ex);
		}
		getSocket().close();
		readerClosed();
	} catch (IOException ex) {
		stop();
		getLogger().logError("LogSocketReader", ex);
	}
}
public void setLogger(Logger newLogger) {
	logger = newLogger;
}
protected void setSocket(Socket newSocket) {
	socket = newSocket;
}
protected void setThread(Thread newThread) {
	thread = newThread;
}
/**
 * Start the logger socket processing thread.
 */
public void start() {
	getThread().start();
}
/**
 * Answers a new LogSocketReader.Listener listening on aPort.
 * Upon connection from a client the object aReceiver will
 * be given a newly created LogSocketReader for the connection.
 */
public static Listener startListening(int aPort, LogSocketReaderReceiver aReceiver) {
	return new Listener(aPort, aReceiver);
}
public void stop() {
	try {
		getSocket().close();
	} catch (Exception ex) {
	}
}
}
