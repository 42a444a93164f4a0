/*
 * Struts form bean holding a statusDate criterion and a crudMethod string.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereStatusDateEquals page.
 */
public class AuditrecordFindWhereStatusDateEqualsForm extends org.apache.struts.action.ActionForm {
	/**
	 * Kept as unparsed text, so no date format is enforced here; null until Struts or a caller
	 * sets it.
	 */
	protected String statusDate;
	protected String crudMethod;

	public void setStatusDate( String statusDate )
	{
		this.statusDate = statusDate;
	}
	
	public String getStatusDate()
	{
		return( this.statusDate );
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
