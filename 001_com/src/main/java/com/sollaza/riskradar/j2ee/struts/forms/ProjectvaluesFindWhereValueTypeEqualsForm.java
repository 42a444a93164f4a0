/*
 * Holds valueType and crudMethod as raw request strings. ProjectvaluesForm requires valueType to
 * parse as an int, but nothing here checks that.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectvaluesFindWhereValueTypeEqualsForm extends ActionForm {
	
	protected String valueType;
	protected String crudMethod;
	
	public void setValueType(String valueType) {
		this.valueType=valueType;
	}
	public String getValueType() {
		return valueType;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
