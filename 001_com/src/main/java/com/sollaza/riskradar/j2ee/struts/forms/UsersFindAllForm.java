/*
 * Carries only a crudMethod request string, with no search fields and no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindAllForm extends ActionForm {
	
	protected String crudMethod;
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
