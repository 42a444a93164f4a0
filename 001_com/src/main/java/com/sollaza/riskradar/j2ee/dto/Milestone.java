/*
 * Carries one milestone of a project: a date, a name and a description, keyed by a milestone ID
 * and a project ID. equals and hashCode cover all five fields. Two objects with the same IDs but a
 * changed name or date are therefore unequal, while createPk reduces both to keys built from the
 * same two numbers.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * This is a Data Transfer Class for the Milestone entity.
 * The key is (milestoneID, projectID), in the order of the MilestonePk constructor.
 */
public class Milestone implements Serializable {
    protected int projectID;
    protected int milestoneID;
    protected java.util.Date milestoneDate;
    protected String name;
    protected String description;

    public Milestone() {
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getMilestoneID() {
        return milestoneID;
    }

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public java.util.Date getMilestoneDate() {
        return milestoneDate;
    }

    /**
     * The Date is stored by reference as given, so changing that Date afterwards changes this
     * object's equals and hashCode results too.
     */
    public void setMilestoneDate(java.util.Date milestoneDate) {
        this.milestoneDate = milestoneDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof Milestone) == false) {
            return false;
        }

        final Milestone _cast = (Milestone) _other;

        if (projectID != _cast.projectID) {
            return false;
        }

        if (milestoneID != _cast.milestoneID) {
            return false;
        }

        // Date.equals compares millisecond instants, so two Dates on the same day but at different
        // times of day count as different.
        if (milestoneDate == null ? _cast.milestoneDate != milestoneDate : !milestoneDate.equals(_cast.milestoneDate)) {
            return false;
        }

        if (name == null ? _cast.name != name : !name.equals(_cast.name)) {
            return false;
        }

        if (description == null ? _cast.description != description : !description.equals(_cast.description)) {
            return false;
        }

        return true;
    }

    /**
     * Each step multiplies by 29 and adds the next field in declaration order, wrapping silently
     * on int overflow; projectID 2, milestoneID 3 and the rest null give 29*0+2=2, then 29*2+3=61.
     */
    public int hashCode() {
        int _hashCode = 0;
        _hashCode=29*_hashCode+projectID;
        _hashCode=29*_hashCode+milestoneID;
        if (milestoneDate != null) {
            _hashCode=29*_hashCode+milestoneDate.hashCode();
        }

        if (name != null) {
            _hashCode=29*_hashCode+name.hashCode();
        }

        if (description != null) {
            _hashCode=29*_hashCode+description.hashCode();
        }

        return _hashCode;
    }

    /**
     * The constructor takes milestoneID first, although projectID comes first among the fields;
     * because both are int, swapping the arguments would still compile.
     */
    public MilestonePk createPk() {
        return new MilestonePk(milestoneID, projectID);
    }

    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Milestone: ");
        ret.append( "projectID=" + projectID);
        ret.append( ", milestoneID=" + milestoneID);
        ret.append( ", milestoneDate=" + milestoneDate);
        ret.append( ", name=" + name);
        ret.append( ", description=" + description);
        return ret.toString();
    }

}
