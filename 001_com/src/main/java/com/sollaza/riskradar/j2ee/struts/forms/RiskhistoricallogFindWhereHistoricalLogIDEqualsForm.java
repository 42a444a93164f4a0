package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskhistoricallogFindWhereHistoricalLogIDEquals</code> action requests.</p>
 */
public class RiskhistoricallogFindWhereHistoricalLogIDEqualsForm
	extends ActionForm
{
	/**
	 * Raw request text for the log-entry filter. Nothing here parses it, so null, blank or
	 * non-numeric values are kept as received.
	 */
	protected String historicalLogID;
           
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
