<%! static final String ACTION = "actionAdminTriggers", BACK = "actionAdminHome"; %>
<%@ include file="/WEB-INF/jspf/triggers.jspf" %>
