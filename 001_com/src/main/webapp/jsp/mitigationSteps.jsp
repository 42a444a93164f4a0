<%@ page import="java.util.List, com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.beans.MitigationStep" %>
<html><head><title>Risk Radar - Mitigation steps</title></head><body>
<h1>Mitigation steps</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	List steps = (List) session.getAttribute("mitiStepsObjectAttr");
	String sortType = (String) request.getAttribute("displayTypeFilterAttr");
	String sortOrder = (String) request.getAttribute("sortOrderAttr");
	String[] sortNames = {"Id", "Step order", "Title", "Responsible", "Start date", "Due date", "Completed date"};
	if (risk != null && steps != null) {
		String riskID = String.valueOf(risk.getId());
%>
<p>Risk <%= risk.getId() %>: <%= esc(risk.getTitle()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionMitigationStepsList">
Sort by <select name="displayTypeFilterAttr">
<% for (int i = 0; i < sortNames.length; i++) { %><option value="<%= i %>"<%= String.valueOf(i).equals(sortType) ? " selected" : "" %>><%= sortNames[i] %></option><% } %>
</select>
<select name="sortOrderAttr"><option value="1"<%= "1".equals(sortOrder) ? " selected" : "" %>>high to low</option><option value="-1"<%= "-1".equals(sortOrder) ? " selected" : "" %>>low to high</option></select>
<input type="submit" value="Sort">
</form>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionMitigationStepsList">
<input type="hidden" name="toActionAttr" value="actionMitigationStepsList">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="displayTypeFilterAttr" value="<%= esc(sortType) %>">
<input type="hidden" name="sortOrderAttr" value="<%= esc(sortOrder) %>">
<table border="1">
<tr><th>Order</th><th>Title</th><th>Responsible</th><th>Start</th><th>Due</th><th>Completed</th><th>Probability</th><th>Impact</th><th>Level</th></tr>
<% for (Object o : steps) { MitigationStep step = (MitigationStep) o; %>
<tr><td><input type="text" size="3" name="mitigationStepOrderAttr<%= step.getId() %>" value="<%= step.getOrder() %>"></td>
<td><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepDetail&amp;secondaryActionAttr=&amp;mitigationStepIDAttr=<%= step.getId() %>"><%= esc(step.getTitle()) %></a></td>
<td><%= esc(step.getResponsiblePerson()) %></td><td><%= esc(step.getStartDate()) %></td><td><%= esc(step.getDueDate()) %></td>
<td><%= step.isCompleted() ? esc(step.getCompletedDate()) : "" %></td>
<td><%= esc(step.getProbabilityAsString()) %></td><td><%= esc(step.getLargestImpactAsString()) %></td><td><%= esc(step.getLevel()) %></td></tr>
<% } %>
</table>
<input type="submit" value="Save order">
</form>
<ul>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepDetail&amp;secondaryActionAttr=newAttr&amp;mitigationStepIDAttr=-1">New step</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStoreSet&amp;secondaryActionAttr=newAttr&amp;mitigationSetIDAttr=-1&amp;riskIDAttr=<%= riskID %>">Store these steps as a set</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationRetrieveSet&amp;riskIDAttr=<%= riskID %>">Copy a stored set's steps into this risk</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskDetailMitigation&amp;secondaryActionAttr=&amp;riskIDAttr=<%= riskID %>">Back to the risk</a></li>
</ul>
<% } %>
</body></html>
