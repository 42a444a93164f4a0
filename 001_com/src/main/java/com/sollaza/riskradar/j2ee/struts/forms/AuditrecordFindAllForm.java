/*
 * Struts form bean carrying just a crudMethod string; it stays null until set, and nothing here
 * validates it.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindAll page.
 */
public class AuditrecordFindAllForm extends org.apache.struts.action.ActionForm {
	protected String crudMethod;

	public void setCrudMethod( String crudMethod )
	{
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod()
	{
		return( this.crudMethod );
	}
}
