<%@ page isErrorPage="true" %>
<html><head><title>Risk Radar - Error</title></head><body>
<h1>The request could not be completed</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<p><%= exception == null ? "" : esc(exception.getMessage()) %></p>
<p><a href="<%= request.getContextPath() + Util.APPLICATION_URL %>loginPage.jsp">Login</a></p>
</body></html>
