/*
 * Base for the accessors that talk to the RiskRadar database. It reads driver, URL, vendor error
 * codes and the encryption password into static fields shared by every subclass, from ServletRRE
 * options (loadProperties) or from a property file (loadPropertiesSS, loadProperties2). It hands
 * out connections either from DriverManager or from ConnectionPool. Statements wrapped in
 * ConnectionPoolPreparedStatement run on a fresh connection per call, and query rows come back as
 * a Vector of Hashtables. On a communication error, retrieveData rebuilds the setup through
 * restart. A load method must run before getConnection, because getConnection reads jdbcURL,
 * usePool and importProperties. Static helpers probe the schema, migrate it with Liquibase and
 * seed the default accounts.
 */
package com.sollaza.riskradar.framework.access;

import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.j2ee.ProjectAccessor;
import com.sollaza.riskradar.j2ee.UserAccessor;
import com.sollaza.riskradar.j2ee.UserProjectAccessor;
import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.dto.Userproject;
import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.servlets.ServletRRE;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.PropertyLoader;
import com.sollaza.riskradar.util.StringUtilities;
import com.sollaza.riskradar.util.Util;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import liquibase.Liquibase;
import liquibase.database.jvm.JdbcConnection;
import liquibase.exception.DatabaseException;
import liquibase.exception.LiquibaseException;
import liquibase.resource.ClassLoaderResourceAccessor;

/**
 * DB Accessor for RiskRadar
 * 
 */
public abstract class DBAccessor extends Accessor
{

   // Columns used to track data modifications (insert or update)
   protected final static String createTime = "DTS_CREA";

   protected final static String createUser = "ID_CREA_USER";

   protected final static String updateTime = "DTS_LAST_UPDT";

   protected final static String updateUser = "ID_LAST_UPDT_USER";

   /**
    * Shared by logIt and handleException; both lock on this stream, so a timestamp line and its
    * stack trace are not interleaved with lines from other threads.
    */
   private static PrintStream logOut = System.err;

   /**
    * Static, so one value holds for every accessor. loadProperties throws if it parses to 0, while
    * loadProperties2 and loadPropertiesSS fall back to 0 when the key is absent.
    */
   private static int sqlVendorDuplicateErrorCode = 0;

   /**
    * Compared with SQLException.getErrorCode() in executeInsertReal, executeUpdateReal and
    * retrieveData; in retrieveData a match starts restart. The file-based loaders use a fixed
    * fallback when COMMUNICATION_ERROR is absent.
    */
   private static int sqlVendorCommunicationErrorCode = 0;

   /**
    * Chooses ConnectionPool over DriverManager in getConnection and getConnectionStatic. Only
    * loadProperties sets it, so until that runs every connection is a direct JDBC one.
    */
   private static boolean usePool = false;

   /**
    * Set to true by loadProperties whenever a DEBUG option exists at all, whatever its value, and
    * never set back to false; it turns on the timing log lines in retrieveData and
    * checkConnection.
    */
   private static boolean debug = false;

   /** JDBC driver class name */
   protected static String jdbcDriver = null;

   /** JDBC url */
   protected static String jdbcURL = null;

   /**
    * Password used for encrypting and decrypting data on the database
    */
   protected static String encryptionPassword = null;

   /**
    * Milliseconds restart sleeps after a failed attempt.
    */
   private static int restartTimeout = 1500;

   /**
    * Number of attempts restart makes; with the defaults that is 20 tries and up to 20 × 1500 ms =
    * 30 s of sleeping before it gives up.
    */
   private static int restartRetries = 20;

   /**
    * This Hashtable holds the DBAccessor specific data sets, keyed by a query name
    */
   protected Hashtable dataSets = new Hashtable();

   /** Connection to the database */
   protected Connection connection;

   /** The old database's settings, for the accessors that loadProperties2 set up */
   private Properties importProperties;

   /**
    * A Hashtable of PreparedStatements that can be closed
    */
   private Hashtable statementsToClose = new Hashtable(150);

   /**
    * Does nothing; connection stays null until a load method or checkConnection opens one.
    */
   protected DBAccessor()
   {

   }

   /**
    * Returns the password that can be used to encrypt and decrypt the data.
    */
   protected String getEncryptionPassword()
   {
      return encryptionPassword;
   }

   /*
    * Returns the sqlVendor Communication Error Code.
    */
   public int getSqlVendorCommunicationErrorCode()
   {
      return sqlVendorCommunicationErrorCode;
   }

   /**
    * Writes the static field, so the new code applies to every DBAccessor instance, not only the
    * one it is called on.
    */
   public void setSqlVendorCommunicationErrorCode(int sqlVendorCommunicationErrorCode)
   {
      DBAccessor.sqlVendorCommunicationErrorCode = sqlVendorCommunicationErrorCode;
   }

   /*
    * Returns the sqlVendor Duplicate Error Code.
    */
   public int getSqlVendorDuplicateErrorCode()
   {
      return sqlVendorDuplicateErrorCode;
   }

   /**
    * Close all the prepared statements before garbage collection.
    */

   protected void finalize() throws Throwable
   {

      // destroy catches and logs its own exceptions, so super.finalize still runs after the
      // statements and connection are released.
      destroy();
      super.finalize();

   }

   /**
    * Destroy all the prepared statements.
    */

