/*
 * Struts form bean holding a state criterion and a crudMethod string; both stay plain text, null
 * until set, with no validation here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereStateEquals page.
 */
public class AuditrecordFindWhereStateEqualsForm extends org.apache.struts.action.ActionForm {
	protected String state;
	protected String crudMethod;

	public void setState( String state )
	{
		this.state = state;
	}
	
	public String getState()
	{
		return( this.state );
	}

	public void setCrudMethod( String crudMethod )
	{
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod()
	{
		return( this.crudMethod );
	}
}
