/*
 * Models a persisted rule that compares one field of a risk, of its mitigation step or of its
 * first sorted association against a stored value. The field is an int constant that indexes the
 * parallel TRIGGER_FIELD and TRIGGER_TYPE tables, and the rule indexes TRIGGER_RULE. The
 * getTriggerCurrentValue overloads and getWatchTriggerValue each switch on a field and render the
 * current value as text. The trigger reaches its risk through projectID and riskID, so both must
 * be set before getRisk, the no-argument getTriggerCurrentValue or setTriggerValueAndField runs.
 * Saving and deleting go through the trigger accessor and report database errors as false.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.util.Translator;

import java.util.ArrayList;

/**
 * Bean for a risk trigger.
 *
 * @see         Persistent
 */

public class Trigger extends Persistent
{
  private static final long serialVersionUID = 1L;

  private int projectID;
  private int riskID;
  /**
   * getTriggerRuleAsString reads TRIGGER_RULE at this index, so the rule must be 0 to 3.
   */
  private int triggerRule;
  /**
   * Stored as text whatever the field's kind of value. getTriggerValue turns null into an empty
   * string.
   */
  private String triggerValue;
  /**
   * Holds one of the field constants, 0 to 25. It selects the case in the value switches and, for
   * 0 to 23, the row of TRIGGER_FIELD and TRIGGER_TYPE.
   */
  private int triggerField;

  // Trigger fields
  public static final int PROBABILITY = 0;
  /**
   * Constants 0 to 23 match, in order, the rows of TRIGGER_FIELD and the entries of TRIGGER_TYPE.
   * A new field of that kind needs a row at the same index in both tables.
   */
  public static final int COST = 1;
  public static final int SCHEDULE = 2;
  public static final int TECHNICAL = 3;
  public static final int OTHER = 4;
  public static final int LARGEST_IMPACT = 5;
  public static final int RISK_EXPOSURE = 6;
  public static final int RISK_LEVEL = 7;
  public static final int STATUS = 8;
  public static final int NEXT_UPDATE = 9;
  public static final int CRITICAL_PATH = 10;

  public static final int OCCURRENCE_COST = 11;
  public static final int MITIGATION_COST = 12;
  public static final int OPPORTUNITY_COST = 13;
  public static final int FACTORED_OCCURRENCE_COST = 14;
  public static final int FACTORED_MITIGATION_COST = 15;
  public static final int FACTORED_OPPORTUNITY_COST = 16;

  public static final int MITIGATION_START_DATE = 17;
  public static final int MITIGATION_DUE_DATE = 18;
  public static final int MITIGATION_COMPLETED = 19;

  public static final int ASSOCIATION_START_DATE = 20;
  public static final int ASSOCIATION_END_DATE = 21;
  public static final int ASSOCIATION_RESOLVED = 22;

  public static final int CONTINGENCY_COST = 23;

  /**
   * These two fields come after the last row of both tables. getTriggerFieldAsString handles them
   * separately, and TRIGGER_TYPE has no entry for them.
   */
  public static final int ASSOCIATION_RESOLVED_DATE = 24;
  public static final int MITIGATION_COMPLETED_DATE = 25;


  /**
   * Labels for rule indexes 0 to 3. They are translated once, when the class is initialised, and
   * stay fixed after that.
   */
  public static final String [] TRIGGER_RULE =
    {
      Translator.getText("LESS_THEN"),
      Translator.getText("EQUAL_TO"),
      Translator.getText("GREATER_THEN"),
      Translator.getText("CHANGES_FROM")
    };

