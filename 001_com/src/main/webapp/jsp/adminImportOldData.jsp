<%@ page import="com.sollaza.riskradar.beans.Project, com.sollaza.riskradar.executables.ImportOldData, com.sollaza.riskradar.util.Translator" %>
<html><head><title>Risk Radar - Import old data</title></head><body>
<h1>Import old data</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%--
	With secondaryActionAttr importAttr, copies the old database of /RiskRadarDBImport.properties into a new
	subproject of projectIDAttr (executables/ImportOldData) and shows its message.
--%>
<%
	if ("importAttr".equals(request.getParameter("secondaryActionAttr"))) {
		String message;
		try {
			message = ImportOldData.execute(request.getParameter("projectIDAttr"));
		} catch (Exception e) {
			Util.handleException(e);
			message = Translator.getText("IMPORT_FAILED");
		}
		Project current = (Project) session.getAttribute("currentProjectObjectAttr");
		session.setAttribute("currentProjectObjectAttr", Util.getProjectStart(current.getId()));
		%><p><%= esc(message) %></p><%
	}
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAdminImportOldData"><input type="hidden" name="toActionAttr" value="actionAdminImportOldData">
<input type="hidden" name="secondaryActionAttr" value="importAttr">
<p>Import the old data as a new subproject of <select name="projectIDAttr">
<% for (Object o : Util.getAllProjects(false)) {
	Project p = (Project) o; %><option value="<%= p.getId() %>"><%= esc(p.getName()) %> - <%= esc(p.getTitle()) %></option>
<% } %>
</select> <input type="submit" value="Import"></p></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
