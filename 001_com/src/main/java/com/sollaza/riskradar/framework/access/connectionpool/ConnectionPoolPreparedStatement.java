/*
 * Records a SQL text and its parameter values without a connection, then replays them onto a real
 * PreparedStatement from whatever connection the caller passes. The static prepareStatement stores
 * the SQL and the generated-keys flag. Six setters (setInt, setString, setBigDecimal, setNull,
 * setDate, setFloat) put values into a per-thread list through setParameter, and
 * reusePreparedStatement prepares the SQL on the given connection and binds that thread's list in
 * order. hasResultSet and hasKeySet classify the statement by its first SQL word as a query or as
 * a key-returning INSERT. Every other PreparedStatement and Statement member throws
 * SQLFeatureNotSupportedException.
 */
package com.sollaza.riskradar.framework.access.connectionpool;

import com.sollaza.riskradar.framework.access.ConnectionPoolPreparedStatementsIF;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** <p>Title: ConnectionPoolPreparedStatement.java</p>
 *  <p>Description: holds the SQL text, the generated keys flag and the bound values of a
 *  statement, and replays them on a pooled connection with reusePreparedStatement. The bound
 *  values are kept per thread, because the accessors share one statement between request
 *  threads.</p>
 */

public class ConnectionPoolPreparedStatement implements ConnectionPoolPreparedStatementsIF
{
  /**
   * Shared by all instances; incrementAndGet gives concurrent constructors distinct ids, starting
   * at 1.
   */
  private static final AtomicInteger nextId = new AtomicInteger();

  /**
   * Read only by toString, where it keeps the text of two instances with the same SQL apart.
   */
  private final int id = nextId.incrementAndGet();
  private String sqlStatement;
  /**
   * Stays NO_GENERATED_KEYS unless the static prepareStatement sets it, so instances from the
   * constructor or getInstance never return generated keys.
   */
  private int sqlAutoGenerateKeys = Statement.NO_GENERATED_KEYS;
  /**
   * initialValue gives each thread its own empty list on first use, so one thread's values never
   * reach another thread's replay. Entry i holds parameter i+1, and entries stay until the same
   * thread overwrites them.
   */
  private final ThreadLocal<ArrayList<Object>> sqlParameters = new ThreadLocal<ArrayList<Object>>()
  {
    protected ArrayList<Object> initialValue()
    {
      return new ArrayList<Object>();
    }
  };
  /**
   * Starts as psc; setPreparedStatementCache replaces it for this instance only, and no other
   * member of this class reads it.
   */
  private HashMap preparedStatementCache = psc;

  /** a value bound with setNull, or a null bound with a typed setter */
  private static class SqlNull
  {
    /**
     * The java.sql.Types code passed to PreparedStatement.setNull on replay.
     */
    private final int sqlType;

    SqlNull(int sqlType)
    {
      this.sqlType = sqlType;
    }
  }

  public ConnectionPoolPreparedStatement()
  {
  }

  /**
   * Leaves sqlStatement null, so firstWord sees "" and both hasResultSet and hasKeySet give false
   * until SQL is set.
   */
  public static ConnectionPoolPreparedStatement getInstance()
  {
    return new ConnectionPoolPreparedStatement();
  }

  /** returns a new statement for sql; no connection is used */
  public static ConnectionPoolPreparedStatement prepareStatement(String sqlInsertStatement, int incomingSqlAutoGenerateKeys)
  {
    ConnectionPoolPreparedStatement cpps = new ConnectionPoolPreparedStatement();
    // Stored as given; hasKeySet also requires the SQL to start with INSERT, so the flag has no
    // effect on any other statement.
    cpps.sqlStatement = sqlInsertStatement;
    cpps.sqlAutoGenerateKeys = incomingSqlAutoGenerateKeys;
    return cpps;
  }

  /** prepares the SQL on con and binds the values this thread has set */
  public PreparedStatement reusePreparedStatement(Connection con) throws SQLException
  {
    PreparedStatement ps;
    // Generated keys are requested only when hasKeySet holds, so getGeneratedKeys on the returned
    // statement is usable only for such INSERTs.
    if (hasKeySet())
      ps = con.prepareStatement(sqlStatement, Statement.RETURN_GENERATED_KEYS);
    else
      ps = con.prepareStatement(sqlStatement);

    ArrayList<Object> values = sqlParameters.get();
    // A plain null entry is padding for an index never set, so that parameter is left unbound. For
    // example, setString(3, "a") on a fresh thread gives [null, null, "a"], and only parameter 3
    // is bound.
    for (int i = 0; i < values.size(); i++)
    {
      Object value = values.get(i);
      if (value instanceof SqlNull)
        ps.setNull(i + 1, ((SqlNull) value).sqlType);
      else if (value != null)
        ps.setObject(i + 1, value);
    }
    // The caller owns the returned statement and must close it, because close on this object does
    // nothing.
    return ps;
  }

