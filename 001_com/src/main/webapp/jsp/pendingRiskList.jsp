<html><head><title>Risk Radar - Pending risks</title></head><body>
<h1>Pending risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionPendingRiskList"; %>
<%@ include file="/WEB-INF/jspf/riskList.jspf" %>
</body></html>
