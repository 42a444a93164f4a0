package com.sollaza.riskradar.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * JDBC connectivity test that reports connection, driver and database
 * information as HTML fragments.
 */
public class CheckJDBCConnection {
	
	public static String dbDriver = "oracle.jdbc.driver.OracleDriver";
    public static String dbURL = "jdbc:oracle:thin:@//db-host.example:1521/rredev";
    public static String dbPW = "<db-password>";
    public static String dbUser = "riskradar";
    public static Connection con = null;
    public static StringBuffer strOut = new StringBuffer("");
    
    /* ***************************************************
     * Method getConnection
     * 
     * Helper method
     * 
     * Parameters:
     *      JDBC Driver Class name, JDBC URL, Database user Id and password.
     *
     * Description:
     *      Perform JDBC connection using Class.ForName() and DriverManager.getConnection().
     *      The Connection Parameters are passed as the method argument values.
     *      This is a private method it is not accessible using the Class level object.
     *
     * Returns:
     *      Connection object.
     */
    private static Connection getConnection(String dbDriver, String dbURL, String dbUser, String dbPW) {
        try {
        	strOut.append("<p> Let us Register Driver: " + escapeHtml(dbDriver) + " and then Make Connection for the JDBC URL: " + 
                      escapeHtml(dbURL) + " For UserID:" + escapeHtml(dbUser) + "</p>");
            // Loading the driver class by name lets drivers that register themselves in a static
            // initializer become known to DriverManager. A missing class throws
            // ClassNotFoundException, which lands in the catch below.
            Class.forName(dbDriver);
            con = DriverManager.getConnection(dbURL, dbUser, dbPW);
        } catch (Exception e) {
        	strOut.append("<p>&nbsp;</p>");
            strOut.append("<p><b>Error encountered during loading JDBC Driver and/or Registering it!</p>"); 
            e.printStackTrace();
            System.out.println("Error Trace in getConnection() : " + e.getMessage());
            strOut.append("<p>&nbsp;</p>");
            strOut.append("<p>The following is a short description of this Error:</p>");
            strOut.append("<p><i>" + escapeHtml(e.toString()) + "</i></p>");
            con = null;
        }
        // This returns the static field, which the catch block clears, so it is null after a
        // failure.
        return con;
}

