/*
 * Stand-in for the commercial ReportMill reporting engine: holds the hook through which an
 * application turns its own types into ones a report can walk.
 */
package com.reportmill.base;

public class ReportMill {

	public interface AppServer {

		public Object convertFromAppServerType(Object anObj);
	}
}
