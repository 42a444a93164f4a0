/*
 * Holds a projectID and crudMethod as raw request strings. With no validate method, nothing here
 * checks that projectID is present or numeric.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectvaluesFindWhereProjectIDEqualsForm extends ActionForm {
	
	protected String projectID;
	protected String crudMethod;
	
	public void setProjectID(String projectID) {
		this.projectID=projectID;
	}
	public String getProjectID() {
		return projectID;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
