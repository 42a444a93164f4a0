<%@ page trimDirectiveWhitespaces="true" contentType="text/csv; charset=UTF-8" import="java.util.ArrayList, com.sollaza.riskradar.beans.*, com.sollaza.riskradar.sorting.RiskComparator, com.sollaza.riskradar.util.Translator, org.apache.commons.lang.StringEscapeUtils" %>
<%-- The current project's risks, every state, as CSV: the RISKS_DETAILS_EXPORT_HEADER line, then one line per risk. --%>
<%
	response.setHeader("Content-Disposition", "attachment; filename=risks.csv");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	out.print(Translator.getText("RISKS_DETAILS_EXPORT_HEADER") + "\r\n");
	for (Object o : project.getSortedRisks(new ArrayList(project.getRisks().values()), RiskComparator.RISK_ID_SORT, -1)) {
		Risk r = (Risk) o;
		Object[] values = {r.getDisplayID(), r.getTitle(), r.getDescription(), r.getOwner() == null ? "" : r.getOwnerAsString(),
			r.getStatusAsString(), r.getStateAsString(), r.getProbability(), r.getCostImpact(), r.getScheduleImpact(),
			r.getTechPerformanceImpact(), r.getOtherRiskImpact(), r.getExposureAsString(), r.getLevel(), r.getIdentificationDate()};
		for (int i = 0; i < values.length; i++) {
			out.print((i > 0 ? "," : "") + StringEscapeUtils.escapeCsv(values[i] == null ? "" : String.valueOf(values[i])));
		}
		out.print("\r\n");
	}
%>
