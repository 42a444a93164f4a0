/*
 * Stand-in for the commercial ReportMill reporting engine: a table shape with its dataset key and a
 * plain list of groupings.
 */
package com.reportmill.shape;

import com.reportmill.base.RMGrouping;

import java.util.ArrayList;
import java.util.List;

public class RMTable extends RMShape {

	private String datasetKey;
	private final List<RMGrouping> groupings = new ArrayList<RMGrouping>();

	public String getDatasetKey() {
		return datasetKey;
	}

	public void setDatasetKey(String datasetKey) {
		this.datasetKey = datasetKey;
	}

	public int getGroupingCount() {
		return groupings.size();
	}

	public RMGrouping getGrouping(int index) {
		return groupings.get(index);
	}
}
