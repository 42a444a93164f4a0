<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.UserprojectForm" %>
<html><head><title>Risk Radar - Userproject</title></head><body>
<h1>Userproject</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% UserprojectForm f = (UserprojectForm) session.getAttribute("Userproject"); %>
<p>There is no save action for this table: the form finds a record by its key.</p>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/UserprojectFindByPrimaryKey.do") %>">
<input type="hidden" name="crudMethod" value="view">
userID <input name="userID" value="<%= esc(f.getUserID()) %>"><br>
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
accessLevelID <input name="accessLevelID" value="<%= esc(f.getAccessLevelID()) %>"><br>
<input type="submit" value="find">
</form>
</body></html>
