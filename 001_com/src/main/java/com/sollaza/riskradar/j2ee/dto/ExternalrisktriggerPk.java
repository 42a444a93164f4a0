/*
 * Composite key of a project id and an external trigger id, each paired with its own null flag.
 * Externalrisktrigger.createPk builds one from its projectID and externalTriggerID. equals and
 * hashCode use all four fields, so both ids and both flags must match for keys to be equal.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class ExternalrisktriggerPk implements Serializable
{
	protected int projectID;
	    
	protected int externalTriggerID;

	public void setProjectID(int projectID)
	{
		this.projectID = projectID;
	}

	public int getProjectID()
	{
		return this.projectID;
	}

	public void setExternalTriggerID(int externalTriggerID)
	{
		this.externalTriggerID = externalTriggerID;
	}

	public int getExternalTriggerID()
	{
		return externalTriggerID;
	}

	public ExternalrisktriggerPk()
	{}

	/**
	 * Both parameters are int, so swapping them compiles but yields a different key;
	 * Externalrisktrigger.createPk passes projectID first.
	 */
	public ExternalrisktriggerPk(int projectID, int externalTriggerID)
	{
		this.projectID = projectID;
		this.externalTriggerID = externalTriggerID;
	}

	/** 
	 * Indicator whether projectID is null.
	 */
	protected boolean projectIDNull;

	/** 
	 * Indicator whether externalTriggerID is null.
	 */
	protected boolean externalTriggerIDNull;

	/**
	 * Sets the value of projectIDNull
	 */
	public void setProjectIDNull(boolean projectIDNull)
	{
		// Not linked to setProjectID: neither flag is changed by the id setters or the
		// constructors, so both start false.
		this.projectIDNull = projectIDNull;
	}

	/**
	 * Gets the value of projectIDNull
	 */
	public boolean isProjectIDNull()
	{
		return projectIDNull;
	}

	/**
	 * Sets the value of externalTriggerIDNull
	 */
	public void setExternalTriggerIDNull(boolean externalTriggerIDNull)
	{
		this.externalTriggerIDNull = externalTriggerIDNull;
	}

	/**
	 * Gets the value of externalTriggerIDNull
	 */
	public boolean isExternalTriggerIDNull()
	{
		return externalTriggerIDNull;
	}

	/** 
	 * Method 'equals'
	 * 
	 * @param _other
	 * @return boolean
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

		if (!(_other instanceof ExternalrisktriggerPk))
		{
			return false;
		}

		final ExternalrisktriggerPk _cast = (ExternalrisktriggerPk) _other;
		if (projectID != _cast.projectID)
		{
			return false;
		}

		if (externalTriggerID != _cast.externalTriggerID)
		{
			return false;
		}

		if (projectIDNull != _cast.projectIDNull)
		{
			return false;
		}

		if (externalTriggerIDNull != _cast.externalTriggerIDNull)
		{
			return false;
		}

		return true;
	}

	/** 
	 * Method 'hashCode'
	 * 
	 * @return int
	 */
	public int hashCode()
	{
		int _hashCode = 0;
		// Fields are folded in a fixed order, each step multiplying by 29 with int wraparound.
		// projectID 3 and externalTriggerID 4, with both flags false, give 3, 91, 2639, 76531.
		_hashCode = 29 * _hashCode + this.projectID;
		_hashCode = 29 * _hashCode + this.externalTriggerID;
		_hashCode = 29 * _hashCode + (this.projectIDNull ? 1 : 0);
		_hashCode = 29 * _hashCode + (this.externalTriggerIDNull ? 1 : 0);
		return _hashCode;
	}

	/** 
	 * Method 'toString'
	 * 
	 * @return String
	 */
	public String toString()
	{
		final StringBuffer ret = new StringBuffer();
		ret.append( "com.sollaza.riskradar.j2ee.dto.ExternalrisktriggerPk: " );
		// Only the two ids are printed, not the null flags.
		ret.append( "projectID=" + projectID );
		ret.append( ", externalTriggerID=" + externalTriggerID );
		return ret.toString();
	}

}