  /**
   * Each row pairs a translated label in column 0 with an attribute name in column 1. There are 24
   * rows, for fields 0 to 23; for example, row 6 is RISK_EXPOSURE with "riskExposureAttr".
   */
  public static final String [][] TRIGGER_FIELD =
  {
    {Translator.getText("PROBABILITY"), "riskProbabilityAttr"},
    {Translator.getText("COST"), "riskCostImpactAttr"},
    {Translator.getText("SCHEDULE"), "riskScheduleImpactAttr"},
    {Translator.getText("TECHNICAL"), "riskTechPerformanceAttr"},
    {Translator.getText("OTHER"), "riskOtherImpactAttr"},
    {Translator.getText("LARGEST_IMPACT"), "riskMaxImpactAttr"},
    {Translator.getText("RISK_EXPOSURE"), "riskExposureAttr"},
    {Translator.getText("RISK_LEVEL"), "riskLevelAttr"},
    {Translator.getText("STATUS"), "riskStatusAttr"},
    {Translator.getText("NEXT_UPDATE"), "riskNextUpdateAttr"},
    {Translator.getText("CRITICAL_PATH"), "riskCriticalPathAttr"},
    {Translator.getText("OCCURRENCE_COST"), "riskOccurrenceCostAttr"},
    {Translator.getText("MITIGATION_COST"), "riskMitigationCostAttr"},
    {Translator.getText("OPPORTUNITY_COST"), "riskOpportunityCostAttr"},
    {Translator.getText("FACTORED_OCCURRENCE_COST"), "riskFactoredOccurrenceCostAttr"},
    {Translator.getText("FACTORED_MITIGATION_COST"), "riskFactoredMitigationCostAttr"},
    {Translator.getText("FACTORED_OPPORTUNITY_COST"), "riskFactoredOpportunityCostAttr"},

    {Translator.getText("MITIGATION_START_DATE"), "mitigationStepStartDateAttr"},
    {Translator.getText("MITIGATION_DUE_DATE"), "mitigationStepDueDateAttr"},
    {Translator.getText("MITIGATION_COMPLETED"), "mitigationStepCompletedAttr"},

    {Translator.getText("ASSOCIATION_START_DATE"), "associationStartDateAttr"},
    {Translator.getText("ASSOCIATION_END_DATE"), "associationEndDateAttr"},
    {Translator.getText("ASSOCIATION_RESOLVED"), "associationResolvedAttr"},

    {Translator.getText("CONTINGENCY_COST"), "riskContingencyCostAttr"}
  };

  /**
   * Holds one code per field 0 to 23, in TRIGGER_FIELD order, and the codes repeat in groups. For
   * example, COST through LARGEST_IMPACT (1 to 5) all hold 4, and NEXT_UPDATE and the four start,
   * due and end dates all hold 91.
   */
  public static final int [] TRIGGER_TYPE =
    { 6,
      4,
      4,
      4,
      4,
      4,
      6,
      12,
      12,
      91,
      16,
      6,
      6,
      6,
      6,
      6,
      6,

      91,
      91,
      16,

      91,
      91,
      16,

      6
    };

  public Trigger()
  {

  }

  /**
   * Every String argument except triggerValue goes through Integer.parseInt, so a null or
   * non-numeric id, rule or field throws NumberFormatException. The new trigger is dirty, as every
   * Persistent starts dirty.
   */
  public Trigger(String projectID, String riskID, String triggerID, String triggerRule, String triggerValue, String triggerField)
  {
    this.setProjectID(projectID);
    this.setRiskID(riskID);
    this.setId(triggerID);
    this.setTriggerRule(triggerRule);
    this.setTriggerValue(triggerValue);
    this.setTriggerField(triggerField);
  }

  /**
   * Gets the string that contains the trigger value of this trigger's risk.
   *
   * @return  <code>String</code> The current string value of a risk's trigger
   */
  public String getTriggerCurrentValue()
  {
    // Goes through getRisk, so projectID and riskID must resolve to a loaded project and risk.
    return(this.getTriggerCurrentValue(this.getRisk()));
  }

