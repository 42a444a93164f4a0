<html><head><title>Risk Radar - Risk root cause</title></head><body>
<h1>Risk root cause</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetailRootCause"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "") %>
<p>Root cause<br><%= textarea(fields, "riskRootCauseAttr") %></p>
<%= hiddenFields(fields, "riskRootCauseAttr") %>
<input type="submit" value="Save"></form>
</body></html>
