/*
 * Holds the single-int key of an audit record together with a separate null flag. equals and
 * hashCode both use the flag, so two keys with the same auditID but different flags are unequal.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class AuditrecordPk implements Serializable
{
	protected int auditID;

	public void setAuditID(int auditID)
	{
		this.auditID = auditID;
	}

	public int getAuditID()
	{
		return auditID;
	}

	public AuditrecordPk()
	{}

	public AuditrecordPk(int auditID)
	{
		this.auditID = auditID;
	}

	/** 
	 * Indicator whether auditID is null.
	 */
	protected boolean auditIDNull;

	/**
	 * Sets the value of auditIDNull
	 */
	public void setAuditIDNull(boolean auditIDNull)
	{
		// Independent of setAuditID and the constructors, which never change this flag, so it
		// stays false unless set here.
		this.auditIDNull = auditIDNull;
	}

	/**
	 * Gets the value of auditIDNull
	 */
	public boolean isAuditIDNull()
	{
		return auditIDNull;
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

		if (!(_other instanceof AuditrecordPk))
		{
			return false;
		}

		final AuditrecordPk _cast = (AuditrecordPk) _other;
		if (auditID != _cast.auditID)
		{
			return false;
		}

		if (auditIDNull != _cast.auditIDNull)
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
		// Starting from 0, the first step yields auditID itself; auditID 7 gives 7*29 = 203 with
		// the flag false, or 204 when it is true.
		_hashCode = 29 * _hashCode + this.auditID;
		_hashCode = 29 * _hashCode + (this.auditIDNull ? 1 : 0);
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
		ret.append( "com.sollaza.riskradar.j2ee.dto.AuditrecordPk: " );
		// Only the id is printed, so keys differing just in the null flag show identical text.
		ret.append( "auditID=" + auditID );
		return ret.toString();
	}

}
