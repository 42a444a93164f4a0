<%@ page import="java.util.List, com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Assign managers</title></head><body>
<h1>Assign managers</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	List users = (List) request.getAttribute("usersListAttr");
	String[] levels = {"None", "Read only", "Update", "Full update", "Risk coordinator", "Admin"};
%>
<p>Project: <%= project == null ? "" : esc(project.getName()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAssignResources">
<input type="hidden" name="toActionAttr" value="actionAssignResources">
<input type="hidden" name="saveDataAttr" value="true">
<table border="1"><tr><th>User name</th><th>Department</th><th>Access level</th></tr>
<% if (users != null && project != null) for (Object o : users) { User u = (User) o; int level = u.getAccessLevel(project); %>
<tr><td><%= esc(u.getUserName()) %></td><td><%= esc(u.getDepartment()) %></td>
<td><select name="userPermissionAttr_<%= u.getId() %>">
<% for (int i = 0; i < levels.length; i++) { %><option value="<%= i %>"<%= i == level ? " selected" : "" %>><%= levels[i] %></option><% } %>
</select></td></tr>
<% } %>
</table>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
