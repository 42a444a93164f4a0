/*
 * Holds projectID as the search value, plus crudMethod. Both strings are stored unchanged, with no
 * numeric check defined in this class.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ProjectFindWhereProjectIDEqualsForm extends ActionForm
{
  // --- Variables
  protected String projectID;
  protected String crudMethod;

  public void setProjectID(String projectID)
  {
    this.projectID = projectID;
  }

  public String getProjectID()
  {
    return projectID;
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
