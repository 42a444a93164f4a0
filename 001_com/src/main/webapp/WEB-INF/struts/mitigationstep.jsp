<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.MitigationstepForm" %>
<html><head><title>Risk Radar - Mitigationstep</title></head><body>
<h1>Mitigationstep</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% MitigationstepForm f = (MitigationstepForm) session.getAttribute("Mitigationstep"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/MitigationstepSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
mitigationStepID <input name="mitigationStepID" value="<%= esc(f.getMitigationStepID()) %>"><br>
probability <input name="probability" value="<%= esc(f.getProbability()) %>"><br>
impactOther <input name="impactOther" value="<%= esc(f.getImpactOther()) %>"><br>
impactCost <input name="impactCost" value="<%= esc(f.getImpactCost()) %>"><br>
impactSchedule <input name="impactSchedule" value="<%= esc(f.getImpactSchedule()) %>"><br>
impactTechnical <input name="impactTechnical" value="<%= esc(f.getImpactTechnical()) %>"><br>
stepNumber <input name="stepNumber" value="<%= esc(f.getStepNumber()) %>"><br>
title <input name="title" value="<%= esc(f.getTitle()) %>"><br>
description <input name="description" value="<%= esc(f.getDescription()) %>"><br>
responsiblePerson <input name="responsiblePerson" value="<%= esc(f.getResponsiblePerson()) %>"><br>
startDate <input name="startDate" value="<%= esc(f.getStartDate()) %>"><br>
dueDate <input name="dueDate" value="<%= esc(f.getDueDate()) %>"><br>
completedDate <input name="completedDate" value="<%= esc(f.getCompletedDate()) %>"><br>
completed <input name="completed" value="<%= esc(f.getCompleted()) %>"><br>
mitigationSetID <input name="mitigationSetID" value="<%= esc(f.getMitigationSetID()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
