/*
 * Holds a user ID as unparsed text and a crudMethod string for an equality lookup. Unlike the full
 * user form, this one never checks that the ID is numeric.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereUserIDEqualsForm extends ActionForm {
	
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
