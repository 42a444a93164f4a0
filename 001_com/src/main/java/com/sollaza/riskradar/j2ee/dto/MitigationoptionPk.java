/*
 * Holds the key of a mitigation option as an int plus a separate flag marking the key as absent,
 * so the pair can serve as a value key in hash-based collections. Both the id and the flag feed
 * equals and hashCode, while toString prints only the id. The flag starts false, and neither
 * constructor touches it; only setMitigationOptionIDNull changes it.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * Primary Key Object for mitigation options
 **/

public class MitigationoptionPk implements Serializable {

  protected int mitigationOptionID;
  protected boolean mitigationOptionIDNull;

  public void setMitigationOptionID(int mitigationOptionID) {
    this.mitigationOptionID = mitigationOptionID;
  }

  public int getMitigationOptionID() {
    return mitigationOptionID;
  }

  public MitigationoptionPk() {
  }

  public MitigationoptionPk(int mitigationOptionID) {
    this.mitigationOptionID = mitigationOptionID;
  }

  public void setMitigationOptionIDNull(boolean mitigationOptionIDNull) {
    this.mitigationOptionIDNull = mitigationOptionIDNull;
  }

  public boolean isMitigationOptionIDNull() {
    return mitigationOptionIDNull;
  }

  //the PK fields are both part of the equals and hash code equations
  public boolean equals(Object _other) {
    if (_other == null) {
      return false;
    }

    if (_other == this) {
      return true;
    }

    if (! (_other instanceof MitigationoptionPk)) {
      return false;
    }

    final MitigationoptionPk _cast = (MitigationoptionPk) _other;
    if (mitigationOptionID != _cast.mitigationOptionID) {
      return false;
    }

    if (mitigationOptionIDNull != _cast.mitigationOptionIDNull) {
      return false;
    }

    return true;
  }

  //the PK fields are both part of the equals and hash code equations
  public int hashCode() {
    int _hashCode = 0;
    // Example: id 5 with the flag false gives 29*0+5=5, then 29*5+0=145; the same id with the flag
    // true gives 146, and equals also treats the two as different keys.
    _hashCode = 29 * _hashCode + mitigationOptionID;
    _hashCode = 29 * _hashCode + (mitigationOptionIDNull ? 1 : 0);
    return _hashCode;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.MitigationoptionPk: ");
    ret.append("mitigationOptionID=" + mitigationOptionID);
    return ret.toString();
  }
}
