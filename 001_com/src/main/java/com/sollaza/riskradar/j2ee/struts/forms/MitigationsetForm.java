/*
 * Holds the request parameters for a mitigation set as strings, which Struts copies in through the
 * matching setters, and then checks that the three identifiers parse as integers. reset() blanks
 * the eight descriptive text fields but leaves mitigationSetID, projectID, riskId and crudMethod
 * as they were, so identifiers carry over while the same instance is reused. validate() runs each
 * identifier check on its own and gathers every failure into one ActionErrors instead of stopping
 * at the first.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class MitigationsetForm extends ActionForm
{
  // --- Variables
  protected String mitigationSetID;
  /**
   * validate checks only the three identifier fields; the descriptive fields and crudMethod accept
   * any text, including null.
   */
  protected String projectID;
  protected String riskId;
  protected String title;
  protected String affectedPhase;
  protected String control;
  protected String category;
  protected String source;
  protected String secondaryAffectedPhase;
  protected String secondaryCategory;
  protected String secondarySource;
  protected String crudMethod;

  public void setMitigationSetID(String mitigationSetID)
  {
    this.mitigationSetID = mitigationSetID;
  }

  public String getMitigationSetID()
  {
    return mitigationSetID;
  }

  public void setProjectID(String projectID)
  {
    this.projectID = projectID;
  }

  public String getProjectID()
  {
    return projectID;
  }

  public void setRiskId(String riskId)
  {
    this.riskId = riskId;
  }

  public String getRiskId()
  {
    return riskId;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    return title;
  }

  public void setAffectedPhase(String affectedPhase)
  {
    this.affectedPhase = affectedPhase;
  }

  public String getAffectedPhase()
  {
    return affectedPhase;
  }

  public void setControl(String control)
  {
    this.control = control;
  }

  public String getControl()
  {
    return control;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public String getCategory()
  {
    return category;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public String getSource()
  {
    return source;
  }

  public void setSecondaryAffectedPhase(String secondaryAffectedPhase)
  {
    this.secondaryAffectedPhase = secondaryAffectedPhase;
  }

  public String getSecondaryAffectedPhase()
  {
    return secondaryAffectedPhase;
  }

  public void setSecondaryCategory(String secondaryCategory)
  {
    this.secondaryCategory = secondaryCategory;
  }

  public String getSecondaryCategory()
  {
    return secondaryCategory;
  }

  public void setSecondarySource(String secondarySource)
  {
    this.secondarySource = secondarySource;
  }

  public String getSecondarySource()
  {
    return secondarySource;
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
    // Empty strings rather than null are stored, so after a reset these getters return "" until a
    // setter runs again.
    title = "";
    affectedPhase = "";
    control = "";
    category = "";
    source = "";
    secondaryAffectedPhase = "";
    secondaryCategory = "";
    secondarySource = "";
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

    // Starts empty; if it is still empty on return, all three identifiers parsed.
    ActionErrors _errors  = new ActionErrors();

    // --- Numeric
    try {
      // Only whether parsing succeeds matters here. A null, empty or non-digit value, or one
      // beyond int range such as "2147483648", throws NumberFormatException, while "12" or "-3"
      // passes.
      int _parsed_mitigationSetID = Integer.parseInt(mitigationSetID);
    } catch (Exception e) {
      // Every failure goes under the global property with the same "internal.error" key, so
      // messages differ only by the exception text passed as the argument, for example For input
      // string: "abc".
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_projectID = Integer.parseInt(projectID);
    } catch (Exception e) {
      // Runs whether or not the first check failed, so a request with a bad set ID and a bad
      // project ID collects two messages.
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // --- Numeric
    try {
      int _parsed_riskId = Integer.parseInt(riskId);
    } catch (Exception e) {
      // The field is spelled riskId with a lowercase d, so the request parameter must use that
      // spelling for Struts to fill it.
      _errors.add(
        ActionErrors.GLOBAL_MESSAGE,
        new ActionMessage("internal.error", e.getMessage())
      );
    }

    // Returned in check order: set, project, then risk.
    return _errors;
  }
}
