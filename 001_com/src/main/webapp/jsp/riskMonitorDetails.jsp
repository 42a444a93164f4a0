<html><head><title>Risk Radar - Risk monitor detail</title></head><body>
<h1>Risk monitor detail</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%@ include file="/WEB-INF/jspf/riskCube.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	if (request.getAttribute("riskStateImpactCellAttr") != null) {
		printSortForm("actionRiskMonitorDetail", new String[][] {
				{"riskAttentionLevelFilterAttr", request.getParameter("riskAttentionLevelFilterAttr")},
				{"riskAttentionLevelInclusiveFilterAttr", request.getParameter("riskAttentionLevelInclusiveFilterAttr")},
				{"riskImpactHorizonAttr", request.getParameter("riskImpactHorizonAttr")},
				{"rollupAttr", request.getParameter("rollupAttr")},
				{"riskStateProbabilityCellAttr", (String) request.getAttribute("riskStateProbabilityCellAttr")},
				{"riskStateImpactCellAttr", (String) request.getAttribute("riskStateImpactCellAttr")}}, request, controllerUrl, out);
		printRisks(project, monitorCube(project, request), request, controllerUrl, out);
	}
%>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskMonitor">Risk monitor</a></p>
</body></html>
