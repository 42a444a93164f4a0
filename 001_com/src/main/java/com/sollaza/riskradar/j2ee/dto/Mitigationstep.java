/*
 * Carries one mitigation-step row: the project and risk it refers to, a probability and four
 * impact scores, a step number, text fields, three dates, a completion string and the owning set's
 * id. Each optional number is paired with a flag that starts true, meaning absent, and is cleared
 * by its value setter; the two id fields have no such flag. equals and hashCode cover every field,
 * flags and dates included, and createPk builds the composite key from the set id and the step id.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Value Object for mitigation steps
 **/

public class Mitigationstep implements Serializable {

  protected int projectID;
  /**
   * Starts true; getProjectID returns 0 until setProjectID both stores a value and clears this
   * flag.
   */
  protected boolean projectIDNull = true;
  protected int riskID;
  protected boolean riskIDNull = true;
  /**
   * The step id has no null flag and, together with mitigationSetID, forms the key returned by
   * createPk.
   */
  protected int mitigationStepID;
  /**
   * Compared with != in equals and hashed through its raw bit pattern, unlike the int fields,
   * which are added directly.
   */
  protected float probability;
  protected boolean probabilityNull = true;
  /**
   * The four impact fields each follow the same scheme as probability: an int value plus a flag
   * that starts true and is cleared when the value is set.
   */
  protected int impactOther;
  protected boolean impactOtherNull = true;
  protected int impactCost;
  protected boolean impactCostNull = true;
  protected int impactSchedule;
  protected boolean impactScheduleNull = true;
  protected int impactTechnical;
  protected boolean impactTechnicalNull = true;
  /**
   * Optional, unlike mitigationStepID: a step built without a call to setStepNumber reports
   * stepNumberNull as true.
   */
  protected int stepNumber;
  protected boolean stepNumberNull = true;
  protected String title;
  protected String description;
  protected String responsiblePerson;
  /**
   * The three dates are mutable java.util.Date objects held by reference: the setters store and
   * the getters return the same instance, so changing it outside this class also changes equals
   * and hashCode results.
   */
  protected Date startDate;
  protected Date dueDate;
  protected Date completedDate;
  /**
   * A plain string with no format check; equals compares it by content like the other text fields.
   */
  protected String completed;
  /**
   * Has no null flag; it is the first half of the key made by createPk.
   */
  protected int mitigationSetID;

  public int getProjectID() {
    return projectID;
  }

  public void setProjectID(int projectID) {
    this.projectID = projectID;
    this.projectIDNull = false;
  }

  public void setProjectIDNull(boolean value) {
    this.projectIDNull = value;
  }

  public boolean isProjectIDNull() {
    return projectIDNull;
  }

  public int getRiskID() {
    return riskID;
  }

  public void setRiskID(int riskID) {
    this.riskID = riskID;
    this.riskIDNull = false;
  }

  public void setRiskIDNull(boolean value) {
    this.riskIDNull = value;
  }

  public boolean isRiskIDNull() {
    return riskIDNull;
  }

  public int getMitigationStepID() {
    return mitigationStepID;
  }

  public void setMitigationStepID(int mitigationStepID) {
    this.mitigationStepID = mitigationStepID;
  }

  public float getProbability() {
    return probability;
  }

  public void setProbability(float probability) {
    this.probability = probability;
    // As with the other optional numbers, any stored value, 0 included, marks the field present.
    this.probabilityNull = false;
  }

  /**
   * Setting the flag back to true does not reset probability, so the old value stays readable
   * through getProbability.
   */
  public void setProbabilityNull(boolean value) {
    this.probabilityNull = value;
  }

  public boolean isProbabilityNull() {
    return probabilityNull;
  }

  public int getImpactOther() {
    return impactOther;
  }

  public void setImpactOther(int impactOther) {
    this.impactOther = impactOther;
    this.impactOtherNull = false;
  }

  public void setImpactOtherNull(boolean value) {
    this.impactOtherNull = value;
  }

  public boolean isImpactOtherNull() {
    return impactOtherNull;
  }

  public int getImpactCost() {
    return impactCost;
  }

  public void setImpactCost(int impactCost) {
    this.impactCost = impactCost;
    this.impactCostNull = false;
  }

  public void setImpactCostNull(boolean value) {
    this.impactCostNull = value;
  }

