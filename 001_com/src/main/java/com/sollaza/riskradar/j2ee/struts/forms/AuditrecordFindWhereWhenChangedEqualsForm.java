/*
 * Struts form bean holding a whenChanged criterion and a crudMethod string.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereWhenChangedEquals page.
 */
public class AuditrecordFindWhereWhenChangedEqualsForm extends org.apache.struts.action.ActionForm {
	/**
	 * A String, not a date or time type, so the submitted text is stored as is with no format
	 * check; null until set.
	 */
	protected String whenChanged;
	protected String crudMethod;

	public void setWhenChanged( String whenChanged )
	{
		this.whenChanged = whenChanged;
	}
	
	public String getWhenChanged()
	{
		return( this.whenChanged );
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
