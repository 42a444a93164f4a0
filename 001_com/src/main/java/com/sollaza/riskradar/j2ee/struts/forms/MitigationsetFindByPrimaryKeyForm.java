package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by mitigationSetID, held as a raw string. Nothing here checks that it is numeric or
 * present, so null or arbitrary text is passed on to the action unchanged.
 */
public class MitigationsetFindByPrimaryKeyForm extends ActionForm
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
