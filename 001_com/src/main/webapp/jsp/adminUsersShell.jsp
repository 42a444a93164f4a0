<html><head><title>Risk Radar - Users</title></head><body>
<h1>Users</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
<iframe name="usersList" width="100%" height="300" src="<%= controllerUrl %>?fromActionAttr=actionAdminUsersShell&amp;toActionAttr=actionAdminUsers"></iframe>
<iframe name="userDetail" width="100%" height="500" src="<%= controllerUrl %>?fromActionAttr=actionAdminUsersShell&amp;toActionAttr=actionAdminUserDetail&amp;userIDAttr=-1&amp;secondaryActionAttr="></iframe>
</body></html>
