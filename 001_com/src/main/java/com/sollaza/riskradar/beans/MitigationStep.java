package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.MitigationStepAccessor;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

/**
 * A mitigation step.
 */
public class MitigationStep extends Persistent implements Sequential {

  /**
   * A mitigation step stores four impact values and a success probability. It places itself on the
   * project's risk cube using the axis factors and labels of the project it references. Every
   * setter that changes stored data marks the step dirty.
   */
  private static final long serialVersionUID = 1L;

  private int projectID,                            // the id of the project this step belongs to.
              riskID,                             // the id of the risk this step belongs to.
              mitigationSetID,                    // the id of the mitigation set this step belongs to.
              costImpact,                         // impact if the cost component of the risk arose.
              scheduleImpact,                     // impact if the schedule component of the risk arose.
              techPerformanceImpact,              // impact if the technical performance component of the risk arose.
              otherRiskImpact,                    // impact if the other risk parameter of the risk arose.
              order;                              // the position in which this step appears in the set that it belongs to.

  private BigDecimal  probability;                      // probability that this mitigation step will succeed.

  private String  title;                                // the title of this mitigation step.
  private String  description;                          // the description of this mitigation step.
  private String  responsiblePerson;                    // the person responsible for carrying out this mitigation step.


  /**
   * Start and due dates default to the time the object is created, while the completed date starts
   * as null.
   */
  private Date    startDate = new Date(),               // the date that mitigation of the risk is expected to start.
                  dueDate = new Date(),                 // the date that mitigation of the risk is expected to be completed by;
                  completedDate;                        // the date that this mitigation step was completed.

  private boolean isCompleted;                          // indicates whether this mitigation step has been completed or not.

  /**
   * Cleared by saveElements after each save.
   */
  private boolean  cubeSettingsUpdateFlag = false;      // flags that the risk cube settings have been updated.
  private Hashtable xAxisFactors = new Hashtable();
  private Hashtable yAxisFactors = new Hashtable();

  /**
   * Null unless set by the MitigationSet constructor or by setParent.
   */
  private          MitigationSet  parent;               // an optional reference to the parent mitigation set that this component belongs to.

  private ProjectVarRef projectRef = new ProjectVarRef();


  /**
   * Constructor.
   */
  public MitigationStep() {
  }


  /**
   * Constructor.
   */
  public MitigationStep(MitigationSet mitigationset) {
    parent = mitigationset;
  }

  /**
   * Constructor
   * @param id
   */
  public MitigationStep(int id) {
    this.id = id;
  }

  /**
   * Constructor
   * @param id
   */
  public MitigationStep(String id) {
    // A non-numeric id throws NumberFormatException.
    this(Integer.parseInt(id));
  }

   /**
   * Return the parent mitigation set that this component belongs to or
   * null if no parent reference exists.
   *
   * @return com.sollaza.riskradar.beans.MitigationSet
   */
   public MitigationSet getParent() {
     return parent;
   }

   /**
   * Set the parent mitigation set that this component belongs to.
   *
   * @param parent com.sollaza.riskradar.beans.MitigationSet
   */
   public void setParent(MitigationSet parent) {
     this.parent = parent;
   }

   /**
    * gets the fully qualified name of this MitigationStep
    * @return String
    */
   public String getName() {
     // With project "Alpha", risk 12, step id 7 and title "Test", this gives "Alpha_12_7_Test".
     // With no project it gives only the title, or "" when the title is null.
     if (getProject() == null) return getTitle();

     return getProject().getName()+"_"+getRiskID()+"_"+getId()+"_"+getTitle();
   }

   /**
    * gets the name of the project, or the title if there is no project
    * @return String
    */
   public String getPrjName() {
     if (getProject() == null) return getTitle();

     return getProject().getName();
   }

   /**
    * gets the name of this MitigationStep
    * @return String
    */
   public String getMitiStepName() {
     if (getProject() == null) return getTitle();

     // Same form as getName but without the step id, for example "Alpha_12_Test".
     return getProject().getName()+"_"+getRiskID()+"_"+getTitle();
   }


   /**
    * Sets the mitigationSetID attribute of the MitigationStep object
    *
    * @param  mitigationSetID  The new mitigationSetID value
    */
   public void setMitigationSetID(String mitigationSetID) {
     // A non-numeric string throws NumberFormatException from Integer.parseInt, as in the other
     // String setters for integer fields.
     setMitigationSetID(Integer.parseInt(mitigationSetID));
   }


   /**
    * Sets the mitigationSetID attribute of the MitigationStep object
    *
    * @param  mitigationSetID  The new mitigationSetID value
    */
   public void setMitigationSetID(int mitigationSetID) {
     this.mitigationSetID = mitigationSetID;
     this.isDirty = true;
   }


   /**
    * Gets the mitigationSetID attribute of the MitigationStep object
    *
    * @return  The mitigationSetID value
    */
   public int getMitigationSetID() {
     return this.mitigationSetID;
   }

   /**
    * Gets the associated Project  from the projectRef
    * @return Project
    */
   public Project getProject() {
     return projectRef.getProjectReference();
   }


  public void setProjectRef(ProjectVarRef projectRef) {
    this.projectRef = projectRef;
  }

