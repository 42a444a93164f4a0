<%@ page import="com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Administration</title></head><body>
<h1>Administration</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	User user = (User) session.getAttribute("loggedInUserObjectAttr");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	String[][] links = {
		{"actionAdminUsersShell", "Users"},
		{"actionAdminProjectsShell", "Projects"},
		{"actionAdminPasswordAttributes", "Password rules"},
		{"actionAdminCubeSettings&secondaryActionAttr=", "Risk cube"},
		{"actionAdminGlobalCharacteristics", "Characteristics"},
		{"actionAdminMilestones", "Milestones"},
		{"actionAdminTriggers", "Triggers"},
		{"actionAssignResources", "Assign managers"},
		{"actionBanner&secondaryActionAttr=", "Banners"},
		{"actionLicenseInfo", "Licence"},
		{"actionProjectList", "Project list"},
		{"actionAdminExportProjectPreview", "Export"},
		{"actionAdminImportOldData", "Import old data"},
		{"actionChangePassword&secondaryActionAttr=&userIDAttr=" + (user == null ? "" : String.valueOf(user.getId())), "Profile"},
		{"actionChangePasswordNew", "Change password"}
	};
%>
<p>User: <%= user == null ? "" : esc(user.getUserName()) %>; project: <%= project == null ? "" : esc(project.getName()) %></p>
<ul>
<% for (String[] link : links) { %>
<li><a href="<%= controllerUrl %>?fromActionAttr=actionAdminHome&amp;toActionAttr=<%= link[0].replace("&", "&amp;") %>"><%= link[1] %></a></li>
<% } %>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></li>
</ul>
</body></html>
