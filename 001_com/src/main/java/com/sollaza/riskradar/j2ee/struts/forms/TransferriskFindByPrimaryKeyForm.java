package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * riskID and both project IDs stay Strings and nothing here parses them. Empty or null values are
 * kept as given.
 */
public class TransferriskFindByPrimaryKeyForm	extends ActionForm {

	protected String riskID;

	protected String originalProjectID;

	protected String destinationProjectID;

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

	public void setOriginalProjectID(String originalProjectID) {
		this.originalProjectID = originalProjectID; //numeric with no fractional part
	}

	public String getOriginalProjectID() {
		return this.originalProjectID; //numeric with no fractional part
	}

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
