package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean for a mitigation option. Only mitigationOptionID is checked, and name is free text
 * that may be null.
 */
public class MitigationoptionForm extends ActionForm
{
    protected String mitigationOptionID;
    protected String name;
    protected String crudMethod;

	/**
	 * Sets the mitigationOptionID property of the Mitigationoption object.
	 *
	 * @param mitigationOptionID The mitigationOptionID value
	 */
	public void setMitigationOptionID( String mitigationOptionID )
	{
		this.mitigationOptionID = mitigationOptionID;
	}

	/**
	 * Gets the mitigationOptionID property of the Mitigationoption object.
	 *
	 * @return The mitigationOptionID  value
	 */
	public String getMitigationOptionID()
	{
		return this.mitigationOptionID;
	}

	/**
	 * Sets the name property of the Mitigationoption object.
	 *
	 * @param name The name value
	 */
	public void setName( String name )
	{
		this.name = name;
	}

	/**
	 * Gets the name property of the Mitigationoption object.
	 *
	 * @return The name  value
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Sets the crudMethod property of the Mitigationoption object.
	 *
	 * @param crudMethod The crudMethod value
	 */
	public void setCrudMethod( String crudMethod )
	{
		this.crudMethod = crudMethod;
	}

	/**
	 * Gets the crudMethod property of the Mitigationoption object.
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
        // Clears only name. mitigationOptionID and crudMethod keep their previous values.
        this.name = "";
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

      // The result is never null. It is empty when the ID parses.
      ActionErrors _errors = new ActionErrors();

      try
      {
          // mitigationOptionID must be a decimal int in Integer range. Null, empty text or a value
          // such as "12a" adds the shared "internal.error" message.
          Integer.parseInt( this.mitigationOptionID );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      return _errors;

  }
}