   /**
    * @param Project project
    * sets the project reference to a clone of the project passed, without
    * its risks, subprojects, control categories and external triggers.
    * Use the setProjectRef(Project project) method instead.
    */
   public void setProjectRefold(Project project) {
     // The clone then has its risks, subprojects, control categories and external triggers
     // cleared. These are cleared on the clone, not on the project that was passed in.
     Project p = ProjectVarRef.cloneProject(project);
     p.setRisks(null);
     p.setSubprojects(null);
     p.setControlCategories(null);
     p.setExternalTriggers(null);
     projectRef.setProjectReference(p);
     this.setProjectRef(projectRef);
   }

/**
* @param Project project
* sets the project reference to a new project copied field by field, without cloning
*/
   public void setProjectRef(Project p) {
     // Only the fields set below are carried into the new Project. Anything not listed, such as
     // risks and subprojects, stays at the new Project's defaults. Later calls to the same setter
     // overwrite earlier ones.
     Project project = new Project();

     project.setId             (p.getId());
     project.setTitle          (p.getTitle());
     project.setName           (p.getName());
     project.setStartDate      (p.getStartDateObject());
     project.setEndDate        (p.getEndDateObject());
     project.setLead           (p.getLead());

     project.setShortTermImpactHorizon(p.getShortTermImpactHorizon());
     project.setMidTermImpactHorizon  (p.getMidTermImpactHorizon());
     project.setClientProjectID       (p.getClientProjectID());
     project.setDepartment            (p.getDepartment());
     project.setParentID                  (p.getParentID());

     project.setCubeSize          (p.getCubeSize());

     project.setYAxisName         (p.getYAxisName());
     project.setYAxisValue1Label  (p.getYAxisValue1Label());
     project.setYAxisValue2Label  (p.getYAxisValue2Label());
     project.setYAxisValue3Label  (p.getYAxisValue3Label());
     project.setYAxisValue4Label  (p.getYAxisValue4Label());
     project.setYAxisValue5Label  (p.getYAxisValue5Label());
     project.setYAxisValue1Factor (p.getYAxisValue1Factor());
     project.setYAxisValue2Factor (p.getYAxisValue2Factor());
     project.setYAxisValue3Factor (p.getYAxisValue3Factor());
     project.setYAxisValue4Factor (p.getYAxisValue4Factor());
     project.setYAxisValue5Factor (p.getYAxisValue5Factor());
     project.setYAxisFactors      (p.getYAxisFactors());

     project.setXAxisName         (p.getXAxisName());
     project.setXAxisValue1Label  (p.getXAxisValue1Label());
     project.setXAxisValue2Label  (p.getXAxisValue2Label());
     project.setXAxisValue3Label  (p.getXAxisValue3Label());
     project.setXAxisValue4Label  (p.getXAxisValue4Label());
     project.setXAxisValue5Label  (p.getXAxisValue5Label());
     project.setXAxisValue1Factor (p.getXAxisValue1Factor());
     project.setXAxisValue2Factor (p.getXAxisValue2Factor());
     project.setXAxisValue3Factor (p.getXAxisValue3Factor());
     project.setXAxisValue4Factor (p.getXAxisValue4Factor());
     project.setXAxisValue5Factor (p.getXAxisValue5Factor());
     project.setXAxisFactors      (p.getXAxisFactors());

     project.setMinMidRiskLevel   (p.getMinMidRiskLevel());
     project.setMaxMidRiskLevel   (p.getMaxMidRiskLevel());
     project.setLowLevelColor     (p.getLowLevelColor());
     project.setMidLevelColor     (p.getMidLevelColor());
     project.setHighLevelColor    (p.getHighLevelColor());

     project.setControlCategories      (p.getControlCategories());
     project.setExternalTriggers       (p.getExternalTriggers());
     project.setRiskCategories         (p.getRiskCategories());
     project.setAttentionLevels        (p.getAttentionLevels());
     project.setPhases                 (p.getPhases());
     project.setRiskSources            (p.getRiskSources());
     project.setSecurityClearances     (p.getSecurityClearances());
     project.setStatusCategories       (p.getStatusCategories());

     project.setCubeSettingsUpdateFlag (p.getCubeSettingsUpdateFlag());
     project.setTriggers               (p.getTriggers());
     project.setMilestones             (p.getMilestones());
     project.setLead                   (p.getLead());
     project.setDepartment             (p.getDepartment());

     project.setRiskOriginators        (p.getRiskOriginators());
     project.setRiskOwners             (p.getRiskOwners());
     project.setParentID               (p.getParentID());

     project.setPhases                 (p.getPhases());

     project.setTransferredRisks       (p.getTransferredRisks());
     project.setStartDate              (p.getStartDate());
     project.setEndDate                (p.getEndDate());
     project.setParentID               (p.getParentID());

     project.setProjectLevel(p.getProjectLevel());

     // The existing ProjectVarRef instance is updated in place, so every other object holding the
     // same reference sees the new project too.
     projectRef.setProjectReference(project);    // set the project copy to the projectRef reference.
     this.setProjectRef(projectRef);             // and set the var ref to the dependent class.
   }

   /**
    * Gets the projectRef attribute of the MitigationStep object
    *
    * @return  The projectRef value
    */
   public ProjectVarRef getProjectRef() {
     return projectRef;
   }


   /**
    * gets the "exposure" for this mitigation step.
    * @return java.math.BigDecimal
    */
   public BigDecimal getExposure() {
     BigDecimal riskExposure;

     // Exposure is success probability times the largest impact, rounded half-up to two places.
     // For example, 0.7 × 4 gives 2.80 and 0.35 × 3 gives 1.05. The probability must be set before
     // this is called.
     riskExposure = getProbability().multiply(new BigDecimal(getMaxImpact()));
     riskExposure = riskExposure.setScale(2, BigDecimal.ROUND_HALF_UP);

     return riskExposure;
   }


