<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.RiskmitigationoptionForm" %>
<html><head><title>Risk Radar - Riskmitigationoption</title></head><body>
<h1>Riskmitigationoption</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% RiskmitigationoptionForm f = (RiskmitigationoptionForm) session.getAttribute("Riskmitigationoption"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/RiskmitigationoptionSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
mitigationOptionID <input name="mitigationOptionID" value="<%= esc(f.getMitigationOptionID()) %>"><br>
description <input name="description" value="<%= esc(f.getDescription()) %>"><br>
enabled <input name="enabled" value="<%= esc(f.getEnabled()) %>"><br>
newRiskLevel <input name="newRiskLevel" value="<%= esc(f.getNewRiskLevel()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
