<%@ page import="java.util.List, com.sollaza.riskradar.beans.Project" %>
<html><head><title>Risk Radar - Projects</title></head><body>
<h1>Projects</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%!
	void listProjects(List projects, String controllerUrl, JspWriter out) throws java.io.IOException {
		out.print("<ul>");
		for (Object o : projects) {
			Project p = (Project) o;
			out.print("<li><a href=\"" + controllerUrl + "?fromActionAttr=actionProjectList&amp;toActionAttr=actionRiskList&amp;projectIDAttr="
					+ p.getId() + "\">" + esc(p.getName()) + "</a> " + esc(p.getTitle()) + " (" + esc(p.getLead()) + ")");
			if (p.getSubprojects() != null && !p.getSubprojects().isEmpty()) {
				listProjects(p.getSubprojectsAsArrayList(), controllerUrl, out);
			}
			out.print("</li>");
		}
		out.print("</ul>");
	}
%>
<% List topLevel = (List) session.getAttribute("topLevelProjectObjectAttr");
   if (topLevel != null) listProjects(topLevel, controllerUrl, out); %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
</body></html>
