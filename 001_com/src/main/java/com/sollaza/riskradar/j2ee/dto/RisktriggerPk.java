/*
 * Key object for a trigger, made of projectID and triggerID, with value equality and hashing so it
 * can serve as a map or set key. Its null flags start false, unlike the flags in Risktrigger, and
 * neither constructor nor the id setters change them; only their own setters do.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class RisktriggerPk implements Serializable {
    protected int projectID;
    protected int triggerID;
    protected boolean projectIDNull;
    protected boolean triggerIDNull;

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getProjectID() {
        return projectID;
    }
    public void setTriggerID(int triggerID) {
        this.triggerID = triggerID;
    }

    public int getTriggerID() {
        return triggerID;
    }
    public RisktriggerPk() {
    }
    /**
     * Sets both ids but leaves the flags false, so the result equals a key from
     * Risktrigger.createPk with the same ids.
     */
    public RisktriggerPk(int projectID, int triggerID) {
        this.projectID = projectID;
        this.triggerID = triggerID;
    }
    public void setProjectIDNull(boolean projectIDNull) {
        this.projectIDNull = projectIDNull;
    }
    public boolean isProjectIDNull() {
        return projectIDNull;
    }
    public void setTriggerIDNull(boolean triggerIDNull) {
        this.triggerIDNull = triggerIDNull;
    }
    public boolean isTriggerIDNull() {
        return triggerIDNull;
    }
    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof RisktriggerPk) == false) {
            return false;
        }

        final RisktriggerPk _cast = (RisktriggerPk) _other;
        if (projectID != _cast.projectID) {
            return false;
        }

        if (triggerID != _cast.triggerID) {
            return false;
        }

        if (projectIDNull != _cast.projectIDNull) {
            return false;
        }

        if (triggerIDNull != _cast.triggerIDNull) {
            return false;
        }

        return true;
    }

    /**
     * Example: projectID 1, triggerID 2 and both flags false give 1, then 29+2=31, then 899, then
     * 26071.
     */
    public int hashCode() {
              int _hashCode = 0;
              _hashCode=29*_hashCode+projectID;
              _hashCode=29*_hashCode+triggerID;
              _hashCode=29*_hashCode+(projectIDNull?1:0);
              _hashCode=29*_hashCode+(triggerIDNull?1:0);
              return _hashCode;
        }

    /**
     * Flags are left out of the text, so keys that differ only by a flag print the same.
     */
    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.RisktriggerPk: ");
        ret.append( "projectID=" + projectID);
        ret.append( ", triggerID=" + triggerID);
        return ret.toString();
    }
}
