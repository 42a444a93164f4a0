package com.sollaza.riskradar.framework.access.connectionpool;

/** <p>Title: DebugLevel.java</p>
 *  <p>Description: typesafe enum for use with connection pool</p>
 */


public class DebugLevel
{
  private DebugLevel() {}

  public static DebugLevel OFF = new DebugLevel();
  public static DebugLevel ON = new DebugLevel();
  public static DebugLevel VERBOSE = new DebugLevel();

}
