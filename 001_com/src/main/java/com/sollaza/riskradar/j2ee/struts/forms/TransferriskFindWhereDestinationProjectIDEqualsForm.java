package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The destination project ID stays a String with no check here, so empty or null is kept as given.
 */
public class TransferriskFindWhereDestinationProjectIDEqualsForm	extends ActionForm {

	protected String destinationProjectID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setDestinationProjectID(String destinationProjectID) {
		this.destinationProjectID = destinationProjectID; //numeric with no fractional part
	}

	public String getDestinationProjectID() {
		return this.destinationProjectID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
