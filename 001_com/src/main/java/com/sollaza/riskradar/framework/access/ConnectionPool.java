/*
 * Sets up and hands out JDBC connections through a Proxool pool, keeping all state in static
 * fields. createConnectionPool fixes the call order: default properties are loaded into
 * cpPropsDefault, overrides are merged into cpProps with vendor fallbacks and ${} substitution,
 * setFields copies the pool settings into fields, the Proxool driver is loaded,
 * PropertyConfigurator registers the pool, and a test connection is opened and closed. Every
 * getConnection variant resolves the alias from cpProps, falling back to rreConnectionPool, and
 * asks DriverManager for "proxool." plus that alias. A static map of SQL texts can be prepared on
 * each new connection.
 */
package com.sollaza.riskradar.framework.access;

import com.sollaza.riskradar.framework.logging.RRELogging;
import com.sollaza.riskradar.util.PropertyLoader;
import com.myutility.utility.StringUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.logicalcobwebs.proxool.ConnectionInfoIF;
import org.logicalcobwebs.proxool.ConnectionPoolDefinitionIF;
import org.logicalcobwebs.proxool.ProxoolDriver;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.admin.SnapshotIF;
import org.logicalcobwebs.proxool.configuration.PropertyConfigurator;

public class ConnectionPool implements ConnectionPoolImpl
{

    /**
     * Used to identify which POOLING software will be used. The different type of pooler
     * will use the connection pool specified in the properties
     *  
     */
    private static final String POOL_ALIAS = "jdbc-0.proxool.alias";

    /**
     * Keys follow Proxool's property layout: the jdbc-0 prefix groups the settings of one pool,
     * and the proxool. part marks pool settings, while user and password sit outside it.
     */
    private static final String POOL_DRIVER_URL = "jdbc-0.proxool.driver-url";

    private static final String POOL_DRIVER_CLASS = "jdbc-0.proxool.driver-class";

    private static final String POOL_USER = "jdbc-0.user";

    private static final String POOL_PASSWORD = "jdbc-0.password";

    /**
     * Joins a property key to a vendor suffix in transferCPProps, as in jdbc-0.user.default.
     */
    private static final String POOL_SEPERATOR_PROPERTY = ".";
    /**
     * Prefix that turns an alias into a URL the Proxool driver accepts, for example
     * proxool.rreConnectionPool.
     */
    private static final String POOL_CONNECTION_POOLER="proxool."; 

    /**
     * Separates the alias, the driver class and the driver URL in getConnectionPoolUrl.
     */
    private static final String POOL_SEPERATOR = ":";
    private static RRELogging logger = RRELogging.getLogger(ConnectionPool.class.getName());
    public static String url = "DRIVER_CLASS";
    
    private static String user ="";
    private static String password="";
    public static int numberOfPS = 0;
    
    /**
     * Starting values only; setFields overwrites them from cpProps and sets a field to null when
     * its key is absent.
     */
    public static String alias = "cpDefault";
    private static String driverClass = "org.hsqldb.jdbcDriver";
    private static String driverUrl = "jdbc:hsqldb:test";
    
    private static String connectionPoolUrl = "";    

    /**
     * cpPropsDefault holds the defaults from this class's resource, and cpProps holds the merged
     * result that every other method reads.
     */
    private static Properties cpPropsDefault = new Properties();
    private static Properties cpProps = new Properties();