  public String getTriggerCurrentValue(Risk risk)
  {
    MitigationStep step = null;
    Association association = null;
    ArrayList allAssociations;
    // Both sort arguments are passed as "1" to getSortedAssociations. The association fields read
    // element 0 of that sorted list.
    String sortType = "1";
    String sortOrder = "1";

    // A null risk returns the MULTIPLE_VALUES text before any step or association is looked up.
    if(risk == null)
    {
      return(Translator.getText("MULTIPLE_VALUES"));
    }

    // The step and the association are both resolved before the switch, even when the field needs
    // neither, so every call reads the mitigation set and sorts the associations.
    MitigationSet set = risk.getMitigationSet();

    // Use the risk's current mitigation step (the index is 1-based)
    if(set.getMitigationSteps().size() > 0)
    {
      // With three steps and a mitStepIndex of 2, element 1 (the second step) is used.
      int mitStepIndex = risk.mitStepIndex();
      step = (MitigationStep)risk.getMitigationSet().getMitigationStepsAsArrayList().get(mitStepIndex - 1);
    }

    // Use the first of the sorted associations
    allAssociations = risk.getSortedAssociations(sortType, sortOrder);

    // With no associations, association stays null, and the four association fields return the
    // NO_VALUE text.
    if(allAssociations.size() > 0)
      association = (Association)allAssociations.get(0);

    // Numeric getters are rendered by concatenation with "", which gives Java's default text form
    // for their type.
    switch (triggerField)
    {
      case PROBABILITY :
          return("" + risk.getProbability());

      case COST :
          return("" + risk.getCostImpact());

      case SCHEDULE :
          return("" + risk.getScheduleImpact());

      case TECHNICAL :
          return("" + risk.getTechPerformanceImpact());

      case OTHER :
          return("" + risk.getOtherRiskImpact());

      case LARGEST_IMPACT :
          return("" + risk.getMaxImpact());

        case RISK_EXPOSURE:
          return("" + risk.getExposure());

        case RISK_LEVEL:
          return(risk.getLevel());

        case STATUS:
          return(risk.getStatusAsString());

        case NEXT_UPDATE:
          return(risk.getNextUpdate());

        case CRITICAL_PATH:
          // Yes/no fields return the translated YES or NO text, not "true" or "false".
          return(risk.isCriticalPath() ? Translator.getText("YES") : Translator.getText("NO"));

        case OCCURRENCE_COST:
          return("" + risk.getOccurrenceCost());

        case MITIGATION_COST:
          return("" + risk.getMitigationCost());

        case OPPORTUNITY_COST:
          return("" + risk.getOpportunityCost());

        case FACTORED_OCCURRENCE_COST:
          return("" + risk.getFactoredOccurrenceCost());

        case FACTORED_MITIGATION_COST:
          return("" + risk.getFactoredMitigationCost());

        case FACTORED_OPPORTUNITY_COST:
          return("" + risk.getFactoredOpportunityCost());

        case MITIGATION_START_DATE:
          // The step fields fall back to the NO_VALUE text when the risk has no mitigation steps.
          if(step != null)
          {
            return(step.getStartDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_DUE_DATE:
          if(step != null)
          {
            return(step.getDueDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_COMPLETED:
          if(step != null)
          {
            return(step.isCompleted() ? Translator.getText("YES") : Translator.getText("NO"));
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_COMPLETED_DATE:
          if(step != null)
          {
            return(step.getCompletedDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case ASSOCIATION_START_DATE:
          if(association != null)
          {
            return(association.getStartDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case ASSOCIATION_END_DATE:
          if(association != null)
          {
            return(association.getEndDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case ASSOCIATION_RESOLVED:
          if(association != null)
          {
            return(association.isResolved() ? Translator.getText("YES") : Translator.getText("NO"));
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case ASSOCIATION_RESOLVED_DATE:
          if(association != null)
          {
            return(association.getResolvedDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case CONTINGENCY_COST:
          return("" + risk.getContingencyCost());

        // Any field number without a case, such as a negative one, gives an empty string.
        default:
            return("");

    }
  }

  /**
   *
   * @param   <code>MitigationStep</code>  step to get trigger value from
   * @return  <code>String</code> The current string value of a risk's trigger
   */
  public String getTriggerCurrentValue(MitigationStep step)
  {
    // Only the four step fields are read from the given step, and a null step gives the NO_VALUE
    // text. Every other field, risk fields included, returns an empty string.
    switch (triggerField)
    {
      case MITIGATION_START_DATE:
        if(step != null)
        {
          return(step.getStartDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case MITIGATION_DUE_DATE:
        if(step != null)
        {
          return(step.getDueDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case MITIGATION_COMPLETED_DATE:
        if(step != null)
        {
          return(step.getCompletedDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case MITIGATION_COMPLETED:
        if(step != null)
        {
          return(step.isCompleted() ? Translator.getText("YES") : Translator.getText("NO"));
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      default:
        return("");
    }
  }

  /**
   *
   * @param   <code>Association</code>  association to get trigger value from
   * @return  <code>String</code> The current string value of a risk's trigger
   */
  public String getTriggerCurrentValue(Association association)
  {
    // Only the four association fields are read from the given association, and a null association
    // gives the NO_VALUE text. Every other field returns an empty string.
    switch (triggerField)
    {
      case ASSOCIATION_START_DATE:
        if(association != null)
        {
          return(association.getStartDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case ASSOCIATION_END_DATE:
        if(association != null)
        {
          return(association.getEndDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case ASSOCIATION_RESOLVED_DATE:
        if(association != null)
        {
          return(association.getResolvedDate());
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      case ASSOCIATION_RESOLVED:
        if(association != null)
        {
          return(association.isResolved() ? Translator.getText("YES") : Translator.getText("NO"));
        }
        else
        {
          return(Translator.getText("NO_VALUE"));
        }

      default:
        return("");
    }
  }

  /**
   * Returns the current value of the given trigger field for a risk, using the risk's
   * first incomplete mitigation step. Returns an empty string if the risk has no mitigation steps.
   * @return   <code>String</code> a string indicating the current value of the trigger
   */
  public String getWatchTriggerValue(Risk risk, int triggerFieldIdx)
  {
    MitigationSet set = risk.getMitigationSet();
    MitigationStep step = null;

    // A risk with no steps gives an empty string for every field, risk fields included. The
    // no-argument getTriggerCurrentValue path still returns the risk fields in that case.
    if(set.getMitigationSteps().size() == 0)
    {
      return("");
    }

    if(set.getMitigationSteps().size() > 0)
    {
      // This index is used directly as a 0-based position. A negative index leaves step null, so
      // the step fields give NO_VALUE while the risk fields are still returned.
      int mitStepIndex = risk.incompleteMitiStepIndex();

      if(mitStepIndex < 0)
      {
        step = null;
      }
      else
      {
        step = (MitigationStep)risk.getMitigationSet().getMitigationStepsAsArrayList().get(mitStepIndex);
      }
    }

    // Switches on the triggerFieldIdx argument, not on this trigger's triggerField. The
    // association fields have no case here and return an empty string.
    switch (triggerFieldIdx)
    {
      case PROBABILITY :
          return("" + risk.getProbability());

      case COST :
          return("" + risk.getCostImpact());

      case SCHEDULE :
          return("" + risk.getScheduleImpact());

      case TECHNICAL :
          return("" + risk.getTechPerformanceImpact());

      case OTHER :
          return("" + risk.getOtherRiskImpact());

      case LARGEST_IMPACT :
          return("" + risk.getMaxImpact());

        case RISK_EXPOSURE:
          return("" + risk.getExposure());

        case RISK_LEVEL:
          return(risk.getLevel());

        case STATUS:
          return(risk.getStatusAsString());

        case NEXT_UPDATE:
          return(risk.getNextUpdate());

        case CRITICAL_PATH:
          return(risk.isCriticalPath() ? Translator.getText("YES") : Translator.getText("NO"));

        case OCCURRENCE_COST:
          return("" + risk.getOccurrenceCost());

        case MITIGATION_COST:
          return("" + risk.getMitigationCost());

        case OPPORTUNITY_COST:
          return("" + risk.getOpportunityCost());

        case FACTORED_OCCURRENCE_COST:
          return("" + risk.getFactoredOccurrenceCost());

        case FACTORED_MITIGATION_COST:
          return("" + risk.getFactoredMitigationCost());

        case FACTORED_OPPORTUNITY_COST:
          return("" + risk.getFactoredOpportunityCost());

        case MITIGATION_START_DATE:
          if(step != null)
          {
            return(step.getStartDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_DUE_DATE:
          if(step != null)
          {
            return(step.getDueDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_COMPLETED:
          if(step != null)
          {
            return(step.isCompleted() ? Translator.getText("YES") : Translator.getText("NO"));
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case MITIGATION_COMPLETED_DATE:
          if(step != null)
          {
            return(step.getCompletedDate());
          }
          else
          {
            return(Translator.getText("NO_VALUE"));
          }

        case CONTINGENCY_COST:
          return("" + risk.getContingencyCost());


        default:
            return("");

    }
  }

  public void setProjectID(String projectID)
  {
    this.setProjectID(Integer.parseInt(projectID));
  }

  public void setProjectID(int projectID)
  {
    // Changes which project getProject, getRisk and setTriggerValueAndField look up.
    this.projectID = projectID;
    isDirty = true;
  }

  public int getProjectID()
  {
    return(projectID);
  }

  public void setRiskID(String riskID)
  {
    this.setRiskID(Integer.parseInt(riskID));
  }

  public void setRiskID(int riskID)
  {
    this.riskID = riskID;
    isDirty = true;
  }

  public int getRiskID()
  {
    return(riskID);
  }

  /**
   * Return the Risk this trigger refers to, looked up in its project
   */
  public Risk getRisk()
  {
    // The project returned by getProject is dereferenced at once, so projectID must name a loaded
    // project before the risk is looked up by riskID.
    Risk risk = this.getProject().getRiskById(riskID);

    return(risk);
  }

  public Project getProject()
  {
    return(com.sollaza.riskradar.util.Util.getProject(this.projectID));
  }

  public void setTriggerRule(String triggerRule)
  {
    this.setTriggerRule(Integer.parseInt(triggerRule));
  }

  public void setTriggerRule(int triggerRule)
  {
    this.triggerRule = triggerRule;
    isDirty = true;
  }

  public int getTriggerRule()
  {
    return(triggerRule);
  }

  public String getTriggerRuleAsString()
  {
    // triggerRule indexes TRIGGER_RULE directly, so 2 gives the GREATER_THEN text, and a value
    // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    return(Trigger.TRIGGER_RULE [triggerRule]);
  }

  public void setTriggerValueAndField(int triggerField, String triggerValue)
  {
    // The field is stored before the value is converted. The conversion fetches the project by
    // projectID, so the project id must already be set.
    this.setTriggerField(triggerField);

    Project project = com.sollaza.riskradar.util.Util.getProject(this.projectID);

    switch(triggerField)
    {
      case PROBABILITY :
        // Text containing a dot, such as "0.3", is stored unchanged. Any other text is passed to
        // project.getYAxisCell, one is added to the result, and the matching getYAxisFactor value
        // is stored as a string.
        if(triggerValue.contains("."))
        {
          this.triggerValue = triggerValue;
        }
        else
        {
          this.triggerValue = project.getYAxisFactor(project.getYAxisCell(triggerValue) + 1) + "";
        }
        break;
      case COST :
      case SCHEDULE :
      case TECHNICAL :
      case OTHER :
      case LARGEST_IMPACT :
        // The five impact fields always go through the X axis conversion, with no check for a dot.
        // The value is the getXAxisFactor of getXAxisCell plus one, stored as a string.
        this.triggerValue = project.getXAxisFactor(project.getXAxisCell(triggerValue) + 1) + "";
        break;
      default :
        // Every other field keeps the text exactly as given.
        this.triggerValue = triggerValue;
        break;
    }

    isDirty = true;
  }

  public void setTriggerValue(String triggerValue)
  {
    this.triggerValue = triggerValue;
    isDirty = true;
  }

  public String getTriggerValue()
  {
    // A trigger made with the no-argument constructor has a null value until one is set, and that
    // value reads as an empty string.
    if(triggerValue == null)
    {
      return("");
    }
    else
    {
      return(triggerValue);
    }
  }

  public void setTriggerField(String triggerField)
  {
    this.setTriggerField(Integer.parseInt(triggerField));
  }

  public void setTriggerField(int triggerField)
  {
    // Any int is stored. A value with no case in the switches makes the value getters return empty
    // strings.
    this.triggerField = triggerField;
    isDirty = true;
  }

  public int getTriggerField()
  {
    return(triggerField);
  }

  public String getTriggerFieldAsString()
  {
    // The two date fields have no row in TRIGGER_FIELD, so their labels are translated directly.
    if(triggerField == ASSOCIATION_RESOLVED_DATE)
    {
      return(Translator.getText("ASSOCIATION_RESOLVED_DATE"));
    }
    if(triggerField == MITIGATION_COMPLETED_DATE)
    {
      return(Translator.getText("MITIGATION_COMPLETED_DATE"));
    }

    // Column 0 holds the translated label. Any other triggerField must index a row of TRIGGER_FIELD.
    return(Trigger.TRIGGER_FIELD [triggerField][0]);
  }

  /**
   * Saves the trigger to the database.
   *
   * @return <code>boolean</code> - true if successful.
   */

  @Override
  public boolean saveSelf(boolean forceSave, String userName)
  {
    com.sollaza.riskradar.access.TriggerAccessor triggerAccessor = (com.sollaza.riskradar.access.TriggerAccessor)com.sollaza.riskradar.access.TriggerAccessor.getInstance();

    try
    {
      // Uses the accessor from getInstance. A SQLException is passed to Util.handleException and
      // turned into false, which Persistent.save keeps as isDirty true.
      triggerAccessor.saveTrigger(this);
      return true;
    }
    catch (java.sql.SQLException sqlException)
    {
      com.sollaza.riskradar.util.Util.handleException(sqlException);
      return false;
    }
  }

  /**
   * Deletes this trigger from the database.
   *
   * @return <code>boolean</code> - true if successful.
   */

  @Override
  public boolean deleteSelf()
  {
    com.sollaza.riskradar.access.TriggerAccessor triggerAccessor = (com.sollaza.riskradar.access.TriggerAccessor)com.sollaza.riskradar.access.TriggerAccessor.getInstance();

    try
    {
      // Persistent.delete calls this after destroy and deleteElements. A SQLException is passed to
      // Util.handleException and makes delete return false.
      triggerAccessor.deleteTrigger(this);
      return true;
    }
    catch (java.sql.SQLException sqlException)
    {
      com.sollaza.riskradar.util.Util.handleException(sqlException);
      return false;
    }
  }
}
