/*
 * Holds riskID, projectID and crudMethod as raw request strings. With no validate method, neither
 * ID is checked to be numeric or present here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class RiskFindByPrimaryKeyForm extends ActionForm {
	
	protected String riskID;
	protected String projectID;
	protected String crudMethod;
	
	public void setRiskID(String riskID) {
		this.riskID=riskID;
	}
	public String getRiskID() {
		return riskID;
	}
	public void setProjectID(String projectID) {
		this.projectID=projectID;
	}
	public String getProjectID() {
		return projectID;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
