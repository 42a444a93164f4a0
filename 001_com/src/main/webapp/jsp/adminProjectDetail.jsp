<html><head><title>Risk Radar - Project</title></head><body>
<h1>Project</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionAdminProjects", detailAction = "actionAdminProjectDetail"; %>
<%@ include file="/WEB-INF/jspf/projectForm.jspf" %>
</body></html>
