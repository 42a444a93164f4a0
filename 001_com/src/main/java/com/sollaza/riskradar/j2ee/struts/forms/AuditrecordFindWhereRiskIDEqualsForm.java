/*
 * Struts form bean holding a riskID criterion and a crudMethod string; both remain unparsed text,
 * null until set, with no checks in this class.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereRiskIDEquals page.
 */
public class AuditrecordFindWhereRiskIDEqualsForm extends org.apache.struts.action.ActionForm {
	protected String riskID;
	protected String crudMethod;

	public void setRiskID( String riskID )
	{
		this.riskID = riskID;
	}
	
	public String getRiskID()
	{
		return( this.riskID );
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
