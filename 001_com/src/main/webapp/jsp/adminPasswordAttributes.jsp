<%@ page import="com.sollaza.riskradar.beans.PasswordAttributes" %>
<html><head><title>Risk Radar - Password rules</title></head><body>
<h1>Password rules</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	PasswordAttributes attributes = (PasswordAttributes) session.getAttribute("passwordAttributesObjectAttr");
	String[][] fields = {
		{"passwordMinLengthAttr", "Minimum length", String.valueOf(attributes.getMinLength())},
		{"passwordNumDifferentAttr", "Passwords to differ from", String.valueOf(attributes.getNumDifferent())},
		{"passwordDaysToExpireAttr", "Days to expire", String.valueOf(attributes.getDaysToExpire())},
		{"passwordTwentyFourHourFlagAttr", "One change per 24 hours (1/0)", String.valueOf(attributes.getTwentyFourHour())}
	};
	if ("true".equals(request.getParameter("saveDataAttr")) && "true".equals(session.getAttribute("actionAdminPasswordAttributesSaved"))) {
%><p>Saved.</p><%
	}
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAdminPasswordAttributes">
<input type="hidden" name="toActionAttr" value="actionAdminPasswordAttributes">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="secondaryActionAttr" value="">
<% for (String[] f : fields) { %>
<p><%= f[1] %> <input type="text" name="<%= f[0] %>" value="<%= f[2] %>"></p>
<% } %>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
