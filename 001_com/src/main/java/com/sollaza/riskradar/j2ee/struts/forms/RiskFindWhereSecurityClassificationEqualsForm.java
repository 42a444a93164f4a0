package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereSecurityClassificationEquals</code> action requests.</p>
 */
public class RiskFindWhereSecurityClassificationEqualsForm
	extends ActionForm
{
	/**
	 * The same single value as the Greater form. Only the class name tells equality from
	 * greater-than; nothing here parses the value, so non-numeric text passes through.
	 */
	protected String securityClassification;
           
	protected String crudMethod;
	
	
	/**
	 * Method 'setSecurityClassification'
	 * 
	 * @param securityClassification
	 */
	public void setSecurityClassification(String securityClassification)
	{
		this.securityClassification = securityClassification;
	}
	
	/**
	 * Method 'getSecurityClassification'
	 * 
	 * @return String
	 */
	public String getSecurityClassification()
	{
		return securityClassification;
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
