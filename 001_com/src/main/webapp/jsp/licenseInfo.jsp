<%@ page import="com.sollaza.riskradar.beans.License, com.sollaza.riskradar.util.LicenseManager, com.sollaza.riskradar.util.Translator" %>
<html><head><title>Risk Radar - Licence</title></head><body>
<h1>Licence</h1>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<% License license = (License) session.getAttribute("licenseObjectAttr");
   if (!LicenseManager.isLicenseValid2()) { %><p><b><%= esc(Translator.getText("INVALID_LICENSE")) %></b></p><% }
   if (license != null) { %>
<p><%= esc(Translator.getText("LICENSE_VERSION")) %><%= esc(license.getVersion()) %><br>
<%= esc(Translator.getText("LICENSEE_NAME")) %><%= esc(license.getLicenseeName()) %><br>
<%= esc(Translator.getText("LICENSE_DESCRIPTION")) %><%= esc(license.getLicenseDescription()) %><br>
<%= esc(Translator.getText("LICENSE_EXPIRATION")) %><%= esc(license.getExpirationDate()) %><br>
<%= esc(Translator.getText("LICENSE_MAX_PROJECTS")) %><%= license.getMaxProjects() %><br>
<%= esc(Translator.getText("LICENSE_MAX_USERS")) %><%= license.getMaxUsers() %><br>
<%= esc(Translator.getText("LICENSE_MAX_CONCURRENT_USERS")) %><%= license.getMaxConcurrentUsers() %><br>
<%= esc(Translator.getText("LICENSE_STRING")) %><%= esc(license.getGeneratedLicenseString()) %></p>
<% } %>
<form method="post" action="<%= controllerUrl %>">
<input type="hidden" name="fromActionAttr" value="actionLicenseInfo">
<input type="hidden" name="toActionAttr" value="actionLicenseInfo">
<% if ("save".equals(session.getAttribute("secondaryActionAttr"))) { %>
<input type="hidden" name="secondaryActionAttr" value="save">
<input type="hidden" name="saveDataAttr" value="true">
<p>Licence key<br><textarea name="licenseInformation" rows="8" cols="70"></textarea></p>
<p><input type="submit" value="Save key"></p>
<% } else { %>
<input type="hidden" name="secondaryActionAttr" value="edit">
<input type="hidden" name="saveDataAttr" value="false">
<p><input type="submit" value="Enter a licence key"></p>
<% } %>
</form>
<p><a href="<%= controllerUrl %>?fromActionAttr=&amp;toActionAttr=actionLogout">Logout</a></p>
</body></html>
