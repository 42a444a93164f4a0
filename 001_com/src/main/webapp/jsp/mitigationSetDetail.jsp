<%@ page import="com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.beans.MitigationSet, com.sollaza.riskradar.beans.MitigationStep" %>
<html><head><title>Risk Radar - Mitigation set</title></head><body>
<h1>Mitigation set</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	MitigationSet set = (MitigationSet) session.getAttribute("mitigationSetObjectAttr");
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	String riskID = risk == null || risk.getId() == -1 ? "" : String.valueOf(risk.getId());
	if (set != null) {
		String[][] fields = {
			{"mitigationSetTitleAttr", "Title", set.getTitle()},
			{"mitigationSetAffectedPhaseAttr", "Affected phase", set.getAffectedPhase()},
			{"mitigationSetSecondaryAffectedPhaseAttr", "Secondary affected phase", set.getSecondaryAffectedPhase()},
			{"mitigationSetControlAttr", "Control", set.getControl()},
			{"mitigationSetSourceAttr", "Source", set.getSource()},
			{"mitigationSetSecondarySourceAttr", "Secondary source", set.getSecondarySource()},
			{"mitigationSetCategoryAttr", "Category", set.getCategory()},
			{"mitigationSetSecondaryCategoryAttr", "Secondary category", set.getSecondaryCategory()}};
%>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionMitigationStoreSet">
<input type="hidden" name="toActionAttr" value="actionMitigationRetrieveSet">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="mitigationSetIDAttr" value="<%= set.getId() %>">
<input type="hidden" name="riskIDAttr" value="<%= esc(riskID) %>">
<% for (String[] field : fields) { %>
<p><%= field[1] %> <input type="text" name="<%= field[0] %>" value="<%= esc(field[2]) %>"></p>
<% } %>
<p>Steps:</p><ol>
<% for (Object s : set.getMitigationStepsAsArrayList()) { %><li><%= esc(((MitigationStep) s).getTitle()) %></li><% } %>
</ol>
<p><button type="submit" name="secondaryActionAttr" value="">Save</button>
<% if (riskID.length() > 0) { %><button type="submit" name="secondaryActionAttr" value="appendAttr">Save and add risk <%= esc(riskID) %>'s steps</button><% } %>
<% if (set.getId() != -1) { %><button type="submit" name="secondaryActionAttr" value="deleteAttr">Delete</button><% } %></p>
</form>
<% } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationRetrieveSet&amp;riskIDAttr=<%= esc(riskID) %>">Mitigation sets</a></p>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepsList">Mitigation steps</a></p>
</body></html>
