package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * A mitigation option is an id and a name. Only the id goes into the key, and there are no null
 * flags.
 */
public class Mitigationoption implements Serializable
{

	public Mitigationoption()
	{
		// EMPTY
	}

	/** 
	 * This attribute holds the mitigationOptionID value.
	 */
	protected int mitigationOptionID;

	/** 
	 * This attribute holds the name value.
	 */
	protected String name;

	/** 
	 * Gets the value of mitigationOptionID
	 */
	public int getMitigationOptionID()
	{
		return this.mitigationOptionID;
	}

	/** 
	 * Sets the value of mitigationOptionID
	 */
	public void setMitigationOptionID(int mitigationOptionID)
	{
		this.mitigationOptionID = mitigationOptionID;
	}

	/** 
	 * Gets the value of name
	 */
	public String getName()
	{
		return this.name;
	}

	/** 
	 * Sets the value of name
	 */
	public void setName(String name)
	{
		this.name = name;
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
		if (!(_other instanceof Mitigationoption))
		{
			return false;
		}
		final Mitigationoption _cast = (Mitigationoption) _other;
		if (mitigationOptionID != _cast.mitigationOptionID)
		{
			return false;
		}
		// A null name equals only another null name. Otherwise the comparison is case-sensitive.
		if (name == null ? _cast.name != name : !name.equals(_cast.name))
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
		_hashCode = 29 * _hashCode + mitigationOptionID;
		// A null name adds nothing to the hash, so it hashes the same as the id alone. For
		// example, id 4 with a null name gives 4.
		if (name != null)
		{
			_hashCode = 29 * _hashCode + name.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method 'createPk'
	 * 
	 * @return MitigationoptionPk
	 */
	public MitigationoptionPk createPk()
	{
		// The name does not form part of the key.
		return new MitigationoptionPk(mitigationOptionID);
	}

	/** 
	 * Method 'toString'
	 * 
	 * @return String
	 */
	public String toString()
	{
		final StringBuffer ret = new StringBuffer();
		ret.append( "com.sollaza.riskradar.j2ee.dto.Mitigationoption: " );
		ret.append( "mitigationOptionID=" + mitigationOptionID );
		ret.append( ", name=" + name );
		return ret.toString();
	}

}
