<%@ page import="java.util.Vector, com.sollaza.riskradar.beans.*" %>
<html><head><title>Risk Radar - Audit trail</title></head><body>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	Vector trail = risk == null ? new Vector() : risk.getAuditTrail();
	String indexAttr = (String) request.getAttribute("recordIndexAttr"), numberAttr = (String) request.getAttribute("recordNumberAttr");
	int index = indexAttr == null ? 0 : Integer.parseInt(indexAttr), number = numberAttr == null ? 10 : Integer.parseInt(numberAttr);
	String pageUrl = controllerUrl + "?fromActionAttr=&amp;toActionAttr=actionAuditTrailFrame&amp;recordNumberAttr=" + number + "&amp;recordIndexAttr=";
%>
<p>Changes <%= Math.min(index + 1, trail.size()) %>-<%= Math.min(index + number, trail.size()) %> of <%= trail.size() %>
<% if (index > 0) { %><a href="<%= pageUrl + Math.max(0, index - number) %>">Previous</a><% } %>
<% if (index + number < trail.size()) { %><a href="<%= pageUrl + (index + number) %>">Next</a><% } %></p>
<table><tr><th>When</th><th>Who</th><th>Title</th><th>Status</th><th>State</th><th>Owner</th><th>Probability</th><th>Cost</th><th>Schedule</th><th>Technical</th><th>Other</th><th>Exposure</th></tr>
<% for (int i = index; i < Math.min(index + number, trail.size()); i++) {
	AuditRecord record = (AuditRecord) trail.get(i);
	Risk r = (Risk) record.getObject(); %>
<tr><td><%= esc(record.getWhen()) %></td><td><%= esc(record.getWho()) %></td><td><%= esc(r.getTitle()) %></td><td><%= esc(r.getStatusAsString()) %></td>
<td><%= esc(r.getStateAsString()) %></td><td><%= r.getOwner() == null ? "" : esc(r.getOwnerAsString()) %></td><td><%= r.getProbability() %></td><td><%= r.getCostImpact() %></td>
<td><%= r.getScheduleImpact() %></td><td><%= r.getTechPerformanceImpact() %></td><td><%= r.getOtherRiskImpact() %></td><td><%= esc(r.getExposureAsString()) %></td></tr>
<% } %>
</table>
</body></html>