  public boolean isImpactCostNull() {
    return impactCostNull;
  }

  public int getImpactSchedule() {
    return impactSchedule;
  }

  public void setImpactSchedule(int impactSchedule) {
    this.impactSchedule = impactSchedule;
    this.impactScheduleNull = false;
  }

  public void setImpactScheduleNull(boolean value) {
    this.impactScheduleNull = value;
  }

  public boolean isImpactScheduleNull() {
    return impactScheduleNull;
  }

  public int getImpactTechnical() {
    return impactTechnical;
  }

  public void setImpactTechnical(int impactTechnical) {
    this.impactTechnical = impactTechnical;
    this.impactTechnicalNull = false;
  }

  public void setImpactTechnicalNull(boolean value) {
    this.impactTechnicalNull = value;
  }

  public boolean isImpactTechnicalNull() {
    return impactTechnicalNull;
  }

  public int getStepNumber() {
    return stepNumber;
  }

  public void setStepNumber(int stepNumber) {
    this.stepNumber = stepNumber;
    this.stepNumberNull = false;
  }

  public void setStepNumberNull(boolean value) {
    this.stepNumberNull = value;
  }

  public boolean isStepNumberNull() {
    return stepNumberNull;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getResponsiblePerson() {
    return responsiblePerson;
  }

  public void setResponsiblePerson(String responsiblePerson) {
    this.responsiblePerson = responsiblePerson;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public Date getDueDate() {
    return dueDate;
  }

  public void setDueDate(Date dueDate) {
    this.dueDate = dueDate;
  }

  public Date getCompletedDate() {
    return completedDate;
  }

  public void setCompletedDate(Date completedDate) {
    this.completedDate = completedDate;
  }

  public String getCompleted() {
    return completed;
  }

  public void setCompleted(String completed) {
    this.completed = completed;
  }

  public int getMitigationSetID() {
    return mitigationSetID;
  }

  public void setMitigationSetID(int mitigationSetID) {
    this.mitigationSetID = mitigationSetID;
  }

  public boolean equals(Object _other) {
    if (_other == null) {
      return false;
    }

    if (_other == this) {
      return true;
    }

    if (! (_other instanceof Mitigationstep)) {
      return false;
    }

    final Mitigationstep _cast = (Mitigationstep) _other;
    if (projectID != _cast.projectID) {
      return false;
    }

    // Each optional number is compared by value and then by flag, so an unset field holding 0
    // never equals a field explicitly set to 0.
    if (projectIDNull != _cast.projectIDNull) {
      return false;
    }

    if (riskID != _cast.riskID) {
      return false;
    }

    if (riskIDNull != _cast.riskIDNull) {
      return false;
    }

    if (mitigationStepID != _cast.mitigationStepID) {
      return false;
    }

    if (probability != _cast.probability) {
      return false;
    }

    if (probabilityNull != _cast.probabilityNull) {
      return false;
    }

    if (impactOther != _cast.impactOther) {
      return false;
    }

    if (impactOtherNull != _cast.impactOtherNull) {
      return false;
    }

    if (impactCost != _cast.impactCost) {
      return false;
    }

    if (impactCostNull != _cast.impactCostNull) {
      return false;
    }

    if (impactSchedule != _cast.impactSchedule) {
      return false;
    }

    if (impactScheduleNull != _cast.impactScheduleNull) {
      return false;
    }

    if (impactTechnical != _cast.impactTechnical) {
      return false;
    }

    if (impactTechnicalNull != _cast.impactTechnicalNull) {
      return false;
    }

    if (stepNumber != _cast.stepNumber) {
      return false;
    }

    if (stepNumberNull != _cast.stepNumberNull) {
      return false;
    }

    // For each reference field, a null here matches only a null there; otherwise equals decides,
    // and for the dates Date.equals compares their millisecond times.
    if (title == null ? _cast.title != title : !title.equals(_cast.title)) {
      return false;
    }

    if (description == null ? _cast.description != description : !description.equals(_cast.description)) {
      return false;
    }

    if (responsiblePerson == null ? _cast.responsiblePerson != responsiblePerson : !responsiblePerson.equals(_cast.responsiblePerson)) {
      return false;
    }

    if (startDate == null ? _cast.startDate != startDate : !startDate.equals(_cast.startDate)) {
      return false;
    }

    if (dueDate == null ? _cast.dueDate != dueDate : !dueDate.equals(_cast.dueDate)) {
      return false;
    }

    if (completedDate == null ? _cast.completedDate != completedDate : !completedDate.equals(_cast.completedDate)) {
      return false;
    }

    if (completed == null ? _cast.completed != completed : !completed.equals(_cast.completed)) {
      return false;
    }

    // Checked last and, having no flag, by value alone.
    if (mitigationSetID != _cast.mitigationSetID) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    int _hashCode = 0;
    // Folds each field in with a factor of 29 and wrapping int arithmetic, in the same order as
    // equals. Example with only projectID 7 set and every other field at its default: 7, then
    // 29*7+0=203, then 29*203+0=5887, then 29*5887+1=170724 for the unset riskID flag.
    _hashCode = 29 * _hashCode + projectID;
    _hashCode = 29 * _hashCode + (projectIDNull ? 1 : 0);
    _hashCode = 29 * _hashCode + riskID;
    _hashCode = 29 * _hashCode + (riskIDNull ? 1 : 0);
    _hashCode = 29 * _hashCode + mitigationStepID;
    // floatToIntBits turns the probability into an int so it can be folded in like the other
    // fields.
    _hashCode = 29 * _hashCode + Float.floatToIntBits(probability);
    _hashCode = 29 * _hashCode + (probabilityNull ? 1 : 0);
    _hashCode = 29 * _hashCode + impactOther;
    _hashCode = 29 * _hashCode + (impactOtherNull ? 1 : 0);
    _hashCode = 29 * _hashCode + impactCost;
    _hashCode = 29 * _hashCode + (impactCostNull ? 1 : 0);
    _hashCode = 29 * _hashCode + impactSchedule;
    _hashCode = 29 * _hashCode + (impactScheduleNull ? 1 : 0);
    _hashCode = 29 * _hashCode + impactTechnical;
    _hashCode = 29 * _hashCode + (impactTechnicalNull ? 1 : 0);
    _hashCode = 29 * _hashCode + stepNumber;
    _hashCode = 29 * _hashCode + (stepNumberNull ? 1 : 0);
    // Null reference fields are skipped without a multiplication step, so a null adds nothing to
    // the hash.
    if (title != null) {
      _hashCode = 29 * _hashCode + title.hashCode();
    }

    if (description != null) {
      _hashCode = 29 * _hashCode + description.hashCode();
    }

    if (responsiblePerson != null) {
      _hashCode = 29 * _hashCode + responsiblePerson.hashCode();
    }

    if (startDate != null) {
      _hashCode = 29 * _hashCode + startDate.hashCode();
    }

    if (dueDate != null) {
      _hashCode = 29 * _hashCode + dueDate.hashCode();
    }

    if (completedDate != null) {
      _hashCode = 29 * _hashCode + completedDate.hashCode();
    }

    if (completed != null) {
      _hashCode = 29 * _hashCode + completed.hashCode();
    }

    // Added unconditionally, since it is a primitive with no flag.
    _hashCode = 29 * _hashCode + mitigationSetID;
    return _hashCode;
  }

  public MitigationstepPk createPk() {
    // Argument order is set id first, then step id, matching the MitigationstepPk constructor.
    return new MitigationstepPk(mitigationSetID, mitigationStepID);
  }

  /**
   * Prints values only; null flags are left out, so an unset number shows as its default 0.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.Mitigationstep: ");
    ret.append("projectID=" + projectID);
    ret.append(", riskID=" + riskID);
    ret.append(", mitigationStepID=" + mitigationStepID);
    ret.append(", probability=" + probability);
    ret.append(", impactOther=" + impactOther);
    ret.append(", impactCost=" + impactCost);
    ret.append(", impactSchedule=" + impactSchedule);
    ret.append(", impactTechnical=" + impactTechnical);
    ret.append(", stepNumber=" + stepNumber);
    ret.append(", title=" + title);
    ret.append(", description=" + description);
    ret.append(", responsiblePerson=" + responsiblePerson);
    ret.append(", startDate=" + startDate);
    ret.append(", dueDate=" + dueDate);
    ret.append(", completedDate=" + completedDate);
    ret.append(", completed=" + completed);
    ret.append(", mitigationSetID=" + mitigationSetID);
    return ret.toString();
  }
}
