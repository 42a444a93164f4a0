/*
 * Holds a last-name search value and a crudMethod string as raw request text. It stores and
 * returns them unchanged, with no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereLastNameEqualsForm extends ActionForm {
	
	protected String lastName;
	protected String crudMethod;
	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
