<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.ExternalrisktriggerForm" %>
<html><head><title>Risk Radar - Externalrisktrigger</title></head><body>
<h1>Externalrisktrigger</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% ExternalrisktriggerForm f = (ExternalrisktriggerForm) session.getAttribute("Externalrisktrigger"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/ExternalrisktriggerSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
externalTriggerID <input name="externalTriggerID" value="<%= esc(f.getExternalTriggerID()) %>"><br>
externalTriggerRule <input name="externalTriggerRule" value="<%= esc(f.getExternalTriggerRule()) %>"><br>
name <input name="name" value="<%= esc(f.getName()) %>"><br>
triggerValue <input name="triggerValue" value="<%= esc(f.getTriggerValue()) %>"><br>
currentValue <input name="currentValue" value="<%= esc(f.getCurrentValue()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
