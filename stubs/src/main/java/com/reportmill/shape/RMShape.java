/*
 * Stand-in for the commercial ReportMill reporting engine: a named shape in a report template tree,
 * holding a plain list of children. Nothing is drawn.
 */
package com.reportmill.shape;

import java.util.ArrayList;
import java.util.List;

public class RMShape {

	private String name;
	private RMShape parent;
	private final List<RMShape> children = new ArrayList<RMShape>();

	public String getName() {
		return name;
	}

	public RMShape getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public RMShape getChild(int index) {
		return children.get(index);
	}

	public void removeChild(RMShape child) {
		if (children.remove(child))
			child.parent = null;
	}

	public void removeChildren() {
		for (RMShape child : children)
			child.parent = null;
		children.clear();
	}
}
