/*
 * Carries one historical log entry for a risk: project, risk and log IDs, who wrote it, when it
 * was entered, and free-text comments. The setters store values as given, including the Date
 * reference, so changing that Date object later changes this entry's equality and hash. equals and
 * hashCode cover all six fields, and createPk extracts the three IDs into a RiskhistoricallogPk.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;
import java.util.Date;

public class Riskhistoricallog implements Serializable
{
    protected int projectID;

    protected int riskID;

    protected int historicalLogID;

    protected String who;

    protected Date whenEntered;

    protected String comments;

    public int getProjectID()
    {
        return projectID;
    }

    public void setProjectID(int projectID)
    {
        this.projectID = projectID;
    }

    public int getRiskID()
    {
        return riskID;
    }

    public void setRiskID(int riskID)
    {
        this.riskID = riskID;
    }

    public int getHistoricalLogID()
    {
        return historicalLogID;
    }

    public void setHistoricalLogID(int historicalLogID)
    {
        this.historicalLogID = historicalLogID;
    }

    public String getWho()
    {
        return who;
    }

    public void setWho(String who)
    {
        this.who = who;
    }

    public Date getWhenEntered()
    {
        return whenEntered;
    }

    public void setWhenEntered(Date whenEntered)
    {
        this.whenEntered = whenEntered;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public boolean equals(Object _other)
    {
        if (_other == null)
        {
            return false;
        }

        if (_other == this)
        {
            return true;
        }

        if (!(_other instanceof Riskhistoricallog))
        {
            return false;
        }

        final Riskhistoricallog _cast = (Riskhistoricallog) _other;

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (riskID != _cast.riskID)
        {
            return false;
        }

        if (historicalLogID != _cast.historicalLogID)
        {
            return false;
        }

        // Each object field is compared null-safely. Two nulls match, while a null on only one
        // side makes the entries unequal.
        if (who == null ? _cast.who != who : !who.equals(_cast.who))
        {
            return false;
        }

        // Date equality compares the stored instant in milliseconds, so two separate Date objects
        // for the same moment match.
        if (whenEntered == null
                ? _cast.whenEntered != whenEntered
                : !whenEntered.equals(_cast.whenEntered))
        {
            return false;
        }

        if (comments == null ? _cast.comments != comments : !comments.equals(_cast.comments))
        {
            return false;
        }

        return true;
    }

    /**
     * Applies multiplier 29 in field order. A null who, whenEntered or comments skips its step
     * rather than adding 0. With IDs 1, 2, 3 and all three objects null, the result runs 1, 31,
     * 902.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + riskID;

        _hashCode = 29 * _hashCode + historicalLogID;

        if (who != null)
        {
            _hashCode = 29 * _hashCode + who.hashCode();
        }

        if (whenEntered != null)
        {
            _hashCode = 29 * _hashCode + whenEntered.hashCode();
        }

        if (comments != null)
        {
            _hashCode = 29 * _hashCode + comments.hashCode();
        }

        return _hashCode;
    }

    /**
     * The log ID goes first to match the RiskhistoricallogPk constructor, even though this class
     * declares project, risk, then log. The key's flags stay false.
     */
    public RiskhistoricallogPk createPk()
    {
        return new RiskhistoricallogPk(historicalLogID, projectID, riskID);
    }

    /**
     * Prints every field, and a null field appears as the text null through string concatenation.
     */
    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Riskhistoricallog: ");

        ret.append("projectID=" + projectID);

        ret.append(", riskID=" + riskID);

        ret.append(", historicalLogID=" + historicalLogID);

        ret.append(", who=" + who);

        ret.append(", whenEntered=" + whenEntered);

        ret.append(", comments=" + comments);

        return ret.toString();
    }
}
