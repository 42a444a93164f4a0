package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Carries licenseID and crudMethod as raw strings. There is no validate here, so a missing or
 * non-numeric licenseID is not rejected at this stage.
 */
public class LicensesFindWhereLicenseIDEqualsForm extends ActionForm
{
    protected String licenseID;
    protected String crudMethod;

	/**
  * Sets the licenseID property of the Licenses object.
  *
  * @param licenseID The licenseID value
  */
  public void setLicenseID(String licenseID)
  {
  this.licenseID = licenseID;
  }

/**
* Gets the licenseID property of the Licenses object.
*
* @return The licenseID  value
*/
  public String getLicenseID()
  {
  return this.licenseID;
  }

	/**
  * Sets the crudMethod property of the Licenses object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the Licenses object.
*
* @return The crudMethod  value
*/
  public String getCrudMethod()
  {
  return this.crudMethod;
  }
}
