<%@ page import="com.sollaza.riskradar.beans.User" %>
<html><head><title>Risk Radar - Profile</title></head><body>
<h1>Profile</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% User user = (User) session.getAttribute("userObjectAttr");
   if (user != null) { %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionChangePassword">
<input type="hidden" name="toActionAttr" value="actionChangePassword">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="userIDAttr" value="<%= user.getId() %>">
<input type="hidden" name="isLicensedAttr" value="<%= user.isLicensed() ? "Y" : "N" %>">
<input type="hidden" name="securityClearanceAttr" value="<%= esc(user.getSecurityClearance()) %>">
<p>User name <%= esc(user.getUserName()) %></p>
<p>E-mail <input type="text" name="emailAttr" value="<%= esc(user.getEmailAddress()) %>"></p>
<p>Employee number <input type="text" name="employeeNumberAttr" value="<%= esc(user.getEmployeeNumber()) %>"></p>
<p>Department <input type="text" name="departmentAttr" value="<%= esc(user.getDepartment()) %>"></p>
<p>Phone <input type="text" name="phoneAttr" value="<%= esc(user.getPhone()) %>"></p>
<p>First name <input type="text" name="firstNameAttr" value="<%= esc(user.getFirstName()) %>"></p>
<p>Last name <input type="text" name="lastNameAttr" value="<%= esc(user.getLastName()) %>"></p>
<p><input type="submit" value="Save"></p>
</form>
<% } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionChangePasswordNew">Change password</a></p>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
</body></html>
