/*
 * Holds mitigationSetID, mitigationStepID and crudMethod as raw strings filled through the
 * setters. This class defines no validate or reset, so the IDs are passed on exactly as sent, with
 * no numeric check.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindByPrimaryKeyForm extends ActionForm
{
  // --- Variables
  protected String mitigationSetID;
  protected String mitigationStepID;
  protected String crudMethod;

  public void setMitigationSetID(String mitigationSetID)
  {
    this.mitigationSetID = mitigationSetID;
  }

  public String getMitigationSetID()
  {
    return mitigationSetID;
  }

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
