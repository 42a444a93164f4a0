/*
 * Struts form bean pairing a projectID criterion with a crudMethod string, both kept as raw
 * request text that is null until set and never validated here.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

/** 
 * Form bean for the FindWhereProjectIDEquals page.
 */
public class AuditrecordFindWhereProjectIDEqualsForm extends org.apache.struts.action.ActionForm {
	protected String projectID;
	protected String crudMethod;

	public void setProjectID( String projectID )
	{
		this.projectID = projectID;
	}
	
	public String getProjectID()
	{
		return( this.projectID );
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