   /**
    * gets the position of the cube cell that represents
    * this risk along the impact axis.
    *
    * @return integer
    */
   public int getImpactCell() {
     // No positive impact gives -1, so getImpactAsString then asks for label 0.
     if (this.getMaxImpact() <= 0) return -1;

     // Thresholds are checked against the value returned by getXAxisFactor, not against the raw
     // impact. With axis factors 1, 2, 3 and 4, a returned factor of 1 gives cell 0, 2 gives cell
     // 1 and 3 gives cell 2. A returned factor of 4 gives cell 3 when the cube size is at least 4.
     // A returned factor of 5 gives cell 4 only when the cube size is 5, cell 3 on a size-4 cube
     // and cell 2 on a size-3 cube.
     if (getProject().getXAxisFactor(getMaxImpact()) <= getProject().getXAxisValue1Factor())
       return 0;
     else if (getProject().getXAxisFactor(getMaxImpact()) <= getProject().getXAxisValue2Factor())
       return 1;
     else if (getProject().getXAxisFactor(getMaxImpact()) > getProject().getXAxisValue3Factor() && getProject().getCubeSize() >= 4) {
       if (getProject().getXAxisFactor(getMaxImpact()) > getProject().getXAxisValue4Factor() && getProject().getCubeSize() >= 5)
         return 4;
       else
         return 3;
     }
     else
       return 2;
   }


   /**
    * gets the label of the cube cell that represents
    * this risk along the impact axis.
    *
    * @return java.lang.String
    */
   public String getImpactAsString() {
     return getProject().getXAxisLabel(getImpactCell() + 1);
   }


   /**
    * gets the maximum impact out of the cost, schedule,
    * technical performance, and other risk impacts.
    * @return integer
    */
   public int getMaxImpact() {
     // Starts at zero, so negative impacts are ignored and a step with no positive impact reports
     // 0. For example, impacts of -2, 0, 3 and 1 give 3.
     int maxImpact = 0;

     if (this.getScheduleImpact() > maxImpact) maxImpact = this.getScheduleImpact();
     if (this.getCostImpact() > maxImpact)     maxImpact = this.getCostImpact();
     if (this.getOtherRiskImpact() > maxImpact) maxImpact = this.getOtherRiskImpact();
     if (this.getTechPerformanceImpact() > maxImpact) maxImpact = this.getTechPerformanceImpact();

     return maxImpact;
   }


   /**
    * Sets the projectID attribute of the MitigationStep object
    *
    * @param  projectID  The new projectID value
    */
   public void setProjectID(String projectID) {
     setProjectID(Integer.parseInt(projectID));
   }


   /**
    * Sets the projectID attribute of the MitigationStep object
    *
    * @param  projectID  The new projectID value
    */
   public void setProjectID(int projectID) {
     this.projectID = projectID;
     this.isDirty = true;
   }


   /**
    * Gets the projectID attribute of the MitigationStep object
    *
    * @return  The projectID value
    */
   public int getProjectID() {
     return this.projectID;
   }


   /**
    * sets the order attribute of this persistent object.
    *
    * @param order java.lang.String
    */
   @Override
   public void setOrder(String order) {
     this.setOrder(Integer.parseInt(order));
   }


   /**
    * sets the order attribute of this persistent object.
    *
    * @param order integer
    */
   @Override
   public void setOrder(int order) {
     this.order = order;
     this.isDirty = true;
   }


   /**
    * gets the order attribute of this persistent object.
    *
    * @return integer
    */
   @Override
   public int getOrder() {
       return this.order;
   }


   /**
    * Sets the title attribute of the MitigationStep object
    *
    * @param  title  The new title value
    */
   public void setTitle(String title) {
     this.title = title;
     this.isDirty = true;
   }


   /**
    * Gets the title attribute of the MitigationStep object
    *
    * @return  The title value
    */
   public String getTitle() {
     if (this.title == null) return "";
     return this.title;
   }


   /**
    * sets the description of this mitigation step.
    *
    * @param description java.lang.String
    */
   public void setDescription(String description) {
     this.description = description;
     this.isDirty = true;
   }


   /**
    * gets the description of this mitigation step.
    *
    * @return java.lang.String
    */
   public String getDescription() {
     if (this.description == null) return "";
      return this.description;
   }


  /**
   * sets the responsiblePerson attribute of this MitigationStep.
   *
   * @param responsiblePerson java.lang.String
   */
  public void setResponsiblePerson(String responsiblePerson) {
    // The stored value is the user name returned by Util.getUser, not the text passed in. A name
    // that finds no user stores null, which the getter returns as "". The step is marked dirty in
    // both cases.
    User user =  Util.getUser(responsiblePerson, true);

    if (user == null) {
      this.responsiblePerson = null;
    }
    else {
      this.responsiblePerson = user.getUserName();
    }

    this.isDirty = true;
  }


  /**
   * gets the responsiblePerson attribute of this MitigationStep.
   *
   * @return
   */
  public String getResponsiblePerson() {
    if (this.responsiblePerson == null) return "";
    return this.responsiblePerson;
  }


  /**
   * sets the startDate attribute if it differs from the current one.
   * This method has been overloaded to include a user parameter which indicates
   * that the date has been modified by the user rather than by the application.
   *
   * @param startDate java.util.Date
   */
  public void setStartDate(String user, Date startDate) {
    // Reads the current start date without a null check, so a start date must already be set. The
    // initialiser guarantees this unless null was stored.
    if (this.startDate.getTime() != startDate.getTime()) {
      setStartDate(startDate);
    }
  }


  /**
   * sets the startDate attribute if it differs from the current one.
   *
   * @param startDate java.util.Date
   */
  public void setStartDate(Date startDate) {
    // Dates are compared by millisecond value, not by reference. An equal date leaves the dirty
    // flag untouched. The argument must be non-null whenever a start date is already set.
    if (this.startDate == null || this.startDate.getTime() != startDate.getTime()) {
      this.startDate = startDate;
      this.isDirty = true;
    }
  }


