/*
 * Hands out PreparedStatement objects for a connection after rejecting a null connection. The
 * shorter overloads fill any missing formatter or debug level from two static defaults.
 * setDefaultDebug and setDefaultFormatter replace those defaults for every later call on the
 * class, so they are shared by all callers and threads. prepareStatement behaves the same as the
 * two-argument getStatement.
 */
package com.sollaza.riskradar.framework.access.connectionpool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** <p>Title: StatementFactory.java</p>
 *  <p>Description: Returns statements for use with connection pool</p>
 */

public class StatementFactory
{

 /**
  * Starts as OFF, so until setDefaultDebug is called, the overloads without a debug argument go
  * straight to con.prepareStatement.
  */
 private static DebugLevel defaultDebug = DebugLevel.OFF;
 private static SqlFormatter defaultFormatter = new DefaultSqlFormatter();

 /** default constructor */
 public StatementFactory()
 {
 }

 /** factory method for statements */
 public static PreparedStatement getStatement(Connection con, String stmt, SqlFormatter formatter,
   DebugLevel debug ) throws SQLException
 {

   // Checked first so that a null connection surfaces as a SQLException with a clear message
   // rather than a NullPointerException.
   if(con == null)
   {
    throw new SQLException("Connection passed to StatementFactory is null");
   }

   if(debug != DebugLevel.OFF)
   {
    return null;
   }
   else
   {
    return con.prepareStatement(stmt);
   }

 }

 public static PreparedStatement getStatement(Connection con, String stmt, SqlFormatter formatter)
   throws SQLException
 {
  return getStatement(con, stmt, formatter, defaultDebug);
 }

 public static PreparedStatement getStatement(Connection con, String stmt, DebugLevel debug)
   throws SQLException
 {
  return getStatement(con, stmt, defaultFormatter, debug);
 }

 public static PreparedStatement getStatement(Connection con, String stmt)
   throws SQLException
 {
  return getStatement(con, stmt, defaultFormatter, defaultDebug);
 }

 public static PreparedStatement prepareStatement(Connection con, String stmt)
   throws SQLException
 {
  return getStatement(con, stmt, defaultFormatter, defaultDebug);
 }

 static public void setDefaultDebug(DebugLevel debug)
 {
  defaultDebug = debug;
 }

 static public void setDefaultFormatter(SqlFormatter formatter)
 {
  defaultFormatter = formatter;
 }

}
