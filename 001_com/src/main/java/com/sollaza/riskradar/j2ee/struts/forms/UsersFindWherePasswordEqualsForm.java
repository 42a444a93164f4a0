/*
 * Holds a password value and a crudMethod string exactly as submitted. The form performs no
 * validation or transformation of either field.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWherePasswordEqualsForm extends ActionForm {
	
	protected String password;
	protected String crudMethod;
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
