<%@ page import="com.sollaza.riskradar.beans.Banner" %>
<html><head><title>Risk Radar - Banners</title></head><body>
<h1>Banners</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<ul>
<% for (Object o : Util.getAllBanners().values()) { Banner b = (Banner) o; %>
<li><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionBanner&amp;bannerIDAttr=<%= b.getId() %>&amp;secondaryActionAttr="><%= esc(b.getName()) %></a>: <%= esc(b.getText()) %></li>
<% } %>
</ul>
<% Banner banner = (Banner) session.getAttribute("bannerObjectAttr");
   if (banner != null) { %>
<h2><%= banner.getId() == -1 ? "New banner" : "Banner " + banner.getId() %></h2>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionBanner">
<input type="hidden" name="toActionAttr" value="actionBanner">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="secondaryActionAttr" value="">
<input type="hidden" name="bannerIDAttr" value="<%= banner.getId() %>">
<p>Name <input type="text" name="bannerNameAttr" value="<%= esc(banner.getName()) %>"></p>
<p>Text <textarea name="bannerTextAttr"><%= esc(banner.getText()) %></textarea></p>
<p><input type="submit" value="Save"></p>
</form>
<% if (banner.getId() != -1) { %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionBanner">
<input type="hidden" name="toActionAttr" value="actionBanner">
<input type="hidden" name="saveDataAttr" value="true">
<input type="hidden" name="secondaryActionAttr" value="deleteAttr">
<input type="hidden" name="bannerIDAttr" value="-1">
<p><input type="submit" value="Delete"></p>
</form>
<% } } %>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionBanner&amp;secondaryActionAttr=newAttr">New banner</a>
 <a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionAdminHome">Administration</a></p>
</body></html>
