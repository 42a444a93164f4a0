<%@ page import="com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Export and import projects</title></head><body>
<h1>Export and import projects</h1>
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
<input type="hidden" name="fromActionAttr" value="actionImportExportProjectPreview"><input type="hidden" name="toActionAttr" value="actionExportProject">
<input type="hidden" name="importExportTypeAttr" value="0"><input type="hidden" name="projectIDAttr" value="<%= project.getId() %>">
<p>Project <%= esc(project.getName()) %> - <%= esc(project.getTitle()) %> <input type="submit" value="Export"></p></form>
<form method="post" enctype="multipart/form-data" action="<%= response.encodeURL(request.getContextPath() + Util.UPLOAD_HANDLER) %>">
<input type="hidden" name="fromActionAttr" value=""><input type="hidden" name="toActionAttr" value="actionImportExportProjectPreview">
<input type="hidden" name="importExportTypeAttr" value="0">
<p>Import an exported project as a subproject of <%= esc(project.getName()) %>: <input type="file" name="filenameAttr"> <input type="submit" value="Import"></p></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskList">Risk list</a></p>
</body></html>
