<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.RiskhistoricallogForm" %>
<html><head><title>Risk Radar - Riskhistoricallog</title></head><body>
<h1>Riskhistoricallog</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% RiskhistoricallogForm f = (RiskhistoricallogForm) session.getAttribute("Riskhistoricallog"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/RiskhistoricallogSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
historicalLogID <input name="historicalLogID" value="<%= esc(f.getHistoricalLogID()) %>"><br>
who <input name="who" value="<%= esc(f.getWho()) %>"><br>
whenEntered <input name="whenEntered" value="<%= esc(f.getWhenEntered()) %>"><br>
comments <input name="comments" value="<%= esc(f.getComments()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
