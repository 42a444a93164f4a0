/*
 * Identifies a risk log entry by log ID, project ID and risk ID, each with a companion boolean
 * flag that starts false. A key is built either empty and filled through setters, or with all
 * three IDs at once, as Riskhistoricallog.createPk does. Equality and hashing take in all six
 * fields, while toString shows only the IDs.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class RiskhistoricallogPk implements Serializable
{
    protected int historicalLogID;

    public void setHistoricalLogID(int historicalLogID)
    {
        this.historicalLogID = historicalLogID;
    }

    public int getHistoricalLogID()
    {
        return historicalLogID;
    }

    protected int projectID;

    public void setProjectID(int projectID)
    {
        this.projectID = projectID;
    }

    public int getProjectID()
    {
        return projectID;
    }

    protected int riskID;

    public void setRiskID(int riskID)
    {
        this.riskID = riskID;
    }

    public int getRiskID()
    {
        return riskID;
    }

    public RiskhistoricallogPk()
    {
    }

    /**
     * Takes log ID, project ID and risk ID in that order. Since all are int, a mixed-up call
     * compiles and silently yields a different key.
     */
    public RiskhistoricallogPk(int historicalLogID, int projectID, int riskID)
    {
        this.historicalLogID = historicalLogID;

        this.projectID = projectID;

        this.riskID = riskID;
    }

    //
    // Methods for setting corresponding null elements.
    //

    protected boolean historicalLogIDNull;

    /**
     * Setting a flag changes equality and hash. A key should therefore not be altered while it is
     * stored in a hash-based collection, or it may no longer be found there.
     */
    public void setHistoricalLogIDNull(boolean historicalLogIDNull)
    {
        this.historicalLogIDNull = historicalLogIDNull;
    }

    public boolean isHistoricalLogIDNull()
    {
        return historicalLogIDNull;
    }

    protected boolean projectIDNull;

    public void setProjectIDNull(boolean projectIDNull)
    {
        this.projectIDNull = projectIDNull;
    }

    public boolean isProjectIDNull()
    {
        return projectIDNull;
    }

    protected boolean riskIDNull;

    public void setRiskIDNull(boolean riskIDNull)
    {
        this.riskIDNull = riskIDNull;
    }

    public boolean isRiskIDNull()
    {
        return riskIDNull;
    }

    /**
     * Checks the three IDs, then the three flags. Any single difference makes the keys unequal.
     */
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

        if (!(_other instanceof RiskhistoricallogPk))
        {
            return false;
        }

        final RiskhistoricallogPk _cast = (RiskhistoricallogPk) _other;

        if (historicalLogID != _cast.historicalLogID)
        {
            return false;
        }

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (riskID != _cast.riskID)
        {
            return false;
        }

        if (historicalLogIDNull != _cast.historicalLogIDNull)
        {
            return false;
        }

        if (projectIDNull != _cast.projectIDNull)
        {
            return false;
        }

        if (riskIDNull != _cast.riskIDNull)
        {
            return false;
        }

        return true;
    }

    /**
     * Folds the fields with multiplier 29 in the same order that equals uses. Log ID 4, project ID
     * 1 and risk ID 2 with no flags give 4, 117, 3395, 98455, 2855195 and 82800655.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + historicalLogID;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + riskID;

        _hashCode = 29 * _hashCode + (historicalLogIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (projectIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (riskIDNull ? 1 : 0);

        return _hashCode;
    }

    /**
     * The flags are not printed, so two unequal keys may produce identical text.
     */
    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.RiskhistoricallogPk: ");

        ret.append("historicalLogID=" + historicalLogID);

        ret.append(", projectID=" + projectID);

        ret.append(", riskID=" + riskID);

        return ret.toString();
    }

}
