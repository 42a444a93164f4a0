/*
 * A checked SQLException subtype adding no state; it carries either no detail or a message passed
 * straight to SQLException.
 */
package com.sollaza.riskradar.framework.access.connectionpool;

/** <p>Title: ParameterIndexOutOfBoundsException.java</p>
 *  <p>Description: for connection pool package</p>
 */


public class ParameterIndexOutOfBoundsException extends java.sql.SQLException
{
  public ParameterIndexOutOfBoundsException()
  {
    super();
  }

  public ParameterIndexOutOfBoundsException(String message)
  {
    super(message);
  }

}
