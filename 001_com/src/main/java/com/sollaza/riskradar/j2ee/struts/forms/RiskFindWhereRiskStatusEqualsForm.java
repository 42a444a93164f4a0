package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereRiskStatusEquals</code> action requests.</p>
 */
public class RiskFindWhereRiskStatusEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the status filter. No validate override exists, so any value, including
	 * null or blank, is accepted as given.
	 */
	protected String riskStatus;
           
	protected String crudMethod;
	
	
	/**
	 * Method 'setRiskStatus'
	 * 
	 * @param riskStatus
	 */
	public void setRiskStatus(String riskStatus)
	{
		this.riskStatus = riskStatus;
	}
	
	/**
	 * Method 'getRiskStatus'
	 * 
	 * @return String
	 */
	public String getRiskStatus()
	{
		return riskStatus;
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
