<%@ page import="java.io.File, java.util.ArrayList, java.util.Date, java.util.LinkedHashMap, java.util.List, java.util.Map, com.reportmill.shape.RMDocument, com.sollaza.riskradar.beans.Banner, com.sollaza.riskradar.beans.Project, com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.reporting.MapConverter, com.sollaza.riskradar.reporting.ReportingUtil, com.sollaza.riskradar.util.DateUtilities" %>
<html><head><title>Risk Radar - Report</title></head><body>
<h1>Report</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%@ include file="/WEB-INF/jspf/reportSections.jspf" %>
<%
	// what ActionGenerateReport computed
	Project project = (Project) session.getAttribute("projectObjectAttr");
	String reportType = request.getParameter("reportTypeAttr");
	String sortKey = (String) session.getAttribute("reportSortKeyAttr");
	Date startDate = DateUtilities.parseDBDate((String) session.getAttribute("reportStartDateAttr"));
	Date endDate = DateUtilities.parseDBDate((String) session.getAttribute("reportEndDateAttr"));

	RMDocument template = new RMDocument(new File(Util.REPORT_PATH, reportType).getPath());
	// one template serves several sorts: the priority sort it holds gives way to the one chosen
	if (sortKey != null && sortKey.length() > 0) {
		ReportingUtil.replaceSort(template, ReportingUtil.RISK_PRIORITY_SORT, sortKey);
	}
	if (ReportingUtil.AD_HOC_REPORT.equals(reportType)) {
		for (String section : AD_HOC_SECTIONS) {
			if (request.getParameter(section) == null) {
				ReportingUtil.removeName(template, section);
			}
		}
	}

	Map<String, Object> data = new LinkedHashMap<String, Object>();
	data.put("title", session.getAttribute("reportTitleAttr"));
	data.put("banner", ((Banner) session.getAttribute("bannerObjectAttr")).getText());
	data.put("project", project.getName());
	data.put("startDate", startDate);
	data.put("endDate", endDate);
	data.put(ReportingUtil.FILTER_EXPRESSION_REPORT_ATTR, session.getAttribute("reportFilterTypeAttr"));
	data.put(ReportingUtil.SORT_KEY_REPORT_ATTR, sortKey);
	data.put(ReportingUtil.HIGH_LEVEL_CUBE_KEY_ATTR_NAME, ReportingUtil.createHighLevelCubeKey(project));
	data.put(ReportingUtil.MED_LEVEL_CUBE_KEY_ATTR_NAME, ReportingUtil.createMediumLevelCubeKey(project));
	data.put(ReportingUtil.LOW_LEVEL_CUBE_KEY_ATTR_NAME, ReportingUtil.createLowLevelCubeKey(project));
	// the metric reports chart the project over the dates
	if (startDate != null && endDate != null) {
		if (ReportingUtil.RISK_LEVEL_CHANGE_HISTORY_METRIC_REPORT.equals(reportType)) data.put("chart", project.getRiskLevelChangeChart(startDate, endDate));
		if (ReportingUtil.NEW_RISKS_METRIC_REPORT.equals(reportType)) data.put("chart", project.getNewRisksIdentifiedChart(startDate, endDate));
		if (ReportingUtil.ACCEPTABLE_TRANSITIONS_METRIC_REPORT.equals(reportType)) data.put("chart", project.getAcceptableTransitionsChart(startDate, endDate));
		if (ReportingUtil.RISK_TRANSITIONS_METRIC_REPORT.equals(reportType)) data.put("chart", project.getNumberOfTransitionsChart(startDate, endDate));
	}
	List risks = new ArrayList();
	for (Object o : (List) new MapConverter().convertFromAppServerType(project.getRisks())) {
		Risk risk = (Risk) o;
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", risk.getId());
		row.put("title", risk.getTitle());
		row.put("level", risk.getLevel());
		row.put("horizon", risk.getHorizon());
		row.put("state", risk.getState());
		row.put("status", risk.getStatusAsString());
		row.put("order", risk.getOrder());
		row.put("riskCube", risk.getRiskCube());
		row.put("trendLevelImage", risk.getTrendLevelImage());
		risks.add(row);
	}
	data.put("risks", risks);
%>
<pre><%= esc(template.generateReport(data)) %></pre>
<p><a href="<%= controllerUrl %>?fromActionAttr=actionGenerateReport&amp;toActionAttr=actionReports">Reports</a></p>
</body></html>
