<html><head><title>Risk Radar - Risk historical log</title></head><body>
<h1>Risk historical log</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetailHistoricalLog"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%@ include file="/WEB-INF/jspf/historicalLog.jspf" %>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "new") %>
<p>New entry<br><textarea name="historicalLogDescriptionAttr"></textarea></p>
<input type="submit" value="Add"></form>
</body></html>
