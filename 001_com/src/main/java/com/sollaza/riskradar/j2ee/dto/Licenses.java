package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * A license has an int id, a text key and a byte array. Only licenseID goes into the primary key.
 */
public class Licenses implements Serializable
{

	public Licenses()
	{
		// EMPTY
	}

	/** 
	 * This attribute holds the licenseID value.
	 */
	protected int licenseID;

	/** 
	 * This attribute holds the licensekey value.
	 */
	protected String licensekey;

	/** 
	 * This attribute holds the licenseobject value.
	 */
	protected byte[] licenseobject;

	/** 
	 * Gets the value of licenseID
	 */
	public int getLicenseID()
	{
		return this.licenseID;
	}

	/** 
	 * Sets the value of licenseID
	 */
	public void setLicenseID(int licenseID)
	{
		this.licenseID = licenseID;
	}

	/** 
	 * Gets the value of licensekey
	 */
	public String getLicensekey()
	{
		return this.licensekey;
	}

	/** 
	 * Sets the value of licensekey
	 */
	public void setLicensekey(String licensekey)
	{
		this.licensekey = licensekey;
	}

	/** 
	 * Gets the value of licenseobject
	 */
	public byte[] getLicenseobject()
	{
		// This returns the array held by the object itself, so changes made by the caller show up
		// here.
		return this.licenseobject;
	}

	/** 
	 * Sets the value of licenseobject
	 */
	public void setLicenseobject(byte[] licenseobject)
	{
		// The array reference is stored as given, not copied.
		this.licenseobject = licenseobject;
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
		if (!(_other instanceof Licenses))
		{
			return false;
		}
		final Licenses _cast = (Licenses) _other;
		if (licenseID != _cast.licenseID)
		{
			return false;
		}
		if (licensekey == null ? _cast.licensekey != licensekey : !licensekey.equals(_cast.licensekey))
		{
			return false;
		}
		if (licenseobject == null ? _cast.licenseobject != licenseobject : !licenseobject.equals(_cast.licenseobject))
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
		_hashCode = 29 * _hashCode + licenseID;
		if (licensekey != null)
		{
			_hashCode = 29 * _hashCode + licensekey.hashCode();
		}
		if (licenseobject != null)
		{
			_hashCode = 29 * _hashCode + licenseobject.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method 'createPk'
	 * 
	 * @return LicensesPk
	 */
	public LicensesPk createPk()
	{
		// The key is built from licenseID alone. licensekey and licenseobject play no part in it.
		return new LicensesPk(licenseID);
	}

	/** 
	 * Method 'toString'
	 * 
	 * @return String
	 */
	public String toString()
	{
		final StringBuffer ret = new StringBuffer();
		ret.append( "com.sollaza.riskradar.j2ee.dto.Licenses: " );
		ret.append( "licenseID=" + licenseID );
		ret.append( ", licensekey=" + licensekey );
		// Appending a byte array prints its type tag and identity hash, not its contents.
		ret.append( ", licenseobject=" + licenseobject );
		return ret.toString();
	}

}
