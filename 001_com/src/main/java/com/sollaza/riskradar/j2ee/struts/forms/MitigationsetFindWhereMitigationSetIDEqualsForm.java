package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Carries mitigationSetID and crudMethod as raw strings. There is no validate here, so a missing
 * or non-numeric mitigationSetID is not rejected at this stage.
 */
public class MitigationsetFindWhereMitigationSetIDEqualsForm extends ActionForm
{
    protected String mitigationSetID;
    protected String crudMethod;

	/**
  * Sets the mitigationSetID property of the Mitigationset object.
  *
  * @param mitigationSetID The mitigationSetID value
  */
  public void setMitigationSetID(String mitigationSetID)
  {
  this.mitigationSetID = mitigationSetID;
  }

/**
* Gets the mitigationSetID property of the Mitigationset object.
*
* @return The mitigationSetID  value
*/
  public String getMitigationSetID()
  {
  return this.mitigationSetID;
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
