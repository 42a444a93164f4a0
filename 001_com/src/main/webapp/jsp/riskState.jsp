<html><head><title>Risk Radar - Risk state</title></head><body>
<h1>Risk state</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%@ include file="/WEB-INF/jspf/riskCube.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	boolean rollup = Boolean.parseBoolean(request.getParameter("rollupAttr"));
	// each cube is kept in the session under its name, where the cell detail reads it back
	Object[][] cubes = {
		{Util.RISK_STATE_ALL_RISKS_ATTR_NAME, "All risks", project.getTotalRiskCube(rollup)},
		{Util.RISK_STATE_PAST_IMPACT_DATE_ATTR_NAME, "Past impact date", project.getPastImpactDateRiskCube(rollup)},
		{Util.RISK_STATE_NEAR_IMPACT_DATE_ATTR_NAME, "Near-term impact date", project.getNearImpactDateRiskCube(rollup)},
		{Util.RISK_STATE_MID_IMPACT_DATE_ATTR_NAME, "Mid-term impact date", project.getMidImpactDateRiskCube(rollup)},
		{Util.RISK_STATE_FAR_IMPACT_DATE_ATTR_NAME, "Far-term impact date", project.getFarImpactDateRiskCube(rollup)}};
%>
<p>Project: <%= esc(project.getName()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionRiskState">
<input type="hidden" name="toActionAttr" value="actionRiskState">
<label><input type="checkbox" name="rollupAttr" value="true"<%= rollup ? " checked" : "" %>> With subprojects</label>
<input type="submit" value="Show">
</form>
<% for (Object[] cube : cubes) {
	session.setAttribute((String) cube[0], cube[2]); %>
<h2><%= cube[1] %></h2>
<% printCube(project, (Vector[][]) cube[2], controllerUrl + "?fromActionAttr=actionRiskState&amp;toActionAttr=actionRiskStateDetail&amp;riskImpactHorizonAttr=" + cube[0], out);
} %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskMonitor">Risk monitor</a>
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionReports">Reports</a>
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionProjectList">Project list</a></p>
</body></html>
