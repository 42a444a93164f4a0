package com.sollaza.riskradar.j2ee.struts.forms;

import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean for a milestone. milestoneDate is held as text and only checked for parseability in
 * validate. name and description are free text.
 */
public class MilestoneForm extends ActionForm
{
    protected String projectID;
    protected String milestoneID;
    protected String milestoneDate;
    protected String name;
    protected String description;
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
  * Sets the milestoneDate property of the Milestone object.
  *
  * @param milestoneDate The milestoneDate value
  */
  public void setMilestoneDate(String milestoneDate)
  {
  this.milestoneDate = milestoneDate;
  }

/**
* Gets the milestoneDate property of the Milestone object.
*
* @return The milestoneDate  value
*/
  public String getMilestoneDate()
  {
  return this.milestoneDate;
  }

	/**
  * Sets the name property of the Milestone object.
  *
  * @param name The name value
  */
  public void setName(String name)
  {
  this.name = name;
  }

/**
* Gets the name property of the Milestone object.
*
* @return The name  value
*/
  public String getName()
  {
  return this.name;
  }

	/**
  * Sets the description property of the Milestone object.
  *
  * @param description The description value
  */
  public void setDescription(String description)
  {
  this.description = description;
  }

/**
* Gets the description property of the Milestone object.
*
* @return The description  value
*/
  public String getDescription()
  {
  return this.description;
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

	


  
  /**
   * Reset bean properties to their default state, as needed.
   */
    public void reset() {
        // Clears only name and description. The IDs, milestoneDate and crudMethod keep their
        // previous values.
        this.name = "";
        this.description = "";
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

      // Runs three independent checks, so a request can yield up to three errors. An empty result,
      // never null, means all of them passed.
      ActionErrors _errors = new ActionErrors();

      try
      {
          // Both IDs must parse as decimal ints within Integer range. Unlike the date, null or
          // blank text fails here.
          Integer.parseInt( this.projectID );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      try
      {
          Integer.parseInt( this.milestoneID );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      try
      {
          // The date is optional. Null or whitespace-only text skips parsing and adds no error.
          Date _parsed_milestoneDate = null;
          // Otherwise the text must match the default locale's date-time format in default styles.
          // A date with no time part fails, and the accepted form changes with the server locale.
          if( this.milestoneDate != null && this.milestoneDate.trim().length() != 0 )
              _parsed_milestoneDate = DateFormat.getDateTimeInstance().parse( this.milestoneDate );
      }
      catch( Exception e )
      {
          // A ParseException lands here and adds the shared "internal.error" message, with the
          // parser's message as its argument.
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

    return _errors;

  }
}
