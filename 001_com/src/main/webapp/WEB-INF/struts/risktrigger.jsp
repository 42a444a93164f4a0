<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.RisktriggerForm" %>
<html><head><title>Risk Radar - Risktrigger</title></head><body>
<h1>Risktrigger</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% RisktriggerForm f = (RisktriggerForm) session.getAttribute("Risktrigger"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/RisktriggerSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
triggerID <input name="triggerID" value="<%= esc(f.getTriggerID()) %>"><br>
triggerRule <input name="triggerRule" value="<%= esc(f.getTriggerRule()) %>"><br>
triggerValue <input name="triggerValue" value="<%= esc(f.getTriggerValue()) %>"><br>
triggerField <input name="triggerField" value="<%= esc(f.getTriggerField()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
