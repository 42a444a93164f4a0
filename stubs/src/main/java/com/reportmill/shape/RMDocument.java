/*
 * Stand-in for the commercial ReportMill reporting engine: a report template whose pages are its
 * children. The template file is not read (templates are not shipped), so a document holds no
 * pages; a report renders as plain text what the application hands it and evaluates nothing.
 */
package com.reportmill.shape;

import java.util.Collection;
import java.util.Map;

public class RMDocument extends RMShape {

	private final String source;

	public RMDocument(String source) {
		this.source = source;
	}

	public int getPageCount() {
		return getChildCount();
	}

	public RMShape getPage(int index) {
		return getChild(index);
	}

	/**
	 * @return the template's source, then each entry of the data one a line: a collection one
	 *         item a line, a map its entries, bytes their count
	 */
	public String generateReport(Map<String, ?> data) {
		StringBuilder report = new StringBuilder("template: " + source + "\n");
		for (Map.Entry<String, ?> entry : data.entrySet()) {
			report.append(entry.getKey()).append(": ");
			if (entry.getValue() instanceof Collection) {
				for (Object item : (Collection<?>) entry.getValue())
					report.append("\n  ").append(render(item));
			} else {
				report.append(render(entry.getValue()));
			}
			report.append('\n');
		}
		return report.toString();
	}

	private static String render(Object value) {
		if (value instanceof byte[])
			return "[" + ((byte[]) value).length + " bytes]";
		if (!(value instanceof Map))
			return String.valueOf(value);
		StringBuilder text = new StringBuilder();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
			text.append(text.length() > 0 ? ", " : "").append(entry.getKey()).append(": ").append(render(entry.getValue()));
		return text.toString();
	}
}
