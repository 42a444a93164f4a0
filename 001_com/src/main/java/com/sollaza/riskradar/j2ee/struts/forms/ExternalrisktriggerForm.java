package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form bean for an external risk trigger. Every field holds the raw request string. Only validate
 * checks the numbers, so a getter may return null or non-numeric text.
 */
public class ExternalrisktriggerForm extends ActionForm
{
    protected String projectID;
    protected String riskID;
    protected String externalTriggerID;
    protected String externalTriggerRule;
    protected String name;
    protected String triggerValue;
    protected String currentValue;
    protected String crudMethod;

	/**
  * Sets the projectID property of the Externalrisktrigger object.
  *
  * @param projectID The projectID value
  */
  public void setProjectID(String projectID)
  {
  this.projectID = projectID;
  }

/**
* Gets the projectID property of the Externalrisktrigger object.
*
* @return The projectID  value
*/
  public String getProjectID()
  {
  return this.projectID;
  }

	/**
  * Sets the riskID property of the Externalrisktrigger object.
  *
  * @param riskID The riskID value
  */
  public void setRiskID(String riskID)
  {
  this.riskID = riskID;
  }

/**
* Gets the riskID property of the Externalrisktrigger object.
*
* @return The riskID  value
*/
  public String getRiskID()
  {
  return this.riskID;
  }

	/**
  * Sets the externalTriggerID property of the Externalrisktrigger object.
  *
  * @param externalTriggerID The externalTriggerID value
  */
  public void setExternalTriggerID(String externalTriggerID)
  {
  this.externalTriggerID = externalTriggerID;
  }

/**
* Gets the externalTriggerID property of the Externalrisktrigger object.
*
* @return The externalTriggerID  value
*/
  public String getExternalTriggerID()
  {
  return this.externalTriggerID;
  }

	/**
  * Sets the externalTriggerRule property of the Externalrisktrigger object.
  *
  * @param externalTriggerRule The externalTriggerRule value
  */
  public void setExternalTriggerRule(String externalTriggerRule)
  {
  this.externalTriggerRule = externalTriggerRule;
  }

/**
* Gets the externalTriggerRule property of the Externalrisktrigger object.
*
* @return The externalTriggerRule  value
*/
  public String getExternalTriggerRule()
  {
  return this.externalTriggerRule;
  }

	/**
  * Sets the name property of the Externalrisktrigger object.
  *
  * @param name The name value
  */
  public void setName(String name)
  {
  this.name = name;
  }

/**
* Gets the name property of the Externalrisktrigger object.
*
* @return The name  value
*/
  public String getName()
  {
  return this.name;
  }

	/**
  * Sets the triggerValue property of the Externalrisktrigger object.
  *
  * @param triggerValue The triggerValue value
  */
  public void setTriggerValue(String triggerValue)
  {
  this.triggerValue = triggerValue;
  }

/**
* Gets the triggerValue property of the Externalrisktrigger object.
*
* @return The triggerValue  value
*/
  public String getTriggerValue()
  {
  return this.triggerValue;
  }

	/**
  * Sets the currentValue property of the Externalrisktrigger object.
  *
  * @param currentValue The currentValue value
  */
  public void setCurrentValue(String currentValue)
  {
  this.currentValue = currentValue;
  }

/**
* Gets the currentValue property of the Externalrisktrigger object.
*
* @return The currentValue  value
*/
  public String getCurrentValue()
  {
  return this.currentValue;
  }

	/**
  * Sets the crudMethod property of the Externalrisktrigger object.
  *
  * @param crudMethod The crudMethod value
  */
  public void setCrudMethod(String crudMethod)
  {
  this.crudMethod = crudMethod;
  }

/**
* Gets the crudMethod property of the Externalrisktrigger object.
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
        // Clears only name, triggerValue and currentValue. The three IDs, externalTriggerRule and
        // crudMethod keep whatever value they held before.
        this.name = "";
        this.triggerValue = "";
        this.currentValue = "";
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

      // Never returns null. An empty ActionErrors means every check passed. Each check runs on its
      // own, so one request can collect up to four errors.
      ActionErrors _errors = new ActionErrors();

      try
      {
          // projectID, riskID and externalTriggerID must each be a plain decimal int within
          // Integer range. Null, empty text, surrounding spaces or "2147483648" all fail.
          Integer.parseInt( this.projectID );
      }
      catch( Exception e )
      {
          // Every failure adds the same "internal.error" key with the exception message as its
          // argument, so only that message tells which value was rejected.
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      try
      {
          Integer.parseInt( this.riskID );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      try
      {
          Integer.parseInt( this.externalTriggerID );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

      try
      {
          // This check is narrower than the ID checks. The rule must fit a short, -32768 to 32767,
          // so "40000" fails even though it is numeric.
          Short.parseShort( this.externalTriggerRule );
      }
      catch( Exception e )
      {
          _errors.add( ActionErrors.GLOBAL_MESSAGE, new ActionMessage( "internal.error", e.getMessage() ) );
      }

    // name, triggerValue, currentValue and crudMethod are not checked and may be null or any text.
    return _errors;

  }
}
