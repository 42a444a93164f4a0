<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.ProjectForm" %>
<html><head><title>Risk Radar - Project</title></head><body>
<h1>Project</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% ProjectForm f = (ProjectForm) session.getAttribute("Project"); %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/ProjectSave.do") %>">
<input type="hidden" name="crudMethod" value="<%= esc(f.getCrudMethod()) %>">
projectID <input name="projectID" value="<%= esc(f.getProjectID()) %>"><br>
title <input name="title" value="<%= esc(f.getTitle()) %>"><br>
startDate <input name="startDate" value="<%= esc(f.getStartDate()) %>"><br>
endDate <input name="endDate" value="<%= esc(f.getEndDate()) %>"><br>
lead <input name="lead" value="<%= esc(f.getLead()) %>"><br>
shortTermImpactHorizon <input name="shortTermImpactHorizon" value="<%= esc(f.getShortTermImpactHorizon()) %>"><br>
midTermImpactHorizon <input name="midTermImpactHorizon" value="<%= esc(f.getMidTermImpactHorizon()) %>"><br>
parentProjectID <input name="parentProjectID" value="<%= esc(f.getParentProjectID()) %>"><br>
name <input name="name" value="<%= esc(f.getName()) %>"><br>
clientProjectID <input name="clientProjectID" value="<%= esc(f.getClientProjectID()) %>"><br>
department <input name="department" value="<%= esc(f.getDepartment()) %>"><br>
cubeSize <input name="cubeSize" value="<%= esc(f.getCubeSize()) %>"><br>
yaxisname <input name="yaxisname" value="<%= esc(f.getYaxisname()) %>"><br>
yaxisvalue1label <input name="yaxisvalue1label" value="<%= esc(f.getYaxisvalue1label()) %>"><br>
yaxisvalue2label <input name="yaxisvalue2label" value="<%= esc(f.getYaxisvalue2label()) %>"><br>
yaxisvalue3label <input name="yaxisvalue3label" value="<%= esc(f.getYaxisvalue3label()) %>"><br>
yaxisvalue4label <input name="yaxisvalue4label" value="<%= esc(f.getYaxisvalue4label()) %>"><br>
yaxisvalue5label <input name="yaxisvalue5label" value="<%= esc(f.getYaxisvalue5label()) %>"><br>
yaxisvalue1factor <input name="yaxisvalue1factor" value="<%= esc(f.getYaxisvalue1factor()) %>"><br>
yaxisvalue2factor <input name="yaxisvalue2factor" value="<%= esc(f.getYaxisvalue2factor()) %>"><br>
yaxisvalue3factor <input name="yaxisvalue3factor" value="<%= esc(f.getYaxisvalue3factor()) %>"><br>
yaxisvalue4factor <input name="yaxisvalue4factor" value="<%= esc(f.getYaxisvalue4factor()) %>"><br>
yaxisvalue5factor <input name="yaxisvalue5factor" value="<%= esc(f.getYaxisvalue5factor()) %>"><br>
xaxisname <input name="xaxisname" value="<%= esc(f.getXaxisname()) %>"><br>
xaxisvalue1label <input name="xaxisvalue1label" value="<%= esc(f.getXaxisvalue1label()) %>"><br>
xaxisvalue2label <input name="xaxisvalue2label" value="<%= esc(f.getXaxisvalue2label()) %>"><br>
xaxisvalue3label <input name="xaxisvalue3label" value="<%= esc(f.getXaxisvalue3label()) %>"><br>
xaxisvalue4label <input name="xaxisvalue4label" value="<%= esc(f.getXaxisvalue4label()) %>"><br>
xaxisvalue5label <input name="xaxisvalue5label" value="<%= esc(f.getXaxisvalue5label()) %>"><br>
xaxisvalue1factor <input name="xaxisvalue1factor" value="<%= esc(f.getXaxisvalue1factor()) %>"><br>
xaxisvalue2factor <input name="xaxisvalue2factor" value="<%= esc(f.getXaxisvalue2factor()) %>"><br>
xaxisvalue3factor <input name="xaxisvalue3factor" value="<%= esc(f.getXaxisvalue3factor()) %>"><br>
xaxisvalue4factor <input name="xaxisvalue4factor" value="<%= esc(f.getXaxisvalue4factor()) %>"><br>
xaxisvalue5factor <input name="xaxisvalue5factor" value="<%= esc(f.getXaxisvalue5factor()) %>"><br>
minMidRiskLevel <input name="minMidRiskLevel" value="<%= esc(f.getMinMidRiskLevel()) %>"><br>
maxMidRiskLevel <input name="maxMidRiskLevel" value="<%= esc(f.getMaxMidRiskLevel()) %>"><br>
lowLevelColor <input name="lowLevelColor" value="<%= esc(f.getLowLevelColor()) %>"><br>
midLevelColor <input name="midLevelColor" value="<%= esc(f.getMidLevelColor()) %>"><br>
highLevelColor <input name="highLevelColor" value="<%= esc(f.getHighLevelColor()) %>"><br>
riskBurnoff <input name="riskBurnoff" value="<%= esc(f.getRiskBurnoff()) %>"><br>
<input type="submit" value="<%= esc(f.getCrudMethod()) %>">
</form>
</body></html>
