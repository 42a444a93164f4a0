package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Lookup by licensekey, which is free text. Nothing here trims it or checks that it is non-empty,
 * so null or blank values pass through unchanged.
 */
public class LicensesFindWhereLicensekeyEqualsForm extends ActionForm
{
    protected String licensekey;
    protected String crudMethod;

	/**
  * Sets the licensekey property of the Licenses object.
  *
  * @param licensekey The licensekey value
  */
  public void setLicensekey(String licensekey)
  {
  this.licensekey = licensekey;
  }

/**
* Gets the licensekey property of the Licenses object.
*
* @return The licensekey  value
*/
  public String getLicensekey()
  {
  return this.licensekey;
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
