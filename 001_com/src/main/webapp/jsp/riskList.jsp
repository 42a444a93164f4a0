<html><head><title>Risk Radar - Active risks</title></head><body>
<h1>Active risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionRiskList"; %>
<%@ include file="/WEB-INF/jspf/riskList.jspf" %>
</body></html>
