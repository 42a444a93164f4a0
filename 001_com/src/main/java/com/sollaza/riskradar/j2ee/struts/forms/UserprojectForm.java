/*
 * Carries the three fields of a user-project link as raw request text: user ID, project ID and
 * access level ID. It also holds a crudMethod string. When Struts validates the form, each of the
 * three IDs must parse as an int.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class UserprojectForm extends ActionForm {
	
	protected String userID;
	protected String projectID;
	protected String accessLevelID;
	protected String crudMethod;
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}
	
	public String getProjectID() {
		return projectID;
	}
	
	public void setAccessLevelID(String accessLevelID) {
		this.accessLevelID = accessLevelID;
	}
	
	public String getAccessLevelID() {
		return accessLevelID;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
	/**
	 * Takes no arguments and does nothing, so every field keeps whatever value was last set.
	 */
	public void reset() {
	}
	
	/**
	 * Each parse sits in its own try block, so one bad ID does not stop the next check. Each
	 * failure adds a global internal.error message with the exception text. For example, userID
	 * "7", projectID "x" and accessLevelID "3000000000" give two messages, the last one because of
	 * int overflow. crudMethod is never checked, and an empty result means the form passed.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors _errors = new ActionErrors();
		try {
			// The parsed int is discarded; the call is made only to see whether it throws.
			Integer.parseInt(userID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		try {
			Integer.parseInt(projectID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		try {
			Integer.parseInt(accessLevelID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		return _errors;
	}
	
}
