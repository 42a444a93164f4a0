/*
 * Struts form bean carrying an auditID criterion and a crudMethod string; both stay raw text, null
 * until set, with no parsing or validation here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindByPrimaryKey page.
 */
public class AuditrecordFindByPrimaryKeyForm extends org.apache.struts.action.ActionForm {
	protected String auditID;
	protected String crudMethod;

	public void setAuditID( String auditID )
	{
		this.auditID = auditID;
	}
	
	public String getAuditID()
	{
		return( this.auditID );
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
