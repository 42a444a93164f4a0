package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The risk ID stays a String with no check here, so empty or null is kept as given.
 */
public class TransferriskFindWhereRiskIDEqualsForm	extends ActionForm {

	protected String riskID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setRiskID(String riskID) {
		this.riskID = riskID; //numeric with no fractional part
	}

	public String getRiskID() {
		return this.riskID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
