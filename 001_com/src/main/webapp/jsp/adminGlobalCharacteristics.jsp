<%! static final String ACTION = "actionAdminGlobalCharacteristics", BACK = "actionAdminHome"; %>
<%@ include file="/WEB-INF/jspf/characteristics.jspf" %>
