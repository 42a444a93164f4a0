<html><head><title>Risk Radar - Risk associations</title></head><body>
<h1>Risk associations</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetailAssociation"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "") %>
<p>Association description<br><%= textarea(fields, "riskAssociationDescriptionAttr") %></p>
<%= hiddenFields(fields, "riskAssociationDescriptionAttr") %>
<input type="submit" value="Save"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAssociationList">Associations</a></p>
</body></html>
