/*
 * Holds an owner and crudMethod as raw request strings. owner is returned exactly as set, with no
 * trimming or validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class RiskFindWhereOwnerEqualsForm extends ActionForm {
	
	protected String owner;
	protected String crudMethod;
	
	public void setOwner(String owner) {
		this.owner=owner;
	}
	public String getOwner() {
		return owner;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
