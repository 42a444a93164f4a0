<html><head><title>Risk Radar - Session ended</title></head><body>
<h1>Your session has ended</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<p><a href="<%= request.getContextPath() + Util.APPLICATION_URL %>loginPage.jsp">Login</a></p>
</body></html>
