/*
 * Holds an email address and a crudMethod string exactly as submitted. No format check is made
 * here, and the getters return the stored text as is.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereEmailAddressEqualsForm extends ActionForm {
	
	protected String emailAddress;
	protected String crudMethod;
	
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