  /**
   * sets the startDate attribute from a String value. The String value is
   * parsed to confirm that it represents a valid date before being saved.
   *
   * @param startDate java.lang.String
   */
  public void setStartDate(String startDate) {
    try {
        // A string that does not parse is passed to Util.handleException, and the current start
        // date is kept.
        Date tmpDate = DateUtilities.parseDBDate(startDate);

        setStartDate(tmpDate);
    }
    catch (Exception e) {
      Util.handleException(e);
    }
  }


  /**
   * return the start date formatted for display
   *
   * @return java.lang.String
   */
  public String getStartDate() {
    if (this.startDate == null) return "";
    return DateUtilities.formatDisplayDate(this.startDate);
  }


  /**
   * return the start date
   *
   * @return java.util.Date
   */
  public Date getStartDateObject() {
    return this.startDate;
  }


  /**
   * sets the dueDate attribute if it differs from the current one.
   * This method has been overloaded to include a user parameter which indicates
   * that the date has been modified by the user rather than by the application.
   *
   * @param dueDate java.util.Date
   */
  public void setDueDate(String user, Date dueDate) {
    // Reads the current due date without a null check, so a due date must already be set.
    if (this.dueDate.getTime() != dueDate.getTime()) {
      setDueDate(dueDate);
    }
  }


  /**
   * sets the dueDate attribute if it differs from the current one.
   *
   * @param dueDate java.util.Date
   */
  public void setDueDate(Date dueDate) {
    // Compared by millisecond value, so an equal date leaves the dirty flag untouched. The
    // argument must be non-null whenever a due date is already set.
    if (this.dueDate == null || this.dueDate.getTime() != dueDate.getTime()) {
      this.dueDate = dueDate;
      this.isDirty = true;
    }
  }


  /**
   * sets the dueDate attribute from a String value. The String value is
   * parsed to confirm that it represents a valid date before being saved.
   *
   * @param dueDate java.lang.String
   */
  public void setDueDate(String dueDate) {
    try {
        // A string that does not parse is passed to Util.handleException, and the current due date
        // is kept.
        Date tmpDate = DateUtilities.parseDBDate(dueDate);

        setDueDate(tmpDate);
    }
    catch (Exception e) {
      Util.handleException(e);
    }
  }


  /**
   * return the due date formatted for display
   *
   * @return java.lang.String
   */
  public String getDueDate() {
    if (this.dueDate == null) return "";
    return DateUtilities.formatDisplayDate(this.dueDate);
  }


  /**
   * return the due date
   *
   * @return java.util.Date
   */
  public Date getDueDateObject() {
    return this.dueDate;
  }


  /**
   * set the completed attribute from the string passed. A value
   * starting with 'Y' indicates true.
   *
   * @param isCompleted java.lang.String
   */
  public void setIsCompleted(String isCompleted) {
    // Only a value starting with uppercase 'Y' counts as true, so "yes", "N" and null all store
    // false.
    this.setIsCompleted((isCompleted != null && isCompleted.startsWith("Y")));
  }


  /**
   * set the completed attribute to the value passed.
   *
   * @param isCompleted boolean
   */
  public void setIsCompleted(boolean isCompleted) {
    // Marks the step dirty even when the value does not change. The overload that takes a user
    // name only calls this when the value differs.
    this.isCompleted = isCompleted;
    this.isDirty = true;
  }


  /**
   * set the completed attribute if it differs from the current value.
   * The additional user parameter indicates that the value of this
   * completed flag has been explicitly set by the user rather than by
   * the system.
   *
   * @param isCompleted boolean
   */
  public void setIsCompleted(String user, boolean isCompleted) {
    if (this.isCompleted != isCompleted) {
      setIsCompleted(isCompleted);
    }
  }

  /**
   * gets the isComplete attribute.
   *
   * @return boolean
   */
  public boolean isCompleted() {
    return this.isCompleted;
  }


  /**
   * set the completedDate attribute to the date passed.
   *
   * @param completedDate java.util.Date
   */
  public void setCompletedDate(String user, Date completedDate) {
    if (completedDate == null || this.completedDate == null || this.completedDate.getTime() != completedDate.getTime()) {
      setCompletedDate(completedDate);
    }
  }


  /**
   * set the completedDate attribute to the date passed.
   *
   * @param completedDate java.util.Date
   */
  public void setCompletedDate(Date completedDate) {
    // Null is accepted and clears the completed date. Passing null always marks the step dirty,
    // even when the date was already null.
    if (completedDate == null || this.completedDate == null || this.completedDate.getTime() != completedDate.getTime()) {
      this.completedDate = completedDate;
      this.isDirty = true;
    }
  }


  /**
   * set the completedDate attribute to a date parsed from the string passed.
   *
   * @param completedDate java.lang.String
   */
  public void setCompletedDate(String completedDate) {
    try {
        // A string that does not parse is passed to Util.handleException, and the current
        // completed date is kept.
        Date tmpDate = DateUtilities.parseDBDate(completedDate);

        setCompletedDate(tmpDate);
    }
    catch (Exception e) {
      Util.handleException(e);
    }
  }


  /**
   * gets the completedDate attribute of this mitigation step as the Java Object type
   * 'java.util.Date'.
   *
   * @return java.util.Date - the completedDate as a java.util.Date type.
   */
  public Date getCompletedDateObject() {
    return this.completedDate;
  }


  /**
   * gets the completedDate attribute of this mitigation step formatted for display.
   *
   * @return java.lang.String - the formatted completedDate.
   */
  public String getCompletedDate() {
    if (this.completedDate == null) return "";
    return DateUtilities.formatDisplayDate(this.completedDate);
  }


