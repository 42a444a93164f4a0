package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Carries milestoneID and crudMethod as raw strings. There is no validate here, so a missing or
 * non-numeric milestoneID is not rejected at this stage.
 */
public class MilestoneFindWhereMilestoneIDEqualsForm extends ActionForm
{
    protected String milestoneID;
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
