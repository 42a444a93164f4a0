/*
 * Holds a user ID as unparsed request text and a crudMethod string for a single-key lookup.
 * Nothing here checks the ID.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindByPrimaryKeyForm extends ActionForm {
	
	protected String userID;
	protected String crudMethod;
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