  /**
   * sets the probability of success of this mitigation step.
   *
   * @param probability java.lang.String
   */
  public void setProbability(String probability) {
    // A numeric string is used as given. Otherwise only the first character decides,
    // case-insensitively, so "b2" gives 0.3 and "12x" gives 0.0. The string must be non-empty,
    // because the letter fallback reads charAt(0).
    try {
      this.setProbability(new BigDecimal(probability));
    }
    catch (NumberFormatException nfe) {
      ///////////////////////////////////////
      // a letter between A & E denotes
      // the probability:
      // A = 0.1
      // B = 0.3
      // C = 0.5
      // D = 0.7
      // E = 0.9
      ///////////////////////////////////////
      if (probability.toUpperCase().charAt(0) == 'A') {
        this.setProbability(new BigDecimal("0.1"));
      }
      else if (probability.toUpperCase().charAt(0) == 'B') {
        this.setProbability(new BigDecimal("0.3"));
      }
      else if (probability.toUpperCase().charAt(0) == 'C') {
        this.setProbability(new BigDecimal("0.5"));
      }
      else if (probability.toUpperCase().charAt(0) == 'D') {
        this.setProbability(new BigDecimal("0.7"));
      }
      else if (probability.toUpperCase().charAt(0) == 'E') {
        this.setProbability(new BigDecimal("0.9"));
      }
      else {
        // Any first character outside A to E sets the probability to zero rather than leaving it
        // unchanged.
        this.setProbability(new BigDecimal(0.0));
      }
    }
  }


  /**
   * sets the probability of success of this mitigation step.
   *
   * @param probability java.math.BigDecimal
   */
  public void setProbability(BigDecimal probability) {
    this.probability = probability;
    this.isDirty = true;
  }


  /**
   * gets the probability of success of this mitigation step.
   *
   * @return java.math.BigDecimal
   */
  public BigDecimal getProbability() {
    return this.probability;
  }


  /**
   * gets the position of the cube cell that represents
   * this mitigation step along the probability axis.
   *
   * @return int the cube cell coordinate.
   */
  public int getProbabilityCell() {
    // Each boundary is the midpoint between two neighbouring y-axis factors, checked from factor 1
    // downward, and a probability at or above the boundary takes the lower cell index. With
    // factors 0.9, 0.7, 0.5, 0.3 and 0.1, the midpoints are 0.8, 0.6, 0.4 and 0.2, so a
    // probability of 0.7 gives cell 1 and 0.1 gives cell 4. Halving a sum always gives an exact
    // decimal, so divide without a rounding mode cannot throw here.
    if (this.getProbability().compareTo(this.getProject().getYAxisValue2Factor().add(this.getProject().getYAxisValue1Factor()).divide(new BigDecimal(2))) >= 0) {
        return 0;
    }
    else if (this.getProbability().compareTo(this.getProject().getYAxisValue3Factor().add(this.getProject().getYAxisValue2Factor()).divide(new BigDecimal(2))) >= 0) {
        return 1;
    }
    else if (this.getProbability().compareTo(this.getProject().getYAxisValue4Factor().add(this.getProject().getYAxisValue3Factor()).divide(new BigDecimal(2))) >= 0 || this.getProject().getCubeSize() < 4) {
        return 2;
    }
    else if (this.getProbability().compareTo(this.getProject().getYAxisValue5Factor().add(this.getProject().getYAxisValue4Factor()).divide(new BigDecimal(2))) >= 0 || this.getProject().getCubeSize() < 5) {
        return 3;
    }

    return 4;
  }


  /**
   * gets the label of the cube cell that represents
   * this mitigation step along the probability axis.
   *
   * @return java.lang.String
   */
  public String getProbabilityAsString() {
    return this.getProject().getYAxisLabel(this.getProbabilityCell() + 1);
  }


  /**
   * gets the string label that matches the probability of this step. If no
   * label matches, the probability value is returned in brackets.
   *
   * @return java.lang.String
   */
  public String getProbabilityLabel() {
    // BigDecimal.equals also compares scale, so a probability of 0.50 does not match a factor of
    // 0.5 and falls through to the bracketed form.
    if (this.getProject().getYAxisValue1Factor().equals(this.probability)) {
      return this.getProject().getYAxisValue1Label();
    }
    else if (this.getProject().getYAxisValue2Factor().equals(this.probability)) {
      return this.getProject().getYAxisValue2Label();
    }
    else if (this.getProject().getYAxisValue3Factor().equals(this.probability)) {
      return this.getProject().getYAxisValue3Label();
    }
    else if (this.getProject().getYAxisValue4Factor().equals(this.probability)) {
      return this.getProject().getYAxisValue4Label();
    }
    else if (this.getProject().getYAxisValue5Factor().equals(this.probability)) {
      return this.getProject().getYAxisValue5Label();
    }

    // A probability that matches no factor is shown bare in brackets, for example 0.40 becomes
    // "(0.4)". The probability must be set for this line.
    return "(" + this.probability.stripTrailingZeros() + ")";
  }


  /**
   * Sets the costImpact attribute of the MitigationStep object
   *
   * @param  costImpact  The new costImpact value
   */
  public void setCostImpact(String costImpact) {
    setCostImpact(Integer.parseInt(costImpact));
  }


  /**
   * Sets the costImpact attribute of the MitigationStep object
   *
   * @param  costImpact  The new costImpact value
   */
  public void setCostImpact(int costImpact) {
    this.costImpact = costImpact;
    this.isDirty = true;
  }


  /**
   * Gets the costImpact attribute of the MitigationStep object
   *
   * @return  The costImpact value
   */
  public int getCostImpact() {
    return this.costImpact;
  }


