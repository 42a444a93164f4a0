/*
 * Holds an employee number as a string, plus a crudMethod string. It is kept as text and never
 * parsed, so any characters pass through.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class UsersFindWhereEmployeeNumberEqualsForm extends ActionForm {
	
	protected String employeeNumber;
	protected String crudMethod;
	
	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}
	
	public String getEmployeeNumber() {
		return employeeNumber;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
}
