package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereRiskOrderEquals</code> action requests.</p>
 */
public class RiskFindWhereRiskOrderEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the order filter. It is never parsed here, so "abc", "" or null reach
	 * the reader unchanged.
	 */
	protected String riskOrder;
           
	protected String crudMethod;
	
	
	/**
	 * Method 'setRiskOrder'
	 * 
	 * @param riskOrder
	 */
	public void setRiskOrder(String riskOrder)
	{
		this.riskOrder = riskOrder;
	}
	
	/**
	 * Method 'getRiskOrder'
	 * 
	 * @return String
	 */
	public String getRiskOrder()
	{
		return riskOrder;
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
