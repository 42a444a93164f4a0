package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereRiskIDEquals</code> action requests.</p>
 */
public class RiskFindWhereRiskIDEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the risk filter. No parsing or checking happens in this form, so the
	 * value may be null, blank or non-numeric.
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
