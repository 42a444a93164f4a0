/*
 * Identifies a mitigation step by the pair of its set id and step id, each with its own absence
 * flag; Mitigationstep.createPk builds it. All four fields enter equals and hashCode, so two keys
 * match only when both ids and both flags agree, while toString shows the ids alone. The flags
 * start false, and neither constructor sets them.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * Primary Key Object for mitigation steps
 **/

public class MitigationstepPk implements Serializable {

  protected int mitigationSetID;
  protected int mitigationStepID;
  protected boolean mitigationSetIDNull;
  protected boolean mitigationStepIDNull;

  public void setMitigationSetID(int mitigationSetID) {
    this.mitigationSetID = mitigationSetID;
  }

  public int getMitigationSetID() {
    return mitigationSetID;
  }

  public void setMitigationStepID(int mitigationStepID) {
    this.mitigationStepID = mitigationStepID;
  }

  public int getMitigationStepID() {
    return mitigationStepID;
  }

  public MitigationstepPk() {
  }

  /**
   * The set id comes first; swapping the arguments yields a different key, since equals compares
   * the fields by position.
   */
  public MitigationstepPk(int mitigationSetID, int mitigationStepID) {
    this.mitigationSetID = mitigationSetID;
    this.mitigationStepID = mitigationStepID;
  }

  public void setMitigationSetIDNull(boolean mitigationSetIDNull) {
    this.mitigationSetIDNull = mitigationSetIDNull;
  }

  public boolean isMitigationSetIDNull() {
    return mitigationSetIDNull;
  }

  public void setMitigationStepIDNull(boolean mitigationStepIDNull) {
    this.mitigationStepIDNull = mitigationStepIDNull;
  }

  public boolean isMitigationStepIDNull() {
    return mitigationStepIDNull;
  }

  //the PK fields are both part of the equals and hash code equations
  public boolean equals(Object _other) {
    if (_other == null) {
      return false;
    }

    if (_other == this) {
      return true;
    }

    if (! (_other instanceof MitigationstepPk)) {
      return false;
    }

    final MitigationstepPk _cast = (MitigationstepPk) _other;
    if (mitigationSetID != _cast.mitigationSetID) {
      return false;
    }

    if (mitigationStepID != _cast.mitigationStepID) {
      return false;
    }

    if (mitigationSetIDNull != _cast.mitigationSetIDNull) {
      return false;
    }

    if (mitigationStepIDNull != _cast.mitigationStepIDNull) {
      return false;
    }

    return true;
  }

  //the PK fields are both part of the equals and hash code equations
  public int hashCode() {
    int _hashCode = 0;
    // Example: set 3 and step 7 with both flags false give 3, then 29*3+7=94, then 29*94=2726,
    // then 29*2726=79054; swapping to set 7 and step 3 gives 29*7+3=206 at the second step, so the
    // order of the ids matters.
    _hashCode = 29 * _hashCode + mitigationSetID;
    _hashCode = 29 * _hashCode + mitigationStepID;
    _hashCode = 29 * _hashCode + (mitigationSetIDNull ? 1 : 0);
    _hashCode = 29 * _hashCode + (mitigationStepIDNull ? 1 : 0);
    return _hashCode;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.MitigationstepPk: ");
    ret.append("mitigationSetID=" + mitigationSetID);
    ret.append(", mitigationStepID=" + mitigationStepID);
    return ret.toString();
  }
}
