/*
 * Holds a security clearance value as an unparsed string and a crudMethod string. The form just
 * stores and returns them, with no range or format check.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereSecurityClearanceEqualsForm extends ActionForm {
	
	protected String securityClearance;
	protected String crudMethod;
	
	public void setSecurityClearance(String securityClearance) {
		this.securityClearance = securityClearance;
	}
	
	public String getSecurityClearance() {
		return securityClearance;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
