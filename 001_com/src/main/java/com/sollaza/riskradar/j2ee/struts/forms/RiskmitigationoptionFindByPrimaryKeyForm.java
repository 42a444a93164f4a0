package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The three key fields stay Strings and nothing here parses them. Non-numeric or empty keys are
 * passed on as entered.
 */
public class RiskmitigationoptionFindByPrimaryKeyForm	extends ActionForm {

	protected String projectID;

	protected String riskID;

	protected String mitigationOptionID;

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

	public void setRiskID(String riskID) {
		this.riskID = riskID; //numeric with no fractional part
	}

	public String getRiskID() {
		return this.riskID; //numeric with no fractional part
	}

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
