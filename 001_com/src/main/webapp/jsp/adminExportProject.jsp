<%-- The preview posts the project and the project export type: the download is that of exportProjectRisks.jsp. --%>
<jsp:forward page="exportProjectRisks.jsp"/>
