package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by projectID alone, held as a raw string. There is no validate here, so a missing or
 * non-numeric projectID is not rejected at this stage.
 */
public class MilestoneFindWhereProjectIDEqualsForm extends ActionForm
{
    protected String projectID;
    protected String crudMethod;

	/**
  * Sets the projectID property of the Milestone object.
  *
  * @param projectID The projectID value
  */
  public void setProjectID(String projectID)
  {
  this.projectID = projectID;
  }

/**
* Gets the projectID property of the Milestone object.
*
* @return The projectID  value
*/
  public String getProjectID()
  {
  return this.projectID;
  }

	/**
  * Sets the crudMethod property of the Milestone object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the Milestone object.
*
* @return The crudMethod  value
*/
  public String getCrudMethod()
  {
  return this.crudMethod;
  }
}
