<%@ page import="com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Export a project</title></head><body>
<h1>Export a project</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAdminExportProjectPreview"><input type="hidden" name="toActionAttr" value="actionAdminExportProject">
<input type="hidden" name="importExportTypeAttr" value="0">
<p>Project <select name="projectIDAttr">
<% for (Object o : Util.getAllProjects(false)) {
	Project p = (Project) o; %><option value="<%= p.getId() %>"><%= esc(p.getName()) %> - <%= esc(p.getTitle()) %></option>
<% } %>
</select></p>
<input type="submit" value="Export"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
