<%@ page import="com.sollaza.riskradar.beans.*" %>
<html><head><title>Risk Radar - Transfer a risk</title></head><body>
<h1>Transfer a risk</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	Object message = session.getAttribute("uploadMessageAttr");
	if (message != null) {
		session.removeAttribute("uploadMessageAttr");
		%><p><%= esc(message) %></p><%
	}
	if (risk == null || project.getRiskById(risk.getId()) != risk) {
		%><p>No risk of this project is selected.</p><%
	} else {
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionTransferRisk"><input type="hidden" name="toActionAttr" value="actionTransferRisk">
<input type="hidden" name="saveDataAttr" value="true"><input type="hidden" name="riskIDAttr" value="<%= risk.getId() %>">
<p>Risk <%= esc(risk.getDisplayID()) %>: <%= esc(risk.getTitle()) %></p>
<p>To project <select name="projectIDAttr">
<% for (Object o : Util.getAllProjects(false)) {
	Project p = (Project) o;
	if (p.getId() != project.getId()) { %><option value="<%= p.getId() %>"><%= esc(p.getName()) %> - <%= esc(p.getTitle()) %></option><% }
} %>
</select></p>
<input type="submit" value="Transfer"></form>
<% } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskList">Risk list</a></p>
</body></html>
