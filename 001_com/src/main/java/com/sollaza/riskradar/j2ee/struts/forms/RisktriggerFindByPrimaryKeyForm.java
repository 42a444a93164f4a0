package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * projectID and triggerID stay Strings and nothing here parses them. Empty or null keys are kept
 * as given.
 */
public class RisktriggerFindByPrimaryKeyForm	extends ActionForm {

	protected String projectID;

	protected String triggerID;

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

	public void setTriggerID(String triggerID) {
		this.triggerID = triggerID; //numeric with no fractional part
	}

	public String getTriggerID() {
		return this.triggerID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
