/*
 * A log record holding severity, application, category, message and timestamp, with public getters
 * but setters open only to subclasses and the package. The date defaults to the moment of
 * construction.
 */
package com.sollaza.riskradar.framework.logging;

import java.io.Serializable;
import java.util.Date;

public class LogEntry implements LoggingConstants, Serializable {
	
	private String message;
	private Date date;
	private String application;
	private int severity;
	private Object category;

	private LogEntry() {
		super();
	}
	protected LogEntry(int aSeverity, String anApplication, Object aCategory, String aMessage) {
		this(aSeverity, anApplication, aCategory, aMessage, new Date());
	}
	protected LogEntry(int aSeverity, String anApplication, Object aCategory, String aMessage, Date aDate) {
		this();
		setSeverity(aSeverity);
		setApplication(anApplication);
		setCategory(aCategory);
		setMessage(aMessage);
		setDate(aDate);
	}
	public String getApplication() {
		return application;
	}
	public Object getCategory() {
		return category;
	}
	public Date getDate() {
		return date;
	}
	public String getMessage() {
		return message;
	}
	public int getSeverity() {
		return severity;
	}
	protected void setApplication(String newApplication) {
		application = newApplication;
	}
	protected void setCategory(Object newCategory) {
		category = newCategory;
	}
	protected void setDate(Date newDate) {
		date = newDate;
	}
	protected void setMessage(String newMessage) {
		message = newMessage;
	}
	protected void setSeverity(int newSeverity) {
		severity = newSeverity;
	}
	/**
	 * Severity is 1-based: severity 1 maps to severities[0], and a severity of 0 or above the
	 * array length throws ArrayIndexOutOfBoundsException.
	 */
	public String severityString() {
		return severities[getSeverity() - 1];
	}
	/**
	 * Joins the fields with "-" and prints null parts literally; application RR with no category
	 * gives "RR-null-" followed by severity, date and message.
	 */
	public String toString() {
		return	"" + getApplication()
			+ "-" + getCategory()
			+ "-" + severityString()
			+ "-" + getDate()
			+ "-" + getMessage();
	}
	
}
