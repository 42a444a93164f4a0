/*
 * Carries one mitigation option of a risk: project, risk and option IDs, plus three strings for
 * description, enabled and new risk level. All fields are set through plain setters without
 * checks, and the enabled and level values are kept as text and compared exactly as stored. equals
 * and hashCode span all six fields, while createPk copies only the three IDs into a
 * RiskmitigationoptionPk. So options that differ only in their text share one key but are unequal.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class Riskmitigationoption implements Serializable
{
    protected int projectID;

    protected int riskID;

    protected int mitigationOptionID;

    protected String description;

    protected String enabled;

    protected String newRiskLevel;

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

    public int getMitigationOptionID()
    {
        return mitigationOptionID;
    }

    public void setMitigationOptionID(int mitigationOptionID)
    {
        this.mitigationOptionID = mitigationOptionID;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getEnabled()
    {
        return enabled;
    }

    public void setEnabled(String enabled)
    {
        this.enabled = enabled;
    }

    public String getNewRiskLevel()
    {
        return newRiskLevel;
    }

    public void setNewRiskLevel(String newRiskLevel)
    {
        this.newRiskLevel = newRiskLevel;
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

        if (!(_other instanceof Riskmitigationoption))
        {
            return false;
        }

        final Riskmitigationoption _cast = (Riskmitigationoption) _other;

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

        // Strings are compared case-sensitively through String.equals, and a null field matches
        // only another null.
        if (description == null ? _cast.description != description : !description
                .equals(_cast.description))
        {
            return false;
        }

        if (enabled == null ? _cast.enabled != enabled : !enabled.equals(_cast.enabled))
        {
            return false;
        }

        if (newRiskLevel == null ? _cast.newRiskLevel != newRiskLevel : !newRiskLevel
                .equals(_cast.newRiskLevel))
        {
            return false;
        }

        return true;
    }

    /**
     * Folds the IDs, then the strings, with multiplier 29, skipping the step for each null string
     * instead of adding 0. With IDs 1, 2, 3 and all three strings null, the result runs 1, 31, 902
     * and stops there.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + riskID;

        _hashCode = 29 * _hashCode + mitigationOptionID;

        if (description != null)
        {
            _hashCode = 29 * _hashCode + description.hashCode();
        }

        if (enabled != null)
        {
            _hashCode = 29 * _hashCode + enabled.hashCode();
        }

        if (newRiskLevel != null)
        {
            _hashCode = 29 * _hashCode + newRiskLevel.hashCode();
        }

        return _hashCode;
    }

    /**
     * The argument order is project, risk, option, which matches both this class's field order and
     * the RiskmitigationoptionPk constructor. The key's flags stay false.
     */
    public RiskmitigationoptionPk createPk()
    {
        return new RiskmitigationoptionPk(projectID, riskID, mitigationOptionID);
    }

    /**
     * Prints all six fields, with null strings appearing as null.
     */
    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Riskmitigationoption: ");

        ret.append("projectID=" + projectID);

        ret.append(", riskID=" + riskID);

        ret.append(", mitigationOptionID=" + mitigationOptionID);

        ret.append(", description=" + description);

        ret.append(", enabled=" + enabled);

        ret.append(", newRiskLevel=" + newRiskLevel);

        return ret.toString();
    }
}
