<%@ page import="java.util.Iterator" %>
<html><head><title>Risk Radar - Risk monitor</title></head><body>
<h1>Risk monitor</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%@ include file="/WEB-INF/jspf/riskCube.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	// "---" is the cube's "no attention level"
	String level = request.getParameter("riskAttentionLevelFilterAttr") == null ? "---" : request.getParameter("riskAttentionLevelFilterAttr");
	String inclusive = request.getParameter("riskAttentionLevelInclusiveFilterAttr");
	String horizon = horizon(request.getParameter("riskImpactHorizonAttr"));
	boolean rollup = Boolean.parseBoolean(request.getParameter("rollupAttr"));
%>
<p>Project: <%= esc(project.getName()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionRiskMonitor">
<input type="hidden" name="toActionAttr" value="actionRiskMonitor">
Attention level <select name="riskAttentionLevelFilterAttr"><option value="---">---</option>
<% for (Iterator i = project.getSortedAttentionLevels().values().iterator(); i.hasNext();) {
	String value = (String) i.next(); %>
<option value="<%= esc(value) %>"<%= value.equals(level) ? " selected" : "" %>><%= esc(value) %></option>
<% } %>
</select>
<label><input type="checkbox" name="riskAttentionLevelInclusiveFilterAttr" value="true"<%= inclusive != null ? " checked" : "" %>> and above</label>
Impact horizon <select name="riskImpactHorizonAttr">
<% for (String h : HORIZONS) { %><option<%= h == horizon ? " selected" : "" %>><%= h %></option><% } %>
</select>
<label><input type="checkbox" name="rollupAttr" value="true"<%= rollup ? " checked" : "" %>> With subprojects</label>
<input type="submit" value="Show">
</form>
<% printCube(project, monitorCube(project, request), controllerUrl + "?fromActionAttr=actionRiskMonitor&amp;toActionAttr=actionRiskMonitorDetail&amp;riskAttentionLevelFilterAttr="
		+ enc(level) + (inclusive != null ? "&amp;riskAttentionLevelInclusiveFilterAttr=" + enc(inclusive) : "") + "&amp;riskImpactHorizonAttr=" + horizon + "&amp;rollupAttr=" + rollup, out); %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskState">Risk state</a>
<a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionProjectList">Project list</a></p>
</body></html>
