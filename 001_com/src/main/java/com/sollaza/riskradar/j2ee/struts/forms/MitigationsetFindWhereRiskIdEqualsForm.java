package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by riskId, a raw string. The property is riskId, not riskID, so the request parameter
 * must use that exact spelling to be bound.
 */
public class MitigationsetFindWhereRiskIdEqualsForm extends ActionForm
{
    protected String riskId;
    protected String crudMethod;

	/**
  * Sets the riskId property of the Mitigationset object.
  *
  * @param riskId The riskId value
  */
  public void setRiskId(String riskId)
  {
  this.riskId = riskId;
  }

/**
* Gets the riskId property of the Mitigationset object.
*
* @return The riskId  value
*/
  public String getRiskId()
  {
  return this.riskId;
  }

	/**
  * Sets the crudMethod property of the Mitigationset object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the Mitigationset object.
*
* @return The crudMethod  value
*/
  public String getCrudMethod()
  {
  return this.crudMethod;
  }
}
