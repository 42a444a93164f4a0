/*
 * Struts form bean holding a who criterion and a crudMethod string; both remain raw text, null
 * until set, and nothing here checks them.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereWhoEquals page.
 */
public class AuditrecordFindWhereWhoEqualsForm extends org.apache.struts.action.ActionForm {
	protected String who;
	protected String crudMethod;

	public void setWho( String who )
	{
		this.who = who;
	}
	
	public String getWho()
	{
		return( this.who );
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
