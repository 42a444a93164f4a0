<html><head><title>Risk Radar - Reports</title></head><body>
<h1>Reports</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% boolean adHoc = false; %>
<%@ include file="/WEB-INF/jspf/reportForm.jspf" %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdHocReports">Ad hoc report</a>
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskState">Risk state</a>
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionProjectList">Project list</a></p>
</body></html>
