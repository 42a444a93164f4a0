/*
 * Holds a user name used as a pattern for a like-style lookup, plus a crudMethod string. The text
 * is stored as given, with no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereUserNameLikeForm extends ActionForm {
	
	protected String userName;
	protected String crudMethod;
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