   public void destroy()
   {

      // Close all statements
      synchronized (this)
      {
         // Locked on the instance, the same monitor registerStatement and getStatement use, so no
         // statement is added while the table is being emptied.
         Enumeration e = statementsToClose.elements();

         while (e.hasMoreElements())
         {
            PreparedStatement statement = (PreparedStatement) e.nextElement();

            try
            {
               // The key is rebuilt exactly as registerStatement built it: the text after the
               // first ':' minus one more character. For a toString of "ps1: SELECT x",
               // indexOf(':') is 3, so substring(5) gives "SELECT x".
               statementsToClose.remove(statement.toString().substring(statement.toString().indexOf(':') + 2));
               statement.close();
            }
            catch (Exception exception)
            {
               // A failure on one statement is only logged and the loop goes on, so the remaining
               // statements still get closed.
               handleException(exception);
            }
         }

         try
         {
            // If no connection was ever opened, the null field raises an exception here, and
            // handleException logs it.
            if (!connection.isClosed())
               connection.close();
         }
         catch (Exception exception)
         {
            handleException(exception);
         }
      }
   }

   /**
    * Dump the exception and it's timestamp to standard error.
    */

   public static void handleException(Exception e)
   {
      synchronized (logOut)
      {
         logOut.println("Exception timestamp: " + new Date());
         e.printStackTrace(logOut);
      }
   }

   /**
    * Runs on the accessor's current connection, so one of the load methods must have opened it
    * first. The configured password is placed into the SQL text itself.
    */
   protected void enableEncryption() throws SQLException
   {
      Statement statement = connection.createStatement();
      statement.execute("SET ENCRYPTION PASSWORD = '" + getEncryptionPassword() + "' ");
      statement.close();
   }

   /**
    * Prepares the statement on a new connection and closes it again; no keys are collected.
    * 
    * @exception SQLException
    */

   public <T> T[] executeUpdate3(ConnectionPoolPreparedStatement m_statement, String columnName, String keyName)
         throws SQLException
   {

      Connection con = getConnection();
      PreparedStatement ps = m_statement.reusePreparedStatement(con);
      ArrayList numberUpdated = new ArrayList();

      ps.close();
      con.close();

      return (T[]) numberUpdated.toArray();
   }

   /**
    * Executes the statement and returns the update count, or the single generated key.
    * 
    * @exception SQLException
    *               if more than one key was generated
    */

   public int executeUpdate(ConnectionPoolPreparedStatement m_statement) throws SQLException
   {
      int num = 0;

      Object o = null;

      // A blank column name makes getGeneratedKeyValue fall back to getAutoKeyGeneratedColumn when
      // the key result has more than one column.
      o = executeUpdate(m_statement, " ");

      // The delegate returns a boxed count for plain updates, or a list of key strings when the
      // statement has a result or key set. A list ["42"] yields 42, an empty list yields 0, and
      // two or more keys throw.
      if (o instanceof List)
      {

         if (((ArrayList) o).isEmpty())
         {
            num = 0;
         }
         else
         {
            if (((ArrayList) o).size() == 1)
               num = Integer.parseInt(((ArrayList) o).get(0).toString());
            else
               throw new SQLException("List returned more than 1");
         }
      }
      else
      {
         // The count path. A null here means no key result was produced, because zero rows
         // changed, and the method returns 0.
         if (o != null) num = Integer.parseInt(o.toString());
      }
      return num;
   }

   public Object executeUpdate(ConnectionPoolPreparedStatement m_statement, String columnName) throws SQLException
   {
      // getConnection also stores this connection in the accessor's field and closes the previous
      // one, so the con.close below leaves the field holding a closed connection as well.
      Connection con = getConnection();
      PreparedStatement ps = m_statement.reusePreparedStatement(con);

      int num = 0;

      ResultSet rs = null;
      Object val = null;
      ArrayList al = null;

      // A statement that declares neither a result set nor a key set only needs its update count.
      // Otherwise it runs through executeInsertReal so the generated keys can be read.
      if (!m_statement.hasResultSet() && !m_statement.hasKeySet())
      {
         num = executeUpdateReal(ps);
      }
      else
      {
         rs = executeInsertReal(ps);
         // rs is null when no row changed, and then val stays null.
         if (rs != null) val = getGeneratedKeyValue(rs, columnName);
      }

      ps.close();
      con.close();
      // Decided by the same test as above: an Integer count, or the key list from
      // getGeneratedKeyValue (or null).
      if (!m_statement.hasResultSet() && !m_statement.hasKeySet())
         return num;
      else
         return val;
   }

   private String convertObject(Object o)
   {
      return StringUtilities.convertString(o);

   }

   @SuppressWarnings("unchecked")
   private <E> E getGeneratedKeyValue(ResultSet rs, String columnName)
   {

      HashMap hm = new HashMap();
      ArrayList<E> al = new ArrayList<E>();

      Object o = null;
      ResultSetMetaData rsmd = null;
      int numberOfColumns = 0;
      String columnType = "String";

      try
      {
         rsmd = rs.getMetaData();
         numberOfColumns = rsmd.getColumnCount();
         int colId = 0;
         // Chooses which key column to read. A single-column key result always uses column 1.
         // Otherwise a blank name is mapped from the table of column 1. For example, two columns
         // from table RISK with a blank name give "riskID", and findColumn then resolves its
         // index.
         if (numberOfColumns == 1)
         {
            colId = 1;
         }
         else
         {
            if (columnName.trim().equalsIgnoreCase(""))
            {
               columnName = getAutoKeyGeneratedColumn(rsmd.getTableName(1));
            }

            colId = rs.findColumn(columnName);
         }

         columnType = rsmd.getColumnClassName(colId);
         boolean isUsedinWhere = rsmd.isSearchable(colId);
         boolean more = false;
         int row = 0;
         // Reads rows until next() returns false. A row also counts when getRow reports a position
         // above 0; drivers that reject getRow here are treated as position 0. Non-null values are
         // converted to Strings, so keys 7 and 8 become ["7", "8"].
         do
         {
            more = rs.next();
            try
            {
               row = rs.getRow();
            }
            catch (SQLException e)
            {
               row = 0;
            }
            if (more || row > 0)
            {
               o = rs.getObject(colId);
               if (o != null) al.add((E) convertObject(o));
            }
         } while (more);
      }
      catch (SQLException e)
      {
         // Keys read before the failure are still returned. The stack trace is printed only when
         // at least one key had been collected.
         logIt("GetGeneratedKey failed to get keys " + e.getMessage());
         if (al.size() != 0) e.printStackTrace();
      }

      // The list itself is returned under the generic type, so callers always get an ArrayList,
      // possibly empty, and never null.
      return (E) al;

   }

