<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.MitigationoptionForm" %>
<html><head><title>Risk Radar - Mitigationoption</title></head><body>
<h1>Mitigationoption</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% MitigationoptionForm f = (MitigationoptionForm) session.getAttribute("Mitigationoption"); %>
<p>There is no save or find action for this table.</p>
mitigationOptionID: <%= esc(f.getMitigationOptionID()) %><br>
name: <%= esc(f.getName()) %><br>
</body></html>
