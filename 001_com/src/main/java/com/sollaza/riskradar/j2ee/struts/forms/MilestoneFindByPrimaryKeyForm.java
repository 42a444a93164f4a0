package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * The key here has two parts, milestoneID and projectID, both held as raw strings. Neither is
 * checked as a number before the action sees them, so either may be null or non-numeric.
 */
public class MilestoneFindByPrimaryKeyForm extends ActionForm
{
    protected String milestoneID;
    protected String projectID;
    protected String crudMethod;

	/**
  * Sets the milestoneID property of the Milestone object.
  *
  * @param milestoneID The milestoneID value
  */
  public void setMilestoneID(String milestoneID)
  {
  this.milestoneID = milestoneID;
  }

/**
* Gets the milestoneID property of the Milestone object.
*
* @return The milestoneID  value
*/
  public String getMilestoneID()
  {
  return this.milestoneID;
  }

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
