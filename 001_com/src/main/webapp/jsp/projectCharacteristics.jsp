<%! static final String ACTION = "actionGlobalCharacteristics", BACK = "actionProjectSetup"; %>
<%@ include file="/WEB-INF/jspf/characteristics.jspf" %>
