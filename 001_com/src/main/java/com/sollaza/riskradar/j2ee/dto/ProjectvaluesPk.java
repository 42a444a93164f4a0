/*
 * Identifies a project value by three integers, value ID, project ID and value type, each with a
 * companion boolean flag. An instance comes from the empty constructor plus setters, from the
 * three-argument constructor, or from Projectvalues.createPk. equals and hashCode cover all six
 * fields, but toString prints just the three IDs. So two keys that print the same text can still
 * be unequal when their flags differ.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class ProjectvaluesPk implements Serializable
{
    protected int valueID;

    protected int projectID;

    protected int valueType;

    public void setValueID(int valueID)
    {
        this.valueID = valueID;
    }

    public int getValueID()
    {
        return valueID;
    }

    public void setProjectID(int projectID)
    {
        this.projectID = projectID;
    }

    public int getProjectID()
    {
        return projectID;
    }

    public void setValueType(int valueType)
    {
        this.valueType = valueType;
    }

    public int getValueType()
    {
        return valueType;
    }

    public ProjectvaluesPk()
    {
    }

    /**
     * The argument order is value ID, project ID, value type. Because all three are int, swapping
     * the first two still compiles but yields a different key.
     */
    public ProjectvaluesPk(int valueID, int projectID, int valueType)
    {
        this.valueID = valueID;

        this.projectID = projectID;

        this.valueType = valueType;
    }

    //
    // Methods for setting corresponding null elements.
    //

    protected boolean valueIDNull;

    /**
     * The flags start false and no constructor sets them, so a caller that wants a flag set must
     * call its setter after construction.
     */
    public void setValueIDNull(boolean valueIDNull)
    {
        this.valueIDNull = valueIDNull;
    }

    public boolean isValueIDNull()
    {
        return valueIDNull;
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

    protected boolean valueTypeNull;

    public void setValueTypeNull(boolean valueTypeNull)
    {
        this.valueTypeNull = valueTypeNull;
    }

    public boolean isValueTypeNull()
    {
        return valueTypeNull;
    }

    /**
     * Returns true only when all three IDs and all three flags match. The order of the checks only
     * decides which mismatch is found first.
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

        if (!(_other instanceof ProjectvaluesPk))
        {
            return false;
        }

        final ProjectvaluesPk _cast = (ProjectvaluesPk) _other;

        if (valueID != _cast.valueID)
        {
            return false;
        }

        if (projectID != _cast.projectID)
        {
            return false;
        }

        if (valueType != _cast.valueType)
        {
            return false;
        }

        if (valueIDNull != _cast.valueIDNull)
        {
            return false;
        }

        if (projectIDNull != _cast.projectIDNull)
        {
            return false;
        }

        if (valueTypeNull != _cast.valueTypeNull)
        {
            return false;
        }

        return true;
    }

    /**
     * Folds the six fields with multiplier 29 in the same order that equals compares them, and
     * each flag adds 1 when set. For IDs 1, 2, 3 with no flags the steps are 1, 31, 902, then
     * 26158, 758582 and 21998878.
     */
    public int hashCode()
    {
        int _hashCode = 0;

        _hashCode = 29 * _hashCode + valueID;

        _hashCode = 29 * _hashCode + projectID;

        _hashCode = 29 * _hashCode + valueType;

        _hashCode = 29 * _hashCode + (valueIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (projectIDNull ? 1 : 0);

        _hashCode = 29 * _hashCode + (valueTypeNull ? 1 : 0);

        return _hashCode;
    }

    public String toString()
    {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.ProjectvaluesPk: ");

        ret.append("valueID=" + valueID);

        ret.append(", projectID=" + projectID);

        ret.append(", valueType=" + valueType);

        return ret.toString();
    }

}
