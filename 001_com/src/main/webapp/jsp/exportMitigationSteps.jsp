<%@ page trimDirectiveWhitespaces="true" contentType="text/csv; charset=UTF-8" import="com.sollaza.riskradar.beans.*, com.sollaza.riskradar.util.Translator, org.apache.commons.lang.StringEscapeUtils" %>
<%-- The mitigation steps of the current project's risk riskIDAttr as CSV: the MITIGATION_STEP_EXPORT_HEADER line, then one line per step. --%>
<%
	response.setHeader("Content-Disposition", "attachment; filename=mitigationSteps.csv");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	Risk risk = project.getRiskById(request.getParameter("riskIDAttr"));
	out.print(Translator.getText("MITIGATION_STEP_EXPORT_HEADER") + "\r\n");
	for (Object o : risk.getMitigationSet().getMitigationStepsAsArrayList()) {
		MitigationStep s = (MitigationStep) o;
		Object[] values = {s.getOrder(), s.getTitle(), s.getDescription(), s.getResponsiblePerson(), s.getStartDate(), s.getDueDate(),
			s.isCompleted() ? Translator.getText("YES") : Translator.getText("NO"), s.getCompletedDate(), s.getProbability(), s.getLevel()};
		for (int i = 0; i < values.length; i++) {
			out.print((i > 0 ? "," : "") + StringEscapeUtils.escapeCsv(values[i] == null ? "" : String.valueOf(values[i])));
		}
		out.print("\r\n");
	}
%>
