package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskhistoricallogFindAll</code> action requests.</p>
 */
public class RiskhistoricallogFindAllForm
	extends ActionForm
{
	
	/**
	 * The only property. A find-all request carries no filter value, so this is all the request
	 * can set on the form.
	 */
	protected String crudMethod;
	
	
		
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
