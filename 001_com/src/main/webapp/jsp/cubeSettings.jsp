<%! static final String ACTION = "actionCubeSettings", BACK = "actionProjectSetup"; %>
<%@ include file="/WEB-INF/jspf/cubeSettings.jspf" %>
