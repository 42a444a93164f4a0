<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.MitigationsetForm" %>
<html><head><title>Risk Radar - Mitigationset</title></head><body>
<h1>Mitigationset</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% MitigationsetForm f = (MitigationsetForm) session.getAttribute("Mitigationset"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/MitigationsetSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
mitigationSetID <input name="mitigationSetID" value="<%= esc(f.getMitigationSetID()) %>"><br>
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskId <input name="riskId" value="<%= esc(f.getRiskId()) %>"><br>
title <input name="title" value="<%= esc(f.getTitle()) %>"><br>
affectedPhase <input name="affectedPhase" value="<%= esc(f.getAffectedPhase()) %>"><br>
control <input name="control" value="<%= esc(f.getControl()) %>"><br>
category <input name="category" value="<%= esc(f.getCategory()) %>"><br>
source <input name="source" value="<%= esc(f.getSource()) %>"><br>
secondaryAffectedPhase <input name="secondaryAffectedPhase" value="<%= esc(f.getSecondaryAffectedPhase()) %>"><br>
secondaryCategory <input name="secondaryCategory" value="<%= esc(f.getSecondaryCategory()) %>"><br>
secondarySource <input name="secondarySource" value="<%= esc(f.getSecondarySource()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
