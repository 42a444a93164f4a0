<html><head><title>Risk Radar - Prioritize risks</title></head><body>
<h1>Prioritize risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String prioritizeAction = "actionRiskPrioritize", rollup = "false"; %>
<%@ include file="/WEB-INF/jspf/riskPrioritize.jspf" %>
</body></html>