   private ConnectionPoolPreparedStatement getNewConnectionPoolPreparedStatement(ConnectionPoolPreparedStatement ncpps)
   {

      ConnectionPoolPreparedStatement tmp = ConnectionPoolPreparedStatement.getInstance();
      tmp = ncpps;
      return tmp;
   }

   /**
    * Executes an INSERT statement on a new connection and returns the generated keys.
    * 
    * @exception SQLException
    */
   public ResultSet executeInsert(ConnectionPoolPreparedStatement m_statement, String returnCol) throws SQLException
   {

      Vector retval = new Vector();
      Connection con = getConnection();
      PreparedStatement ps = m_statement.reusePreparedStatement(con);
      int numberUpdated = 0;

      // Runs the insert on its own connection, so the accessor's shared statements are not
      // touched.
      ResultSet rs = executeInsertReal(ps);
      CachedRowSet keys = null;
      if (rs != null)
      {
         // The keys are copied into a disconnected CachedRowSet so they remain readable after ps
         // and con are closed below. When no row was inserted the method returns null.
         keys = RowSetProvider.newFactory().createCachedRowSet();
         keys.populate(rs);
         rs.close();
      }

      ps.close();
      con.close();

      return keys;

   }

   public ResultSet executeInsertReal(PreparedStatement ps) throws SQLException
   {
      int numberUpdated = 0;

      ResultSet rs = null;

      try
      {
         numberUpdated = ps.executeUpdate();

         // Generated keys are requested only when at least one row changed; an update count of 0
         // returns null.
         if (numberUpdated != 0) rs = ps.getGeneratedKeys();
      }
      catch (SQLException sqlException)
      {

         if (sqlException.getErrorCode() == getSqlVendorCommunicationErrorCode())
         {
            logIt("Logging a Duplicate key for Insert :" + ps.getWarnings());
         }
         else
         {
            logIt("Logging another exception " + sqlException.getMessage());
         }
         // Both branches rethrow after logging, so callers always see the original SQLException.
         throw sqlException;
      }

      return rs;

   }

   public int executeUpdateReal(PreparedStatement ps) throws SQLException
   {
      int number = 0;
      try
      {
         number = ps.executeUpdate();
      }
      catch (SQLException sqlException)
      {

         if (sqlException.getErrorCode() == getSqlVendorCommunicationErrorCode())
         {
            logIt("Logging a Duplicate key for Insert :" + ps.getWarnings());
         }
         // Only logs on the communication code; every SQLException is rethrown unchanged.
         throw sqlException;
      }

      return number;

   }

   protected PreparedStatement restart(PreparedStatement statement)
   {
      // Each attempt reloads configuration, runs the initialize hook and looks up the statement
      // registered under the old statement's key. An SQLException sleeps and counts down. Any
      // other exception returns null at once. With 20 retries, the 21st pass logs the failure and
      // returns null.
      int retries = restartRetries;

      logIt("Beginning restart process.");

      while (true)
      {
         logIt("Restart # " + retries);

         if (retries < 1)
         {
            logIt("Failed restart process.");
            return null;
         }

         try
         {

            loadProperties();
            initialize();

            // Returns null when nothing was registered under that key during initialize, and
            // retrieveData then treats the restart as failed.
            statement = getStatement(statement.toString().substring(statement.toString().indexOf(':') + 2));

            logIt("Completed restart process for statement:" + statement);
            return statement;
         }
         catch (SQLException ignored)
         {
            try
            {
               logIt("Restart process sleeping for " + restartTimeout);
               Thread.sleep(restartTimeout);
            }
            catch (InterruptedException ie)
            {
            }
            retries--;
         }
         catch (Exception exception)
         {
            return null;
         }
      }
   }

   /**
    * Empty hook. restart and checkConnection call it right after a new connection is in place, so
    * subclasses can prepare and register their statements there.
    */
   public void initialize() throws Exception
   {
   }

   public HashMap createDriverInformation()
   {
      Connection con = null;
      HashMap props = new HashMap();
      try
      {
         // The metadata connection stays as the accessor's current connection. On SQLException,
         // the map holds only the entries added before the failure and is still printed and
         // returned.
         con = getConnection();
         DatabaseMetaData dbmd = con.getMetaData(); // get MetaData to confirm
                                                    // connection

         props.put("PN", dbmd.getDatabaseProductName());
         props.put("PV", dbmd.getDatabaseProductVersion());
         props.put("PA", Integer.toString(dbmd.getDatabaseMajorVersion()));
         props.put("PI", Integer.toString(dbmd.getDatabaseMinorVersion()));

         props.put("DN", dbmd.getDriverName());
         props.put("DV", dbmd.getDriverVersion());
         props.put("DA", Integer.toString(dbmd.getDriverMajorVersion()));
         props.put("DI", Integer.toString(dbmd.getDriverMinorVersion()));

         props.put("UC", con.getCatalog());
         props.put("UR", dbmd.getURL());
         props.put("UN", dbmd.getUserName());
      }
      catch (SQLException e)
      {
         e.printStackTrace();
      }
      PropertyLoader.printProperties(props);

      return props;
   }

