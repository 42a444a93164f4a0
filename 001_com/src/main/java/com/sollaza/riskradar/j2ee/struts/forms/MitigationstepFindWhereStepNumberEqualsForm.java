/*
 * Holds stepNumber as the search value, plus crudMethod. Both stay plain strings, and nothing in
 * this class checks that stepNumber is an integer.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class MitigationstepFindWhereStepNumberEqualsForm extends ActionForm
{
  // --- Variables
  protected String stepNumber;
  protected String crudMethod;

  public void setStepNumber(String stepNumber)
  {
    this.stepNumber = stepNumber;
  }

  public String getStepNumber()
  {
    return stepNumber;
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
