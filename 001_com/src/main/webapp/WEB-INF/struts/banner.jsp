<%@ page import="com.sollaza.riskradar.j2ee.struts.forms.BannerForm" %>
<html><head><title>Risk Radar - Banner</title></head><body>
<h1>Banner</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% BannerForm f = (BannerForm) session.getAttribute("Banner"); %>
<p>There is no save action for this table: the form finds a record by its key.</p>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/BannerFindByPrimaryKey.do") %>">
<input type="hidden" name="crudMethod" value="view">
bannerID <input name="bannerID" value="<%= esc(f.getBannerID()) %>"><br>
name <input name="name" value="<%= esc(f.getName()) %>"><br>
text <input name="text" value="<%= esc(f.getText()) %>"><br>
<input type="submit" value="find">
</form>
</body></html>
