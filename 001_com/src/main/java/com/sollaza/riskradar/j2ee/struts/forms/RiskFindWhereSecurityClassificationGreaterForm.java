package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 *
 * <p>ActionForm bean for <code>RiskFindWhereSecurityClassificationGreater</code> action requests.</p>
 */
public class RiskFindWhereSecurityClassificationGreaterForm
	extends ActionForm
{
	/**
	 * Holds only the threshold text. The comparison is carried by the action this form serves, and
	 * the value is never parsed here, so null or non-numeric input is kept.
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
