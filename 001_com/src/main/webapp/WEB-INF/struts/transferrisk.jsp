<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.TransferriskForm" %>
<html><head><title>Risk Radar - Transferrisk</title></head><body>
<h1>Transferrisk</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% TransferriskForm f = (TransferriskForm) session.getAttribute("Transferrisk"); %>
<p>There is no save action for this table: the form finds a record by its key.</p>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/TransferriskFindByPrimaryKey.do") %>">
<input type="hidden" name="crudMethod" value="view">
riskID <input name="riskID" value="<%= esc(f.getRiskID()) %>"><br>
originalProjectID <input name="originalProjectID" value="<%= esc(f.getOriginalProjectID()) %>"><br>
destinationProjectID <input name="destinationProjectID" value="<%= esc(f.getDestinationProjectID()) %>"><br>
<input type="submit" value="find">
</form>
</body></html>
