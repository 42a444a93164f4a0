/*
 * Wraps a banner's int key with a separate null flag; equals and hashCode both include the flag,
 * so it must match for two keys to count as the same.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class BannerPk implements Serializable
{
	protected int bannerID;

	public void setBannerID(int bannerID)
	{
		this.bannerID = bannerID;
	}

	public int getBannerID()
	{
		return bannerID;
	}

	public BannerPk()
	{}

	/**
	 * Sets only the id; bannerIDNull stays false.
	 */
	public BannerPk(int bannerID)
	{
		this.bannerID = bannerID;
	}

	/** 
	 * Indicator whether bannerID is null.
	 */
	protected boolean bannerIDNull;

	/**
	 * Sets the value of bannerIDNull
	 */
	public void setBannerIDNull(boolean bannerIDNull)
	{
		this.bannerIDNull = bannerIDNull;
	}

	/**
	 * Gets the value of bannerIDNull
	 */
	public boolean isBannerIDNull()
	{
		return bannerIDNull;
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

		if (!(_other instanceof BannerPk))
		{
			return false;
		}

		final BannerPk _cast = (BannerPk) _other;
		if (bannerID != _cast.bannerID)
		{
			return false;
		}

		if (bannerIDNull != _cast.bannerIDNull)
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
		_hashCode = 29 * _hashCode + this.bannerID;
		// bannerID 5 gives 5 after the first step, then 5*29 = 145 with the flag false, or 146
		// with it true.
		_hashCode = 29 * _hashCode + (this.bannerIDNull ? 1 : 0);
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
		ret.append( "com.sollaza.riskradar.j2ee.dto.BannerPk: " );
		// The null flag is left out of the text.
		ret.append( "bannerID=" + bannerID );
		return ret.toString();
	}

}
