/*
 * Holds password policy settings (four ints and one flag) and persists them through the Persistent
 * lifecycle. Every setter marks the bean dirty, and the String overloads parse their text first,
 * so a later Persistent.save writes the values back through the password attributes accessor.
 * Loading and saving report database failures as a false result rather than throwing.
 */
package com.sollaza.riskradar.beans;

/**
 * Bean holding the password attributes.
 *
 * @see         Persistent
 */

public class PasswordAttributes extends Persistent
{
  private static final long serialVersionUID = 1L;

  private int minLength;
  private int numDifferent;
  private int daysToExpire;
  private int twentyFourHour;
  private boolean twentyFourHourFlag;

  public PasswordAttributes()
  {
  }

  public void setMinLength(String minLength)
  {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text, so "8" sets 8
    // but "8 " or "" fails. The same holds for every String setter in this bean.
    this.setMinLength(Integer.parseInt(minLength));
  }

  public void setMinLength(int minLength)
  {
    this.minLength = minLength;
    isDirty = true;
  }

  public int getMinLength()
  {
    return minLength;
  }

  public void setNumDifferent(String numDifferent)
  {
    this.setNumDifferent(Integer.parseInt(numDifferent));
  }

  public void setNumDifferent(int numDifferent)
  {
    this.numDifferent = numDifferent;
    isDirty = true;
  }

  public int getNumDifferent()
  {
    return numDifferent;
  }

  public void setDaysToExpire(String daysToExpire)
  {
    this.setDaysToExpire(Integer.parseInt(daysToExpire));
  }

  public void setDaysToExpire(int daysToExpire)
  {
    this.daysToExpire = daysToExpire;
    isDirty = true;
  }

  public int getDaysToExpire()
  {
    return daysToExpire;
  }

  public void setTwentyFourHour(String twentyFourHour)
  {
    this.setTwentyFourHour(Integer.parseInt(twentyFourHour));
  }

  public void setTwentyFourHour(int twentyFourHour)
  {
    this.twentyFourHour = twentyFourHour;
    isDirty = true;
  }

  public int getTwentyFourHour()
  {
    return twentyFourHour;
  }

  public void setTwentyFourHourFlag(String twentyFourHourFlag)
  {
    // Only text that starts with an uppercase Y gives true. "Y" and "Yes" give true, while "yes",
    // "N" and null give false.
    this.setTwentyFourHourFlag((twentyFourHourFlag != null && twentyFourHourFlag.startsWith("Y")));
  }

  public void setTwentyFourHourFlag(boolean twentyFourHourFlag)
  {
    this.twentyFourHourFlag = twentyFourHourFlag;
    isDirty = true;
  }

  public void setTwentyFourHourFlag(String user, boolean twentyFourHourFlag)
  {
    // The field is written, and the bean marked dirty, only when the value actually changes.
    // Passing the current value leaves isDirty as it was.
    if (this.twentyFourHourFlag != twentyFourHourFlag)
    {
      this.setTwentyFourHourFlag(twentyFourHourFlag);
    }
  }

  public boolean getTwentyFourHourFlag()
  {
    return twentyFourHourFlag;
  }

  /**
   * Load attributes for this PasswordAttribute object.
   *
   * @return <code>boolean</code> - true if successful.
   */

  @Override
  public boolean loadSelf()
  {
    com.sollaza.riskradar.access.PasswordAttributesAccessor passwordAccessor = (com.sollaza.riskradar.access.PasswordAttributesAccessor)com.sollaza.riskradar.access.PasswordAttributesAccessor.getInstance();

    try
    {
      // Persistent.load sets isDirty and needsReload from this result, so returning true leaves
      // the bean clean after a load.
      passwordAccessor.loadPasswordAttributes(this);
      return true;
    }
    catch (java.sql.SQLException sqlException)
    {
      com.sollaza.riskradar.util.Util.handleException(sqlException);
      // Returning false makes Persistent.load mark the bean dirty and in need of a reload.
      return false;
    }
  }

  /**
   * Save attributes for this PasswordAttribute object.
   *
   * @return <code>boolean</code> - true if successful.
   */

  @Override
  public boolean saveSelf(boolean forceSave, String userName)
  {
    com.sollaza.riskradar.access.PasswordAttributesAccessor passwordAccessor = (com.sollaza.riskradar.access.PasswordAttributesAccessor)com.sollaza.riskradar.access.PasswordAttributesAccessor.getInstance();

    try
    {
      passwordAccessor.updatePasswordAttributes(this);
      return true;
    }
    catch (java.sql.SQLException sqlException)
    {
      // Returning false keeps isDirty true inside Persistent.save, so the next save tries again
      // even without forceSave.
      com.sollaza.riskradar.util.Util.handleException(sqlException);
      return false;
    }
  }


  /**
   * Delete attributes for this PasswordAttribute object. Nothing is deleted.
   *
   * @return <code>boolean</code> - always true.
   */

  @Override
  public boolean deleteSelf()
  {
    return true;
  }
}
