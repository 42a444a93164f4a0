<html><head><title>Risk Radar - Risk state detail</title></head><body>
<h1>Risk state detail</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%@ include file="/WEB-INF/jspf/riskCube.jspf" %>
<%
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	// the cube the state screen counted, kept in the session under its name
	String cubeName = request.getParameter("riskImpactHorizonAttr");
	Vector[][] cube = (Vector[][]) session.getAttribute(cubeName);
	if (cube != null && request.getAttribute("riskStateImpactCellAttr") != null) {
		printSortForm("actionRiskStateDetail", new String[][] {{"riskImpactHorizonAttr", cubeName},
				{"riskStateProbabilityCellAttr", (String) request.getAttribute("riskStateProbabilityCellAttr")},
				{"riskStateImpactCellAttr", (String) request.getAttribute("riskStateImpactCellAttr")}}, request, controllerUrl, out);
		printRisks(project, cube, request, controllerUrl, out);
	}
%>
<p><a href="<%= controllerUrl %>?fromActionAttr=actionRiskStateDetail&amp;toActionAttr=actionRiskState">Risk state</a></p>
</body></html>
