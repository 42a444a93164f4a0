/*
 * Stand-in for the commercial ReportMill reporting engine: a report template whose pages are its
 * children.
 */
package com.reportmill.shape;

public class RMDocument extends RMShape {

	public int getPageCount() {
		return getChildCount();
	}

	public RMShape getPage(int index) {
		return getChild(index);
	}
}
