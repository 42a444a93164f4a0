package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Carries only crudMethod. It has no validate or reset of its own, so the value reaches the action
 * as sent, or null if absent.
 */
public class LicenseFindAllForm extends ActionForm
{
    protected String crudMethod;

	/**
  * Sets the crudMethod property of the License object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the License object.
*
* @return The crudMethod  value
*/
  public String getCrudMethod()
  {
  return this.crudMethod;
  }
}
