package com.sollaza.riskradar.beans;

/**
 * An interface for objects that have a sort order.
 *
 */

public interface Sequential
{
  /**
   * Sets the order from a string, converting it into an int.
   *
   * @param order - string
   *
   */

  public void setOrder(String order);

  /**
   * Sets the order
   *
   * @param order - int
   *
   */

  public void setOrder(int order);

  /**
   * Returns the order of where a particular object should fall in the sort
   *
   * @return <code>int</code> - sort order of the object
   */

  public int getOrder();
}
