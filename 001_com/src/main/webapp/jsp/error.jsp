<%@ taglib uri="/WEB-INF/riskradar.tld" prefix="rr" %>
<html><head><title>Risk Radar - Error</title></head><body>
<h1>Error</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<p>Source: <%= esc(request.getAttribute("swErrorSource")) %></p>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
<rr:showAttrs scope="request"/>
</body></html>
