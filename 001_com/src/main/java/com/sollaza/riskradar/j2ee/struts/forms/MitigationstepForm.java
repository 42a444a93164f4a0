/*
 * Carries the fields of one mitigation step as strings filled from request parameters; validate()
 * then checks which ones convert to their intended types. Nine fields must be integers,
 * probability must be a float, and three dates are parsed with the JVM default locale's date-time
 * format. Because null or empty input fails the numeric checks, those fields are in effect
 * required, while blank dates pass. reset() blanks only four free-text fields. All thirteen checks
 * run every time and their failures come back together in one ActionErrors, in check order.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MitigationstepForm extends ActionForm
{
  // --- Variables
  protected String projectID;
  /**
   * Spelled riskID with a capital D, unlike riskId in the mitigation set form, so the two forms
   * bind differently named request parameters.
   */
  protected String riskID;
  protected String mitigationStepID;
  /**
   * Validated as a decimal with Float.parseFloat, unlike the whole-number impact fields that
   * follow.
   */
  protected String probability;
  protected String impactOther;
  protected String impactCost;
  protected String impactSchedule;
  protected String impactTechnical;
  protected String stepNumber;
  protected String title;
  protected String description;
  protected String responsiblePerson;
  /**
   * The three date fields stay raw text here; validate only confirms that a non-blank value
   * parses.
   */
  protected String startDate;
  protected String dueDate;
  protected String completedDate;
  /**
   * Not checked by validate, so any text is accepted, with no link to completedDate.
   */
  protected String completed;
  protected String mitigationSetID;
  protected String crudMethod;

  public void setProjectID(String projectID)
  {
    this.projectID = projectID;
  }

  public String getProjectID()
  {
    return projectID;
  }

  public void setRiskID(String riskID)
  {
    this.riskID = riskID;
  }

  public String getRiskID()
  {
    return riskID;
  }

  public void setMitigationStepID(String mitigationStepID)
  {
    this.mitigationStepID = mitigationStepID;
  }

  public String getMitigationStepID()
  {
    return mitigationStepID;
  }

  public void setProbability(String probability)
  {
    this.probability = probability;
  }

  public String getProbability()
  {
    return probability;
  }

  public void setImpactOther(String impactOther)
  {
    this.impactOther = impactOther;
  }

  public String getImpactOther()
  {
    return impactOther;
  }

  public void setImpactCost(String impactCost)
  {
    this.impactCost = impactCost;
  }

  public String getImpactCost()
  {
    return impactCost;
  }

  public void setImpactSchedule(String impactSchedule)
  {
    this.impactSchedule = impactSchedule;
  }

  public String getImpactSchedule()
  {
    return impactSchedule;
  }

  public void setImpactTechnical(String impactTechnical)
  {
    this.impactTechnical = impactTechnical;
  }

  public String getImpactTechnical()
  {
    return impactTechnical;
  }

  public void setStepNumber(String stepNumber)
  {
    this.stepNumber = stepNumber;
  }

  public String getStepNumber()
  {
    return stepNumber;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return title;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return description;
  }

  public void setResponsiblePerson(String responsiblePerson)
  {
    this.responsiblePerson = responsiblePerson;
  }

  public String getResponsiblePerson()
  {
    return responsiblePerson;
  }

  public void setStartDate(String startDate)
  {
    this.startDate = startDate;
  }

  public String getStartDate()
  {
    return startDate;
  }

  public void setDueDate(String dueDate)
  {
    this.dueDate = dueDate;
  }

  public String getDueDate()
  {
    return dueDate;
  }

  public void setCompletedDate(String completedDate)
  {
    this.completedDate = completedDate;
  }

  public String getCompletedDate()
  {
    return completedDate;
  }

  public void setCompleted(String completed)
  {
    this.completed = completed;
  }

  public String getCompleted()
  {
    return completed;
  }

  public void setMitigationSetID(String mitigationSetID)
  {
    this.mitigationSetID = mitigationSetID;
  }

  public String getMitigationSetID()
  {
    return mitigationSetID;
  }

  public void setCrudMethod(String crudMethod)
  {
    this.crudMethod = crudMethod;
  }

  public String getCrudMethod()
  {
    return crudMethod;
  }

  /*
   * Reset the text properties to empty strings.
   */
  public void reset()
  {
    // Only these four are cleared. Numeric fields, dates, IDs and crudMethod keep their previous
    // values.
    title = "";
    description = "";
    responsiblePerson = "";
    completed = "";
  }

  /**
   * Validate the properties that have been set from this HTTP request,
   * and return an <code>ActionErrors</code> object that encapsulates any
   * validation errors that have been found.  If no errors are found, an
   * <code>ActionErrors</code> object with no recorded error messages
   * is returned.
   */
  public ActionErrors validate(ActionMapping mapping,
    HttpServletRequest request) {

    // Collects failures from all thirteen checks; no check depends on another's outcome.
    ActionErrors _errors  = new ActionErrors();

    // --- Numeric
    try {
      // Integer.parseInt rejects null, "", padded input such as " 7", and "7.0"; it accepts "-3".
      int _parsed_projectID = Integer.parseInt(projectID);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_riskID = Integer.parseInt(riskID);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_mitigationStepID = Integer.parseInt(mitigationStepID);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      // Float.parseFloat trims surrounding whitespace and accepts "0.25", "1e-2" and "NaN", so no
      // range is enforced here. A null value throws NullPointerException, and the catch of
      // Exception turns that into a message too.
      float _parsed_probability = Float.parseFloat(probability);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      // The impact fields must be whole numbers, so "2.5" fails here even though probability
      // accepts decimals.
      int _parsed_impactOther = Integer.parseInt(impactOther);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_impactCost = Integer.parseInt(impactCost);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_impactSchedule = Integer.parseInt(impactSchedule);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_impactTechnical = Integer.parseInt(impactTechnical);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_stepNumber = Integer.parseInt(stepNumber);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- java.util.Date
    try {
      // A null or whitespace-only value short-circuits to null without parsing, which makes the
      // date optional. Otherwise the text must match the default locale's medium date-and-time
      // format; the request's locale is not consulted, and a date with no time part throws
      // ParseException.
      java.util.Date _parsed_startDate =
        startDate == null || startDate.trim().length() == 0 ? null :
      DateFormat.getDateTimeInstance().parse(startDate);
    } catch (Exception e) {
      // A parse failure's message reads Unparseable date: followed by the quoted input.
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- java.util.Date
    try {
      // Same rule as startDate. Each date is checked alone, with no ordering check against
      // startDate.
      java.util.Date _parsed_dueDate =
        dueDate == null || dueDate.trim().length() == 0 ? null :
      DateFormat.getDateTimeInstance().parse(dueDate);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- java.util.Date
    try {
      // Validated independently of the completed field, so a completed date may be present
      // whatever completed holds.
      java.util.Date _parsed_completedDate =
        completedDate == null || completedDate.trim().length() == 0 ? null :
      DateFormat.getDateTimeInstance().parse(completedDate);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      // Checked last, so its message, if any, follows any date errors.
      int _parsed_mitigationSetID = Integer.parseInt(mitigationSetID);
    } catch (Exception e) {
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // With validation enabled on the mapping, a non-empty result makes Struts send the request
    // back to the mapping's input instead of calling the action.
    return _errors;
  }
}
