/*
 * Form bean with a single crudMethod string property; Struts sets and reads it through the setter
 * and getter.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class TransferriskFindAllForm	extends ActionForm {

	/**
	* The crud method
	*/
	protected String crudMethod;

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

}
