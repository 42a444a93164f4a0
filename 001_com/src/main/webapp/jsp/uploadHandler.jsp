<%@ page import="java.io.ObjectInputStream, java.net.URLEncoder, java.util.List, com.sollaza.riskradar.beans.*, com.sollaza.riskradar.util.Translator" %>
<%@ include file="/WEB-INF/jspf/common.jspf" %>
<%--
	Util.UPLOAD_HANDLER: imports a file of exportProjectRisks.jsp (multipart file filenameAttr) into the current
	project, a project as a new subproject (importExportTypeAttr 0) or risks (1); puts the message into the
	session as importMessageAttr and goes on to the form's toActionAttr. web.xml gives it a multipart-config.
--%>
<%
	User user = (User) session.getAttribute("loggedInUserObjectAttr");
	Project project = (Project) session.getAttribute("currentProjectObjectAttr");
	String type = request.getParameter("importExportTypeAttr");
	if (user != null && project != null) {
		String message = Translator.getText("IMPORT_SUCCESSFUL");
		try (ObjectInputStream in = new ObjectInputStream(request.getPart("filenameAttr").getInputStream())) {
			if (String.valueOf(Util.PROJECT_IMPORT_EXPORT_TYPE_ATTR_NAME).equals(type)) {
				Project imported = (Project) in.readObject();
				imported.setParentID(project.getId());
				imported.setId(-1);
				if (!imported.saveImportedProject(user.getUserName())) {
					message = Translator.getText("IMPORT_FAILED");
				}
				project.addSubproject(imported);
			} else if (String.valueOf(Util.RISK_IMPORT_EXPORT_TYPE_ATTR_NAME).equals(type)) {
				for (Object o : (List) in.readObject()) {
					Risk risk = (Risk) o;
					risk.setId(-1);
					risk.setProjectID(project.getId());
					risk.setProjectRef(project);
					if (!risk.saveImportedData(user.getUserName())) {
						message = Translator.getText("IMPORT_FAILED");
					}
					project.addRisk(risk);
				}
			} else {
				message = Translator.getText("INVALID_IMPORT_TYPE") + type;
			}
		} catch (Exception e) {
			Util.handleException(e);
			message = Translator.getText("IMPORT_FAILED");
		}
		session.setAttribute("importMessageAttr", message);
	}
	response.sendRedirect(controllerUrl + "?fromActionAttr=&toActionAttr=" + URLEncoder.encode(String.valueOf(request.getParameter("toActionAttr")), "UTF-8"));
%>
