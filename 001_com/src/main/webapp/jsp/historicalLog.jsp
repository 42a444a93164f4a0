<%@ page import="com.sollaza.riskradar.beans.Risk" %>
<html><head><title>Risk Radar - Historical log</title></head><body>
<h1>Historical log</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% Risk risk = (Risk) session.getAttribute("riskObjectAttr");
   if (risk == null) { %><p>No risk selected.</p><% } else { %>
<p>Risk <%= esc(risk.getDisplayID()) %>: <%= esc(risk.getTitle()) %></p>
<%@ include file="/WEB-INF/jspf/historicalLog.jspf" %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionHistoricalLog"><input type="hidden" name="toActionAttr" value="actionHistoricalLog">
<input type="hidden" name="saveDataAttr" value="true">
<p>New entry<br><textarea name="historicalLogDescriptionAttr"></textarea></p>
<input type="submit" value="Add"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskDetail&amp;riskIDAttr=<%= risk.getId() %>&amp;secondaryActionAttr=">Back to the risk</a></p>
<% } %>
</body></html>
