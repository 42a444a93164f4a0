/*
 * Struts form bean holding a riskStatus criterion and a crudMethod string.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereRiskStatusEquals page.
 */
public class AuditrecordFindWhereRiskStatusEqualsForm extends org.apache.struts.action.ActionForm {
	/**
	 * Kept exactly as submitted, so any allowed set of status values is not enforced here; null
	 * until set.
	 */
	protected String riskStatus;
	protected String crudMethod;

	public void setRiskStatus( String riskStatus )
	{
		this.riskStatus = riskStatus;
	}
	
	public String getRiskStatus()
	{
		return( this.riskStatus );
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
