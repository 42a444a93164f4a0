/*
 * Wraps the id of a mitigation set together with an absence flag so it can act as a value key;
 * Mitigationset.createPk builds it from the set's id. Both fields take part in equals and
 * hashCode, but toString shows only the id. The flag starts false and changes only through
 * setMitigationSetIDNull.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * Primary Key Object for mitigation sets
 **/

public class MitigationsetPk implements Serializable {

  protected int mitigationSetID;
  protected boolean mitigationSetIDNull;

  public void setMitigationSetID(int mitigationSetID) {
    this.mitigationSetID = mitigationSetID;
  }

  public int getMitigationSetID() {
    return mitigationSetID;
  }

  public MitigationsetPk() {
  }

  public MitigationsetPk(int mitigationSetID) {
    this.mitigationSetID = mitigationSetID;
  }

  public void setMitigationSetIDNull(boolean mitigationSetIDNull) {
    this.mitigationSetIDNull = mitigationSetIDNull;
  }

  public boolean isMitigationSetIDNull() {
    return mitigationSetIDNull;
  }

  //the PK fields are both part of the equals and hash code equations
  public boolean equals(Object _other) {
    if (_other == null) {
      return false;
    }

    if (_other == this) {
      return true;
    }

    if (! (_other instanceof MitigationsetPk)) {
      return false;
    }

    final MitigationsetPk _cast = (MitigationsetPk) _other;
    if (mitigationSetID != _cast.mitigationSetID) {
      return false;
    }

    if (mitigationSetIDNull != _cast.mitigationSetIDNull) {
      return false;
    }

    return true;
  }

  //the PK fields are both part of the equals and hash code equations
  public int hashCode() {
    int _hashCode = 0;
    // Example: id 12 with the flag true gives 12, then 29*12+1=349; with the flag false it gives
    // 348, and equals likewise treats the two keys as different.
    _hashCode = 29 * _hashCode + mitigationSetID;
    _hashCode = 29 * _hashCode + (mitigationSetIDNull ? 1 : 0);
    return _hashCode;
  }

  public String toString() {
    StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.MitigationsetPk: ");
    ret.append("mitigationSetID=" + mitigationSetID);
    return ret.toString();
  }
}