    /**
     * Keyed by SQL text; the shown methods only use the keys, which they prepare again on a
     * connection.
     */
    private static HashMap<String,PreparedStatement> pshm = new HashMap<String,PreparedStatement>();
    private static  ProxoolDriver tempTest;
	/**
	 * Prints where the logging resource is found for a class and for its loader, then repeats for
	 * the loader's own class. The walk ends when a lookup yields null and the resulting exception
	 * is caught and printed.
	 */
	private static void outClassResourceFile(Class classLoader) {
	    try {
			String resourceName = "/logging.properties";
			System.out.println("Class.resource.name:"+classLoader.getName() +" file:"+ classLoader.getResource(resourceName).getFile());
			System.out.println("ClassLoader.resource.name:"+"*****" + " File:"+classLoader.getClassLoader().getResource(resourceName).getFile());
			outClassResourceFile(classLoader.getClassLoader().getClass());
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
		
	}    
        
    /*
     * Instantiate the Driver for the connection pooler
     */
    private static void setPooler() {

                // Loading the class makes the Proxool driver register with DriverManager, which
                // lets proxool. URLs resolve. A missing class is only logged, so later connection
                // requests fail instead.
                try {
                    Class.forName("org.logicalcobwebs.proxool.ProxoolDriver"); 
                } catch (ClassNotFoundException e) {
                    logger.error("Couldn't find driver", e);
                }

    }

    /**
     * Don't allow this class to be instantiated since all its methods are static.
     */

    private ConnectionPool()
    {
    };

    /*
     * makeConnectionPool:Sets up a default Connection Pool, the information is passed in from the
     * property file.
     */
    private static void makeConnectionPool(String connectionPoolUrl, Properties cpProps)
            throws ProxoolException
    {

        // configure the connection pool
        PropertyConfigurator.configure(cpProps);

        // connectionPoolUrl only appears in this message; the pool itself is defined by the
        // entries in cpProps.
        logger.info("Creating a new Connection Pool for " + connectionPoolUrl);

    }

    
    public static boolean isPoolRunning() {
        // Uses the same alias lookup as getConnection, so a pool created under a different alias
        // reports false.
        return isPoolRunning(cpProps.getProperty("jdbc-0.proxool.alias", POOL_ALIAS_NAME));
        
    }

    private static boolean isPoolRunning(String alias) {
        Arrays.asList(ProxoolFacade.getAliases());
        // Matches ignoring case, so RRECONNECTIONPOOL finds a pool registered as
        // rreConnectionPool.
        ArrayList<String> aliases = new ArrayList<String>(Arrays.asList(ProxoolFacade.getAliases()));
        for(int i = 0; i < aliases.size(); i++) {
            String name = (String)aliases.get(i);
            if(alias.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * destroyConnectionPool:Destroys the connection pool.
     * 
     * @param alias
     * @throws ProxoolException
     */
    public static void destroyConnectionPool( String alias) throws ProxoolException
    {
        // A null alias resolves to the alias configured under this class's own POOL_ALIAS key,
        // which hides the interface constant of the same name.
        if(alias == null) {
            alias = cpProps.getProperty(POOL_ALIAS, POOL_ALIAS_NAME);
        }
        String connectionAlias = POOL_CONNECTION_POOLER +alias;
        // ProxoolFacade takes the bare alias, without the proxool. prefix that DriverManager URLs
        // need.
        ProxoolFacade.removeConnectionPool(alias);
    }

    /**
     * shutdownConnectionPool:shutsdown the conneciton pool.
     * 
     */
    public static void shutdownConnectionPool()
    {
        // Shuts down every pool Proxool manages, not only the one this class configured.
        ProxoolFacade.shutdown();
    }
    
    /**
     * If PreparedStatement Sql statement (key) does not exist then it adds it to the hash map.  
     * Returns if it failed
     * 
     * @param sqlStatement
     * @param preparedStatement
     * @return
     */
    public static boolean loadPreparedStatement(String sqlStatement, PreparedStatement preparedStatement) 
    {
        boolean isOK=true;
        // The first registration of a SQL text wins; a repeat keeps the earlier statement and
        // still returns true.
        if(!pshm.containsKey(sqlStatement)) {
            try { 
                pshm.put(sqlStatement,preparedStatement);
            } catch(Exception e) {
                isOK = false;
                e.printStackTrace();
            }
            
        }
        return isOK;
    }

    /**
     * Prepares and closes each registered SQL on the given connection, logging and skipping
     * failures, and returns the same connection. The connection must be non-null whenever the map
     * has entries.
     */
    public static Connection loadConnectionPreparedStatements(Connection connection) 
    {
        
        boolean isOK=true;
        logger.info("Loading Connection Prepared Statements from hashtable.size "+pshm.size()+" Connection.Id:"+"");
        Iterator<String> i = pshm.keySet().iterator();
        while(i.hasNext()) {
            String sqlStatement = (String) i.next();
            try { 
                connection.prepareStatement(sqlStatement).close();
            } catch (SQLException e) {
                isOK=false;
                logger.info("SQL Exception on creating prepared statement ("+sqlStatement+") for connection "+e.getMessage());
                e.printStackTrace();
            }
            
        }
        return connection;
        
    }

    
    
    
    /**
     * Create a default pool and ensure that there is a connection availble; launches a thread for
     * the proxool connection pool.
     * 
     * @param overrideProps
     * @throws ProxoolException
     */
    public static void createConnectionPool(Properties overrideProps) throws ProxoolException
    {
        java.sql.Connection connectionTest = null;
        // Must come before transferCPProps, because the merge walks the keys of cpPropsDefault.
        loadProperties();
        // Only keys in the default file reach cpProps; an override key missing there is dropped.
        transferCPProps(overrideProps);
        // Runs after the merge so the alias, driver class and URL fields reflect the overrides.
        setFields();

        setPooler();

        connectionPoolUrl = getConnectionPoolUrl();

        printProperties(cpProps);
        // The test runs in finally, so a connection is tried and logged even when configuration
        // threw.
        try
        {
            // launches a new connection pool
            makeConnectionPool(connectionPoolUrl, cpProps);

            logger.info("ConnectionPool.create Pool with the following status:");
            getPoolConnectorInformation(cpProps.getProperty("jdbc-0.proxool.alias","rreConnectionPool"));
        }
        catch (ProxoolException e)
        {
            logger.error("Problem creating Connection Pool:"+POOL_ALIAS+":"+ e.getMessage(),
                    e);
        } finally {
            try
            {
	            // With no alias property the URL becomes proxool.null, which fails and leaves
	            // connectionTest null.
	            connectionTest = getConnection(cpProps.getProperty("jdbc-0.proxool.alias"));
	            logger.info("ConnectionPool.getconnectionTest with the following status:");
	            getPoolConnectorInformation(cpProps.getProperty("jdbc-0.proxool.alias","rreConnectionPool"));
	            if (connectionTest != null)
	            {
	                // Closing a pooled connection hands it back to the pool, so the snapshot
	                // logged next reflects its return.
	                connectionTest.close();
	                logger.info("ConnectionPool.closeconnectionTest with the following status:");
	                getPoolConnectorInformation(cpProps.getProperty("jdbc-0.proxool.alias","rreConnectionPool"));
	            }
            }
            catch (SQLException e2) {
                logger.error("ConnectionPool.Exception Problem with Testing the Connection Pool",e2);
            }
        
        
        }
    
    }

    private static Properties createConnectionPoolProperties() throws ProxoolException
    {
        return null;
    }

    /**
     * This method tests the connection of Risk Radar Pool
     * 
     * @param instance
     * @return connection (Connection)
     */
    public static Connection checkConnection(Accessor instance)
    {

        // The Accessor argument is not read; the result equals getConnection().
        return getConnection(cpProps.getProperty("jdbc-0.proxool.alias",POOL_ALIAS_NAME));
    }

    /**
     * Returns connection to Risk Radar Pool
     * 
     * @return connection (Connection)
     */
    public static Connection getConnection()
    {
        return getConnection(cpProps.getProperty("jdbc-0.proxool.alias",POOL_ALIAS_NAME));
    }

    public static Connection getConnection(boolean loadPreparedstatements)
    {
        Connection con = getConnection(cpProps.getProperty("jdbc-0.proxool.alias",POOL_ALIAS_NAME));
        
        // When requested, every registered SQL is prepared and closed on the new connection. The
        // first failure closes the connection and returns null, so the caller gets either a
        // connection on which all statements prepared or null.
        if(loadPreparedstatements && con != null) {
            Iterator<Map.Entry<String, PreparedStatement>> i = pshm.entrySet().iterator();   
            while (i.hasNext()) 
            {
                Map.Entry<String, PreparedStatement> mss = i.next();
                try {
                    con.prepareStatement(mss.getKey()).close();
                } catch (SQLException e) {
                    try {
                        con.close();
                    } catch (SQLException e2) {
                        logger.error("Problem closing connection "+e2.getMessage(), e2);
                    }
                    con = null;
                    e.printStackTrace();
                    break;
                }
            }
        }
        return con;
    }

    /**
     * Returns connection to Risk Radar Pool
     * 
     * @return connection (Connection)
     */
    public static Connection getConnection(String alias)
    {
        Connection connection = null;

        // For alias rreConnectionPool the URL is proxool.rreConnectionPool, which DriverManager
        // hands to the Proxool driver registered in setPooler.
        String connectionAlias = POOL_CONNECTION_POOLER+alias;

	    try
	    {
	        connection = DriverManager.getConnection(connectionAlias);	        
	    }
	    catch (SQLException e3)
	    {
	        logger.error("Problem getting connection to " + connectionAlias+e3.getMessage(),e3);
	    }
	    
	    // A SQLException is only logged, so callers detect failure through the null return.
	    if (connection != null)
	    {
	        logger.debug("Pooler:" + alias + " Got connection :)");
	        getPoolConnectorInformation(alias);
	    }
	    else
	    {
           logger.error("Didn't get connection, which probably means that no Driver accepted the URL");
	    }
	    return connection;
    }

    /**
     * Outputs statistics about the pool including the status of each pooled connection
     * 
     * @param alias
     */
    private static void getPoolConnectorInformation(String alias)
    {
	    SnapshotIF ss = null;
	    // Short date with long time, used for every timestamp in the stats below.
	    DateFormat df = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
	    try
	    {
	        // The detail flag asks Proxool to include the per-connection info read further down.
	        ss = ProxoolFacade.getSnapshot(alias, true);
	        
	        logger.trace("Stats:"+alias+" Connections (avl/active/max):("+
						ss.getAvailableConnectionCount()+"/"+
						ss.getActiveConnectionCount()+"/"+
						ss.getMaximumConnectionCount() +")"+
						" Connects (served/refused):(" + ss.getServedCount() +"/"+ ss.getRefusedCount()+")"+
						" PoolStarted.Date:"+df.format(ss.getDateStarted())+
						" Snapshop.Date:" + df.format(ss.getSnapshotDate()));
	        
	        // The summary goes out at trace level, while the per-connection lines use info but
	        // only when trace is enabled.
	        if(logger.isTraceEnabled()) {
		        ConnectionInfoIF[] connectionInfos = ss.getConnectionInfos();
		        ConnectionInfoIF ci;
		        for(int i=0;i<connectionInfos.length;i++) {
		            ci = connectionInfos[i];
		            // The age in milliseconds is split into seconds and remainder, so 65432
		            // becomes 65s432ms.
		            logger.info("          Id:("+ci.getId()+")"+
		            				" Status:("+ci.getStatus()+")"+
		            				" Connection.Age:"+(ci.getAge() / 1000)+"s"+(ci.getAge() % 1000)+"ms"+
		            				" Last.Used:"+ df.format(Long.valueOf(ci.getTimeLastStartActive()))+
		            				" Sql.Call.Counts:("+ci.getSqlCalls().length+")"+
		            				" Started.Date:" + df.format(ci.getBirthDate()) + 
		            				df.format(Long.valueOf(ci.getBirthTime())));
		        }
	        }
	    }
	    catch (ProxoolException e)
	    {
	        // A missing pool is logged at debug and otherwise ignored, so callers carry on.
	        logger.debug("Failed retrieving Snapshop for Pool:"+alias,e);
	    }
        
    }

    private static void getConnectionstatement(String connectionAlias)
    {
	    try
	    {
	        ConnectionPoolDefinitionIF cpdi = ProxoolFacade.getConnectionPoolDefinition(connectionAlias);
	        cpdi.getInjectablePreparedStatementInterface();
		}
	    catch (ProxoolException e3)
	    {
	        logger.error("Problem getting connection to " + connectionAlias+e3.getMessage(),e3);
	    }
    }

    /**
     * Sets the global fields based on the properties
     *  
     */
    private static void setFields()
    {

        // Missing keys leave null in these fields, and that null then shows up in the pool URL
        // string.
        alias = cpProps.getProperty("jdbc-0.proxool.alias", POOL_ALIAS_NAME);
        driverClass = cpProps.getProperty("jdbc-0.proxool.driver-class");
        driverUrl = cpProps.getProperty("jdbc-0.proxool.driver-url");
        user =      cpProps.getProperty("jdbc-0.user");
        password =  cpProps.getProperty("jdbc-0.password");

        connectionPoolUrl = getConnectionPoolUrl();
    }

    private static String getConnectionPoolUrl()
    {
        // With alias rreConnectionPool, driver org.hsqldb.jdbcDriver and URL jdbc:hsqldb:test this
        // yields proxool.rreConnectionPool:org.hsqldb.jdbcDriver:jdbc:hsqldb:test.
        String connectionPoolUrl= POOL_CONNECTION_POOLER + alias + POOL_SEPERATOR + driverClass + POOL_SEPERATOR
            + driverUrl;

        return connectionPoolUrl;
    }

    /**
     * Set Properties, this method should be called before anymore updates based on the
     * Configuration.properties file.  In other words override the default values loaded.
     *  
     */
    public static void setCPProps(Properties properties )
    {
        // Stores the caller's object itself, so a later createConnectionPool clears and refills
        // that same object in transferCPProps.
        cpProps = properties;
    }

    public static void setCPPropsDefault(Properties cpPropsDefault)
    {
    }
    /**
     * Transfers over the properties from the default property file, taking the value from
     * fromProperty when it has the key.
     * 
     * @param fromProperty
     */
    private static void transferCPProps(Properties fromProperty)
    {
        String key, value;
        // Rebuilt from scratch on each call, so entries from an earlier merge do not survive.
        cpProps.clear();
        
	    Enumeration e = cpPropsDefault.keys();
	    while (e.hasMoreElements())
	    {
	        key = (String) e.nextElement();
	        value = cpPropsDefault.getProperty(key);
	        // containsKey sees only entries put directly into fromProperty, not entries from its
	        // defaults.
	        if (fromProperty.containsKey(key))
	        {
	            value = fromProperty.getProperty(key);
	        }
	        //Do a override by Vendor
	        if ((value == null) || (value.equalsIgnoreCase("")))
	        {
	          // An empty value falls back to key.vendor, with Vendor lowercased, and then to
	          // key.default. With Vendor HSQL the lookups are jdbc-0.user.hsql then
	          // jdbc-0.user.default; without Vendor both lookups hit key.default.
	          value = cpPropsDefault.getProperty(key+POOL_SEPERATOR_PROPERTY+fromProperty.getProperty("Vendor","default").toLowerCase(),
	                  							cpPropsDefault.getProperty(key+POOL_SEPERATOR_PROPERTY+"default"));
	         if (StringUtils.isNullOrEmpty(value))
	         {
	             // A key left empty after both fallbacks is left out of cpProps entirely.
	             continue; //no match skip this attribute
	         }
	        }
	        // Replace a ${key} placeholder with the matching value from fromProperty
	        String delimiterMatches=".*(\\$\\{\\S*\\}).*";
	        
	        // The greedy leading .* makes the capture group hold the last ${...} in the value, and
	        // \S* keeps whitespace out of the placeholder.
	        if(value.matches(delimiterMatches)) {
	            String[] subKey = { value.replaceAll(delimiterMatches, "$1") }; //${} chars to handle
	            if(key.toUpperCase().endsWith("house-keeping-test-sql")){
	                
	            }
	            // Stripping $, { and } gives the lookup name, and replace swaps every copy of that
	            // placeholder. For example, jdbc:hsqldb:${dbName} with dbName=test becomes
	            // jdbc:hsqldb:test, and an absent dbName leaves an empty string in its place.
	            String tempValue = value.replace(subKey[0],fromProperty.getProperty(subKey[0].replaceAll("[${}]", ""),""));
	            // Values of keys containing password are logged as ****.
	            boolean secret = key.toLowerCase().contains("password");
	            logger.debug("key="+key+" value="+(secret ? "****" : value)+" subkey="+subKey+" tempValue"+(secret ? "****" : tempValue));
	            cpProps.put(key, tempValue);
	        } else {
	            cpProps.put(key, value);
	        }
	    }

    }

    /**
     * Load the default properties
     *  
     */
    private static void loadProperties(){
        Class objectClass = ConnectionPool.class; 
        // The defaults come from the resource that PropertyLoader finds under this class's fully
        // qualified name.
        cpPropsDefault = PropertyLoader.loadProperties(objectClass.getName(), objectClass.getClassLoader());
    }
    private static void printProperties(Properties props) 
    {
        // propertyNames also yields keys from the Properties defaults; each is logged at info,
        // with password values masked.
        Enumeration names = props.propertyNames();
        String key;
        while (names.hasMoreElements())
        {
            key = (String) names.nextElement();
            String value = props.getProperty(key);
            if (key.toLowerCase().contains("password")) {
                value = "****";
            }
            logger.info(key + "=" + value);
        }
        logger.info("Logging setup= Debug="+logger.isDebugEnabled()+" Info="+logger.isInfoEnabled());
    }
    /**
     * @param args
     */

    public static void main(String[] args) throws ProxoolException,SQLException
    {
        Properties rreDB = new Properties();
        new ConnectionPool(); 
    	    String classpath = System.getProperty("java.class.path");
    	    System.out.println(classpath);
    	    ClassLoader classLoader = rreDB.getClass().getClassLoader();
    	    
    	    // Manual run: the loaded resource serves as the override set for createConnectionPool,
    	    // and one connection is then fetched.
    	    rreDB = PropertyLoader.loadProperties("/config/nf77320-pca/RiskRadarDB.properties",classLoader);
		logger.info("Test Logger");

		createConnectionPool(rreDB);
        getConnection(cpProps.getProperty("jdbc-0.proxool.alias"));
		
    	System.out.println("Finished outputting SQL Client Info");   
    }
    


}
