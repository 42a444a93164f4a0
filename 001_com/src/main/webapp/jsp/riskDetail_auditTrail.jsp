<html><head><title>Risk Radar - Risk audit trail</title></head><body>
<h1>Risk audit trail</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionAuditTrail"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<h2>Status changes</h2>
<table><tr><th>When</th><th>Who</th><th>Status</th><th>Probability</th><th>Cost</th><th>Schedule</th><th>Technical</th><th>Other</th></tr>
<% for (Object o : risk.getStatusAuditTrail()) {
	AuditRecord record = (AuditRecord) o;
	Risk r = (Risk) record.getObject(); %>
<tr><td><%= esc(record.getWhen()) %></td><td><%= esc(record.getWho()) %></td><td><%= esc(r.getStatusAsString()) %></td><td><%= r.getProbability() %></td>
<td><%= r.getCostImpact() %></td><td><%= r.getScheduleImpact() %></td><td><%= r.getTechPerformanceImpact() %></td><td><%= r.getOtherRiskImpact() %></td></tr>
<% } %>
</table>
<h2>All changes</h2>
<iframe width="100%" height="400" src="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAuditTrailFrame"></iframe>
</body></html>
