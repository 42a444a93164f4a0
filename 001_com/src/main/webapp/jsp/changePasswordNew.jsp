<html><head><title>Risk Radar - Change password</title></head><body>
<h1>Change password</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	String message = (String) session.getAttribute("pwdErrorMessage");
	if ("true".equals(request.getParameter("saveDataAttr")) && controllerException == null) {
%><p><%= message == null || message.length() == 0 ? "The password has been changed." : esc(message) %></p><%
	}
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionChangePasswordNew">
<input type="hidden" name="toActionAttr" value="actionChangePasswordNew">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<p>Old password <input type="password" name="oldPasswordAttr"></p>
<p>New password <input type="password" name="newPasswordAttr"></p>
<p><input type="submit" value="Change password"></p>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
</body></html>