   public void loadProperties() throws Exception
   {
      // Carriage returns are stripped from the driver and URL, so values read from files with CRLF
      // line endings still work.
      jdbcDriver = ServletRRE.getDBOpt("JDBC_Driver");
      jdbcDriver = jdbcDriver.replace("\r", "");
      jdbcURL = ServletRRE.getDBOpt("JDBC_URL");
      jdbcURL = jdbcURL.replace("\r", "");
      sqlVendorDuplicateErrorCode = Integer.parseInt(ServletRRE.getDBOpt("DuplicateErrorCode"));
      encryptionPassword = ServletRRE.getDBOpt("ENCRYPTION_PASSWORD");
      sqlVendorCommunicationErrorCode = Integer.parseInt(ServletRRE.getDBOpt("COMMUNICATION_ERROR"));
      // Checked after parsing; a missing numeric option fails earlier with NumberFormatException
      // from parseInt.
      if (sqlVendorCommunicationErrorCode == 0 || sqlVendorDuplicateErrorCode == 0) { throw new Exception(
            "RiskRadar database property file is missing configurations"); }
      if (ServletRRE.getDBOpt("DEBUG") != null)
         debug = true;
      // Closes the old connection before the driver or pool is set up again.
      if (connection != null) connection.close();

      logIt("RRE Creating Connection and Pools ");
      // Any JDBC_POOL value other than "false" or "off", in any case, turns pooling on. For
      // example, "OFF" gives direct JDBC, and "yes" gives the pool.
      if (!ServletRRE.getDBOpt("JDBC_POOL").toLowerCase().equals("false") && !ServletRRE.getDBOpt("JDBC_POOL").toLowerCase().equals("off"))
      {
         usePool = true;
         createConnectionPOOL();
      }
      else
      {
         usePool = false;
         createConnectionJDBC();

      }
      // Must come last: getConnection reads the usePool and jdbcURL values set above.
      connection = getConnection();

   }

