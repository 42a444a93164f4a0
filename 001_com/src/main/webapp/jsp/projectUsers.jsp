<%@ page import="java.util.List, com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Project users</title></head><body>
<h1>Project users</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	List projectUsers = (List) request.getAttribute("projectUsersListAttr");
	List users = (List) request.getAttribute("usersListAttr");
	String[] levels = {"None", "Read only", "Update", "Full update", "Risk coordinator", "Administrator"};
%>
<p>Project: <%= project == null ? "" : esc(project.getName()) %></p>
<p>Users of the project:
<% if (projectUsers != null) for (Object o : projectUsers) { User u = (User) o; %><%= esc(u.getUserName()) %> (<%= u.getAccessLevel(project) %>) <% } %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionProjectUsers">
<input type="hidden" name="toActionAttr" value="actionProjectUsers">
<input type="hidden" name="saveDataAttr" value="true">
<table border="1">
<tr><th>User</th><th>Name</th><th>Access level</th></tr>
<% if (users != null) for (Object o : users) {
	User u = (User) o;
	int level = u.getAccessLevel(project); %>
<tr><td><%= esc(u.getUserName()) %></td><td><%= esc(u.getFirstName()) %> <%= esc(u.getLastName()) %></td>
<td><select name="userPermissionAttr_<%= u.getId() %>">
<% for (int i = 0; i < levels.length; i++) { %><option value="<%= i %>"<%= i == level ? " selected" : "" %>><%= levels[i] %></option><% } %>
</select></td></tr>
<% } %>
</table>
<p><input type="submit" value="Save"></p>
</form>
</body></html>
