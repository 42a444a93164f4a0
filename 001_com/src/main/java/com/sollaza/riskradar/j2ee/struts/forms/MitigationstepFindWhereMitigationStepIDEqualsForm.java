/*
 * Holds mitigationStepID as the single search value, plus crudMethod. Both are stored exactly as
 * sent, and nothing here checks that the ID is numeric.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindWhereMitigationStepIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String mitigationStepID;
  protected String crudMethod;

  public void setMitigationStepID(String mitigationStepID)
  {
    this.mitigationStepID = mitigationStepID;
  }

  public String getMitigationStepID()
  {
    return mitigationStepID;
  }

  public void setCrudMethod(String crudMethod)
  {
    this.crudMethod = crudMethod;
  }

  public String getCrudMethod()
  {
    return crudMethod;
  }
}
