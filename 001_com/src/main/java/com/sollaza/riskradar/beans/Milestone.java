/*
 * Holds a dated, named milestone of a project and saves or deletes it through MilestoneAccessor.
 * Setters raise the inherited isDirty flag, the date setter only when the instant changes. Getters
 * return empty strings for a null text or date. Dates come in through the database format and go
 * out through the display format of DateUtilities.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.MilestoneAccessor;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Date;

public class Milestone extends Persistent {

    private static final long serialVersionUID = 1L;
    
    /**
     * Starts at the time the object is created.
     */
    private Date date = new Date();
    private String name;
    private String description;

    private int projectID;


    public void setProjectID(String projectID) {
        setProjectID(Integer.parseInt(projectID));
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
        isDirty = true;
    }

    public int getProjectID() {
        return projectID;
    }
    
    public void setDate(Date date) {
        // Compared by millisecond value, so setting the same instant again leaves isDirty as it
        // was; a null argument throws NullPointerException while a date is held.
        if(this.date == null || this.date.getTime() != date.getTime()) {
            this.date = date;
            isDirty = true;
        }
    }
    
    public void setDate(String date) {
        try {
            setDate(DateUtilities.parseDBDate(date));
        } catch (Exception exception) {
            // Unlike HistoricalLog, a string that fails to parse is only reported, and the
            // previous date is kept.
            Util.handleException(exception);
        }        
    }
    
    public String getDate() {
        if(date == null)
            return "";
        return DateUtilities.formatDisplayDate(date);
    }
    
    public Date getDateObject() {
        if(date==null) 
            return new Date();
        return date;
    }
    
    public void setName(String name) {
        this.name = name;
        isDirty = true;
    }
    
    public String getName() {
        if(name==null)
            return "";
        return name;
    }
    
    public void setDescription(String description) {
        this.description = description;
        isDirty = true;
    }
    
    public String getDescription() {
        if(description==null)
            return "";
        return description;
    }
    
    /**
     * deepSave and userName are ignored; this goes through updateMilestone only, with no insert
     * branch here, and a SQLException is reported and becomes false.
     */
    public boolean saveSelf(boolean deepSave, String userName) {
        MilestoneAccessor milestoneAccessor = (MilestoneAccessor)MilestoneAccessor.getInstance();
        try {
            milestoneAccessor.updateMilestone(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
    
    /**
     * Same error handling as saveSelf: a SQLException is reported and returns false, and other
     * exceptions propagate.
     */
    public boolean deleteSelf() {
        MilestoneAccessor milestoneAccessor = (MilestoneAccessor)MilestoneAccessor.getInstance();
        try {
            milestoneAccessor.deleteMilestone(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
}
