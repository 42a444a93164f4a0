<html><head><title>Risk Radar - Projects</title></head><body>
<h1>Projects</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionAdminProjects", detailAction = "actionAdminProjectDetail"; %>
<%@ include file="/WEB-INF/jspf/projectTable.jspf" %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
