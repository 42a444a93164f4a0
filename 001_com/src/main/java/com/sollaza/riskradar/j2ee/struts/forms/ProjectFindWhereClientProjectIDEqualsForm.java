/*
 * Holds clientProjectID as the search value, plus crudMethod. Both are stored exactly as sent,
 * with no format check or reset in this class.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectFindWhereClientProjectIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String clientProjectID;
  protected String crudMethod;

  public void setClientProjectID(String clientProjectID)
  {
    this.clientProjectID = clientProjectID;
  }

  public String getClientProjectID()
  {
    return clientProjectID;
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
