package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereProjectIDEquals</code> action requests.</p>
 */
public class RiskFindWhereProjectIDEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the project filter. Nothing here parses or checks it, so it may be
	 * null, blank or non-numeric when read.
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
