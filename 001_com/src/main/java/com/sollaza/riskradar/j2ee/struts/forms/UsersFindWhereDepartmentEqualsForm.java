/*
 * Holds a department value and a crudMethod string as raw request text. The form stores and
 * returns them unchanged, with no validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereDepartmentEqualsForm extends ActionForm {
	
	protected String department;
	protected String crudMethod;
	
	public void setDepartment(String department) {
		this.department = department;
	}
	
	public String getDepartment() {
		return department;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
