/*
 * Stand-in for the commercial ReportMill reporting engine: a group of tables. Its top-level tables
 * are its table children; the tables nested under a table are that table's table children.
 */
package com.reportmill.shape;

import java.util.ArrayList;
import java.util.List;

public class RMTableGroup extends RMShape {

	public int getChildTableCount() {
		return getChildTableCount(null);
	}

	public RMTable getChildTable(int index) {
		return getChildTable(null, index);
	}

	/**
	 * @param parentTable the table whose nested tables are counted, or null for the top level
	 */
	public int getChildTableCount(RMTable parentTable) {
		return getChildTables(parentTable).size();
	}

	public RMTable getChildTable(RMTable parentTable, int index) {
		return getChildTables(parentTable).get(index);
	}

	public void removeTable(RMTable table) {
		if (table.getParent() != null)
			table.getParent().removeChild(table);
	}

	private List<RMTable> getChildTables(RMTable parentTable) {
		RMShape parent = parentTable == null ? this : parentTable;
		List<RMTable> tables = new ArrayList<RMTable>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChild(i) instanceof RMTable)
				tables.add((RMTable) parent.getChild(i));
		}
		return tables;
	}
}
