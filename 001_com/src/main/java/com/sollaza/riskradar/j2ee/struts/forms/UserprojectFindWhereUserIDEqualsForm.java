/*
 * Struts form bean with a userID search value and a crudMethod string, both stored and returned
 * exactly as set.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UserprojectFindWhereUserIDEqualsForm	extends ActionForm {

	protected String userID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	/**
	 * No trimming or format check is applied.
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserID() {
		return this.userID;
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