   public static int checkDatabase(ClassLoader loader, String dbcontexts) throws Exception
   {

      // Returns 0 when the users table can be read, 10 when the driver class cannot be loaded, 20
      // when no connection can be opened and 30 when the count query fails. The count itself is
      // never inspected.
      int errorcode = 0;
      Properties dbProps = new Properties();
      String changelog = null;
      String liquibaseContexts = "create";

      dbProps.put("user", ServletRRE.getDBOpt("user"));
      dbProps.put("password", ServletRRE.getDBOpt("password"));
      String jdbcURL = ServletRRE.getDBOpt("JDBC_URL");
      String jdbcDriver = ServletRRE.getDBOpt("JDBC_Driver");

      Connection conn = null;
      try
      {
         Class.forName(jdbcDriver);
         conn = null;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         errorcode = 10;
         return 10;
      }

      try
      {
         conn = DriverManager.getConnection(jdbcURL, dbProps);
         Util.logIt("DBAccessor.createConnectionJDBC jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);

      }

      catch (SQLException e)
      {
         e.printStackTrace();
         errorcode = 20;
         return errorcode;
      }

      Statement statement = conn.createStatement();
      try
      {
         String sqlcmd = ("Select count(*) from users");
         ResultSet rs = null;
         if (statement.execute(sqlcmd))
         {
            rs = statement.getResultSet();
         }
      }
      catch (SQLException e)
      {
         errorcode = 30;
      }
      finally
      {
         if (conn != null)
         {
            try
            {
               // Rollback errors, such as those JDBC raises on a connection in auto-commit mode,
               // are ignored so that the close below still runs.
               conn.rollback();
            }
            catch (SQLException se)
            { /* ignore */
            }
            try
            {
               statement.close();
               conn.close();
            }
            catch (SQLException se)
            { /* ignore */
            }
         }
      }

      return errorcode;
   }

   public static int checkDatabase(String dbcontexts) throws Exception
   {

      // The same probe and the same return codes as the overload that takes a ClassLoader, using
      // the driver, URL and credentials from ServletRRE.
      int errorcode = 0;
      Properties dbProps = new Properties();
      String changelog = null;
      String liquibaseContexts = "create";

      dbProps.put("user", ServletRRE.getDBOpt("user"));
      dbProps.put("password", ServletRRE.getDBOpt("password"));
      String jdbcURL = ServletRRE.getDBOpt("JDBC_URL");
      String jdbcDriver = ServletRRE.getDBOpt("JDBC_Driver");

      Connection conn = null;
      try
      {
         Class.forName(jdbcDriver);
         conn = null;
      }
      catch (Exception e)
      {
         e.printStackTrace();
         errorcode = 10;
         return 10;
      }

      try
      {
         conn = DriverManager.getConnection(jdbcURL, dbProps);
         Util.logIt("DBAccessor.createConnectionJDBC jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);

      }

      catch (SQLException e)
      {
         e.printStackTrace();
         errorcode = 20;
         return errorcode;
      }

      Statement statement = conn.createStatement();
      try
      {
         String sqlcmd = ("Select count(*) from users");
         ResultSet rs = null;
         if (statement.execute(sqlcmd))
         {
            rs = statement.getResultSet();
         }
      }
      catch (SQLException e)
      {
         errorcode = 30;
      }
      finally
      {
         if (conn != null)
         {
            try
            {
               conn.rollback();
               conn.close();
            }
            catch (SQLException se)
            { /* ignore */
            }
         }
      }

      return errorcode;
   }

   public static boolean migrateDatabase(ClassLoader loader, String dbcontexts) throws Exception
   {
      Connection conn;
      Properties dbProps = new Properties();
      String changelog = null;
      String liquibaseContexts = "create";

      dbProps.put("user", ServletRRE.getDBOpt("user"));
      dbProps.put("password", ServletRRE.getDBOpt("password"));
      String jdbcURL = ServletRRE.getDBOpt("JDBC_URL");
      String jdbcDriver = ServletRRE.getDBOpt("JDBC_Driver");

      Class.forName(jdbcDriver);
      Util.logIt("DBAccessor.createConnectionJDBC jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);
      conn = DriverManager.getConnection(jdbcURL, dbProps);

      // Opens its own connection, independent of any accessor. Changelogs are resolved through the
      // given class loader.
      JdbcConnection jdbcConn = new JdbcConnection(conn);
      ClassLoaderResourceAccessor accessor = new ClassLoaderResourceAccessor(loader);

      if (dbcontexts != null)
      {
         liquibaseContexts = dbcontexts;
      }
      // The context name picks the changelog, so "create" gives
      // "com/sollaza/riskradar/dbchangelog/db.createlog-controller.xml". The same trimmed name is
      // also passed as the Liquibase context.
      changelog = "com/sollaza/riskradar/dbchangelog/db." + liquibaseContexts.trim() + "log-controller.xml";
      Liquibase liquibase = null;
      try
      {
         liquibase = new Liquibase(changelog, accessor, jdbcConn);
         PrintWriter pw = new PrintWriter(System.out, true);
         // Applies the pending change sets of the chosen changelog that match the context.
         liquibase.update(liquibaseContexts);
      }
      catch (LiquibaseException e)
      {
         throw new DatabaseException(e);
      }
      finally
      {
         if (liquibase != null)
         {
            // Released in finally, so a failed run does not leave the Liquibase changelog lock
            // held, which would block the next migration.
            liquibase.forceReleaseLocks();
         }
         if (jdbcConn != null)
         {
            jdbcConn.close();
         }
         if (conn != null)
         {
            try
            {
               conn.close();
            }
            catch (SQLException se)
            { /* ignore */
            }
         }
      }

      // Only ever returns true; any failure reaches the caller as an exception.
      return true;

   }

   public static boolean loadDatabaseData(String type) throws Exception
   {
      Connection conn;
      Properties dbProps = new Properties();

      dbProps.put("user", ServletRRE.getDBOpt("user"));
      dbProps.put("password", ServletRRE.getDBOpt("password"));

      // Unlike the other static helpers, this writes the shared static driver and URL fields, so
      // it changes the settings every accessor uses.
      jdbcURL = ServletRRE.getDBOpt("JDBC_URL");
      jdbcDriver = ServletRRE.getDBOpt("JDBC_Driver");

      Class.forName(jdbcDriver);
      Util.logIt("DBAccessor.createConnectionJDBC jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);
      conn = DriverManager.getConnection(jdbcURL, dbProps);

      JdbcConnection jdbcConn = new JdbcConnection(conn);

      try
      {
      // && binds tighter than ||. "RESET" takes effect only when the ADMIN_RESET option is also
      // "RESET", while "INITIALIZE" always resets the admin account. For example, "reset" with
      // ADMIN_RESET unset does nothing here.
      if (type.equalsIgnoreCase("RESET")
            && ServletRRE.getOpt("ADMIN_RESET", "").equalsIgnoreCase("RESET")
            || type.equalsIgnoreCase("INITIALIZE"))
      {
         Util.logIt("Administrative reset enabled via RiskRadarOptions.properties");

         // Update admin password
         SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
         User user = new User();
         user.setId(-1);
         user.setUserName("admin");
         user.setPassword("admin1234");
         user.setIsLicensed("Y");
         user.setIsEnterpriseUser("N");
         user.setIsAdmin("Y");

         try
         {
            securityAccessor.updateUser(user);
         }
         catch (SQLException se)
         {
            throw new DatabaseException(se);
         }
      }
      if (type.equalsIgnoreCase("INITIALIZE") && LicenseManager.isProductStandalone())
      {
         Util.logIt("RRS enabled creating Coordinatoraccount");
         // Create the coordinator account and grant it access to project 1
         String username = "Coordinator";
         SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
         User user = new User();
         user.setId(-1);
         user.setUserName(username);
         user.setPassword("Coordinator");
         user.setIsLicensed("Y");
         user.setIsEnterpriseUser("Y");
         user.setIsAdmin("N");

         try
         {
            securityAccessor.updateUser(user);
         }
         catch (SQLException se)
         {
            throw new DatabaseException(se);
         }
         // Looks up the account just written to get its ID. If nothing matches, users[0] throws,
         // the remaining setup is skipped and the finally still closes the connections.
         Users[] users = UserAccessor.findWhereUserNameEquals(username);
         Userproject userproject = UserProjectAccessor.getUserProject();
         userproject.setUserID(users[0].getUserID());
         userproject.setProjectID(1);
         userproject.setAccessLevelID(4);
         UserProjectAccessor.modify(userproject);

      }
      // Set up the work-in-progress project
      if (type.equalsIgnoreCase("INITIALIZE") && LicenseManager.isProductStandalone())
      {
         // Renames project 1 and names the coordinator account as its lead; like the grant above,
         // it only happens on INITIALIZE with a standalone product.
         Project project = ProjectAccessor.getProjectInstance();
         project = ProjectAccessor.findWhereProjectIDEquals(1);
         project.setTitle("Work in Progress");
         project.setName("WIP");
         project.setLead("Coordinator");
         ProjectAccessor.updateByProjectID(project);
      }

      }
      finally
      {
      if (jdbcConn != null)
      {
         jdbcConn.close();
      }
      if (conn != null)
      {
         try
         {
            conn.close();
         }
         catch (SQLException se)
         { /* ignore */
         }
      }
      }

      return true;

   }

   /**
    * Method createConnectionJDBC.
    * 
    * @throws Exception
    */
   public boolean createConnectionJDBC() throws Exception
   {

      Properties dbProps = new Properties();

      dbProps.put("user", ServletRRE.getDBOpt("user"));
      dbProps.put("password", ServletRRE.getDBOpt("password"));


      try
      {
         // Only loads and instantiates the driver class. No connection is opened here, and the
         // current one is closed, so the next getConnection call opens a fresh DriverManager
         // connection.
         Class.forName(jdbcDriver).newInstance();

         logIt("DBAccessor.createConnectionJDBC jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);
         if (connection != null) connection.close();
         return true;
      }
      catch (ClassNotFoundException cnfe)
      {

         System.err.println("\nUnable to load the JDBC driver " + jdbcDriver);
         System.err.println("Please check your CLASSPATH.");
         cnfe.printStackTrace(System.err);
         // Each load failure is printed to standard error and rethrown wrapped in a plain
         // Exception, which loadProperties passes on to its caller.
         throw new Exception(cnfe);

      }
      catch (InstantiationException ie)
      {
         System.err.println("\nUnable to instantiate the JDBC driver " + jdbcDriver);
         ie.printStackTrace(System.err);
         throw new Exception(ie);

      }
      catch (IllegalAccessException iae)
      {
         System.err.println("\nNot allowed to access the JDBC driver " + jdbcDriver);
         iae.printStackTrace(System.err);
         throw new Exception(iae);

      }

   }

   /**
    * Method createConnectionPOOL.
    * 
    * @throws Exception
    */
   public boolean createConnectionPOOL() throws Exception
   {

      // The pool is process-wide and built from all database options. Only the first call creates
      // it; later calls just log.
      if (!ConnectionPool.isPoolRunning())
      {
         ConnectionPool.createConnectionPool(ServletRRE.getDBOptions());
         logIt("DBAccessor.createConnectionPool with jdbcDriver:" + jdbcDriver + " jdbcUrl:" + jdbcURL);
      }
      else
      {
         logIt("DBAccessor.createConnectionPool already is running with jdbcDriver:" + jdbcDriver + " jdbcUrl:"
               + jdbcURL);
      }

      return true;
   }

   protected PreparedStatement getStatement(String query)
   {
      PreparedStatement statement;

      // Same lock as registerStatement and destroy. Returns null when no statement is registered
      // under the key.
      synchronized (this)
      {
         statement = (PreparedStatement) statementsToClose.get(query);
      }

      return statement;
   }

   public void loadPropertiesSS(String propertyFilename) throws Exception
   {

      // Loaded through the class loader of ServletContext, not through this class.
      Properties properties = PropertyLoader.loadProperties(propertyFilename, ServletContext.class.getClassLoader());
      logIt("DBAccessor-2 Loaded Number of properties from" + propertyFilename + "size=  " + properties.size());

      jdbcDriver = (String) properties.get("JDBC_Driver");
      jdbcURL = (String) properties.get("JDBC_URL");
      // Absent error codes fall back to defaults here instead of failing as they do in
      // loadProperties.
      sqlVendorDuplicateErrorCode = (Integer.parseInt(properties.getProperty("DuplicateErrorCode", "0")));
      encryptionPassword = properties.getProperty("ENCRYPTION_PASSWORD", "password");
      setSqlVendorCommunicationErrorCode(Integer.parseInt(properties.getProperty("COMMUNICATION_ERROR", "-30081")));
      logIt("DBAccessor-jdbc Driver classname" + jdbcDriver);
      logIt("DBAccessor-jdbc Url Name" + jdbcURL);

      Class.forName(jdbcDriver);

      if (connection != null) connection.close();
      // usePool is left as it was, so the connection is a direct JDBC one unless loadProperties
      // enabled pooling earlier.
      connection = getConnection(properties);
      // Cached data sets belong to the previous database and are dropped.
      dataSets.clear();

   }

   public void logIt(String value)
   {
      synchronized (logOut)
      {
         logOut.println(value);
         // Flushed after every line, so log output appears at once even when the stream buffers.
         logOut.flush();
      }
   }

   public void loadProperties2() throws Exception
   {

      Properties properties = new Properties();
      InputStream in = null;

      Class thisClass = this.getClass();

      logIt("DBAccessor Loading properties from *DB.properties");

      // Search order: /RiskRadarDBImport.properties at the classpath root, then DB.properties in
      // the class's package, then a file named after the full class name in that package. A
      // subclass com.example.RiskDB would look up com/example/com.example.RiskDB.properties. If
      // none exists, load receives null and throws.
      try
      {
         in = thisClass.getResourceAsStream("/RiskRadarDBImport.properties");
         if (in == null)
         {
            logIt("DBAccessor Loading properties from DB.properties");
            in = thisClass.getResourceAsStream("DB.properties");
         }
         if (in == null)
         {
            logIt("DBAccessor Loading properties from getname().properties");
            in = thisClass.getResourceAsStream(thisClass.getName() + ".properties");
         }

      }
      catch (Exception exception)
      {
         if (in != null)
            in.close();
         logIt("DBAccessor Loading properties from getname().properties");
         in = thisClass.getResourceAsStream(thisClass.getName() + ".properties");
      }

      properties.load(in);
      // Kept per instance. From now on getConnection ignores the pool and ServletRRE options and
      // connects with this file's JDBC_URL and settings.
      importProperties = properties;

      logIt("Loaded Number of properties from *DB.properties=" + properties.size());

      jdbcDriver = (String) properties.get("JDBC_Driver");
      jdbcURL = (String) properties.get("JDBC_URL");
      sqlVendorDuplicateErrorCode = Integer.parseInt(properties.getProperty("DuplicateErrorCode", "0"));
      encryptionPassword = properties.getProperty("ENCRYPTION_PASSWORD", "password");
      setSqlVendorCommunicationErrorCode(Integer.parseInt(properties.getProperty("COMMUNICATION_ERROR", "-30081")));

      in.close();

      logIt("Loaded Number of properties from *DB.properties=" + properties.size() + " " + jdbcDriver + " " + jdbcURL
            + " Dup=" + getSqlVendorDuplicateErrorCode() + " Comm=" + getSqlVendorCommunicationErrorCode());

      Class.forName(jdbcDriver);

      if (connection != null) connection.close();
      connection = getConnection(properties);
      dataSets.clear();
   }

   public Connection getConnection(Properties properties) throws SQLException
   {

      // The replaced connection is closed and the new one stored in the field, so one call
      // invalidates the connection handed out by the previous call.
      if (connection != null && !connection.isClosed()) connection.close();
      if (usePool == false)
      {
         connection = DriverManager.getConnection(jdbcURL, properties);
      }
      else
         connection = ConnectionPool.getConnection();

      // A null connection is only logged and returned; callers must check for it.
      if (connection == null) logIt("Failed to get Connection(props) from JDBC:" + !usePool + " POOL:" + usePool);
      return connection;
   }

   public Connection getConnection() throws SQLException
   {
      // Closing here means a caller must be finished with any connection obtained earlier from
      // this instance before calling again.
      if (connection != null && !connection.isClosed()) connection.close();

      // Priority: import settings from loadProperties2, then direct JDBC with the ServletRRE
      // options, then the pool.
      if (importProperties != null)
         connection = DriverManager.getConnection(importProperties.getProperty("JDBC_URL"), importProperties);
      else if (usePool == false)
         connection = DriverManager.getConnection(jdbcURL, ServletRRE.getDBOptions());
      else
         connection = ConnectionPool.getConnection();

      if (connection == null) logIt("Failed to get Connection() from JDBC:" + !usePool + " POOL:" + usePool);
      return connection;
   }

   public static Connection getConnectionStatic() throws SQLException
   {
      Connection connection;

      // Uses only the static settings, ignoring importProperties. The connection is not stored
      // anywhere, so the caller owns it and must close it.
      if (usePool == false)
         connection = DriverManager.getConnection(jdbcURL, ServletRRE.getDBOptions());
      else
         connection = ConnectionPool.getConnection();

      if (connection == null)
         System.out.println("Failed to get Connection() from JDBC:" + !usePool + " POOL:" + usePool);
      return connection;
   }

   protected void registerStatement(String statement, PreparedStatement ps)
   {

      synchronized (this)
      {
         // The statement is keyed by its toString text after the first ':' plus one character. The
         // first registration under a key wins and later duplicates are ignored, including the
         // pool registration.
         if (!statementsToClose.containsKey(ps.toString().substring(ps.toString().indexOf(':') + 2)))
         {

            statementsToClose.put(ps.toString().substring(ps.toString().indexOf(':') + 2), ps);
            ConnectionPool.loadPreparedStatement(statement, ps);

         }

      }
   }

   protected PreparedStatement getRegisteredStatement(PreparedStatement statement)
   {
      PreparedStatement registered;

      synchronized (this)
      {
         // Finds the registered statement whose key matches the one derived from the given
         // statement's toString, or null.
         registered = (PreparedStatement) statementsToClose.get(statement.toString().substring(
               statement.toString().indexOf(':') + 2));
      }

      return registered;
   }

   protected Vector retrieveData(String sqlStatement) throws SQLException
   {
      Vector rows = new Vector();
      // Prepared on the accessor's current connection, which must already be open. The label
      // "table" only appears in debug log lines.
      PreparedStatement query = connection.prepareStatement(sqlStatement);

      try
      {
         rows = retrieveData(query, "table", true);
      }
      finally
      {
         query.close();
      }

      return rows;
   }

   protected Vector retrieveData(PreparedStatement query, String tableName) throws SQLException
   {

      return retrieveData(query, tableName, true);
   }

   protected Vector retrieveData(ConnectionPoolPreparedStatement m_query, String tableName) throws SQLException
   {

      // Runs on a fresh connection that is closed afterwards, which also closes the accessor's
      // field connection.
      Connection con = getConnection();

      Vector rows = new Vector();
      PreparedStatement ps = null;

      ps = m_query.reusePreparedStatement(con);
      rows = retrieveData(ps, tableName, false);

      ps.close();
      con.close();

      return (Vector) rows;
   }

   protected Vector retrieveData(ConnectionPoolPreparedStatement m_query, String tableName, boolean isCached)
         throws SQLException
   {

      // isCached is dropped; the call is the same as the two-argument form.
      return retrieveData(m_query, tableName);
   }

   protected Vector retrieveData(PreparedStatement query, String tableName, boolean isCached) throws SQLException
   {
      Vector rows = new Vector();
      ResultSet resultSet;
      ResultSetMetaData metaData;

      if (debug) logIt("Retrieving Data from " + tableName + " start> Time=" + System.currentTimeMillis());
      try
      {
         resultSet = query.executeQuery();
         metaData = resultSet.getMetaData();

         while (resultSet.next())
         {
            Hashtable values = new Hashtable();

            // Column indexes in JDBC start at 1, so the loop covers 1 to the column count
            // inclusive.
            for (int i = 1; i <= metaData.getColumnCount(); i++)
            {
               String value = resultSet.getString(i);

               if (value == null)
               {
                  value = "";
               }
               else
               {
                  value = value.trim();
               }

               // Each row is a Hashtable keyed by the upper-cased column label (a query's alias,
               // otherwise the column name). SQL NULL becomes ""
               // and other values are trimmed, so a null and a blank value look the same to
               // callers.
               values.put(metaData.getColumnLabel(i).toUpperCase(), value);
            }

            rows.addElement(values);

         }
      }
      catch (SQLException sqlException)
      {
         logIt("Error SQL REstart possible" + sqlException.getCause());
         // A restart is tried only when the connection is gone or the error carries the configured
         // communication code; any other error is rethrown at once.
         if (connection == null || connection.isClosed()
               || sqlException.getErrorCode() == getSqlVendorCommunicationErrorCode())
         {
            PreparedStatement newStatement = restart(query);

            if (newStatement == null)
            {
               throw sqlException;
            }

            // Retries with the re-registered statement. If that also fails with a communication
            // error, restart runs again, so the retries can nest.
            return retrieveData(newStatement, tableName, isCached);
         }

         throw sqlException;
      }

      if (debug) logIt("Retrieving Data from " + tableName + " stop> rows=" + rows.size() + " Time="
            + System.currentTimeMillis());
      return rows;

   }

   /**
    * Replaces the connection of the given accessor with a new one and initializes the accessor again.
    * 
    * @param m_instance
    *           DBAccessor that has the connection
    */

   public static void checkConnection(DBAccessor m_instance)
   {
      // A null accessor is ignored. Whether or not the old connection is open, it is closed and
      // replaced through getConnection, and initialize runs. On SQLException one more attempt is
      // made, and any other failure is only logged.
      if (m_instance == null) return;
      java.sql.Connection connection = m_instance.connection;

      try
      {
         if (debug)
            Util.logIt("Check connection for instance" + (connection == null ? "null" : connection.getClass().getName()) + " Time="
                  + System.currentTimeMillis());
         if (connection != null && !connection.isClosed())
         {
            connection.close();
            connection = m_instance.getConnection();
            m_instance.initialize();
            Util.logIt("Connection has be initialized for instance (" + connection.getClass().getName() + ") Time="
                  + System.currentTimeMillis());

         }
         else
         {
            if (connection != null) connection.close();
            connection = m_instance.getConnection();
            m_instance.initialize();

            Util.logIt("Got Connection and has been initialized for instance (" + connection.getClass().getName()
                  + ") Time=" + System.currentTimeMillis());
         }
      }
      catch (java.sql.SQLException e)
      {
         Util.logIt("checkConnection failed Time= " + System.currentTimeMillis() + " SQL error " + e.getErrorCode()
               + " " + e.getSQLState());
         e.printStackTrace();
         try
         {
            Util.logIt("Connection failed trying to get a new connection " + System.currentTimeMillis()
                  + " SQL error was " + e.getMessage());

            connection = m_instance.getConnection();
            m_instance.initialize();

         }
         catch (Exception e1)
         {
            Util.logIt("checkConnection failed on catched Exception Time=" + System.currentTimeMillis() + " SQL error "
                  + e1.getMessage());
            e1.printStackTrace();
         }
      }
      catch (Exception e)
      {
         Util.logIt("Generic checkConnection failed Time=" + System.currentTimeMillis());
         e.printStackTrace();

      }
      // getConnection already stores the new connection in the field. When it failed, the local
      // still holds the old, closed connection, and that is what gets written back.
      m_instance.connection = connection;

   }

   private static String getAutoKeyGeneratedColumn(String tablename)
   {
      // Matching ignores case, so a driver reporting "risk" still maps to "riskID". Unknown
      // tables, the tables mapped to "", and drivers that return an empty table name give "".
      // findColumn then fails on that, and getGeneratedKeyValue returns an empty list.
      String colName = "";
      if (tablename.equalsIgnoreCase("AUDITRECORD")) colName = "auditID";
      if (tablename.equalsIgnoreCase("BANNER")) colName = "bannerID";
      if (tablename.equalsIgnoreCase("EXTERNALRISKTRIGGER")) colName = "externaltriggerID";
      if (tablename.equalsIgnoreCase("MILESTONE")) colName = "milestoneID";
      if (tablename.equalsIgnoreCase("MITIGATIONOPTION")) colName = "mitigationoptionID";
      if (tablename.equalsIgnoreCase("MITIGATIONSET")) colName = "mitigationsetID";
      if (tablename.equalsIgnoreCase("MITIGATIONSTEP")) colName = "mitigationstepID";
      if (tablename.equalsIgnoreCase("PROJECT")) colName = "projectID";
      if (tablename.equalsIgnoreCase("PROJECTVALUES")) colName = "";
      if (tablename.equalsIgnoreCase("RISK")) colName = "riskID";
      if (tablename.equalsIgnoreCase("RISKHISTORICALLOG")) colName = "historicalLogID";
      if (tablename.equalsIgnoreCase("RISKMITIGATIONOPTION")) colName = "";
      if (tablename.equalsIgnoreCase("RISKTRIGGER")) colName = "triggerID";
      if (tablename.equalsIgnoreCase("TRANSFERRISK")) colName = "";
      if (tablename.equalsIgnoreCase("USERPROJECT")) colName = "";
      if (tablename.equalsIgnoreCase("USERS")) colName = "USERID";
      return colName;
   }
}
