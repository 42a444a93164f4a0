<html><head><title>Risk Radar - Retired risks</title></head><body>
<h1>Retired risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionRetiredRiskList"; %>
<%@ include file="/WEB-INF/jspf/riskList.jspf" %>
</body></html>
