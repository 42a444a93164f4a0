<html><head><title>Risk Radar - Login</title></head><body>
<h1>Risk Radar</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionLogin">
<p>User name <input type="text" name="usernameAttr"></p>
<p>Password <input type="password" name="passwordAttr"></p>
<p><input type="submit" value="Login"></p>
</form>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="">
<input type="hidden" name="toActionAttr" value="actionPKILogin">
<p><input type="submit" value="Login with certificate"></p>
</form>
<p><a href="<%= response.encodeURL(request.getContextPath() + Util.APPLICATION_URL + "forgotPassword.jsp") %>">Forgot password</a></p>
</body></html>
