/*
 * Carries an accessLevelID search value and a crudMethod string; both are plain strings with no
 * validation here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UserprojectFindWhereAccessLevelIDEqualsForm	extends ActionForm {

	protected String accessLevelID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	/**
	 * Accepts any text, including null or empty, without checking its format.
	 */
	public void setAccessLevelID(String accessLevelID) {
		this.accessLevelID = accessLevelID;
	}

	public String getAccessLevelID() {
		return this.accessLevelID;
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
