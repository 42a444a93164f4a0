package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The project ID stays a String with no check here, so empty or null is kept as given.
 */
public class UserprojectFindWhereProjectIDEqualsForm	extends ActionForm {

	protected String projectID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setProjectID(String projectID) {
		this.projectID = projectID; //numeric with no fractional part
	}

	public String getProjectID() {
		return this.projectID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
