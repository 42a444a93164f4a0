/*
 * Single-int key for a license row plus an independent null flag; Licenses.createPk builds one
 * from its licenseID. Equality requires both the id and the flag to match.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class LicensesPk implements Serializable
{
	protected int licenseID;

	public void setLicenseID(int licenseID)
	{
		this.licenseID = licenseID;
	}

	public int getLicenseID()
	{
		return licenseID;
	}

	public LicensesPk()
	{}

	public LicensesPk(int licenseID)
	{
		this.licenseID = licenseID;
	}

	/** 
	 * Indicator whether licenseID is null.
	 */
	protected boolean licenseIDNull;

	/**
	 * Sets the value of licenseIDNull
	 */
	public void setLicenseIDNull(boolean licenseIDNull)
	{
		// Neither the constructors nor setLicenseID touch this flag, so it stays false unless set
		// here.
		this.licenseIDNull = licenseIDNull;
	}

	/**
	 * Gets the value of licenseIDNull
	 */
	public boolean isLicenseIDNull()
	{
		return licenseIDNull;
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

		if (!(_other instanceof LicensesPk))
		{
			return false;
		}

		final LicensesPk _cast = (LicensesPk) _other;
		if (licenseID != _cast.licenseID)
		{
			return false;
		}

		if (licenseIDNull != _cast.licenseIDNull)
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
		_hashCode = 29 * _hashCode + this.licenseID;
		// licenseID 12 gives 12, then 12*29 = 348, or 349 when the flag is true.
		_hashCode = 29 * _hashCode + (this.licenseIDNull ? 1 : 0);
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
		ret.append( "com.sollaza.riskradar.j2ee.dto.LicensesPk: " );
		// The null flag is omitted, so keys unequal only by that flag print the same.
		ret.append( "licenseID=" + licenseID );
		return ret.toString();
	}

}
