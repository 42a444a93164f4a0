/*
 * Holds startDate as plain text, plus crudMethod. No date parsing or blank handling happens here,
 * so any string is passed on as given.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectFindWhereStartDateEqualsForm extends ActionForm
{
  // --- Variables
  protected String startDate;
  protected String crudMethod;

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getStartDate()
  {
    return startDate;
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
