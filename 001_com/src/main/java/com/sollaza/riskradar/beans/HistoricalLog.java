/*
 * Holds one history entry for a risk (project and risk ids, a user name, a timestamp and a
 * description) and writes it through HistoricalLogAccessor. Value setters raise the inherited
 * isDirty flag, but the user name and date setters raise it only when the value actually differs.
 * Getters turn a null text or date into an empty string. Dates are parsed from the database format
 * and shown in the display format of DateUtilities. saveSelf hands the whole entry to the
 * accessor's insert call, and there is no load or delete here.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.HistoricalLogAccessor;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Date;

public class HistoricalLog extends Persistent {

    private static final long serialVersionUID = 1L;

    private int projectID;
    
    private int riskID;
    private String userName;
    /**
     * Starts at construction time, so an entry that never gets a date set carries the moment the
     * object was made.
     */
    private Date date = new Date();
    private String description;
    
    
    public HistoricalLog() {}
    
    public HistoricalLog(int id_in) {
        id = id_in;
    }
    
    public HistoricalLog(String id_in) {
        this(Integer.parseInt(id_in));
    }
    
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

    public void setRiskID(String riskID) {
        setRiskID(Integer.parseInt(riskID));
    }
    
    public void setRiskID(int riskID) {
        this.riskID = riskID;
        isDirty = true;
    }
    
    public int getRiskID() {
        return riskID;
    }
    
    public void setUserName(String userName) {
        if(this.userName == null || !this.userName.equals(userName)) {
            this.userName = userName;
            isDirty = true;
        }
    }
    
    public String getUserName() {
        if(userName == null)
            return "";
        return userName;
    }
    
    public void setDate(Date date) {
        // Compares millisecond values, so an equal instant in a new Date object leaves isDirty
        // alone; the argument must not be null while a date is held, since its getTime is read.
        if(this.date == null || this.date.getTime() != date.getTime()) {
            this.date = date;
            isDirty = true;
        }
    }
    
    public void setDate(String date) {
        try {
            setDate(DateUtilities.parseDBDate(date));
        } catch (Exception exception) {
            Util.handleException(exception);
            // A string that fails to parse is reported and replaced by the current time, not left
            // at the previous date.
            setDate(new Date());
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
     * deepSave and userName are not used; a SQLException is reported and turns into false, while
     * other exceptions from the accessor propagate.
     */
    public boolean saveSelf(boolean deepSave, String userName) {
        HistoricalLogAccessor historicalLogAccessor = (HistoricalLogAccessor)HistoricalLogAccessor.getInstance();
        try {
            historicalLogAccessor.insertMitigationOption(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
}
