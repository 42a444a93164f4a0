/*
 * Holds a first-name search value and a crudMethod string as raw request text. It stores and
 * returns them unchanged, with no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereFirstNameEqualsForm extends ActionForm {
	
	protected String firstName;
	protected String crudMethod;
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
