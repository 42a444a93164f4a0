package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean for a license record. licensekey and licenseobject are free text, and only licenseID
 * is checked, in validate.
 */
public class LicenseForm extends ActionForm
{
    protected String licenseID;
    protected String licensekey;
    protected String licenseobject;
    protected String crudMethod;

	/**
  * Sets the licenseID property of the License object.
  *
  * @param licenseID The licenseID value
  */
  public void setLicenseID(String licenseID)
  {
  this.licenseID = licenseID;
  }

/**
* Gets the licenseID property of the License object.
*
* @return The licenseID  value
*/
  public String getLicenseID()
  {
  return this.licenseID;
  }

	/**
  * Sets the licensekey property of the License object.
  *
  * @param licensekey The licensekey value
  */
  public void setLicensekey(String licensekey)
  {
  this.licensekey = licensekey;
  }

/**
* Gets the licensekey property of the License object.
*
* @return The licensekey  value
*/
  public String getLicensekey()
  {
  return this.licensekey;
  }

	/**
  * Sets the licenseobject property of the License object.
  *
  * @param licenseobject The licenseobject value
  */
  public void setLicenseobject(String licenseobject)
  {
  this.licenseobject = licenseobject;
  }

/**
* Gets the licenseobject property of the License object.
*
* @return The licenseobject  value
*/
  public String getLicenseobject()
  {
  return this.licenseobject;
  }

	/**
  * Sets the crudMethod property of the License object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the License object.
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

      // Returns an empty ActionErrors rather than null when the check passes.
      ActionErrors _errors = new ActionErrors();

      try
      {
          // licenseID must parse as a decimal int. Null, blank text or an out-of-range value such
          // as "3000000000" fails.
          Integer.parseInt( this.licenseID );
      }
      catch( Exception e )
      {
          // The key "internal.error" is shared with every other form's checks, so the exception
          // message is the only hint of the cause.
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

    return _errors;

  }
}
