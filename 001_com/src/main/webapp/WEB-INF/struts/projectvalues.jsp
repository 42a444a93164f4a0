<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.ProjectvaluesForm" %>
<html><head><title>Risk Radar - Projectvalues</title></head><body>
<h1>Projectvalues</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% ProjectvaluesForm f = (ProjectvaluesForm) session.getAttribute("Projectvalues"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/ProjectvaluesSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
valueID <input name="valueID" value="<%= esc(f.getValueID()) %>"><br>
valueType <input name="valueType" value="<%= esc(f.getValueType()) %>"><br>
name <input name="name" value="<%= esc(f.getName()) %>"><br>
displaySeq <input name="displaySeq" value="<%= esc(f.getDisplaySeq()) %>"><br>
workflowSeq <input name="workflowSeq" value="<%= esc(f.getWorkflowSeq()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
