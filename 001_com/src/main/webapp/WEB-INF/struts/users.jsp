<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.UsersForm" %>
<html><head><title>Risk Radar - Users</title></head><body>
<h1>Users</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% UsersForm f = (UsersForm) session.getAttribute("Users"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/UsersSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
userName <input name="userName" value="<%= esc(f.getUserName()) %>"><br>
password <input name="password" value="<%= esc(f.getPassword()) %>"><br>
userID <input name="userID" value="<%= esc(f.getUserID()) %>"><br>
isLicensed <input name="isLicensed" value="<%= esc(f.getIsLicensed()) %>"><br>
isAdmin <input name="isAdmin" value="<%= esc(f.getIsAdmin()) %>"><br>
employeeNumber <input name="employeeNumber" value="<%= esc(f.getEmployeeNumber()) %>"><br>
department <input name="department" value="<%= esc(f.getDepartment()) %>"><br>
phone <input name="phone" value="<%= esc(f.getPhone()) %>"><br>
firstName <input name="firstName" value="<%= esc(f.getFirstName()) %>"><br>
lastName <input name="lastName" value="<%= esc(f.getLastName()) %>"><br>
securityClearance <input name="securityClearance" value="<%= esc(f.getSecurityClearance()) %>"><br>
emailAddress <input name="emailAddress" value="<%= esc(f.getEmailAddress()) %>"><br>
isEnterpriseUser <input name="isEnterpriseUser" value="<%= esc(f.getIsEnterpriseUser()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
