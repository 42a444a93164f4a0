/*
 * Holds mitigationSetID as the single search value, plus crudMethod. Both are kept exactly as
 * sent, with no parsing or validation in this class.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindWhereMitigationSetIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String mitigationSetID;
  protected String crudMethod;

  public void setMitigationSetID(String mitigationSetID)
  {
    this.mitigationSetID = mitigationSetID;
  }

  public String getMitigationSetID()
  {
    return mitigationSetID;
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
