/*
 * Replacement for the in-house com.myutility library: a sink for log messages.
 */
package com.myutility.logging;

public interface ILogWriter {

	public void log(String message);
}
