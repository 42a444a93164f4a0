<%@ page import="com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.beans.Project, com.sollaza.riskradar.beans.MitigationStep, com.sollaza.riskradar.util.Translator" %>
<html><head><title>Risk Radar - Mitigation step</title></head><body>
<h1>Mitigation step</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	MitigationStep step = (MitigationStep) session.getAttribute("mitigationStepObjectAttr");
	if (risk != null && project != null && step != null) {
		// the risk's trend once a completed step hands its values over, ruled as the risk detail save rules it
		String riskLevel = Util.RISK_TREND_LEVEL_UP;
		if (risk.getLevel().equals(step.getLevel()))
			riskLevel = Util.RISK_TREND_LEVEL_LEVEL;
		else if (risk.getLevel().equals(Translator.getText("RISK_LEVEL_HIGH"))
				|| (risk.getLevel().equals(Translator.getText("RISK_LEVEL_MID")) && step.getLevel().equals(Translator.getText("RISK_LEVEL_LOW"))))
			riskLevel = Util.RISK_TREND_LEVEL_DOWN;
		String[][] impacts = {
			{"mitigationStepCostImpactAttr", "Cost impact", String.valueOf(step.getCostImpact())},
			{"mitigationStepScheduleImpactAttr", "Schedule impact", String.valueOf(step.getScheduleImpact())},
			{"mitigationStepTechPerformanceAttr", "Technical performance impact", String.valueOf(step.getTechPerformanceImpact())},
			{"mitigationStepOtherImpactAttr", "Other impact", String.valueOf(step.getOtherRiskImpact())}};
%>
<p>Risk <%= risk.getId() %>: <%= esc(risk.getTitle()) %> (level <%= esc(risk.getLevel()) %>)</p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionMitigationStepDetail">
<input type="hidden" name="toActionAttr" value="actionMitigationStepsList">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="mitigationStepIDAttr" value="<%= step.getId() %>">
<input type="hidden" name="riskLevel" value="<%= esc(riskLevel) %>">
<p>Order <input type="text" size="3" name="mitigationStepOrderAttr" value="<%= step.getOrder() %>"></p>
<p>Title <input type="text" name="mitigationStepTitleAttr" value="<%= esc(step.getTitle()) %>"></p>
<p>Description <textarea name="mitigationStepDescriptionAttr"><%= esc(step.getDescription()) %></textarea></p>
<p>Responsible <input type="text" name="mitigationStepResponsiblePersonAttr" value="<%= esc(step.getResponsiblePerson()) %>"></p>
<p>Start date (MM/dd/yyyy) <input type="text" name="mitigationStepStartDateAttr" value="<%= esc(step.getStartDate()) %>"></p>
<p>Due date (MM/dd/yyyy) <input type="text" name="mitigationStepDueDateAttr" value="<%= esc(step.getDueDate()) %>"></p>
<p>Probability <select name="mitigationStepProbabilityAttr">
<% for (int i = 1; i <= project.getCubeSize(); i++) { %><option value="<%= project.getYAxisFactor(i) %>"<%= project.getYAxisFactor(i).compareTo(step.getProbability()) == 0 ? " selected" : "" %>><%= esc(project.getYAxisLabel(i)) %> (<%= project.getYAxisFactor(i) %>)</option><% } %>
</select></p>
<% for (String[] impact : impacts) { %>
<p><%= impact[1] %> <select name="<%= impact[0] %>">
<% for (int i = 1; i <= project.getCubeSize(); i++) { %><option value="<%= project.getXAxisFactor(i) %>"<%= String.valueOf(project.getXAxisFactor(i)).equals(impact[2]) ? " selected" : "" %>><%= esc(project.getXAxisLabel(i)) %> (<%= project.getXAxisFactor(i) %>)</option><% } %>
</select></p>
<% } %>
<p><input type="checkbox" name="mitigationStepCompletedAttr" value="Y"<%= step.isCompleted() ? " checked" : "" %>> Completed on (MM/dd/yyyy)
<input type="text" name="mitigationStepCompletedDateAttr" value="<%= esc(step.getCompletedDate()) %>"></p>
<p><input type="checkbox" name="mitigationStepCompeletedConfirmAttr" value="true"> A completed step hands its probability and impacts over to the risk</p>
<p><input type="checkbox" name="mitigationStepDeleteTrigger" value="true"> Remove the risk's mitigation step trigger</p>
<p><input type="submit" value="Save"></p>
</form>
<% if (step.getId() != -1) { %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionMitigationStepDetail">
<input type="hidden" name="toActionAttr" value="actionMitigationStepsList">
<input type="hidden" name="secondaryActionAttr" value="deleteAttr">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="mitigationStepIDAttr" value="<%= step.getId() %>">
<p><input type="submit" value="Delete"></p>
</form>
<% } } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepsList">Mitigation steps</a></p>
</body></html>
