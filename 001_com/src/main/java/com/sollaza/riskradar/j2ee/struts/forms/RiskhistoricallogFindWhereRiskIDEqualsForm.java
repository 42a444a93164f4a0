package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskhistoricallogFindWhereRiskIDEquals</code> action requests.</p>
 */
public class RiskhistoricallogFindWhereRiskIDEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the risk filter on log entries. It is never parsed or checked in this
	 * form.
	 */
	protected String riskID;
           
	protected String crudMethod;
	
	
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
