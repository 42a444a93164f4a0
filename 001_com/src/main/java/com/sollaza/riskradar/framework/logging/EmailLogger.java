/*
 * Sends each log entry as its own email. doLog opens a new SMTP connection to the configured host,
 * writes To, From and Subject headers, then writes the entry as rendered by the logger's
 * formatter. An IOException makes doLog answer false instead of throwing, which InsistentLogger
 * treats as a failure and caches the entry in memory.
 */
package com.sollaza.riskradar.framework.logging;

import java.io.IOException;
import java.io.PrintStream;

import sun.net.smtp.SmtpClient;

public class EmailLogger extends Logger {
	
	private String from;
	private String to;
	private String smtpHostName;
	private String subject;

public EmailLogger(String anSmtpHostName, String aFrom, String aTo) {
	this(anSmtpHostName, aFrom, aTo, null);
}
public EmailLogger(String anSmtpHostName, String aFrom, String aTo, String aSubject) {
	super();
	setSmtpHostName(anSmtpHostName);
	setFrom(aFrom);
	setTo(aTo);
	setSubject(aSubject);
}
protected boolean doLog(LogEntry aLogEntry) {
	SmtpClient smtp = null;
	try {
		smtp = new SmtpClient(getSmtpHostName());
		smtp.from(getFrom());
		smtp.to(getTo());
		PrintStream message = smtp.startMessage();
		smtp.sendServer("To: " + getTo() + "\r\n");
		smtp.sendServer("From: " + getFrom() + "\r\n");
		// With no fixed subject, one is built from the entry, skipping absent parts. Application
		// RR with category db gives "Subject: [RR] -- {db} -- <severity>", with severityString
		// inside the angle brackets; with neither part present, only the bracketed severity
		// remains.
		String aSubject = "Subject: ";
		if (getSubject() == null) {
			if (aLogEntry.getApplication() != null) {
				aSubject += "[" + aLogEntry.getApplication() + "] -- ";
			}
			if (aLogEntry.getCategory() != null) {
				aSubject += "{" + aLogEntry.getCategory() + "} -- ";
			}
			aSubject += "<" + aLogEntry.severityString() + ">";
		} else {
			aSubject += getSubject();
		}
		smtp.sendServer(aSubject + "\r\n");
		smtp.sendServer("\r\n");
		message.print(getFormatter().asString(aLogEntry));
		smtp.closeServer();
		return true;
	} catch (IOException ex) {
		return false;
	} finally {
		if (smtp != null) {
			try {
				smtp.closeServer();
			} catch (IOException closeEx) {
			}
		}
	}
}
public String getFrom() {
	return from;
}
public String getSmtpHostName() {
	return smtpHostName;
}
public String getSubject() {
	return subject;
}
public String getTo() {
	return to;
}
public void setFrom(String newFrom) {
	from = newFrom;
}
public void setSmtpHostName(String newSmtpHostName) {
	smtpHostName = newSmtpHostName;
}
public void setSubject(String newSubject) {
	subject = newSubject;
}
public void setTo(String newTo) {
	to = newTo;
}
}
