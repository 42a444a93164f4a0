<html><head><title>Risk Radar - Risk</title></head><body>
<h1>Risk</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetail"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%
	Map<String, String> probabilities = new LinkedHashMap<String, String>(), impacts = new LinkedHashMap<String, String>();
	for (int i = 1; i <= project.getCubeSize(); i++) {
		probabilities.put(str(project.getYAxisFactor(i)), project.getYAxisLabel(i) + " (" + project.getYAxisFactor(i) + ")");
		impacts.put(str(project.getXAxisFactor(i)), project.getXAxisLabel(i) + " (" + project.getXAxisFactor(i) + ")");
	}
	Map<String, String> statuses = new LinkedHashMap<String, String>(), states = new LinkedHashMap<String, String>();
	for (Object s : project.getSortedStatusCategories().values()) statuses.put((String) s, (String) s);
	for (int i = 0; i < Risk.STATE_DESCRIPTION.length; i++) states.put(str(i), Risk.STATE_DESCRIPTION[i]);
	Map<String, String> milestones = new LinkedHashMap<String, String>();
	for (Object o : project.getMilestones()) milestones.put(str(((Milestone) o).getId()), ((Milestone) o).getName());
	Map<String, String> yesNo = new LinkedHashMap<String, String>();
	yesNo.put("Y", "Yes");
	yesNo.put("N", "No");
	Map<String, String> triggerFields = new LinkedHashMap<String, String>(), triggerRules = new LinkedHashMap<String, String>();
	triggerFields.put("-1", "");
	triggerRules.put("-1", "");
	for (int i = 0; i < Trigger.TRIGGER_FIELD.length; i++) triggerFields.put(str(i), Trigger.TRIGGER_FIELD[i][0]);
	for (int i = 0; i < Trigger.TRIGGER_RULE.length; i++) triggerRules.put(str(i), Trigger.TRIGGER_RULE[i]);
	String[][] lists = {
		{"Probability", select("riskProbabilityAttr", probabilities, fields.get("riskProbabilityAttr"), false)},
		{"Cost impact", select("riskCostImpactAttr", impacts, fields.get("riskCostImpactAttr"), false)},
		{"Schedule impact", select("riskScheduleImpactAttr", impacts, fields.get("riskScheduleImpactAttr"), false)},
		{"Technical impact", select("riskTechPerformanceAttr", impacts, fields.get("riskTechPerformanceAttr"), false)},
		{"Other impact", select("riskOtherImpactAttr", impacts, fields.get("riskOtherImpactAttr"), false)},
		{"Status", select("riskStatusAttr", statuses, fields.get("riskStatusAttr"), true)},
		{"State", select("riskStateAttr", states, fields.get("riskStateAttr"), false)},
		{"Security classification", select("riskSecurityClassificationAttr", project.getSortedSecurityClearances(), fields.get("riskSecurityClassificationAttr"), true)},
		{"Category", select("riskCategoryAttr", project.getSortedRiskCategories(), fields.get("riskCategoryAttr"), true)},
		{"Affected phase", select("riskAffectedPhaseAttr", project.getSortedPhases(), fields.get("riskAffectedPhaseAttr"), true)},
		{"Control", select("riskControlAttr", project.getSortedControlCategories(), fields.get("riskControlAttr"), true)},
		{"Source", select("riskSourceAttr", project.getSortedRiskSources(), fields.get("riskSourceAttr"), true)},
		{"Milestone", select("riskMilestoneAttr", milestones, fields.get("riskMilestoneAttr"), true)},
		{"Secondary milestone", select("riskSecondaryMilestoneAttr", milestones, fields.get("riskSecondaryMilestoneAttr"), true)},
		{"Tertiary milestone", select("riskTertiaryMilestoneAttr", milestones, fields.get("riskTertiaryMilestoneAttr"), true)},
		{"Critical path", select("riskCriticalPathAttr", yesNo, fields.get("riskCriticalPathAttr"), false)},
		{"Trigger field", select("internalTriggerFieldAttr", triggerFields, fields.get("internalTriggerFieldAttr"), false)},
		{"Trigger rule", select("internalTriggerRuleAttr", triggerRules, fields.get("internalTriggerRuleAttr"), false)},
		{"External trigger rule", select("externalTriggerRuleAttr", triggerRules, fields.get("externalTriggerRuleAttr"), false)}};
	String[][] texts = {
		{"Title", "riskTitleAttr"}, {"Owner", "riskOwnerAttr"}, {"Source person", "riskSourcePersonAttr"},
		{"Identification date (MM/dd/yyyy)", "riskIdentificationDateAttr"}, {"Status date", "riskStatusDateAttr"},
		{"Next update", "riskNextUpdateAttr"}, {"Early impact date", "riskEarlyImpactDateAttr"},
		{"Last impact date", "riskLastImpactDateAttr"}, {"Ranking", "riskRankingAttr"}, {"Order", "riskOrderAttr"},
		{"Functional area", "riskFunctionalAreaAttr"}, {"Program areas", "riskProgramAresrAttr"}, {"WBS", "wbsSpecificationAttr"},
		{"Mitigation cost", "riskMitigationCostAttr"}, {"Occurrence cost", "riskOccurrenceCostAttr"},
		{"Opportunity cost", "riskOpportunityCostAttr"}, {"Trigger value", "internalTriggerValueAttr"},
		{"External trigger name", "externalTriggerNameAttr"}, {"External trigger value", "externalTriggerTriggerValueAttr"},
		{"External current value", "externalTriggerCurrentValueAttr"}};
	List<String> shown = new ArrayList<String>(Arrays.asList("riskDescriptionAttr", "riskProbabilityAttr", "riskCostImpactAttr",
			"riskScheduleImpactAttr", "riskTechPerformanceAttr", "riskOtherImpactAttr", "riskStatusAttr", "riskStateAttr",
			"riskSecurityClassificationAttr", "riskCategoryAttr", "riskAffectedPhaseAttr", "riskControlAttr", "riskSourceAttr",
			"riskMilestoneAttr", "riskSecondaryMilestoneAttr", "riskTertiaryMilestoneAttr", "riskCriticalPathAttr",
			"internalTriggerFieldAttr", "internalTriggerRuleAttr", "externalTriggerRuleAttr"));
	for (String[] t : texts) shown.add(t[1]);
%>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "") %>
<table>
<% for (String[] t : texts) { %><tr><td><%= t[0] %></td><td><%= input(fields, t[1]) %></td></tr>
<% } %>
<tr><td>Description</td><td><%= textarea(fields, "riskDescriptionAttr") %></td></tr>
<% for (String[] l : lists) { %><tr><td><%= l[0] %></td><td><%= l[1] %></td></tr>
<% } %>
</table>
<%= hiddenFields(fields, shown.toArray(new String[0])) %>
<input type="submit" value="Save"></form>
<% if (risk.getId() != -1) { %>
<%= formStart(controllerUrl, riskTab, "actionRiskList", risk, "deleteAttr") %>
<input type="submit" value="Delete"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionTransferRisk&amp;riskIDAttr=<%= risk.getId() %>">Transfer</a>
| <a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionHistoricalLog">Historical log</a></p>
<% } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionRiskDetail&amp;riskIDAttr=-1&amp;secondaryActionAttr=newAttr">New risk</a></p>
</body></html>
