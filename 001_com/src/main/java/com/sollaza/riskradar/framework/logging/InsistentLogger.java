package com.sollaza.riskradar.framework.logging;

/**
 * An InsistentLogger will attempt to log to the given logger.  If that
 * logging attempt fails, it will log to an in-memory cache and continue
 * attempting to log to the initial given logger in a Thread until
 * processing can resume to the initial logger.  When entering
 * that failure "mode", the entries in the in memory cache will
 * be logged as soon as possible; then processing will continue with
 * the in memory cache inserting log entries until it is able to flush 
 * again.  After flushing, processing will continue as normal.
 */
public class InsistentLogger extends Logger implements Runnable {
	
	private Logger logger;
	private MemoryLogger memLogger;
	private int intervalSeconds;
	private Thread thread;

public InsistentLogger(Logger aLogger, int capacity, int anIntervalSeconds) {
	setLogger(aLogger);
	setMemLogger(new MemoryLogger(capacity));
	setIntervalSeconds(anIntervalSeconds);
}
protected synchronized boolean doLog(LogEntry aLogEntry) {
	return getActiveLogger().doLog(aLogEntry) || handleLogFailure(aLogEntry);
}
private Logger getActiveLogger() {
	return (getThread() == null) ? getLogger() : getMemLogger();
}
private int getIntervalSeconds() {
	return intervalSeconds;
}
private Logger getLogger() {
	return logger;
}
private MemoryLogger getMemLogger() {
	return memLogger;
}
private Thread getThread() {
	return thread;
}
private boolean handleLogFailure(LogEntry aLogEntry) {
	getMemLogger().doLog(aLogEntry);
	start();
	return true;
}
public void run() {
	do {
		try {
			Thread.sleep(getIntervalSeconds() * 1000);
		} catch (InterruptedException ex) {
		}
	} while (shouldContinue() && (!(transfer())));
	if (getThread() == Thread.currentThread()) {
		setThread(null);
	}
}
private void setIntervalSeconds(int newIntervalSeconds) {
	intervalSeconds = newIntervalSeconds;
}
private void setLogger(Logger newLogger) {
	logger = newLogger;
}
private void setMemLogger(MemoryLogger newMemLogger) {
	memLogger = newMemLogger;
}
private void setThread(Thread newThread) {
	thread = newThread;
}
private boolean shouldContinue() {
	return getThread() != null;
}
private void start() {
	setThread(new Thread(this, "LoggingDaemon"));
	getThread().start();
}
public void stop() {
	Thread aThread = getThread();
	setThread(null);
	if (aThread != null) {
		aThread.interrupt(); // wake it up if waiting so that it stops immediately.
	}
}
private synchronized boolean transfer() {
	boolean transferred = getMemLogger().transferTo(getLogger());
	if (transferred) {
		setThread(null);
	}
	return transferred;
}
}
