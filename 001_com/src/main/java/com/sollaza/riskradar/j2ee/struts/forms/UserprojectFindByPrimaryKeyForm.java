/*
 * Struts form bean carrying a userID and projectID pair plus a crudMethod string, all kept as raw
 * strings.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UserprojectFindByPrimaryKeyForm	extends ActionForm {

	protected String userID;

	protected String projectID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return this.userID;
	}

	/**
	 * Stored as given; this class does no integer check, so non-numeric or empty text reaches the
	 * caller unchanged.
	 */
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
