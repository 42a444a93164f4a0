/*
 * Carries only the crudMethod request parameter as a plain string, with no reset or validation
 * logic.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindAllForm extends ActionForm
{

  // ---Variables
  protected String crudMethod;


  public void setCrudMethod(String crudMethod)
  {
    this.crudMethod = crudMethod;
  }

  public String getCrudMethod()
  {
    return crudMethod;
  }

}
