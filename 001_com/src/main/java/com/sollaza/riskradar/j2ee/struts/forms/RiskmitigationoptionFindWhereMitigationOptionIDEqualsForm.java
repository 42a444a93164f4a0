package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The option ID stays a String with no check here. Empty or null input is passed on unchanged.
 */
public class RiskmitigationoptionFindWhereMitigationOptionIDEqualsForm	extends ActionForm {

	protected String mitigationOptionID;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setMitigationOptionID(String mitigationOptionID) {
		this.mitigationOptionID = mitigationOptionID; //numeric with no fractional part
	}

	public String getMitigationOptionID() {
		return this.mitigationOptionID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
