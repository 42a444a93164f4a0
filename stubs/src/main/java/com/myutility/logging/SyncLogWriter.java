/*
 * Replacement for the in-house com.myutility library: a single shared log writer that writes each
 * message as one line, synchronized, to the stream given to init. Messages logged before init are
 * dropped.
 */
package com.myutility.logging;

import java.io.PrintStream;

public class SyncLogWriter implements ILogWriter {

	private static final SyncLogWriter instance = new SyncLogWriter();

	private PrintStream out = null;

	private SyncLogWriter() {
	}

	public static SyncLogWriter getInstance() {
		return instance;
	}

	public synchronized void init(PrintStream out) {
		this.out = out;
	}

	public synchronized void log(String message) {
		if (this.out != null)
			this.out.println(message);
	}
}
