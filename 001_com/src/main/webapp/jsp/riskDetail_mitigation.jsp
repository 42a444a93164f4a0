<%@ page import="com.sollaza.riskradar.util.Translator" %>
<html><head><title>Risk Radar - Risk mitigation</title></head><body>
<h1>Risk mitigation</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% String riskTab = "actionRiskDetailMitigation"; %>
<%@ include file="/WEB-INF/jspf/riskForm.jspf" %>
<%
	List<String> shown = new ArrayList<String>(Collections.singletonList("riskMitigationDescriptionAttr"));
	Map<String, String> yesNo = new LinkedHashMap<String, String>(), levels = new LinkedHashMap<String, String>();
	yesNo.put("Y", "Yes");
	yesNo.put("N", "No");
	for (String level : new String[] {"RISK_LEVEL_DESCRIPTION_LOW", "RISK_LEVEL_DESCRIPTION_MID", "RISK_LEVEL_DESCRIPTION_HIGH"}) {
		levels.put(Translator.getText(level), Translator.getText(level));
	}
%>
<%= formStart(controllerUrl, riskTab, riskTab, risk, "") %>
<p>Mitigation description<br><%= textarea(fields, "riskMitigationDescriptionAttr") %></p>
<table><tr><th>Option</th><th>Description</th><th>Enabled</th><th>New risk level</th></tr>
<% for (Object o : risk.getMitigationOptionsAsArrayList()) {
	MitigationOption m = (MitigationOption) o;
	String[] names = {"mitigationOptionDescriptionAttr_" + m.getId(), "mitigationOptionIsEnabledAttr_" + m.getId(), "mitigationOptionNewRiskLevelAttr_" + m.getId()};
	shown.addAll(Arrays.asList(names)); %>
<tr><td><%= esc(m.getName()) %></td><td><%= input(fields, names[0]) %></td><td><%= select(names[1], yesNo, fields.get(names[1]), false) %></td>
<td><%= select(names[2], levels, fields.get(names[2]), true) %></td></tr>
<% } %>
</table>
<%= hiddenFields(fields, shown.toArray(new String[0])) %>
<input type="submit" value="Save"></form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStepsList">Mitigation steps</a>
| <a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationRetrieveSet&amp;riskIDAttr=<%= risk.getId() %>">Retrieve a mitigation set</a>
| <a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionMitigationStoreSet&amp;secondaryActionAttr=newAttr&amp;mitigationSetIDAttr=-1">Store as a mitigation set</a>
| <a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionExportMitigationStepsPreview">Export the steps</a></p>
</body></html>
