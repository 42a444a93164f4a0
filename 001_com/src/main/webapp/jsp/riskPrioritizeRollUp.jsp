<html><head><title>Risk Radar - Prioritize risks with subprojects</title></head><body>
<h1>Prioritize risks with subprojects</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String prioritizeAction = "actionRiskPrioritizeRollUp", rollup = "true"; %>
<%@ include file="/WEB-INF/jspf/riskPrioritize.jspf" %>
</body></html>
