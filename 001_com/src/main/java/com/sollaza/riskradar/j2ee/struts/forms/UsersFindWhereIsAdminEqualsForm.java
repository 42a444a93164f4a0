/*
 * Holds the isAdmin flag as plain text plus a crudMethod string. Nothing here limits the flag to
 * particular values or converts it to a boolean.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereIsAdminEqualsForm extends ActionForm {
	
	protected String isAdmin;
	protected String crudMethod;
	
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}
	
	public String getIsAdmin() {
		return isAdmin;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
