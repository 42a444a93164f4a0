<html><head><title>Risk Radar - Subproject</title></head><body>
<h1>Subproject</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionSubprojects", detailAction = "actionSubprojectDetail"; %>
<%@ include file="/WEB-INF/jspf/projectForm.jspf" %>
</body></html>
