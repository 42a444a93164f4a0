<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.MilestoneForm" %>
<html><head><title>Risk Radar - Milestone</title></head><body>
<h1>Milestone</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% MilestoneForm f = (MilestoneForm) session.getAttribute("Milestone"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/MilestoneSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
milestoneID <input name="milestoneID" value="<%= esc(f.getMilestoneID()) %>"><br>
milestoneDate <input name="milestoneDate" value="<%= esc(f.getMilestoneDate()) %>"><br>
name <input name="name" value="<%= esc(f.getName()) %>"><br>
description <input name="description" value="<%= esc(f.getDescription()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
