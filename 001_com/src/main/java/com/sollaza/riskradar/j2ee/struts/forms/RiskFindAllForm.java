/*
 * Holds one crudMethod string set from the request; no validate or reset is defined.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class RiskFindAllForm extends ActionForm {
	
	protected String crudMethod;
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
