<%! static final String ACTION = "actionMilestones", BACK = "actionProjectSetup"; %>
<%@ include file="/WEB-INF/jspf/milestones.jspf" %>
