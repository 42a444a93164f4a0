/*
 * Carries a who search value and a crudMethod string as a Struts form bean; both are stored
 * exactly as received, with no parsing or validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class RiskhistoricallogFindWhereWhoEqualsForm	extends ActionForm {

	protected String who;

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setWho(String who) {
		this.who = who;
	}

	public String getWho() {
		return this.who;
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
