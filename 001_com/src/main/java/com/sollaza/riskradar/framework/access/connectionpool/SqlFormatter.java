package com.sollaza.riskradar.framework.access.connectionpool;

/** <p>Title: SqlFormatter.java</p>
 *  <p>Description: formatter type that StatementFactory passes along with its statements</p>
 */


public interface SqlFormatter
{
}