  /**
   * gets the position of the cube cell that represents
   * this mitigation step along the cost impact axis.
   *
   * @return int the x cube cell coordinate.
   */
  public int getCostImpactCell() {
    // A cost impact of zero or below has no cell and returns -1. The thresholds then follow the
    // same rules as getImpactCell.
    if (this.getCostImpact() <= 0) return -1;

    if (this.getProject().getXAxisFactor(this.getCostImpact()) <= this.getProject().getXAxisValue1Factor())
      return 0;
    else if (this.getProject().getXAxisFactor(this.getCostImpact()) <= this.getProject().getXAxisValue2Factor())
      return 1;
    else if (this.getProject().getXAxisFactor(this.getCostImpact()) > this.getProject().getXAxisValue3Factor() && this.getProject().getCubeSize() >= 4) {
      if (this.getProject().getXAxisFactor(this.getCostImpact()) > this.getProject().getXAxisValue4Factor() && this.getProject().getCubeSize() >= 5)
        return 4;
      else
        return 3;
    }
    else {
      return 2;
    }
  }


  /**
   * gets the label of the cube cell that represents the cost impact
   * of this mitigation step.
   *
   * @return java.lang.String
   */
  public String getCostImpactAsString() {
    // An x-axis factor of -1 gives an empty label instead of looking up a cell.
    if (this.getProject().getXAxisFactor(this.getCostImpact()) == -1) return "";

    return this.getProject().getXAxisLabel(this.getCostImpactCell() + 1);
  }


  /**
   * Sets the scheduleImpact attribute of the MitigationStep object
   *
   * @param  scheduleImpact  The new scheduleImpact value
   */
  public void setScheduleImpact(String scheduleImpact) {
    setScheduleImpact(Integer.parseInt(scheduleImpact));
  }


  /**
   * Sets the scheduleImpact attribute of the MitigationStep object
   *
   * @param  scheduleImpact  The new scheduleImpact value
   */
  public void setScheduleImpact(int scheduleImpact) {
    this.scheduleImpact = scheduleImpact;
    this.isDirty = true;
  }


  /**
   * Gets the scheduleImpact attribute of the MitigationStep object
   *
   * @return  The scheduleImpact value
   */
  public int getScheduleImpact() {
    return this.scheduleImpact;
  }


  /**
   * gets the position of the cube cell that represents
   * this risk along the schedule impact axis.
   *
   * @return int the x cube cell coordinate.
   */
  public int getScheduleImpactCell() {
    // Unlike the cost and other-risk cells, this has no -1 return for a non-positive impact, so
    // every schedule impact maps to a cell from 0 to 4.
    if (this.getProject().getXAxisFactor(this.getScheduleImpact()) <= this.getProject().getXAxisValue1Factor())
      return 0;
    else if (this.getProject().getXAxisFactor(this.getScheduleImpact()) <= this.getProject().getXAxisValue2Factor())
      return 1;
    else if (this.getProject().getXAxisFactor(this.getScheduleImpact()) > this.getProject().getXAxisValue3Factor() && this.getProject().getCubeSize() >= 4) {
      if (this.getProject().getXAxisFactor(this.getScheduleImpact()) > this.getProject().getXAxisValue4Factor() && this.getProject().getCubeSize() >= 5)
        return 4;
      else
        return 3;
    }
    else
      return 2;
  }


  /**
   * gets the label of the cube cell that represents the schedule impact
   * of this mitigation step.
   *
   * @return java.lang.String
   */
  public String getScheduleImpactAsString() {
    if (this.getProject().getXAxisFactor(this.getScheduleImpact()) == -1)return "";
    
    return this.getProject().getXAxisLabel(this.getScheduleImpactCell() + 1);
  }


  /**
   * Sets the techPerformanceImpact attribute of the MitigationStep object
   *
   * @param  techPerformanceImpact  The new techPerformanceImpact value
   */
  public void setTechPerformanceImpact(String techPerformanceImpact) {
    setTechPerformanceImpact(Integer.parseInt(techPerformanceImpact));
  }


  /**
   * Sets the techPerformanceImpact attribute of the MitigationStep object
   *
   * @param  techPerformanceImpact  The new techPerformanceImpact value
   */
  public void setTechPerformanceImpact(int techPerformanceImpact) {
    this.techPerformanceImpact = techPerformanceImpact;
    this.isDirty = true;
  }


  /**
   * Gets the techPerformanceImpact attribute of the MitigationStep object
   *
   * @return  The techPerformanceImpact value
   */
  public int getTechPerformanceImpact() {
    return this.techPerformanceImpact;
  }


  /**
   * gets the position of the cube cell that represents
   * this risk along the technical performance impact axis.
   *
   * @return int the x cube cell coordinate.
   */
  public int getTechPerformanceImpactCell() {
    // As with schedule, there is no -1 return here, so every technical performance impact maps to
    // a cell from 0 to 4.
    if (this.getProject().getXAxisFactor(this.getTechPerformanceImpact()) <= this.getProject().getXAxisValue1Factor())
      return 0;
    else if (this.getProject().getXAxisFactor(this.getTechPerformanceImpact()) <= this.getProject().getXAxisValue2Factor())
      return 1;
    else if (this.getProject().getXAxisFactor(this.getTechPerformanceImpact()) > this.getProject().getXAxisValue3Factor() && this.getProject().getCubeSize() >= 4) {
      if (this.getProject().getXAxisFactor(this.getTechPerformanceImpact()) > this.getProject().getXAxisValue4Factor() && this.getProject().getCubeSize() >= 5)
        return 4;
      else
        return 3;
    }
    else
      return 2;
  }


  /**
   * gets the label of the cube cell that represents the technical performance
   * impact of this mitigation step.
   *
   * @return java.lang.String
   */
  public String getTechPerformanceImpactAsString() {
    if (this.getProject().getXAxisFactor(this.getTechPerformanceImpact()) == -1) return "";
    return this.getProject().getXAxisLabel(this.getTechPerformanceImpactCell() + 1);
  }


