<%@ page import="java.util.List, com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.beans.Association" %>
<html><head><title>Risk Radar - Associations</title></head><body>
<h1>Associations</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	List associations = (List) session.getAttribute("associationListObjectAttr");
	String sortType = (String) request.getAttribute("displayTypeFilterAttr");
	String sortOrder = (String) request.getAttribute("sortOrderAttr");
	String[] sortNames = {"Id", "Priority", "Title", "Responsible", "Start date", "End date", "Resolved date"};
	if (risk != null && associations != null) {
%>
<p>Risk <%= risk.getId() %>: <%= esc(risk.getTitle()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionAssociationList">
Sort by <select name="displayTypeFilterAttr">
<% for (int i = 0; i < sortNames.length; i++) { %><option value="<%= i %>"<%= String.valueOf(i).equals(sortType) ? " selected" : "" %>><%= sortNames[i] %></option><% } %>
</select>
<select name="sortOrderAttr"><option value="1"<%= "1".equals(sortOrder) ? " selected" : "" %>>high to low</option><option value="-1"<%= "-1".equals(sortOrder) ? " selected" : "" %>>low to high</option></select>
<input type="submit" value="Sort">
</form>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAssociationList">
<input type="hidden" name="toActionAttr" value="actionAssociationList">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="displayTypeFilterAttr" value="<%= esc(sortType) %>">
<input type="hidden" name="sortOrderAttr" value="<%= esc(sortOrder) %>">
<table border="1">
<tr><th>Priority</th><th>Title</th><th>Associated project</th><th>Associated risk</th><th>Responsible</th><th>Start</th><th>End</th><th>Resolved</th></tr>
<% for (Object o : associations) { Association a = (Association) o; %>
<tr><td><input type="text" size="3" name="associationPriorityAttr<%= a.getId() %>" value="<%= a.getPriority() %>"></td>
<td><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAssociationDetail&amp;secondaryActionAttr=&amp;associationIDAttr=<%= a.getId() %>"><%= esc(a.getTitle()) %></a></td>
<td><%= a.getAssociatedProjectID() %></td><td><%= a.getAssociatedRiskID() %></td>
<td><%= esc(a.getResponsiblePerson()) %></td><td><%= esc(a.getStartDate()) %></td><td><%= esc(a.getEndDate()) %></td>
<td><%= a.isResolved() ? "Yes " + esc(a.getResolvedDate()) : "No" %></td></tr>
<% } %>
</table>
<input type="submit" value="Save priorities">
</form>
<ul>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAssociationDetail&amp;secondaryActionAttr=newAttr&amp;associationIDAttr=-1">New association</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskDetailAssociation&amp;secondaryActionAttr=&amp;riskIDAttr=<%= risk.getId() %>">Back to the risk</a></li>
</ul>
<% } %>
</body></html>
