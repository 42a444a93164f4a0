package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskhistoricallogFindByPrimaryKey</code> action requests.</p>
 */
public class RiskhistoricallogFindByPrimaryKeyForm
	extends ActionForm
{
	/**
	 * Holds the three identifiers that together select one log entry: historicalLogID, projectID
	 * and riskID.
	 */
	protected String historicalLogID;
           
	/**
	 * Like the other two key parts, this is stored as raw text without any check. Any part may be
	 * null or non-numeric when read.
	 */
	protected String projectID;
           
	protected String riskID;
           
	protected String crudMethod;
	
	
	/**
	 * Method 'setHistoricalLogID'
	 * 
	 * @param historicalLogID
	 */
	public void setHistoricalLogID(String historicalLogID)
	{
		this.historicalLogID = historicalLogID;
	}
	
	/**
	 * Method 'getHistoricalLogID'
	 * 
	 * @return String
	 */
	public String getHistoricalLogID()
	{
		return historicalLogID;
	}
           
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
	 * Method 'setRiskID'
	 * 
	 * @param riskID
	 */
	public void setRiskID(String riskID)
	{
		this.riskID = riskID;
	}
	
	/**
	 * Method 'getRiskID'
	 * 
	 * @return String
	 */
	public String getRiskID()
	{
		return riskID;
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
