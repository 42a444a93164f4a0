<%! static final String ACTION = "actionAdminMilestones", BACK = "actionAdminHome"; %>
<%@ include file="/WEB-INF/jspf/milestones.jspf" %>
