<%@ page trimDirectiveWhitespaces="true" import="java.io.ObjectOutputStream, java.util.ArrayList, com.sollaza.riskradar.beans.Project, com.sollaza.riskradar.util.Translator, com.sollaza.riskradar.util.Util" %>
<%--
	Export of a project (importExportTypeAttr 0, projectIDAttr) or of the current project's chosen risks
	(1, riskIDAttr; none chosen: all) as a serialized download; uploadHandler.jsp imports it back.
--%>
<%
	String type = request.getParameter("importExportTypeAttr");
	Object export;
	if (String.valueOf(Util.PROJECT_IMPORT_EXPORT_TYPE_ATTR_NAME).equals(type)) {
		export = Util.getProject(request.getParameter("projectIDAttr"));
	} else if (String.valueOf(Util.RISK_IMPORT_EXPORT_TYPE_ATTR_NAME).equals(type)) {
		Project project = (Project) session.getAttribute("currentProjectObjectAttr");
		String[] ids = request.getParameterValues("riskIDAttr");
		ArrayList risks = ids == null ? new ArrayList(project.getRisks().values()) : new ArrayList();
		for (int i = 0; ids != null && i < ids.length; i++) {
			risks.add(project.getRiskById(ids[i]));
		}
		export = risks;
	} else {
		response.setContentType("text/html; charset=UTF-8");
		out.print("<html><body><p>" + Translator.getText("INVALID_EXPORT_TYPE") + org.apache.commons.lang.StringEscapeUtils.escapeHtml(type) + "</p></body></html>");
		return;
	}
	response.setContentType("application/octet-stream");
	response.setHeader("Content-Disposition", "attachment; filename=" + (export instanceof Project ? "project" : "risks") + ".export");
	ObjectOutputStream objects = new ObjectOutputStream(response.getOutputStream());
	objects.writeObject(export);
	objects.flush();
%>
