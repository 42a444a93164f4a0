package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by licenseID. Unlike LicensesForm, nothing here checks that licenseID is numeric, so null
 * or arbitrary text is passed on as is.
 */
public class LicensesFindByPrimaryKeyForm extends ActionForm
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
