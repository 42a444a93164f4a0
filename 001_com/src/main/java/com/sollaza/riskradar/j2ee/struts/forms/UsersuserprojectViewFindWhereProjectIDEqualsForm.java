/*
 * Holds a project ID as unparsed request text and a crudMethod string for an equality lookup.
 * Nothing here checks that the ID is numeric.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersuserprojectViewFindWhereProjectIDEqualsForm extends ActionForm {
	
	protected String projectID;
	protected String crudMethod;
	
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
