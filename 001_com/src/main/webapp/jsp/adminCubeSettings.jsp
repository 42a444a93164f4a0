<%! static final String ACTION = "actionAdminCubeSettings", BACK = "actionAdminHome"; %>
<%@ include file="/WEB-INF/jspf/cubeSettings.jspf" %>
