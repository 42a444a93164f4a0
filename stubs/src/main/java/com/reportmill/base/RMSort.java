/*
 * Stand-in for the commercial ReportMill reporting engine: a sort on one key.
 */
package com.reportmill.base;

public class RMSort {

	private final String key;

	public RMSort(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
