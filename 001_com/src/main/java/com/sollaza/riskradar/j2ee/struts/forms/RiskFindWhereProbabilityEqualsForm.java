/*
 * Holds probability and crudMethod as strings set from the request. probability is not parsed
 * here, so any text, including an empty string, is accepted.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class RiskFindWhereProbabilityEqualsForm extends ActionForm {
	
	protected String probability;
	protected String crudMethod;
	
	public void setProbability(String probability) {
		this.probability=probability;
	}
	public String getProbability() {
		return probability;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
}
