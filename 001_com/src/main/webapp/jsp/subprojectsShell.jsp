<html><head><title>Risk Radar - Subprojects</title></head><body>
<h1>Subprojects</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionSubprojectsShell", detailAction = "actionSubprojectDetail"; %>
<%@ include file="/WEB-INF/jspf/projectTable.jspf" %>
</body></html>
