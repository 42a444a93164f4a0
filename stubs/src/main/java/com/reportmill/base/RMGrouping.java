/*
 * Stand-in for the commercial ReportMill reporting engine: a grouping holding a plain, mutable list
 * of sorts.
 */
package com.reportmill.base;

import java.util.ArrayList;
import java.util.List;

public class RMGrouping {

	private final List<RMSort> sorts = new ArrayList<RMSort>();

	public List<RMSort> getSorts() {
		return sorts;
	}

	public int getSortCount() {
		return sorts.size();
	}

	public RMSort getSort(int index) {
		return sorts.get(index);
	}
}