  /** true for a query */
  public boolean hasResultSet()
  {
    String verb = firstWord();
    // The verb comes from firstWord in upper case, so "  (select x from t)" gives "SELECT" and
    // true, while "UPDATE t ..." gives false.
    return verb.equals("SELECT") || verb.equals("WITH") || verb.equals("SHOW");
  }

  /** true only for an INSERT prepared with RETURN_GENERATED_KEYS */
  public boolean hasKeySet()
  {
    return sqlAutoGenerateKeys == Statement.RETURN_GENERATED_KEYS && firstWord().equals("INSERT");
  }

  private String firstWord()
  {
    // A null SQL is treated as empty, so the result is "" and no statement kind matches.
    String sql = sqlStatement == null ? "" : sqlStatement.trim();
    // Leading parentheses and the spaces after them are skipped, so "(( SELECT" reaches "SELECT".
    while (sql.startsWith("("))
      sql = sql.substring(1).trim();
    int end = 0;
    // Only letters count as the word, so "INSERT INTO t" gives "INSERT". Text starting with
    // anything else, such as "-- note", gives "".
    while (end < sql.length() && Character.isLetter(sql.charAt(end)))
      end++;
    return sql.substring(0, end).toUpperCase();
  }

  private void setParameter(int parameterIndex, Object value, int sqlType) throws SQLException
  {
    // JDBC parameter indexes are 1-based, so 0 or a negative index is rejected before the list is
    // touched.
    if (parameterIndex < 1)
      throw new ParameterIndexOutOfBoundsException("Parameter index " + parameterIndex + " is less than 1");

    ArrayList<Object> values = sqlParameters.get();
    // Pads with nulls so values can be set out of order. Setting index 4 on a two-entry list adds
    // two nulls and then overwrites the last one.
    while (values.size() < parameterIndex)
      values.add(null);
    // A null value becomes a SqlNull carrying the setter's type, so replay can tell a deliberate
    // null, bound with setNull, from padding, which is skipped.
    values.set(parameterIndex - 1, value == null ? new SqlNull(sqlType) : value);
  }

  public void setInt(int parameterIndex, int x) throws SQLException
  {
    // The type argument matters only when the value is null. A boxed int is never null, so
    // Types.INTEGER is never used here, and the same holds for setFloat.
    setParameter(parameterIndex, Integer.valueOf(x), Types.INTEGER);
  }

  public void setString(int parameterIndex, String x) throws SQLException
  {
    // A null string is replayed as setNull(index, Types.VARCHAR).
    setParameter(parameterIndex, x, Types.VARCHAR);
  }

  public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
  {
    setParameter(parameterIndex, x, Types.DECIMAL);
  }

  public void setNull(int parameterIndex, int sqlType) throws SQLException
  {
    // Stores a SqlNull with sqlType, so replay calls setNull with exactly that type.
    setParameter(parameterIndex, null, sqlType);
  }

  public void setDate(int parameterIndex, Date x) throws SQLException
  {
    setParameter(parameterIndex, x, Types.DATE);
  }

  public void setFloat(int parameterIndex, float x) throws SQLException
  {
    setParameter(parameterIndex, Float.valueOf(x), Types.REAL);
  }

  public void setPreparedStatementCache(HashMap hashMap)
  {
    // Affects only this instance; nothing in the class consults the map when binding or preparing.
    preparedStatementCache = hashMap;
  }

  public HashMap getPreparedStatementCache()
  {
    return preparedStatementCache;
  }

  /** nothing is held open; the statements made by reusePreparedStatement are closed by the caller */
  public void close()
  {
  }

  /** "&lt;id&gt;: &lt;sql&gt;"; DBAccessor uses the text after ": " as the registry key */
  public String toString()
  {
    // For example "cpps7: SELECT * FROM t". The prefix "cpps" plus digits contains no ": ", so the
    // first ": " always falls right after the id and the remainder is the exact SQL, or "null"
    // when none was set.
    return "cpps" + id + ": " + sqlStatement;
  }

  private static SQLException unsupported()
  {
    // SQLFeatureNotSupportedException extends SQLException, so callers that catch SQLException
    // also catch these failures.
    return new SQLFeatureNotSupportedException("Not supported by ConnectionPoolPreparedStatement");
  }

