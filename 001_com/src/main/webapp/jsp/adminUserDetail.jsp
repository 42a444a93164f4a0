<%@ page import="java.util.Map, com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - User</title></head><body>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	User u = (User) session.getAttribute("userObjectAttr");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	if (u != null) {
		boolean isNew = u.getId() == -1;
		String[][] fields = {
			{"usernameAttr", "User name", u.getUserName()},
			{"firstNameAttr", "First name", u.getFirstName()},
			{"lastNameAttr", "Last name", u.getLastName()},
			{"emailAttr", "E-mail", u.getEmailAddress()},
			{"employeeNumberAttr", "Employee number", u.getEmployeeNumber()},
			{"departmentAttr", "Department", u.getDepartment()},
			{"phoneAttr", "Phone", u.getPhone()}
		};
%>
<h2><%= isNew ? "New user" : "User " + u.getId() %></h2>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAdminUserDetail">
<input type="hidden" name="toActionAttr" value="actionAdminUserDetail">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="userIDAttr" value="<%= u.getId() %>">
<% for (String[] f : fields) { %>
<p><%= f[1] %> <input type="text" name="<%= f[0] %>" value="<%= esc(f[2]) %>"></p>
<% } %>
<% if (isNew) { %><p>Password <input type="password" name="passwordAttr"></p><% } %>
<p>Licensed <select name="isLicensedAttr"><option value="N">N</option><option value="Y"<%= u.isLicensed() ? " selected" : "" %>>Y</option></select></p>
<p>Admin <select name="isAdminAttr"><option value="N">N</option><option value="Y"<%= u.isAdmin() ? " selected" : "" %>>Y</option></select></p>
<p>Security clearance <select name="securityClearanceAttr"><option value=""></option>
<% if (project != null) for (Object o : project.getSortedSecurityClearances().values()) { %>
<option value="<%= esc(o) %>"<%= o.equals(u.getSecurityClearance()) ? " selected" : "" %>><%= esc(o) %></option>
<% } %></select></p>
<p><input type="submit" value="Save"></p>
</form>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAdminUserDetail">
<input type="hidden" name="toActionAttr" value="actionAdminUserDetail">
<input type="hidden" name="secondaryActionAttr" value="deleteAttr">
<input type="hidden" name="userIDAttr" value="-1">
<p><input type="submit" value="Delete"></p>
</form>
<% } %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionAdminUserDetail">
<input type="hidden" name="secondaryActionAttr" value="newAttr">
<input type="hidden" name="userIDAttr" value="-1">
<p><input type="submit" value="New user"></p>
</form>
</body></html>
