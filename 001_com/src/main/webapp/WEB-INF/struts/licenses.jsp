<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.LicensesForm" %>
<html><head><title>Risk Radar - Licenses</title></head><body>
<h1>Licenses</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% LicensesForm f = (LicensesForm) session.getAttribute("Licenses"); %>
<p>There is no save action for this table: the form finds a record by its key.</p>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/LicensesFindByPrimaryKey.do") %>">
<input type="hidden" name="crudMethod" value="view">
licenseID <input name="licenseID" value="<%= esc(f.getLicenseID()) %>"><br>
licensekey <input name="licensekey" value="<%= esc(f.getLicensekey()) %>"><br>
licenseobject <input name="licenseobject" value="<%= esc(f.getLicenseobject()) %>"><br>
<input type="submit" value="find">
</form>
</body></html>
