/*
 * Holds the isLicensed flag as plain text plus a crudMethod string. Nothing here restricts the
 * flag's values or turns it into a boolean.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereIsLicensedEqualsForm extends ActionForm {
	
	protected String isLicensed;
	protected String crudMethod;
	
	public void setIsLicensed(String isLicensed) {
		this.isLicensed = isLicensed;
	}
	
	public String getIsLicensed() {
		return isLicensed;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
