/*
 * Holds the isEnterpriseUser flag as an unconverted string and a crudMethod string. The form only
 * stores and returns them; no validation or boolean conversion happens.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereIsEnterpriseUserEqualsForm extends ActionForm {
	
	protected String isEnterpriseUser;
	protected String crudMethod;
	
	public void setIsEnterpriseUser(String isEnterpriseUser) {
		this.isEnterpriseUser = isEnterpriseUser;
	}
	
	public String getIsEnterpriseUser() {
		return isEnterpriseUser;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
