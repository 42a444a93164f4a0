/*
 * Holds a user ID and a project ID as raw request text, plus a crudMethod string, for a lookup
 * keyed on both IDs. Values pass unchanged through the getters and setters, and nothing here
 * parses or checks them.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UserprojectFindWhereUserIDProjectIDEqualsForm extends ActionForm {
	
	protected String userID;
	protected String projectID;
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
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
