/*
 * Wraps one project ID and a companion boolean flag into a serializable value whose equality and
 * hash cover both fields, so instances can be compared or used as map keys. Neither constructor
 * touches the flag, so it stays false until setProjectIDNull is called.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class ProjectPk implements Serializable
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

	public ProjectPk()
    {
	}

	public ProjectPk(int projectID)
	{
		this.projectID = projectID;
	}

    //
    // Methods for setting corresponding null elements.
    //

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
     * Two instances are equal only when the ID and the flag both match, so ID 5 with the flag set
     * is not equal to ID 5 without it.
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

        if (!(_other instanceof ProjectPk))
        {
            return false;
        }

        final ProjectPk _cast = (ProjectPk) _other;

        if (projectID != _cast.projectID)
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
	 * Starts at 0, multiplies by 29 and adds the ID, then does the same with the flag. ID 5 with
	 * the flag false gives 29*0+5 = 5, then 29*5+0 = 145; with the flag set the result is 146.
	 */
	public int hashCode()
    {
        int _hashCode = 0;

    _hashCode = 29 * _hashCode
                   + projectID;

    _hashCode = 29 * _hashCode
                          + (projectIDNull ? 1 : 0);

        return _hashCode;
    }

    public String toString()
    {
        final StringBuffer ret
               = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.ProjectPk: ");

        ret.append("projectID=" + projectID);

        return ret.toString();
    }

}
