/*
 * Holds one trigger record as plain serializable fields. It provides value equality, hashing, a
 * text form and a way to derive its key object. Three fields, riskID, triggerRule and
 * triggerField, each have a companion boolean flag that starts true and is cleared when the
 * matching setter runs, so a caller can tell a value never set from a real zero. createPk copies
 * only projectID and triggerID into a RisktriggerPk.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class Risktrigger implements Serializable {

    protected int projectID;
    protected int riskID;
    /**
     * Starts true and setRiskID clears it. setRiskIDNull(true) can raise it again without touching
     * riskID, so the old number stays in the field.
     */
    protected boolean riskIDNull = true;
    protected int triggerID;
    protected short triggerRule;
    protected boolean triggerRuleNull = true;
    protected String triggerValue;
    protected int triggerField;
    protected boolean triggerFieldNull = true;

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getRiskID() {
        return riskID;
    }

    public void setRiskID(int riskID) {
        this.riskID = riskID;
        riskIDNull = false;
    }

    public void setRiskIDNull(boolean value) {
        this.riskIDNull = value;
    }

    public boolean isRiskIDNull() {
        return riskIDNull;
    }

    public int getTriggerID() {
        return triggerID;
    }

    public void setTriggerID(int triggerID) {
        this.triggerID = triggerID;
    }

    public short getTriggerRule() {
        return triggerRule;
    }

    public void setTriggerRule(short triggerRule) {
        this.triggerRule = triggerRule;
        triggerRuleNull = false;
    }

    public void setTriggerRuleNull(boolean value) {
        this.triggerRuleNull = value;
    }

    public boolean isTriggerRuleNull() {
        return triggerRuleNull;
    }

    public String getTriggerValue() {
        return triggerValue;
    }

    public void setTriggerValue(String triggerValue) {
        this.triggerValue = triggerValue;
    }

    public int getTriggerField() {
        return triggerField;
    }

    public void setTriggerField(int triggerField) {
        this.triggerField = triggerField;
        triggerFieldNull = false;
    }

    public void setTriggerFieldNull(boolean value) {
        this.triggerFieldNull = value;
    }

    public boolean isTriggerFieldNull() {
        return triggerFieldNull;
    }

    /**
     * Compares every field, flags included, so two objects with riskID 0 differ when only one has
     * riskIDNull set.
     */
    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof Risktrigger) == false) {
            return false;
        }

        final Risktrigger _cast = (Risktrigger) _other;

        if (projectID != _cast.projectID) {
            return false;
        }

        if (riskID != _cast.riskID) {
            return false;
        }

        if (riskIDNull != _cast.riskIDNull) {
            return false;
        }

        if (triggerID != _cast.triggerID) {
            return false;
        }

        if (triggerRule != _cast.triggerRule) {
            return false;
        }

        if (triggerRuleNull != _cast.triggerRuleNull) {
            return false;
        }

        // When triggerValue is null, this test passes only if the other value is null too;
        // otherwise String.equals returns false for a null argument.
        if (triggerValue == null ? _cast.triggerValue != triggerValue : !triggerValue.equals(_cast.triggerValue)) {
            return false;
        }

        if (triggerField != _cast.triggerField) {
            return false;
        }

        if (triggerFieldNull != _cast.triggerFieldNull) {
            return false;
        }

        return true;
    }

    /**
     * Folds each field in the same order as equals with a factor of 29, letting int arithmetic
     * wrap on overflow; each boolean flag adds 1 or 0.
     */
    public int hashCode() {
        int _hashCode = 0;
        _hashCode=29*_hashCode+projectID;
        _hashCode=29*_hashCode+riskID;
        _hashCode=29*_hashCode+(riskIDNull?1:0);
        _hashCode=29*_hashCode+triggerID;
        _hashCode=29*_hashCode+(int)triggerRule;
        _hashCode=29*_hashCode+(triggerRuleNull?1:0);
        // A null triggerValue adds no step at all, which stays consistent with equals because
        // equals requires both values to be null.
        if (triggerValue!=null) {
           _hashCode=29*_hashCode+triggerValue.hashCode();
        }

        _hashCode=29*_hashCode+triggerField;
        _hashCode=29*_hashCode+(triggerFieldNull?1:0);
        return _hashCode;
    }

    /**
     * The key gets only projectID and triggerID; its own null flags keep their default false.
     */
    public RisktriggerPk createPk() {
        final RisktriggerPk _pk = new RisktriggerPk(); 

        _pk.setProjectID(projectID);
        _pk.setTriggerID(triggerID);
        return _pk;
    }

    /**
     * Prints raw values without the flags, so a fresh object shows riskID=0 whether or not it was
     * ever set.
     */
    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Risktrigger: ");
        ret.append( "projectID=" + projectID);
        ret.append( ", riskID=" + riskID);
        ret.append( ", triggerID=" + triggerID);
        ret.append( ", triggerRule=" + triggerRule);
        ret.append( ", triggerValue=" + triggerValue);
        ret.append( ", triggerField=" + triggerField);
        return ret.toString();
    }

}
