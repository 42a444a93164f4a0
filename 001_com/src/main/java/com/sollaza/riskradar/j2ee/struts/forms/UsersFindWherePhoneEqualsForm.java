/*
 * Holds a phone value as free text plus a crudMethod string. No format check is made, so the
 * stored text is returned exactly as set.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWherePhoneEqualsForm extends ActionForm {
	
	protected String phone;
	protected String crudMethod;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
