package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The origin project ID stays a String with no check here, so empty or null is kept as given.
 */
public class TransferriskFindWhereOriginalProjectIDEqualsForm	extends ActionForm {

	protected String originalProjectID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setOriginalProjectID(String originalProjectID) {
		this.originalProjectID = originalProjectID; //numeric with no fractional part
	}

	public String getOriginalProjectID() {
		return this.originalProjectID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
