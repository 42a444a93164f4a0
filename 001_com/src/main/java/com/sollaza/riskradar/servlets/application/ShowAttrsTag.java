/*
 * JSP tag that prints page-context attributes as an HTML table of name and value rows, each row
 * colored by the scope that holds the attribute. doStartTag takes either the single name set on
 * the tag or the sorted list from getAttrNames. For each name it resolves the scope and the value
 * string through getAttributeWithScope and escapes both. The optional scope attribute narrows
 * listing, coloring and lookup to one scope; without it all four scopes are searched. The tag body
 * is always skipped.
 */
package com.sollaza.riskradar.servlets.application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class ShowAttrsTag extends TagSupport {

    // what name do we want?
    protected String _name; 
    protected String _scope;

    protected Class _attributesTagClass = null;

    public ShowAttrsTag() {
       _scope = null;
       _name = null;
    }

    //
    // Utility function for assigning colors to the various scopes.
    //
    
    protected String getScopeColor (int scope)
    {
	// Maps each scope constant to a row color; any other value, including the 0 that
	// getAttributesScope returns for a name found nowhere, gets yellow.
	switch (scope) {
	  case PageContext.PAGE_SCOPE: return "#EE9CBB";
	  case PageContext.REQUEST_SCOPE: return "#F7D6A2";
	  case PageContext.SESSION_SCOPE: return "#A8F3A0";
	  case PageContext.APPLICATION_SCOPE: return "#97ADE6";
	  default: return "#FFFF00"; // yellow
	}
    }
    
    public int doStartTag() throws JspException
    {
	String resultValue = "";

	String name = getName();

	ArrayList attrNames = new ArrayList();
	// With no name attribute, every attribute name in the chosen scope or in all scopes is listed;
	// with a name, only that row is printed, even if the attribute does not exist.
	if (name == null) {
	    // If 'name' is not specified, then return all attributes in this scope
	    attrNames = getAttrNames();
	} else {
	    attrNames.add(name);
	}

	try {

	    JspWriter out = pageContext.getOut();

	    out.print(resultValue);
	    out.print("<TABLE BORDER=\"1\">");
	    out.print("<TR><TH>Name</TH><TH>Value</TH>");
	    for (int i = 0; i < attrNames.size(); i++) {
		String n = (String) attrNames.get(i);
		int thisScope;
		if (isScopeSet()) {
		    thisScope = getIntScope();
		} else {
		    // Without a scope, the color comes from the first scope holding the name in page,
		    // request, session, application order, so a name in both request and session is
		    // colored as request.
		    thisScope = pageContext.getAttributesScope(n);
		}
		// the color depends on the scope
		String scopeColor = getScopeColor(thisScope);

		out.print("<TR BGCOLOR=\"" + scopeColor + "\">");
		out.print("<TD>" + escapeHtml(n) + "</TD>");
		// Names and values are escaped before output, so markup inside a value's toString is shown
		// as text rather than rendered.
		out.print("<TD>" + escapeHtml(getAttributeWithScope(n)) + "</TD>");
		out.println("</TR>");


	    }
	    out.println("</TABLE>");


	} catch (IOException ex) {
	    throw new JspException("AttrTag: can't write: " + ex.getMessage());
	}
	return Tag.SKIP_BODY;
    }

    // Escapes HTML special characters so attribute names and values are shown as text
    private static String escapeHtml(String text)
    {
	// Null passes through unchanged.
	if (text == null) {
	    return null;
	}
	StringBuilder sb = new StringBuilder(text.length());
	for (int i = 0; i < text.length(); i++) {
	    char c = text.charAt(i);
	    switch (c) {
	      case '<': sb.append("&lt;"); break;
	      case '>': sb.append("&gt;"); break;
	      case '&': sb.append("&amp;"); break;
	      case '"': sb.append("&quot;"); break;
	      case '\'': sb.append("&#39;"); break;
	      default: sb.append(c);
	    }
	}
	return sb.toString();
    }
    
    protected void collectNames(Set nameSet, Enumeration names)
    {
	while (names.hasMoreElements()) {
	    String attrname = (String) names.nextElement();
	    // add the attribute name to the supplied set
	    nameSet.add(attrname);
	}
    }

    protected void collectNamesFromScope(Set nameSet, int scope)
    {
	Enumeration enames = pageContext.getAttributeNamesInScope(scope);
	collectNames(nameSet, enames);
    }

    // Get all defined attribute names, sorted.
    protected ArrayList getAttrNames() throws JspException
    {
	Enumeration enames = null;

	ArrayList names = new ArrayList();
	// The TreeSet sorts the names and merges duplicates, so a name present in several scopes
	// appears in one row.
	TreeSet nameSet = new TreeSet();
	if (isScopeSet()) {
	    // only return those in the named scope
	    enames = pageContext.getAttributeNamesInScope(getIntScope());
	    collectNamesFromScope(nameSet, getIntScope());
	    names.addAll(nameSet);
	} else {
	    // return all scopes, not just the named scope
	
	    collectNamesFromScope(nameSet, PageContext.APPLICATION_SCOPE);
	    collectNamesFromScope(nameSet, PageContext.SESSION_SCOPE);
	    collectNamesFromScope(nameSet, PageContext.REQUEST_SCOPE);
	    collectNamesFromScope(nameSet, PageContext.PAGE_SCOPE);
	    names.addAll(nameSet);
	}
	return names;
    }

    public String getName() { return _name; }

    public void setName(String name) { _name = name; }

    public String getScope() { return _scope; }

    public boolean isScopeSet() { return _scope != null; }

    /**
     * Maps the scope word case-insensitively; null yields -1, and any other unknown word throws,
     * which aborts doStartTag.
     */
    public int getIntScope() throws JspException 
    {
	if (_scope == null) 
	    return -1;
	if (_scope.equalsIgnoreCase("application")) 
	    return PageContext.APPLICATION_SCOPE;
	if (_scope.equalsIgnoreCase("session")) 
	    return PageContext.SESSION_SCOPE;
	if (_scope.equalsIgnoreCase("request")) 
	    return PageContext.REQUEST_SCOPE;
	if (_scope.equalsIgnoreCase("page")) 
	    return PageContext.PAGE_SCOPE;
	throw new JspException("No such scope: " + _scope);
    }

    public void setScope(String scope) { _scope = scope; }

    
    protected String getAttributeWithScope(String attrName) throws JspException
    {
	String resultValue = null;
	
	if (attrName == null) {
	    throw new JspException("attr tag: can't find attribute");
	}
	Object o;
	if (isScopeSet())
	    // look only in the given scope
	    o = pageContext.getAttribute(attrName, getIntScope());
	else 
	    // search scopes in the following order: page, request, session, application
	    o = pageContext.findAttribute(attrName);
	// A missing attribute is shown as the literal [null], so this method returns no null for a
	// non-null name.
	if (o == null) {
	    resultValue = "[null]";
	} else {
	    resultValue =  o.toString();
	}
	return resultValue;
    }
}
