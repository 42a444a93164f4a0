package com.sollaza.riskradar.framework.access.connectionpool;

/** <p>Title: DefaultSqlFormatter.java</p>
 *  <p>Description: the formatter StatementFactory uses when none is given</p>
 */


public class DefaultSqlFormatter implements SqlFormatter
{
  public DefaultSqlFormatter() {}

}
