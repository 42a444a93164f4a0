<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.AuditrecordForm" %>
<html><head><title>Risk Radar - Auditrecord</title></head><body>
<h1>Auditrecord</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% AuditrecordForm f = (AuditrecordForm) session.getAttribute("Auditrecord"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/AuditrecordSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
who <input name="who" value="<%= esc(f.getWho()) %>"><br>
whenChanged <input name="whenChanged" value="<%= esc(f.getWhenChanged()) %>"><br>
auditID <input name="auditID" value="<%= esc(f.getAuditID()) %>"><br>
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
title <input name="title" value="<%= esc(f.getTitle()) %>"><br>
description <input name="description" value="<%= esc(f.getDescription()) %>"><br>
probability <input name="probability" value="<%= esc(f.getProbability()) %>"><br>
impactOther <input name="impactOther" value="<%= esc(f.getImpactOther()) %>"><br>
impactCost <input name="impactCost" value="<%= esc(f.getImpactCost()) %>"><br>
impactSchedule <input name="impactSchedule" value="<%= esc(f.getImpactSchedule()) %>"><br>
impactTechnical <input name="impactTechnical" value="<%= esc(f.getImpactTechnical()) %>"><br>
ranking <input name="ranking" value="<%= esc(f.getRanking()) %>"><br>
identificationDate <input name="identificationDate" value="<%= esc(f.getIdentificationDate()) %>"><br>
earlyImpactDate <input name="earlyImpactDate" value="<%= esc(f.getEarlyImpactDate()) %>"><br>
lastImpactDate <input name="lastImpactDate" value="<%= esc(f.getLastImpactDate()) %>"><br>
owner <input name="owner" value="<%= esc(f.getOwner()) %>"><br>
programAreas <input name="programAreas" value="<%= esc(f.getProgramAreas()) %>"><br>
contingencyPlan <input name="contingencyPlan" value="<%= esc(f.getContingencyPlan()) %>"><br>
mitigationDescription <input name="mitigationDescription" value="<%= esc(f.getMitigationDescription()) %>"><br>
riskOrder <input name="riskOrder" value="<%= esc(f.getRiskOrder()) %>"><br>
criticalPath <input name="criticalPath" value="<%= esc(f.getCriticalPath()) %>"><br>
sourcePerson <input name="sourcePerson" value="<%= esc(f.getSourcePerson()) %>"><br>
rootCause <input name="rootCause" value="<%= esc(f.getRootCause()) %>"><br>
affectedPhase <input name="affectedPhase" value="<%= esc(f.getAffectedPhase()) %>"><br>
control <input name="control" value="<%= esc(f.getControl()) %>"><br>
source <input name="source" value="<%= esc(f.getSource()) %>"><br>
riskStatus <input name="riskStatus" value="<%= esc(f.getRiskStatus()) %>"><br>
functionalArea <input name="functionalArea" value="<%= esc(f.getFunctionalArea()) %>"><br>
statusDate <input name="statusDate" value="<%= esc(f.getStatusDate()) %>"><br>
riskCategoryID <input name="riskCategoryID" value="<%= esc(f.getRiskCategoryID()) %>"><br>
milestoneAffected <input name="milestoneAffected" value="<%= esc(f.getMilestoneAffected()) %>"><br>
secondaryMilestoneAffected <input name="secondaryMilestoneAffected" value="<%= esc(f.getSecondaryMilestoneAffected()) %>"><br>
tertiaryMilestoneAffected <input name="tertiaryMilestoneAffected" value="<%= esc(f.getTertiaryMilestoneAffected()) %>"><br>
securityClassification <input name="securityClassification" value="<%= esc(f.getSecurityClassification()) %>"><br>
state <input name="state" value="<%= esc(f.getState()) %>"><br>
opportunityCost <input name="opportunityCost" value="<%= esc(f.getOpportunityCost()) %>"><br>
occurrenceCost <input name="occurrenceCost" value="<%= esc(f.getOccurrenceCost()) %>"><br>
nextUpdate <input name="nextUpdate" value="<%= esc(f.getNextUpdate()) %>"><br>
wbsSpecification <input name="wbsSpecification" value="<%= esc(f.getWbsSpecification()) %>"><br>
mitigationCost <input name="mitigationCost" value="<%= esc(f.getMitigationCost()) %>"><br>
trendLevel <input name="trendLevel" value="<%= esc(f.getTrendLevel()) %>"><br>
contingencyCost <input name="contingencyCost" value="<%= esc(f.getContingencyCost()) %>"><br>
attentionLevel <input name="attentionLevel" value="<%= esc(f.getAttentionLevel()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
