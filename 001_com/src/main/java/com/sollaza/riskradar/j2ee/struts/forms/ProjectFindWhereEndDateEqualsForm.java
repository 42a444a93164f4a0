/*
 * Holds endDate as plain text, plus crudMethod. Nothing here parses the date, unlike the date
 * checks in the mitigation step form.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectFindWhereEndDateEqualsForm extends ActionForm
{
  // --- Variables
  protected String endDate;
  protected String crudMethod;

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public String getEndDate()
  {
    return endDate;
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
