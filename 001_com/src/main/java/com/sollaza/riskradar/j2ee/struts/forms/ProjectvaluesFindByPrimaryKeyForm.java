/*
 * Holds valueID, projectID, valueType and crudMethod as raw strings that Struts sets from request
 * parameters. Unlike ProjectvaluesForm, it defines no validate, so missing or non-numeric IDs are
 * not rejected here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectvaluesFindByPrimaryKeyForm extends ActionForm {
	
	protected String valueID;
	protected String projectID;
	protected String valueType;
	protected String crudMethod;
	
	/**
	 * Stores the value unchanged, with no trimming or parsing.
	 */
	public void setValueID(String valueID) {
		this.valueID=valueID;
	}
	public String getValueID() {
		return valueID;
	}
	public void setProjectID(String projectID) {
		this.projectID=projectID;
	}
	public String getProjectID() {
		return projectID;
	}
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
