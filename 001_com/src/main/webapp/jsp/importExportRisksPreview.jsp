<%@ page import="com.sollaza.riskradar.beans.*" %>
<html><head><title>Risk Radar - Export and import risks</title></head><body>
<h1>Export and import risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	Object message = session.getAttribute("importMessageAttr");
	if (message != null) {
		session.removeAttribute("importMessageAttr");
		%><p><%= esc(message) %></p><%
	}
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionImportExportRiskPreview"><input type="hidden" name="toActionAttr" value="actionExportRisk">
<input type="hidden" name="importExportTypeAttr" value="1">
<p>Risks of <%= esc(project.getName()) %> to export (none chosen: all)</p>
<% for (Object o : project.getRisks().values()) {
	Risk r = (Risk) o; %><input type="checkbox" name="riskIDAttr" value="<%= r.getId() %>"> <%= esc(r.getDisplayID()) %> <%= esc(r.getTitle()) %><br>
<% } %>
<input type="submit" value="Export"></form>
<form method="post" enctype="multipart/form-data" action="<%= response.encodeURL(request.getContextPath() + Util.UPLOAD_HANDLER) %>">
<input type="hidden" name="fromActionAttr" value=""><input type="hidden" name="toActionAttr" value="actionImportExportRiskPreview">
<input type="hidden" name="importExportTypeAttr" value="1">
<p>Import exported risks into <%= esc(project.getName()) %>: <input type="file" name="filenameAttr"> <input type="submit" value="Import"></p></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskList">Risk list</a></p>
</body></html>