  /**
   * Sets the otherRiskImpact attribute of the MitigationStep object
   *
   * @param  otherRiskImpact  The new otherRiskImpact value
   */
  public void setOtherRiskImpact(String otherRiskImpact) {
    setOtherRiskImpact(Integer.parseInt(otherRiskImpact));
  }


  /**
   * Sets the otherRiskImpact attribute of the MitigationStep object
   *
   * @param  otherRiskImpact  The new otherRiskImpact value
   */
  public void setOtherRiskImpact(int otherRiskImpact) {
    this.otherRiskImpact = otherRiskImpact;
    this.isDirty = true;
  }


  /**
   * Gets the otherRiskImpact attribute of the MitigationStep object
   *
   * @return  The otherRiskImpact value
   */
  public int getOtherRiskImpact() {
    return this.otherRiskImpact;
  }


  /**
   * gets the position of the cube cell that represents
   * this risk along the other risk impact axis.
   *
   * @return integer
   */
  public int getOtherRiskImpactCell() {
    // An other-risk impact of zero or below has no cell and returns -1.
    if (this.getOtherRiskImpact() <= 0) return -1;

    if (this.getProject().getXAxisFactor(this.getOtherRiskImpact()) <= this.getProject().getXAxisValue1Factor())
      return 0;
    else if (this.getProject().getXAxisFactor(this.getOtherRiskImpact()) <= this.getProject().getXAxisValue2Factor())
      return 1;
    else if (this.getProject().getXAxisFactor(this.getOtherRiskImpact()) > this.getProject().getXAxisValue3Factor() && this.getProject().getCubeSize() >= 4) {
      if (this.getProject().getXAxisFactor(this.getOtherRiskImpact()) > this.getProject().getXAxisValue4Factor() && this.getProject().getCubeSize() >= 5)
        return 4;
      else
        return 3;
    }
    else
      return 2;
  }


  /**
   * gets the label of the cube cell that represents the other risk
   * impact of this mitigation step.
   *
   * @return java.lang.String
   */
  public String getOtherRiskImpactAsString() {
    if (this.getProject().getXAxisFactor(this.getOtherRiskImpact()) == -1) return "";
    return this.getProject().getXAxisLabel(this.getOtherRiskImpactCell() + 1);
  }

  /**
   * Returns the translated risk level text (low, mid or high) for the exposure
   * of this mitigation step.
   * @return String
   */
  public String getLevel() {
    BigDecimal exposure = getExposure();

    // Low is strictly below the minimum mid level, and mid includes both bounds. With bounds 2 and
    // 4, an exposure of 1.99 is low, 2.00 and 4.00 are mid, and 4.01 is high.
    if (exposure.compareTo(getProject().getMinMidRiskLevel()) < 0) {
      return Translator.getText("RISK_LEVEL_LOW");
    }
    else if (exposure.compareTo(getProject().getMaxMidRiskLevel()) <= 0) {
      return Translator.getText("RISK_LEVEL_MID");
    }
    else {
      return Translator.getText("RISK_LEVEL_HIGH");
    }
  }

  /**
   * Sets the riskID attribute from a String value
   * @param riskID String
   */
  public void setRiskID(String riskID) {
    setRiskID(Integer.parseInt(riskID));
  }


  /**
   * Sets the riskID attribute of the MitigationStep object
   *
   * @param  riskID  The new riskID value
   */
  public void setRiskID(int riskID) {
    this.riskID = riskID;
    this.isDirty = true;
  }


  /**
   * Gets the riskID attribute of the MitigationStep object
   *
   * @return  The riskID value
   */
  public int getRiskID() {
    return this.riskID;
  }


  /**
   * saves this MitigationStep.
   */
  @Override
  public boolean saveSelf(boolean forceSave, String userName) {
    MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor)MitigationStepAccessor.getInstance();

