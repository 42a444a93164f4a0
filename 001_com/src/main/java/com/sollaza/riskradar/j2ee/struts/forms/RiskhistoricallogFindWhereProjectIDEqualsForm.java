package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskhistoricallogFindWhereProjectIDEquals</code> action requests.</p>
 */
public class RiskhistoricallogFindWhereProjectIDEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the project filter on log entries. It is never parsed or checked in
	 * this form.
	 */
	protected String projectID;
           
	protected String crudMethod;
	
	
	/**
	 * Method 'setProjectID'
	 * 
	 * @param projectID
	 */
	public void setProjectID(String projectID)
	{
		this.projectID = projectID;
	}
	
	/**
	 * Method 'getProjectID'
	 * 
	 * @return String
	 */
	public String getProjectID()
	{
		return projectID;
	}
           
	/**
	 * Method 'setCrudMethod'
	 * 
	 * @param crudMethod
	 */
	public void setCrudMethod(String crudMethod)
	{
		this.crudMethod = crudMethod;
	}
	
	/**
	 * Method 'getCrudMethod'
	 * 
	 * @return String
	 */
	public String getCrudMethod()
	{
		return crudMethod;
	}
}
