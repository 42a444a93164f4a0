/*
 * Identifies a mitigation option by project ID, risk ID and option ID, each paired with a boolean
 * flag that both constructors leave false. The constructor order, project then risk then option,
 * is the order Riskmitigationoption.createPk passes. equals and hashCode cover the IDs and the
 * flags, while toString prints only the IDs.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class RiskmitigationoptionPk implements Serializable
{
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

    protected int mitigationOptionID;

    public void setMitigationOptionID(int mitigationOptionID)
    {
        this.mitigationOptionID = mitigationOptionID;
    }

    public int getMitigationOptionID()
    {
        return mitigationOptionID;
    }

    public RiskmitigationoptionPk()
    {
    }

    /**
     * All three parameters are int, so a call with swapped arguments compiles but yields a
     * different key. RiskmitigationoptionPk(1, 2, 3) and RiskmitigationoptionPk(2, 1, 3) are
     * unequal.
     */
    public RiskmitigationoptionPk(int projectID, int riskID, int mitigationOptionID)
    {
        this.projectID = projectID;

        this.riskID = riskID;

        this.mitigationOptionID = mitigationOptionID;
    }

    //
    // Methods for setting corresponding null elements.
    //

    protected boolean projectIDNull;

    /**
     * Flags take part in equality and hashing, so setting one on a key already stored in a
     * hash-based collection can leave it unfindable there.
     */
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

    protected boolean mitigationOptionIDNull;

    public void setMitigationOptionIDNull(boolean mitigationOptionIDNull)
    {
        this.mitigationOptionIDNull = mitigationOptionIDNull;
    }

    public boolean isMitigationOptionIDNull()
    {
        return mitigationOptionIDNull;
    }

    /**
     * Equal only when the three IDs and the three flags all match pairwise.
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

        if (!(_other instanceof RiskmitigationoptionPk))
        {
            return false;
        }

        final RiskmitigationoptionPk _cast = (RiskmitigationoptionPk) _other;

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (riskID != _cast.riskID)
        {
            return false;
        }

        if (mitigationOptionID != _cast.mitigationOptionID)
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

        if (mitigationOptionIDNull != _cast.mitigationOptionIDNull)
        {
            return false;
        }

        return true;
    }

    /**
     * Project 1, risk 2 and option 3 with no flags fold to 1, 31, 902, 26158, 758582 and 21998878.
     * Setting mitigationOptionIDNull adds 1 at the last step, giving 21998879.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + riskID;

        _hashCode = 29 * _hashCode + mitigationOptionID;

        _hashCode = 29 * _hashCode + (projectIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (riskIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (mitigationOptionIDNull ? 1 : 0);

        return _hashCode;
    }

    /**
     * The text lists only the three IDs, so keys that differ only in a flag print the same.
     */
    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.RiskmitigationoptionPk: ");

        ret.append("projectID=" + projectID);

        ret.append(", riskID=" + riskID);

        ret.append(", mitigationOptionID=" + mitigationOptionID);

        return ret.toString();
    }

}
