<html><head><title>Risk Radar - Ad hoc report</title></head><body>
<h1>Ad hoc report</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% boolean adHoc = true; %>
<%@ include file="/WEB-INF/jspf/reportForm.jspf" %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionReports">Reports</a></p>
</body></html>
