<%@ page import="java.util.List, java.util.Iterator, com.sollaza.riskradar.beans.Risk, com.sollaza.riskradar.beans.User, com.sollaza.riskradar.beans.Project, com.sollaza.riskradar.beans.Association" %>
<%
	// a save that passed the project and risk checks goes on to the association list
	String riskError = (String) session.getAttribute("riskIDErrorMessage");
	String projectError = (String) session.getAttribute("projectIDErrorMessage");
	boolean failed = (riskError != null && riskError.length() > 0) || (projectError != null && projectError.length() > 0);
	if ("actionAssociationDetail".equals(request.getParameter("fromActionAttr")) && "true".equals(request.getParameter("saveDataAttr")) && !failed) {
%><jsp:forward page="controller.jsp"><jsp:param name="fromActionAttr" value=""/><jsp:param name="toActionAttr" value="actionAssociationList"/></jsp:forward><%
	}
%>
<html><head><title>Risk Radar - Association</title></head><body>
<h1>Association</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%
	Risk risk = (Risk) session.getAttribute("riskObjectAttr");
	User user = (User) session.getAttribute("loggedInUserObjectAttr");
	boolean refresh = "true".equals(request.getParameter("associationRefreshRiskSelectionBoxFlag"));
	Association association = (Association) session.getAttribute(refresh || failed ? "associationObjectRefreshAttr" : "associationObjectAttr");
	if (risk != null && association != null) {
		// the risk box lists the risks of the project chosen before the last refresh
		String risksOf = refresh ? String.valueOf(association.getAssociatedProjectID()) : (String) session.getAttribute("associationRefreshProjectIDRisks");
		List projects = association.getAllUserProjects(user.getId());
		List risks = association.getAllActiveUserProjectRisks(Integer.parseInt(risksOf));
%>
<% if (failed) { %><p><b><%= esc(projectError) %> <%= esc(riskError) %></b></p><% } %>
<p>Risk <%= risk.getId() %>: <%= esc(risk.getTitle()) %></p>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAssociationDetail">
<input type="hidden" name="toActionAttr" value="actionAssociationDetail">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="associationIDAttr" value="<%= association.getId() %>">
<input type="hidden" name="associationRefreshProjectIDRisks" value="<%= esc(risksOf) %>">
<p>Title <input type="text" name="associationTitleAttr" value="<%= esc(association.getTitle()) %>"></p>
<p>Priority <input type="text" size="3" name="associationPriorityAttr" value="<%= association.getPriority() %>"></p>
<p>Memo <textarea name="associationMemoAttr"><%= esc(association.getMemo()) %></textarea></p>
<p>Responsible <input type="text" name="associationResponsiblePersonAttr" value="<%= esc(association.getResponsiblePerson()) %>"></p>
<p>Associated project <select name="associationAssociatedProjectIDAttr"><option value="0">-</option>
<% if (projects != null) for (Object o : projects) { Project p = (Project) o; %><option value="<%= p.getId() %>"<%= p.getId() == association.getAssociatedProjectID() ? " selected" : "" %>><%= esc(p.getName()) %></option><% } %>
</select> <button type="submit" name="associationRefreshRiskSelectionBoxFlag" value="true">Show the chosen project's risks</button>
or type project name_project id <input type="text" name="associationAssociatedProjectIDStringAttr" value="<%= esc(association.getAssociatedProjectIDString()) %>"></p>
<p>Associated risk <select name="associationAssociatedRiskIDAttr"><option value="0">-</option>
<% java.util.Set shown = new java.util.HashSet(); // the chosen risk may come twice
   if (risks != null) for (Object o : risks) { Risk r = (Risk) o; if (!shown.add(r.getId())) continue; %><option value="<%= r.getId() %>"<%= r.getId() == association.getAssociatedRiskID() ? " selected" : "" %>><%= r.getId() %> <%= esc(r.getTitle()) %></option><% } %>
</select> or type project name_risk id <input type="text" name="associationAssociatedRiskIDStringAttr" value="<%= esc(association.getAssociatedRiskIDString()) %>"></p>
<p>Start date (MM/dd/yyyy) <input type="text" name="associationStartDateAttr" value="<%= esc(association.getStartDate()) %>"></p>
<p>End date (MM/dd/yyyy) <input type="text" name="associationEndDateAttr" value="<%= esc(association.getEndDate()) %>"></p>
<p><input type="checkbox" name="associationResolvedAttr" value="Y"<%= association.isResolved() ? " checked" : "" %>> Resolved on (MM/dd/yyyy)
<input type="text" name="associationResolvedDateAttr" value="<%= esc(association.getResolvedDate()) %>"></p>
<p>User field <input type="text" name="associationUDFAttr" value="<%= esc(association.getUDF()) %>">
value <input type="text" name="associationUDFValueAttr" value="<%= esc(association.getUDFValue()) %>">
responsible <select name="associationUDFResponsiblePersonAttr"><option value="-1">-</option>
<% for (Iterator i = Util.getAllUsers().values().iterator(); i.hasNext();) { User u = (User) i.next(); %><option<%= u.getUserName().equals(association.getUDFResponsiblePerson()) ? " selected" : "" %>><%= esc(u.getUserName()) %></option><% } %>
</select></p>
<p><input type="checkbox" name="associationDeleteTrigger" value="true"> Remove the risk's association trigger</p>
<p><button type="submit" name="saveDataAttr" value="true">Save</button></p>
</form>
<% if (association.getId() != -1) { %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionAssociationDetail">
<input type="hidden" name="toActionAttr" value="actionAssociationList">
<input type="hidden" name="secondaryActionAttr" value="deleteAttr">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="associationIDAttr" value="<%= association.getId() %>">
<p><input type="submit" value="Delete"></p>
</form>
<% } } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAssociationList">Associations</a></p>
</body></html>