    /**
     * String.valueOf turns null into the text "null" instead of throwing. Each character is
     * handled once, so an ampersand is never escaped twice; for example "a<b&c" becomes
     * "a&lt;b&amp;c".
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    
    /* ***************************************************
     * Method displayDbProperties
     * 
     * Parameters:
     *      JDBC Driver Class name, JDBC URL, Database user Id and password.
     *
     * Description:
     *      Perform JDBC connection using Class.ForName() and DriverManager.getConnection().
     *      The Connection Parameters are passed as the method argument values.
     *
     * Returns:
     *      StringBuffer with the HTML report.
     *
     * Instructions:
     *      To get more meta-data information you can use the DatabaseMetaData object (dm variable)
     *      Once the connection is successful, make sure you call the method to close the connection.
     */
    public static StringBuffer displayDbProperties(String dbDriver, String dbURL, String dbUser, String dbPW) {
        DatabaseMetaData dm = null;
        // strOut is one static buffer shared by every call, and so is con. Clearing it here means
        // each call returns the same object, and the next call wipes the report the previous
        // caller received.
        strOut.setLength(0);

        strOut.append("<p><u>Note:</u> If successful, you will be provided the connectivity, driver and database pertinent information.</p>"); 
        strOut.append("<p>Otherwise, in case of error/failure, it will display error message. Please review your CLASSPATH and the error messages in case of failure.</p>");
        strOut.append("<p>=======================================================================================</p>");
        strOut.append("<p>Please note that your current CLASSPATH Environment variable is as follows:</p>");
        String clPath = System.getProperty("java.class.path");
        // The class path is system-dependent text and is escaped like every other value placed in
        // the HTML.
        strOut.append(escapeHtml(clPath));
        strOut.append("<p>=======================================================================================</p>");

        try {
            // The parameters shadow the static fields of the same names, so the values passed in
            // are the ones used.
            con = getConnection(dbDriver, dbURL, dbUser,dbPW);

        if (con != null) {
                dm = con.getMetaData();
                strOut.append("<p>****************************************************************************************************</p>");
                strOut.append("<p><b>Congratulations! Your JDBC Connectivity Test was Successful! Following is your Connectivity, Driver and Database pertinent information!</b></p>"); 
                strOut.append("<p>A. Connection Parameters are as follows : </p>");
                strOut.append("<p>A1. Driver Name : " + escapeHtml(dbDriver));
                strOut.append("<p>A2. Database URL : " + escapeHtml(dbURL));
                strOut.append("<p>A3. Database User Name : " + escapeHtml(dbUser));
                strOut.append("<p>B. Database Information: </p>");
                strOut.append("<p>B1. Database Product Name: " + escapeHtml(dm.getDatabaseProductName()));
                strOut.append("<p>B2. Database Product Version: " + escapeHtml(dm.getDatabaseProductVersion()));
                strOut.append("<p>C. Driver Information: </p>");
                strOut.append("<p>C1. Driver Name: " + escapeHtml(dm.getDriverName()));
                strOut.append("<p>C2. Driver Version: " + escapeHtml(dm.getDriverVersion()));
                // These values are ints and booleans, so they need no escaping.
                strOut.append("<p>C3. Driver Major Version: " + dm.getJDBCMajorVersion() + " Minor Ver: " + dm.getJDBCMinorVersion());
                strOut.append("<p>C4. Supports getGeneratedKeys() method? :" + dm.supportsGetGeneratedKeys());
                strOut.append("<p>****************************************************************************************************</p>");
                
            // Closing happens before the final line is appended, so "Connection closed" appears
            // above the good-bye message.
            closeConnection();
            strOut.append("<p>Your JDBC Connectivity Test is completed Successfully! Good Bye!</p>");
            
            //clean the DatabaseMetaData object
            dm = null;  
        } else {
        		strOut.append("<p>&nbsp;</p>");
                strOut.append("<p>Your JDBC Connectivity Test has Failed. Please check your JDBC Connectivity Information and/or Contact your Administrator.</b></p>"); 
        }

        } catch (Exception e) {
            // Exceptions from the metadata calls are printed to the console, the connection is
            // closed, and the returned report ends with a failure message.
            e.printStackTrace();
            closeConnection();
            strOut.append("<p>Your JDBC Connectivity Test has Failed: <i>" + escapeHtml(e.toString()) + "</i></p>");
        } 

    	return strOut;
}
    
    private static void closeConnection() {
        try {
            if (con != null)
                con.close();

                // This runs even when con was already null, and the success message is appended
                // either way.
                con = null;
                strOut.append("<p><b>Connection closed Successfully.</p>");
        } catch (Exception e) {
            e.printStackTrace();
        }
}

    public static void main(String[] args) throws Exception {

        // default
        dbDriver = "oracle.jdbc.driver.OracleDriver";
        dbURL = "jdbc:oracle:thin:@//db-host.example:1521/rredev";
        dbPW = "<db-password>";
        dbUser = "riskradar";
        
        // The class declares no constructor, so this only creates an object and runs no test.
        new CheckJDBCConnection();
        
        // mysql
        dbDriver = "org.gjt.mm.mysql.Driver";
        dbURL = "jdbc:mysql://127.0.0.1:3306/riskradar";
        dbPW = "<db-password>";
        dbUser = "riskradar";
        
        // sql server via jTDS
        dbDriver = "net.sourceforge.jtds.jdbc.Driver";
        dbURL = "jdbc:jtds:sqlserver://127.0.0.1:1433/riskradar";
        dbPW = "<db-password>";
        dbUser = "rrelogin";
        
        // sql server - pls note the database name is in the URL  
        dbDriver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
        dbURL = "jdbc:sqlserver://127.0.0.1:1433;databaseName=riskradar;selectMethod=cursor;";
        dbPW = "<db-password>";
        dbUser = "rrelogin";
        // Each block above overwrites the same static fields. The values tested are this
        // machine's database settings (RiskRadarDB.properties), and the report is printed.
        Properties db = PropertyLoader.loadProperties("/RiskRadarDB", null);
        dbDriver = db.getProperty("JDBC_Driver");
        dbURL = db.getProperty("JDBC_URL");
        dbUser = db.getProperty("user");
        dbPW = db.getProperty("password");
        System.out.println(CheckJDBCConnection.displayDbProperties(dbDriver, dbURL, dbUser, dbPW));
       
    }

}
