<%@ page import="com.sollaza.riskradar.beans.PasswordAttributes" %>
<html><head><title>Risk Radar - Change your password</title></head><body>
<h1>Change your password</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	String message = (String) session.getAttribute("pwdErrorMessage");
	String success = (String) session.getAttribute("pwdUpdateSuccess");
	PasswordAttributes rules = (PasswordAttributes) session.getAttribute("passwordAttributesObjectAttr");
	boolean saved = "true".equals(request.getParameter("saveDataAttr")) && controllerException == null
			&& success != null && success.length() > 0 && (message == null || message.length() == 0);
%>
<p><%= esc(message) %></p>
<% if (saved) { %>
<p>The password has been changed.
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionProjectList">Continue</a></p>
<% } %>
<% if (rules != null) { %>
<p>At least <%= rules.getMinLength() %> characters with an upper-case letter, a lower-case letter, a digit and
another character; different from the last <%= rules.getNumDifferent() %> passwords; changed every
<%= rules.getDaysToExpire() %> days.</p>
<% } %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionChangeInitialPassword">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<p>Old password <input type="password" name="oldPasswordAttr"></p>
<p>New password <input type="password" name="newPasswordAttr"></p>
<p><input type="submit" value="Change password"></p>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
</body></html>
