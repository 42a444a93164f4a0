<%@ page import="com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Project setup</title></head><body>
<h1>Project setup</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	String[][] links = {
		{"actionCubeSettings", "Risk cube"},
		{"actionGlobalCharacteristics", "Characteristics"},
		{"actionMilestones", "Milestones"},
		{"actionTriggers", "Triggers"},
		{"actionProjectUsers", "Project users"},
		{"actionSubprojectsShell", "Subprojects"},
		{"actionProjectList", "Project list"}
	};
%>
<p>Project: <%= esc(project.getName()) %> (<%= esc(project.getTitle()) %>)</p>
<ul>
<% for (String[] link : links) { %>
<li><a href="<%= controllerUrl %>?fromActionAttr=actionProjectSetup&amp;toActionAttr=<%= link[0] %>"><%= link[1] %></a></li>
<% } %>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></li>
</ul>
</body></html>
