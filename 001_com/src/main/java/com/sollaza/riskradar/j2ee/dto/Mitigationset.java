/*
 * Carries one mitigation-set row: an int id, two optional int references (project and risk) each
 * paired with a null flag, and eight free-text strings. Setting a project or risk value clears its
 * flag, and the flag setters let a caller mark it absent again while the int itself is kept.
 * equals and hashCode cover every field, flags included, so two sets match only when all values
 * and all absence markers agree. createPk derives the key object from the id alone.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * Value Object for mitigation sets
 **/

public class Mitigationset implements Serializable {

  /**
   * The id has no null flag and is the only field copied into the key by createPk.
   */
  protected int mitigationSetID;
  protected int projectID;
  /**
   * Starts true, so a new object reports no project until setProjectID is called; getProjectID
   * returns 0 while the flag is still true.
   */
  protected boolean projectIDNull = true;
  protected int riskId;
  /**
   * Same default as projectIDNull: true until setRiskId stores a value.
   */
  protected boolean riskIdNull = true;
  protected String title;
  protected String affectedPhase;
  protected String control;
  protected String category;
  protected String source;
  protected String secondaryAffectedPhase;
  protected String secondaryCategory;
  protected String secondarySource;

  public int getMitigationSetID() {
    return mitigationSetID;
  }

  public void setMitigationSetID(int mitigationSetID) {
    this.mitigationSetID = mitigationSetID;
  }

  public int getProjectID() {
    return projectID;
  }

  public void setProjectID(int projectID) {
    this.projectID = projectID;
    // Storing any value, 0 included, marks the reference present; calling setProjectIDNull(true)
    // afterwards marks it absent again without resetting projectID.
    this.projectIDNull = false;
  }

  public void setProjectIDNull(boolean value) {
    this.projectIDNull = value;
  }

  public boolean isProjectIDNull() {
    return projectIDNull;
  }

  public int getRiskId() {
    return riskId;
  }

  public void setRiskId(int riskId) {
    this.riskId = riskId;
    this.riskIdNull = false;
  }

  public void setRiskIdNull(boolean value) {
    this.riskIdNull = value;
  }

  public boolean isRiskIdNull() {
    return riskIdNull;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getAffectedPhase() {
    return affectedPhase;
  }

  public void setAffectedPhase(String affectedPhase) {
    this.affectedPhase = affectedPhase;
  }

  public String getControl() {
    return control;
  }

  public void setControl(String control) {
    this.control = control;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getSecondaryAffectedPhase() {
    return secondaryAffectedPhase;
  }

  public void setSecondaryAffectedPhase(String secondaryAffectedPhase) {
    this.secondaryAffectedPhase = secondaryAffectedPhase;
  }

  public String getSecondaryCategory() {
    return secondaryCategory;
  }

  public void setSecondaryCategory(String secondaryCategory) {
    this.secondaryCategory = secondaryCategory;
  }

  public String getSecondarySource() {
    return secondarySource;
  }

  public void setSecondarySource(String secondarySource) {
    this.secondarySource = secondarySource;
  }

  public boolean equals(Object _other) {
    if (_other == null) {
      return false;
    }

    if (_other == this) {
      return true;
    }

    if (! (_other instanceof Mitigationset)) {
      return false;
    }

    final Mitigationset _cast = (Mitigationset) _other;
    if (mitigationSetID != _cast.mitigationSetID) {
      return false;
    }

    if (projectID != _cast.projectID) {
      return false;
    }

    // Flags are compared as well as values, so two sets that both hold projectID 0 differ if one
    // has the flag true and the other false.
    if (projectIDNull != _cast.projectIDNull) {
      return false;
    }

    if (riskId != _cast.riskId) {
      return false;
    }

    if (riskIdNull != _cast.riskIdNull) {
      return false;
    }

    // When this title is null the test passes only if the other title is also null; otherwise
    // String.equals compares contents. The same pattern repeats for each string field below.
    if (title == null ? _cast.title != title : !title.equals(_cast.title)) {
      return false;
    }

    if (affectedPhase == null ? _cast.affectedPhase != affectedPhase : !affectedPhase.equals(_cast.affectedPhase)) {
      return false;
    }

    if (control == null ? _cast.control != control : !control.equals(_cast.control)) {
      return false;
    }

    if (category == null ? _cast.category != category : !category.equals(_cast.category)) {
      return false;
    }

    if (source == null ? _cast.source != source : !source.equals(_cast.source)) {
      return false;
    }

    if (secondaryAffectedPhase == null ? _cast.secondaryAffectedPhase != secondaryAffectedPhase : !secondaryAffectedPhase.equals(_cast.secondaryAffectedPhase)) {
      return false;
    }

    if (secondaryCategory == null ? _cast.secondaryCategory != secondaryCategory : !secondaryCategory.equals(_cast.secondaryCategory)) {
      return false;
    }

    if (secondarySource == null ? _cast.secondarySource != secondarySource : !secondarySource.equals(_cast.secondarySource)) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    int _hashCode = 0;
    // Folds each field in with a factor of 29, letting int overflow wrap. Example with id 4,
    // project 9 set and risk unset: 4, then 29*4+9=125, then 29*125+0=3625, then 29*3625+0=105125,
    // then 29*105125+1=3048626 before the strings.
    _hashCode = 29 * _hashCode + mitigationSetID;
    _hashCode = 29 * _hashCode + projectID;
    _hashCode = 29 * _hashCode + (projectIDNull ? 1 : 0);
    _hashCode = 29 * _hashCode + riskId;
    _hashCode = 29 * _hashCode + (riskIdNull ? 1 : 0);
    // A null string adds no step at all, not even the multiplication, so a set whose only text is
    // title "x" and one whose only text is affectedPhase "x" hash the same while equals tells them
    // apart.
    if (title != null) {
      _hashCode = 29 * _hashCode + title.hashCode();
    }

    if (affectedPhase != null) {
      _hashCode = 29 * _hashCode + affectedPhase.hashCode();
    }

    if (control != null) {
      _hashCode = 29 * _hashCode + control.hashCode();
    }

    if (category != null) {
      _hashCode = 29 * _hashCode + category.hashCode();
    }

    if (source != null) {
      _hashCode = 29 * _hashCode + source.hashCode();
    }

    if (secondaryAffectedPhase != null) {
      _hashCode = 29 * _hashCode + secondaryAffectedPhase.hashCode();
    }

    if (secondaryCategory != null) {
      _hashCode = 29 * _hashCode + secondaryCategory.hashCode();
    }

    if (secondarySource != null) {
      _hashCode = 29 * _hashCode + secondarySource.hashCode();
    }

    return _hashCode;
  }

  public MitigationsetPk createPk() {
    // The key gets the id only; its own null flag stays at its default of false.
    return new MitigationsetPk(mitigationSetID);
  }

  /**
   * Prints values but not the null flags, so an unset projectID shows as 0 just like a stored 0.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.Mitigationset: ");
    ret.append("mitigationSetID=" + mitigationSetID);
    ret.append(", projectID=" + projectID);
    ret.append(", riskId=" + riskId);
    ret.append(", title=" + title);
    ret.append(", affectedPhase=" + affectedPhase);
    ret.append(", control=" + control);
    ret.append(", category=" + category);
    ret.append(", source=" + source);
    ret.append(", secondaryAffectedPhase=" + secondaryAffectedPhase);
    ret.append(", secondaryCategory=" + secondaryCategory);
    ret.append(", secondarySource=" + secondarySource);
    return ret.toString();
  }
}
