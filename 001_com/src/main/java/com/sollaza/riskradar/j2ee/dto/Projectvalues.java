/*
 * Carries one project value row: project, value and type IDs, a name, and two sequence numbers,
 * all set through plain setters with no checks. equals and hashCode cover all six fields, while
 * createPk copies only the three IDs into a ProjectvaluesPk. As a result, two rows that differ
 * only in name or sequence share a key but are not equal.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class Projectvalues implements Serializable
{
    protected int projectID;

    protected int valueID;

    protected int valueType;

    protected String name;

    protected int displaySeq;

    protected int workflowSeq;

    public int getProjectID()
    {
        return projectID;
    }

    public void setProjectID(int projectID)
    {
        this.projectID = projectID;
    }

    public int getValueID()
    {
        return valueID;
    }

    public void setValueID(int valueID)
    {
        this.valueID = valueID;
    }

    public int getValueType()
    {
        return valueType;
    }

    public void setValueType(int valueType)
    {
        this.valueType = valueType;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getDisplaySeq()
    {
        return displaySeq;
    }

    public void setDisplaySeq(int displaySeq)
    {
        this.displaySeq = displaySeq;
    }

    public int getWorkflowSeq()
    {
        return workflowSeq;
    }

    public void setWorkflowSeq(int workflowSeq)
    {
        this.workflowSeq = workflowSeq;
    }

    /**
     * Compares every field. The name check is null-safe: two null names match, but a null name
     * never matches a non-null one.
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

        if (!(_other instanceof Projectvalues))
        {
            return false;
        }

        final Projectvalues _cast = (Projectvalues) _other;

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (valueID != _cast.valueID)
        {
            return false;
        }

        if (valueType != _cast.valueType)
        {
            return false;
        }

        if (name == null ? _cast.name != name : !name.equals(_cast.name))
        {
            return false;
        }

        if (displaySeq != _cast.displaySeq)
        {
            return false;
        }

        if (workflowSeq != _cast.workflowSeq)
        {
            return false;
        }

        return true;
    }

    /**
     * Starts at 0 and, for each field, multiplies by 29 and adds that field, wrapping silently on
     * int overflow. A null name skips its step entirely, so the running value is not multiplied by
     * 29 for it. For example, projectID 1, valueID 2, valueType 3, a null name and both sequences
     * 0 give 1, 31, 902, then 26158 and 758582.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + valueID;

        _hashCode = 29 * _hashCode + valueType;

        if (name != null)
        {
            _hashCode = 29 * _hashCode + name.hashCode();
        }

        _hashCode = 29 * _hashCode + displaySeq;

        _hashCode = 29 * _hashCode + workflowSeq;

        return _hashCode;
    }

    /**
     * Passes valueID first to match the ProjectvaluesPk constructor order. The new key's null
     * flags stay false.
     */
    public ProjectvaluesPk createPk()
    {
        return new ProjectvaluesPk(valueID, projectID, valueType);
    }

    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Projectvalues: ");

        ret.append("projectID=" + projectID);

        ret.append(", valueID=" + valueID);

        ret.append(", valueType=" + valueType);

        ret.append(", name=" + name);

        ret.append(", displaySeq=" + displaySeq);

        ret.append(", workflowSeq=" + workflowSeq);

        return ret.toString();
    }
}
