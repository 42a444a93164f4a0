/*
 * Carries only a crudMethod request string, with no filter fields and no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersuserprojectViewFindAllForm extends ActionForm {
	
	protected String crudMethod;
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
