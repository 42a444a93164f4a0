<%@ page import="java.util.List, com.sollaza.riskradar.beans.MitigationSet, com.sollaza.riskradar.beans.MitigationStep" %>
<html><head><title>Risk Radar - Mitigation sets</title></head><body>
<h1>Mitigation sets</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	String riskID = (String) request.getAttribute("riskIDAttr");
	List sets = Util.getMitigationSets();
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionMitigationRetrieveSet">
<input type="hidden" name="toActionAttr" value="actionMitigationStepsList">
<input type="hidden" name="secondaryActionAttr" value="appendAttr">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="riskIDAttr" value="<%= esc(riskID) %>">
<table border="1">
<tr><th></th><th>Title</th><th>Phase</th><th>Category</th><th>Control</th><th>Source</th><th>Steps</th><th></th></tr>
<% for (Object o : sets) { MitigationSet set = (MitigationSet) o; %>
<tr><td><input type="radio" name="mitigationSetIDAttr" value="<%= set.getId() %>"></td>
<td><%= esc(set.getTitle()) %></td>
<td><%= esc(set.getAffectedPhase()) %> <%= esc(set.getSecondaryAffectedPhase()) %></td>
<td><%= esc(set.getCategory()) %> <%= esc(set.getSecondaryCategory()) %></td>
<td><%= esc(set.getControl()) %></td>
<td><%= esc(set.getSource()) %> <%= esc(set.getSecondarySource()) %></td>
<td><% for (Object s : set.getMitigationStepsAsArrayList()) { %><%= esc(((MitigationStep) s).getTitle()) %><br><% } %></td>
<td><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStoreSet&amp;secondaryActionAttr=&amp;mitigationSetIDAttr=<%= set.getId() %>&amp;riskIDAttr=<%= esc(riskID) %>">Edit</a></td></tr>
<% } %>
</table>
<p><input type="submit" value="Copy the chosen set's steps into the risk"></p>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepsList">Mitigation steps</a></p>
</body></html>
