package com.sollaza.riskradar.framework.logging;

import java.util.Collection;
import java.util.HashSet;

/**
 * A LogEntryCategoryFilter is a specialized LogEntryFilter that contains
 * a collection of categories.  Any LogEntry object with a category
 * contained in the collection will pass the filter.  Additionally,
 * the logic can be inverted to determine if the category is
 * <b>NOT</b> present in the collection.  The default state of
 * the filter is to allow any entry that contains a category in the
 * collection.
 * 
 * @see LogEntryFilter
 */

public class LogEntryCategoryFilter extends LogEntryFilter {
	
	private Collection categories = new HashSet();
	private boolean allow = true;

public LogEntryCategoryFilter() {
	super();
}
public LogEntryCategoryFilter(boolean allowFlag) {
	this();
	setAllow(allowFlag);
}
public void addCategory(Object aCategory) {
	getCategories().add(aCategory);
}
/**
 * Answer true if the category of aLogEntry is contained in
 * the collection of categories.
 */
protected boolean canPass(LogEntry aLogEntry) {
	boolean hasCategory = getCategories().contains(aLogEntry.getCategory());
	return isAllow() ? hasCategory : !hasCategory;
}
protected Collection getCategories() {
	return categories;
}
public boolean isAllow() {
	return allow;
}
public void removeCategory(Object aCategory) {
	getCategories().remove(aCategory);
}
public void setAllow(boolean newAllow) {
	allow = newAllow;
}
protected void setCategories(Collection newCategories) {
	categories = newCategories;
}
}
