<html><head><title>Risk Radar - Projects</title></head><body>
<h1>Projects</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<ul>
<li><a href="<%= controllerUrl %>?fromActionAttr=actionAdminProjectsShell&amp;toActionAttr=actionAdminProjects">Project list</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=actionAdminProjectsShell&amp;toActionAttr=actionAdminProjectDetail&amp;secondaryActionAttr=newAttr&amp;projectIDAttr=-1">New project</a></li>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></li>
</ul>
</body></html>
