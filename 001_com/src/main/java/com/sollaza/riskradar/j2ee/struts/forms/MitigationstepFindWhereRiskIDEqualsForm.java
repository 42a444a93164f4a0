/*
 * Holds riskID, spelled with a capital D so it binds a parameter of that spelling, plus
 * crudMethod. Both are stored unparsed.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindWhereRiskIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String riskID;
  protected String crudMethod;

  public void setRiskID(String riskID)
  {
    this.riskID = riskID;
  }

  public String getRiskID()
  {
    return riskID;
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
