<%@ page import="java.beans.Introspector, java.beans.PropertyDescriptor, org.apache.struts.Globals, org.apache.struts.action.ActionForm" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><head><title>Risk Radar - Result</title></head><body>
<h1>Result</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<html:messages id="message"><p><b><bean:write name="message"/></b></p></html:messages>
<%
	// the form named by the forward (?form=), unless the action saved errors
	String name = request.getParameter("form");
	Object form = name == null ? null : session.getAttribute(name);
	if (request.getAttribute(Globals.ERROR_KEY) == null && form instanceof ActionForm) {
		for (PropertyDescriptor p : Introspector.getBeanInfo(form.getClass(), ActionForm.class).getPropertyDescriptors()) {
%><%= esc(p.getName()) %>: <%= esc(p.getReadMethod().invoke(form)) %><br>
<%
		}
	}
%>
</body></html>
