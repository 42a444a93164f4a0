<html><head><title>Risk Radar - Rejected risks</title></head><body>
<h1>Rejected risks</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String listAction = "actionRejectedRiskList"; %>
<%@ include file="/WEB-INF/jspf/riskList.jspf" %>
</body></html>
