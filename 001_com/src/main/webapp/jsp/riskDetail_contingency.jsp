<html><head><title>Risk Radar - Risk contingency</title></head><body>
<h1>Risk contingency</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetailContingency"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "") %>
<p>Contingency plan<br><%= textarea(fields, "riskContingencyPlanAttr") %></p>
<p>Contingency cost <%= input(fields, "riskContingencyCostAttr") %></p>
<%= hiddenFields(fields, "riskContingencyPlanAttr", "riskContingencyCostAttr") %>
<input type="submit" value="Save"></form>
</body></html>
