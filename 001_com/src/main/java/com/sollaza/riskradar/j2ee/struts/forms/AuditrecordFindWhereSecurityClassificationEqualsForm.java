/*
 * Struts form bean holding a securityClassification criterion and a crudMethod string.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereSecurityClassificationEquals page.
 */
public class AuditrecordFindWhereSecurityClassificationEqualsForm extends org.apache.struts.action.ActionForm {
	/**
	 * Stored as free text with no check against any list of classifications, so whatever the
	 * request sends is kept; null until Struts or a caller sets it.
	 */
	protected String securityClassification;
	protected String crudMethod;

	public void setSecurityClassification( String securityClassification )
	{
		this.securityClassification = securityClassification;
	}
	
	public String getSecurityClassification()
	{
		return( this.securityClassification );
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
