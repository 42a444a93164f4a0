<%@ page import="java.util.List, com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - User list</title></head><body>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	List users = (List) session.getAttribute("usersListAttr");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	String sortType = (String) request.getAttribute("displayTypeFilterAttr");
	String direction = "-1".equals(request.getAttribute("sortDirectionAttr")) ? "1" : "-1";
	String[] columns = {"User name", "Department", "Access level", "Security clearance"};
	String sortUrl = controllerUrl + "?fromActionAttr=actionAdminUsers&amp;toActionAttr=actionAdminUsers&amp;displayTypeFilterAttr=";
	String detailUrl = controllerUrl + "?fromActionAttr=actionAdminUsers&amp;toActionAttr=actionAdminUserDetail&amp;userIDAttr=";
%>
<table border="1"><tr>
<% for (int i = 0; i < columns.length; i++) { %>
<th><a href="<%= sortUrl + i %>&amp;sortDirectionAttr=<%= String.valueOf(i).equals(sortType) ? direction : "-1" %>"><%= columns[i] %></a></th>
<% } %>
<th>First name</th><th>Last name</th><th>Licensed</th><th>Admin</th></tr>
<% if (users != null) for (Object o : users) { User u = (User) o; %>
<tr><td><a target="userDetail" href="<%= detailUrl + u.getId() %>&amp;secondaryActionAttr="><%= esc(u.getUserName()) %></a></td>
<td><%= esc(u.getDepartment()) %></td><td><%= project == null ? "" : String.valueOf(u.getAccessLevel(project)) %></td>
<td><%= esc(u.getSecurityClearance()) %></td><td><%= esc(u.getFirstName()) %></td><td><%= esc(u.getLastName()) %></td>
<td><%= u.isLicensed() ? "Y" : "N" %></td><td><%= u.isAdmin() ? "Y" : "N" %></td></tr>
<% } %>
</table>
<p><a target="userDetail" href="<%= detailUrl %>-1&amp;secondaryActionAttr=newAttr">New user</a></p>
</body></html>
