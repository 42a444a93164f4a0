/*
 * Holds a project ID and an access level ID as raw request text, plus a crudMethod string, for a
 * lookup on project and access level. Neither ID is parsed or checked here, so any comparison must
 * work on whatever text arrives.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersuserprojectViewFindWhereProjectIDAccessIDGreaterForm extends ActionForm {
	
	protected String projectID;
	protected String accessLevelID;
	protected String crudMethod;
	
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
	
}
