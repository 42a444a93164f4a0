/*
 * Holds a valueID and crudMethod as raw request strings. No validate is defined, so valueID is
 * never checked to be numeric here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectvaluesFindWhereValueIDEqualsForm extends ActionForm {
	
	protected String valueID;
	protected String crudMethod;
	
	public void setValueID(String valueID) {
		this.valueID=valueID;
	}
	public String getValueID() {
		return valueID;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
