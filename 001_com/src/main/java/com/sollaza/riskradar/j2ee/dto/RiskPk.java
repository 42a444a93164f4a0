/*
 * Identifies a risk by its risk ID together with its project ID, each paired with a boolean flag
 * that the constructors leave false. Both IDs and both flags take part in equals and hashCode,
 * while toString shows only the two IDs.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class RiskPk implements Serializable
{
    protected int riskID;

	public void setRiskID(int riskID)
    {
		 this.riskID = riskID;
	}

	public int getRiskID()
    {
		return riskID;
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

	public RiskPk()
    {
	}

	/**
	 * The risk ID comes first, so RiskPk(3, 7) and RiskPk(7, 3) are unequal keys.
	 */
	public RiskPk(int riskID, int projectID)
	{
		this.riskID = riskID;
		this.projectID = projectID;
	}

    //
    // Methods for setting corresponding null elements.
    //

	protected boolean riskIDNull;

    public void setRiskIDNull(boolean riskIDNull)
    {
		 this.riskIDNull = riskIDNull;
	}

    public boolean isRiskIDNull()
    {
		return riskIDNull;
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

    /**
     * Equal only when both IDs and both flags match, so the same ID pair with projectIDNull set on
     * one side only compares unequal.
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

        if (!(_other instanceof RiskPk))
        {
            return false;
        }

        final RiskPk _cast = (RiskPk) _other;

        if (riskID != _cast.riskID)
        {
            return false;
        }

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (riskIDNull != _cast.riskIDNull)
        {
            return false;
        }

        if (projectIDNull != _cast.projectIDNull)
        {
            return false;
        }

        return true;
    }

	/**
	 * Folds risk ID, project ID and the two flags with multiplier 29. Risk ID 3 and project ID 7
	 * with no flags give 3, 94, 2726 and 79054.
	 */
	public int hashCode()
    {
        int _hashCode = 0;

    _hashCode = 29 * _hashCode
                   + riskID;

    _hashCode = 29 * _hashCode
                   + projectID;

    _hashCode = 29 * _hashCode
                          + (riskIDNull ? 1 : 0);

    _hashCode = 29 * _hashCode
                          + (projectIDNull ? 1 : 0);

        return _hashCode;
    }

    public String toString()
    {
        final StringBuffer ret
               = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.RiskPk: ");

        ret.append("riskID=" + riskID);

        ret.append(", projectID=" + projectID);

        return ret.toString();
    }

}
