/*
 * Holds one crudMethod string set from the request, with no validation or reset, so null passes
 * through.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectvaluesFindAllForm extends ActionForm {
	
	protected String crudMethod;
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
