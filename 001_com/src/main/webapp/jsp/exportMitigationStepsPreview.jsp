<%@ page import="com.sollaza.riskradar.beans.*" %>
<html><head><title>Risk Radar - Export mitigation steps</title></head><body>
<h1>Export mitigation steps</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	if (risk == null) {
		%><p>No risk is selected.</p><%
	} else {
%>
<p>Risk <%= esc(risk.getDisplayID()) %>: <%= esc(risk.getTitle()) %></p>
<table><tr><th>Order</th><th>Title</th><th>Responsible</th><th>Due date</th></tr>
<% for (Object o : risk.getMitigationSet().getMitigationStepsAsArrayList()) {
	MitigationStep s = (MitigationStep) o; %><tr><td><%= s.getOrder() %></td><td><%= esc(s.getTitle()) %></td><td><%= esc(s.getResponsiblePerson()) %></td><td><%= esc(s.getDueDate()) %></td></tr>
<% } %>
</table>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionExportMitigationStepsPreview"><input type="hidden" name="toActionAttr" value="actionExportMitigationSteps">
<input type="hidden" name="importExportTypeAttr" value="2"><input type="hidden" name="riskIDAttr" value="<%= risk.getId() %>">
<input type="submit" value="Export"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskDetailMitigation&amp;secondaryActionAttr=&amp;riskIDAttr=<%= risk.getId() %>">Risk mitigation</a></p>
<% } %>
</body></html>
