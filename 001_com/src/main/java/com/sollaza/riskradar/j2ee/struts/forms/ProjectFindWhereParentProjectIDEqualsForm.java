/*
 * Holds parentProjectID as the search value, plus crudMethod. Both are stored exactly as sent, and
 * this class does no parsing or validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectFindWhereParentProjectIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String parentProjectID;
  protected String crudMethod;

  public void setParentProjectID(String parentProjectID)
  {
    this.parentProjectID = parentProjectID;
  }

  public String getParentProjectID()
  {
    return parentProjectID;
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
