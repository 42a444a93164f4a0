<%@ page import="com.sollaza.riskradar.util.Translator" %>
<html><head><title>Risk Radar - Forgot password</title></head><body>
<h1>Forgot password</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% Object verified = session.getAttribute("verifiedUserAttr"); %>
<% if ("true".equals(verified)) { %><p>The password has been changed.</p><% } %>
<% if ("false".equals(verified)) { %><p><%= esc(Translator.getText("UNABLE_TO_MATCH_USER")) %></p><% } %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionForgotPassword">
<input type="hidden" name="toActionAttr" value="actionLogin">
<p>User name <input type="text" name="usernameAttr"></p>
<p>E-mail <input type="text" name="emailAttr"></p>
<p>Employee number <input type="text" name="employeeNumberAttr"></p>
<p>First name <input type="text" name="firstNameAttr"></p>
<p>Last name <input type="text" name="lastNameAttr"></p>
<p>New password <input type="password" name="passwordAttr"></p>
<p><input type="submit" value="Change password and login"></p>
</form>
<p><a href="<%= request.getContextPath() + Util.APPLICATION_URL %>loginPage.jsp">Login</a></p>
</body></html>
