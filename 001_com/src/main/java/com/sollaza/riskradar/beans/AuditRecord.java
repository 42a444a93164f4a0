/*
 * Wraps a snapshot object with the name of the person responsible and a timestamp, so that audit
 * trails can be stored and listed. The timestamp defaults to creation time, can be set from a Date
 * or parsed from a database date string, and is shown through the display formatter.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Util;

import java.util.Date;

/**
 * Description: Audit record (a snapshot of a business object at a point in time)
 */
public class AuditRecord extends Persistent {
    private static final long serialVersionUID = 1L;
    //snapshot of the audited object
    private Object object;
    private int auditID;
    private String who;
    /**
     * Starts at construction time, so a record built without a time is stamped with the moment it
     * was made.
     */
    private Date when = new Date();

    public AuditRecord(Object object, String who, String when) {
        this(object, who);

        this.setWhen(when);
    }

    public AuditRecord(Object object, String who, Date when) {
        this(object, who);

        this.setWhen(when);
    }

    public AuditRecord(Object object, String who) {
        setObject(object);
        setWho(who);
    }

    public void setAuditID(String i) {
        setAuditID(Integer.parseInt(i));
    }

    public void setAuditID(int i) {
        // Unlike setWhen, this does not mark the record dirty.
        auditID = i;
    }

    public int getAuditID() {
        return (auditID);
    }

    public void setObject(Object o) {
        object = o;
    }

    public Object getObject() {
        return (object);
    }

    public void setWho(String s) {
        who = s;
    }

    public String getWho() {
        if (who == null) {
            return "";
        }

        return who;
    }

    public void setWhen(Date s) {
        // s must not be null; the record is marked dirty only when the time actually changes.
        if ((when == null) || (when.getTime() != s.getTime())) {
            when = s;
            isDirty = true;
        }
    }

    /**
     * An unparseable string is reported and the time stays as it was.
     */
    public void setWhen(String s) {
        try {
            setWhen(DateUtilities.parseDBDate(s));
        } catch (Exception e) {
            Util.handleException(e);
        }
    }

    public String getWhen() {
        if (when == null) {
            return "";
        }

        return (DateUtilities.formatDisplayDate(when));
    }

    public Date getWhenObject() {
        return when;
    }
}