  /**
   * Execution is never done on this object; the statement returned by reusePreparedStatement must
   * be executed instead.
   */
  public ResultSet executeQuery() throws SQLException { throw unsupported(); }
  public int executeUpdate() throws SQLException { throw unsupported(); }
  public boolean execute() throws SQLException { throw unsupported(); }
  public void addBatch() throws SQLException { throw unsupported(); }
  /**
   * Because this throws, a thread cannot empty its list, so values from an earlier use stay bound
   * on replay unless they are set again.
   */
  public void clearParameters() throws SQLException { throw unsupported(); }
  public ResultSetMetaData getMetaData() throws SQLException { throw unsupported(); }
  public ParameterMetaData getParameterMetaData() throws SQLException { throw unsupported(); }
  public void setBoolean(int parameterIndex, boolean x) throws SQLException { throw unsupported(); }
  public void setByte(int parameterIndex, byte x) throws SQLException { throw unsupported(); }
  public void setShort(int parameterIndex, short x) throws SQLException { throw unsupported(); }
  /**
   * Any setter not among the six listed above throws, including setLong, setBoolean and
   * setTimestamp, so callers must convert such values to a supported type.
   */
  public void setLong(int parameterIndex, long x) throws SQLException { throw unsupported(); }
  public void setDouble(int parameterIndex, double x) throws SQLException { throw unsupported(); }
  public void setBytes(int parameterIndex, byte[] x) throws SQLException { throw unsupported(); }
  public void setTime(int parameterIndex, Time x) throws SQLException { throw unsupported(); }
  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException { throw unsupported(); }
  public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException { throw unsupported(); }
  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException { throw unsupported(); }
  /**
   * Throws even though replay binds values through setObject on the real statement.
   */
  public void setObject(int parameterIndex, Object x) throws SQLException { throw unsupported(); }
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException { throw unsupported(); }
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException { throw unsupported(); }
  @Deprecated
  public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException { throw unsupported(); }
  public void setRef(int parameterIndex, Ref x) throws SQLException { throw unsupported(); }
  public void setBlob(int parameterIndex, Blob x) throws SQLException { throw unsupported(); }
  public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException { throw unsupported(); }
  public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException { throw unsupported(); }
  public void setClob(int parameterIndex, Clob x) throws SQLException { throw unsupported(); }
  public void setClob(int parameterIndex, Reader reader) throws SQLException { throw unsupported(); }
  public void setClob(int parameterIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setNClob(int parameterIndex, NClob value) throws SQLException { throw unsupported(); }
  public void setNClob(int parameterIndex, Reader reader) throws SQLException { throw unsupported(); }
  public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setArray(int parameterIndex, Array x) throws SQLException { throw unsupported(); }
  public void setURL(int parameterIndex, URL x) throws SQLException { throw unsupported(); }
  public void setRowId(int parameterIndex, RowId x) throws SQLException { throw unsupported(); }
  public void setNString(int parameterIndex, String value) throws SQLException { throw unsupported(); }
  public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException { throw unsupported(); }
  public ResultSet executeQuery(String sql) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql, String[] columnNames) throws SQLException { throw unsupported(); }
  public boolean execute(String sql) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, int[] columnIndexes) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, String[] columnNames) throws SQLException { throw unsupported(); }
  public void addBatch(String sql) throws SQLException { throw unsupported(); }
  public void clearBatch() throws SQLException { throw unsupported(); }
  public int[] executeBatch() throws SQLException { throw unsupported(); }
  public int getMaxFieldSize() throws SQLException { throw unsupported(); }
  public void setMaxFieldSize(int max) throws SQLException { throw unsupported(); }
  public int getMaxRows() throws SQLException { throw unsupported(); }
  public void setMaxRows(int max) throws SQLException { throw unsupported(); }
  public void setEscapeProcessing(boolean enable) throws SQLException { throw unsupported(); }
  public int getQueryTimeout() throws SQLException { throw unsupported(); }
  public void setQueryTimeout(int seconds) throws SQLException { throw unsupported(); }
  public void cancel() throws SQLException { throw unsupported(); }
  public SQLWarning getWarnings() throws SQLException { throw unsupported(); }
  public void clearWarnings() throws SQLException { throw unsupported(); }
  public void setCursorName(String name) throws SQLException { throw unsupported(); }
  public ResultSet getResultSet() throws SQLException { throw unsupported(); }
  public int getUpdateCount() throws SQLException { throw unsupported(); }
  public boolean getMoreResults() throws SQLException { throw unsupported(); }
  public boolean getMoreResults(int current) throws SQLException { throw unsupported(); }
  public void setFetchDirection(int direction) throws SQLException { throw unsupported(); }
  public int getFetchDirection() throws SQLException { throw unsupported(); }
  public void setFetchSize(int rows) throws SQLException { throw unsupported(); }
  public int getFetchSize() throws SQLException { throw unsupported(); }
  public int getResultSetConcurrency() throws SQLException { throw unsupported(); }
  public int getResultSetType() throws SQLException { throw unsupported(); }
  public int getResultSetHoldability() throws SQLException { throw unsupported(); }
  public ResultSet getGeneratedKeys() throws SQLException { throw unsupported(); }
  /**
   * No connection is kept here; one is supplied on each call to reusePreparedStatement.
   */
  public Connection getConnection() throws SQLException { throw unsupported(); }
  public boolean isClosed() throws SQLException { throw unsupported(); }
  public void setPoolable(boolean poolable) throws SQLException { throw unsupported(); }
  public boolean isPoolable() throws SQLException { throw unsupported(); }
  public void closeOnCompletion() throws SQLException { throw unsupported(); }
  public boolean isCloseOnCompletion() throws SQLException { throw unsupported(); }
  public <T> T unwrap(Class<T> iface) throws SQLException { throw unsupported(); }
  public boolean isWrapperFor(Class<?> iface) throws SQLException { throw unsupported(); }

}
