package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by mitigationOptionID, held as a raw string. Unlike MitigationoptionForm, nothing here
 * checks that it is numeric, so null or arbitrary text is passed on as is.
 */
public class MitigationoptionFindByPrimaryKeyForm extends ActionForm
{
    protected String mitigationOptionID;
    protected String crudMethod;

	/**
  * Sets the mitigationOptionID property of the Mitigationoption object.
  *
  * @param mitigationOptionID The mitigationOptionID value
  */
  public void setMitigationOptionID(String mitigationOptionID)
  {
  this.mitigationOptionID = mitigationOptionID;
  }

/**
* Gets the mitigationOptionID property of the Mitigationoption object.
*
* @return The mitigationOptionID  value
*/
  public String getMitigationOptionID()
  {
  return this.mitigationOptionID;
  }

	/**
  * Sets the crudMethod property of the Mitigationoption object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the Mitigationoption object.
*
* @return The crudMethod  value
*/
  public String getCrudMethod()
  {
  return this.crudMethod;
  }
}
