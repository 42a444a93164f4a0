package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean for a licenses record. licensekey and licenseobject are free text, and only licenseID
 * is checked, in validate.
 */
public class LicensesForm extends ActionForm
{
    protected String licenseID;
    protected String licensekey;
    protected String licenseobject;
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
  * Sets the licenseobject property of the Licenses object.
  *
  * @param licenseobject The licenseobject value
  */
  public void setLicenseobject(String licenseobject)
  {
  this.licenseobject = licenseobject;
  }

/**
* Gets the licenseobject property of the Licenses object.
*
* @return The licenseobject  value
*/
  public String getLicenseobject()
  {
  return this.licenseobject;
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

	


  
  /**
   * Reset bean properties to their default state, as needed.
   */
    public void reset() {
        
        // Clears only licensekey. licenseID, licenseobject and crudMethod keep their previous
        // values.
        this.licensekey = "";
        
    }

  /**
   * Validate the properties that have been set by this HTTP request, and
   * return an <code>ActionErrors</code> object that encapsulates any
   * validation errors that have been found.  If no errors are found, return
   * <code>null</code> or an <code>ActionErrors</code> object with no
   * recorded error messages.
   *
   * @param mapping The mapping used to select this instance
   * @param request The servlet request we are processing
   */
  public ActionErrors validate(
                               ActionMapping mapping,
                               HttpServletRequest request) {

      // Never returns null. The result is empty when licenseID parses and holds one error
      // otherwise.
      ActionErrors _errors = new ActionErrors();

      try
      {
          // licenseID must be a decimal int in Integer range. Null, empty text, spaces or a value
          // such as "12x" fail.
          Integer.parseInt( this.licenseID );
      }
      catch( Exception e )
      {
          // Uses the shared "internal.error" key, with the exception message as the only detail
          // about what was rejected.
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

    return _errors;

  }
}