    try {
      // Returns false, never throws, when the update fails. The exception goes to
      // Util.handleException. forceSave and userName are not used.
      mitigationStepAccessor.updateMitigationStep(this);
      return true;
    }
    catch (SQLException sqlException) {
      Util.handleException(sqlException);
      return false;
    }
  }


  /**
   * resets the cube settings update flag; there are no component elements to save.
   *
   * @return
   */
  @Override
  public boolean saveElements(boolean forceSave, String userName) {
    // A step has no child elements to save, so this only clears the cube settings flag and always
    // returns true.
    setCubeSettingsUpdateFlag(false);

    return true;
  }


  /**
   * deletes this MitigationStep.
   */
  @Override
  public boolean deleteSelf() {
    MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor)MitigationStepAccessor.getInstance();

    try {
      // Returns false, never throws, when the delete fails. The exception goes to
      // Util.handleException.
      mitigationStepAccessor.deleteMitigationStep(this);
      return true;
    }
    catch (SQLException sqlException) {
      Util.handleException(sqlException);
      return false;
    }
  }


  /**
   * gets the largest impact value of the four different types (Other, Cost, Schedule, Technical)
   *
   * @return
   */
  public int getLargestImpact() {
    // Computes the same value as getMaxImpact, reading the fields directly instead of through the
    // getters.
    int largest = 0;

    if (this.costImpact > largest) largest = this.costImpact;
    if (this.scheduleImpact > largest) largest = this.scheduleImpact;
    if (this.techPerformanceImpact > largest) largest = this.techPerformanceImpact;
    if (this.otherRiskImpact > largest) largest = this.otherRiskImpact;

    return largest;
  }


  /**
   * get the cost impact label whose x axis factor matches the cost impact.
   * if no factor matches then just an empty string is returned
   *
   * @return java.lang.String
   */
  public String getCostImpactLabel() {
    Project prj = getProject();

    if (prj == null) return "";

    // Only an exact match with one of the five axis factors gives a label. An impact that falls
    // between two factors gives "".
    if (this.costImpact == prj.getXAxisValue1Factor())
      return prj.getXAxisValue1Label();
    else if (this.costImpact == prj.getXAxisValue2Factor())
      return prj.getXAxisValue2Label();
    else if (this.costImpact == prj.getXAxisValue3Factor())
      return prj.getXAxisValue3Label();
    else if (this.costImpact == prj.getXAxisValue4Factor())
      return prj.getXAxisValue4Label();
    else if (this.costImpact == prj.getXAxisValue5Factor())
      return prj.getXAxisValue5Label();

    return "";
  }


  /**
   * gets the schedule impact label whose x axis factor matches the schedule impact.
   * If no factor matches then just an empty string is returned
   *
   * @return java.lang.String
   */
  public String getScheduleImpactLabel() {
    Project prj = getProject();

    if (prj == null) return "";

    if (this.scheduleImpact == prj.getXAxisValue1Factor())
      return prj.getXAxisValue1Label();
    else if (this.scheduleImpact == prj.getXAxisValue2Factor())
      return prj.getXAxisValue2Label();
    else if (this.scheduleImpact == prj.getXAxisValue3Factor())
      return prj.getXAxisValue3Label();
    else if (this.scheduleImpact == prj.getXAxisValue4Factor())
      return prj.getXAxisValue4Label();
    else if (this.scheduleImpact == prj.getXAxisValue5Factor())
      return prj.getXAxisValue5Label();

    return "";
  }


  /**
   * gets the technical impact label whose x axis factor matches the tech performance impact.
   * If no factor matches then just an empty string is returned
   *
   * @return java.lang.String
   */
  public String getTechPerformanceImpactLabel() {
    Project prj = getProject();

    if (prj == null) return "";

    if (this.techPerformanceImpact == prj.getXAxisValue1Factor())
      return prj.getXAxisValue1Label();
    else if (this.techPerformanceImpact == prj.getXAxisValue2Factor())
      return prj.getXAxisValue2Label();
    else if (this.techPerformanceImpact == prj.getXAxisValue3Factor())
      return prj.getXAxisValue3Label();
    else if (this.techPerformanceImpact == prj.getXAxisValue4Factor())
      return prj.getXAxisValue4Label();
    else if (this.techPerformanceImpact == prj.getXAxisValue5Factor())
      return prj.getXAxisValue5Label();

    return "";
  }


  /**
   * gets the label for the other risk impact whose x axis factor matches it.
   * If no factor matches then just an empty string is returned
   *
   * @return java.lang.String
   */
  public String getOtherRiskImpactLabel() {
    Project prj = getProject();

    if (prj == null) return "";

    if (this.otherRiskImpact == prj.getXAxisValue1Factor())
      return prj.getXAxisValue1Label();
    else if (this.otherRiskImpact == prj.getXAxisValue2Factor())
      return prj.getXAxisValue2Label();
    else if (this.otherRiskImpact == prj.getXAxisValue3Factor())
      return prj.getXAxisValue3Label();
    else if (this.otherRiskImpact == prj.getXAxisValue4Factor())
      return prj.getXAxisValue4Label();
    else if (this.otherRiskImpact == prj.getXAxisValue5Factor())
      return prj.getXAxisValue5Label();

    return "";
  }


  /**
   * gets the maximum Impact value of the four different types (Other, Cost, Schedule, Technical)
   *
   * @return
   */
  public String getLargestImpactAsString() {
    // The integer is turned into its decimal text, for example 3 becomes "3".
    return this.getLargestImpact() + "";
  }


  /**
   * get the label that corresponds to the largest impact in the x axis impact levels
   *
   * @return
   */
  public String getLargestImpactLabel() {
    int largest = getLargestImpact();
    Project prj = getProject();

    // A missing project gives a single space, while an impact that matches no factor gives an
    // empty string.
    if (prj == null)  return " ";

    if (largest == prj.getXAxisValue1Factor())
      return prj.getXAxisValue1Label();
    else if (largest == prj.getXAxisValue2Factor())
      return prj.getXAxisValue2Label();
    else if (largest == prj.getXAxisValue3Factor())
      return prj.getXAxisValue3Label();
    else if (largest == prj.getXAxisValue4Factor())
      return prj.getXAxisValue4Label();
    else if (largest == prj.getXAxisValue5Factor())
      return prj.getXAxisValue5Label();

    return "";
  }

  public void setCubeSettingsUpdateFlag(boolean state) {
    this.cubeSettingsUpdateFlag = state;
  }

  public boolean getCubeSettingsUpdateFlag()  {
    return this.cubeSettingsUpdateFlag;
  }

  public void setXAxisFactors(Hashtable xAxisFactors) {
    // Empties the previous table, unless it is the passed table, before the passed table replaces
    // it, so anyone still holding the old table sees it emptied. The new table is stored as given.
    if (this.xAxisFactors != xAxisFactors) this.xAxisFactors.clear();
    this.xAxisFactors = xAxisFactors;
    this.isDirty = true;
  }

  public Hashtable getXAxisFactors() {
    return this.xAxisFactors;
  }

  public void setYAxisFactors(Hashtable yAxisFactors) {
    // Empties the previous table, unless it is the passed table, before the passed table replaces
    // it, so anyone still holding the old table sees it emptied. The new table is stored as given.
    if (this.yAxisFactors != yAxisFactors) this.yAxisFactors.clear();
    this.yAxisFactors = yAxisFactors;
    this.isDirty = true;
  }

  public Hashtable getYAxisFactors() {
    return this.yAxisFactors;
  }


}
