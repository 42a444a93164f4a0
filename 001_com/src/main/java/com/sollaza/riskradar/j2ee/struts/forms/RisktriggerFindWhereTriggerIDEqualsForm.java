package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The trigger ID stays a String with no check here, so empty or null is kept as given.
 */
public class RisktriggerFindWhereTriggerIDEqualsForm	extends ActionForm {

	protected String triggerID;

	/**
	* The crud method
	*/
	protected String crudMethod;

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
