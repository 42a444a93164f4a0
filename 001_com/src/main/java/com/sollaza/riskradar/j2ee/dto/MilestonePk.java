/*
 * Composite key pairing a milestone id with a project id, each with its own null flag that no
 * constructor or id setter changes. Equality needs all four fields to match, and hashCode folds
 * them in the same order that equals checks them.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class MilestonePk implements Serializable
{
	protected int milestoneID;
    
	protected int projectID;

	public void setMilestoneID(int milestoneID)
	{
		this.milestoneID = milestoneID;
	}

	public int getMilestoneID()
	{
		return milestoneID;
	}

	public void setProjectID(int projectID)
	{
		this.projectID = projectID;
	}

	public int getProjectID()
	{
		return projectID;
	}

	public MilestonePk()
	{}

	/**
	 * Argument order is milestoneID then projectID; both are int, so a swapped call compiles and
	 * produces a different key.
	 */
	public MilestonePk(int milestoneID, int projectID)
	{
		this.milestoneID = milestoneID;
		this.projectID = projectID;
	}

	/** 
	 * Indicator whether milestoneID is null.
	 */
	protected boolean milestoneIDNull;

	/** 
	 * Indicator whether projectID is null.
	 */
	protected boolean projectIDNull;

	/**
	 * Sets the value of milestoneIDNull
	 */
	public void setMilestoneIDNull(boolean milestoneIDNull)
	{
		this.milestoneIDNull = milestoneIDNull;
	}

	/**
	 * Gets the value of milestoneIDNull
	 */
	public boolean isMilestoneIDNull()
	{
		return milestoneIDNull;
	}

	/**
	 * Sets the value of projectIDNull
	 */
	public void setProjectIDNull(boolean projectIDNull)
	{
		// Setting this flag leaves projectID as it was; equals still compares the id, so two keys
		// both marked null but holding different ids are unequal.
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

		if (!(_other instanceof MilestonePk))
		{
			return false;
		}

		final MilestonePk _cast = (MilestonePk) _other;
		if (milestoneID != _cast.milestoneID)
		{
			return false;
		}

		if (projectID != _cast.projectID)
		{
			return false;
		}

		if (milestoneIDNull != _cast.milestoneIDNull)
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
	 * Method 'hashCode'
	 * 
	 * @return int
	 */
	public int hashCode()
	{
		int _hashCode = 0;
		_hashCode = 29 * _hashCode + this.milestoneID;
		// With milestoneID 2, projectID 5 and both flags false, the running value is 2, then 63,
		// then 1827, then 52983; larger ids can wrap around int.
		_hashCode = 29 * _hashCode + this.projectID;
		_hashCode = 29 * _hashCode + (this.milestoneIDNull ? 1 : 0);
		_hashCode = 29 * _hashCode + (this.projectIDNull ? 1 : 0);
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
		ret.append( "com.sollaza.riskradar.j2ee.dto.MilestonePk: " );
		ret.append( "milestoneID=" + milestoneID );
		// The null flags are not printed.
		ret.append( ", projectID=" + projectID );
		return ret.toString();
	}

}
