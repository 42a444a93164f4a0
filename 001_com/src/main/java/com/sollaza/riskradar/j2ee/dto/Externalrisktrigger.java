package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * riskID and externalTriggerRule start as null through their flags. Each setter clears the
 * matching flag, so a value of 0 that was set explicitly counts as not null. The other ints have
 * no flag, so an unset value reads as 0. The key of this object is projectID plus
 * externalTriggerID.
 */
public class Externalrisktrigger implements Serializable
{

	public Externalrisktrigger()
	{
		// EMPTY
	}

	/** 
	 * This attribute holds the projectID value.
	 */
	protected int projectID;

	/** 
	 * This attribute holds the riskID value.
	 */
	protected int riskID;

	/** 
	  * This attribute represents whether the primitive attribute riskID is null.
	  */
	protected boolean riskIDNull = true;

	/** 
	 * This attribute holds the externalTriggerID value.
	 */
	protected int externalTriggerID;

	/** 
	 * This attribute holds the externalTriggerRule value.
	 */
	protected short externalTriggerRule;

	/** 
	  * This attribute represents whether the primitive attribute externalTriggerRule is null.
	  */
	protected boolean externalTriggerRuleNull = true;

	/** 
	 * This attribute holds the name value.
	 */
	protected String name;

	/** 
	 * This attribute holds the triggerValue value.
	 */
	protected String triggerValue;

	/** 
	 * This attribute holds the currentValue value.
	 */
	protected String currentValue;

	/** 
	 * Gets the value of projectID
	 */
	public int getProjectID()
	{
		return this.projectID;
	}

	/** 
	 * Sets the value of projectID
	 */
	public void setProjectID(int projectID)
	{
		this.projectID = projectID;
	}

	/** 
	 * Gets the value of riskID
	 */
	public int getRiskID()
	{
		return this.riskID;
	}

	/** 
	 * Sets the value of riskID
	 */
	public void setRiskID(int riskID)
	{
		this.riskID = riskID;
		// Storing any value here, 0 included, marks riskID as present.
		this.riskIDNull = false;
	}

	/**
	 * Method 'setRiskIDNull'
	 * 
	 * @param value
	 */
	public void setRiskIDNull(boolean value)
	{
		// This changes only the flag. riskID keeps its old value, which equals, hashCode and
		// toString still read.
		this.riskIDNull = value;
	}

	/**
	 * Method 'isRiskIDNull'
	 * 
	 * @return boolean
	 */
	public boolean isRiskIDNull()
	{
		return riskIDNull;
	}

	/** 
	 * Gets the value of externalTriggerID
	 */
	public int getExternalTriggerID()
	{
		return this.externalTriggerID;
	}

	/** 
	 * Sets the value of externalTriggerID
	 */
	public void setExternalTriggerID(int externalTriggerID)
	{
		this.externalTriggerID = externalTriggerID;
	}

	/** 
	 * Gets the value of externalTriggerRule
	 */
	public short getExternalTriggerRule()
	{
		return this.externalTriggerRule;
	}

	/** 
	 * Sets the value of externalTriggerRule
	 */
	public void setExternalTriggerRule(short externalTriggerRule)
	{
		this.externalTriggerRule = externalTriggerRule;
		// Setting the rule marks it as present. setExternalTriggerRuleNull(true) is the only way
		// to mark it null again.
		this.externalTriggerRuleNull = false;
	}

	/**
	 * Method 'setExternalTriggerRuleNull'
	 * 
	 * @param value
	 */
	public void setExternalTriggerRuleNull(boolean value)
	{
		this.externalTriggerRuleNull = value;
	}

	/**
	 * Method 'isExternalTriggerRuleNull'
	 * 
	 * @return boolean
	 */
	public boolean isExternalTriggerRuleNull()
	{
		return externalTriggerRuleNull;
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
	 * Gets the value of triggerValue
	 */
	public String getTriggerValue()
	{
		return this.triggerValue;
	}

	/** 
	 * Sets the value of triggerValue
	 */
	public void setTriggerValue(String triggerValue)
	{
		this.triggerValue = triggerValue;
	}

	/** 
	 * Gets the value of currentValue
	 */
	public String getCurrentValue()
	{
		return this.currentValue;
	}

	/** 
	 * Sets the value of currentValue
	 */
	public void setCurrentValue(String currentValue)
	{
		this.currentValue = currentValue;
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
		if (!(_other instanceof Externalrisktrigger))
		{
			return false;
		}
		final Externalrisktrigger _cast = (Externalrisktrigger) _other;
		if (projectID != _cast.projectID)
		{
			return false;
		}
		if (riskID != _cast.riskID)
		{
			return false;
		}
		// Both the stored int and the flag are compared, so two triggers that are both flagged
		// null can still differ through a leftover riskID.
		if (riskIDNull != _cast.riskIDNull)
		{
			return false;
		}
		if (externalTriggerID != _cast.externalTriggerID)
		{
			return false;
		}
		if (externalTriggerRule != _cast.externalTriggerRule)
		{
			return false;
		}
		if (externalTriggerRuleNull != _cast.externalTriggerRuleNull)
		{
			return false;
		}
		// A null name equals only another null name. Otherwise String.equals decides, which is
		// case-sensitive.
		if (name == null ? _cast.name != name : !name.equals(_cast.name))
		{
			return false;
		}
		if (triggerValue == null ? _cast.triggerValue != triggerValue : !triggerValue.equals(_cast.triggerValue))
		{
			return false;
		}
		if (currentValue == null ? _cast.currentValue != currentValue : !currentValue.equals(_cast.currentValue))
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
		_hashCode = 29 * _hashCode + projectID;
		_hashCode = 29 * _hashCode + riskID;
		_hashCode = 29 * _hashCode + (riskIDNull ? 1 : 0);
		_hashCode = 29 * _hashCode + externalTriggerID;
		_hashCode = 29 * _hashCode + (int) externalTriggerRule;
		_hashCode = 29 * _hashCode + (externalTriggerRuleNull ? 1 : 0);
		// A null string adds nothing to the hash rather than adding a step. This stays consistent
		// with equals, because equal objects have the same strings null.
		if (name != null)
		{
			_hashCode = 29 * _hashCode + name.hashCode();
		}
		if (triggerValue != null)
		{
			_hashCode = 29 * _hashCode + triggerValue.hashCode();
		}
		if (currentValue != null)
		{
			_hashCode = 29 * _hashCode + currentValue.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method 'createPk'
	 * 
	 * @return ExternalrisktriggerPk
	 */
	public ExternalrisktriggerPk createPk()
	{
		// riskID and the other fields are not part of the key. The argument order is projectID
		// first, matching the ExternalrisktriggerPk constructor.
		return new ExternalrisktriggerPk(projectID, externalTriggerID);
	}

	/** 
	 * Method 'toString'
	 * 
	 * @return String
	 */
	public String toString()
	{
		final StringBuffer ret = new StringBuffer();
		ret.append( "com.sollaza.riskradar.j2ee.dto.Externalrisktrigger: " );
		ret.append( "projectID=" + projectID );
		// The stored int is printed even when the value is flagged null, so null and 0 can look
		// the same here.
		ret.append( ", riskID=" + riskID );
		ret.append( ", externalTriggerID=" + externalTriggerID );
		ret.append( ", externalTriggerRule=" + externalTriggerRule );
		ret.append( ", name=" + name );
		ret.append( ", triggerValue=" + triggerValue );
		ret.append( ", currentValue=" + currentValue );
		return ret.toString();
	}

}
