<%! static final String ACTION = "actionTriggers", BACK = "actionProjectSetup"; %>
<%@ include file="/WEB-INF/jspf/triggers.jspf" %>
