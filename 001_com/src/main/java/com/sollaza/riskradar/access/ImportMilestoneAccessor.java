package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Milestone Accessor class support the access of data in tblMilestones
 */
public class ImportMilestoneAccessor extends DBAccessor
{
    /**
     * Milestone accessor instance
     */
    protected static ImportMilestoneAccessor instance = null;

    /**
     * Milestone table in database
     */
    protected final static String milestoneTable = "tblMilestones".toUpperCase();

    /**
     * Milestone name field in database table
     */
    protected final static String milestoneTable_name = "Acryonm".toUpperCase();

    /**
     * Desription field in tblMilestones
     */
    protected final static String milestoneTable_description  = "Milestone".toUpperCase();




    /**
     * Query used to retrieve all tblMilestones records from database
     */
    private final static String getAllMilestonesQuery = "SELECT * FROM " + milestoneTable;
    /**
     * Prepared once in initialize and shared by every caller of the single instance, so it is only
     * run inside synchronized(instance).
     */
    private ConnectionPoolPreparedStatement getAllMilestonesStatement;

    /**
     * Create a milestone accessor instance and prepare its queries
     */
    private ImportMilestoneAccessor()
    {
        try
        {
            loadProperties2();
            initialize(); // prepare queries with database
        }
        catch(Exception exception)
        {
            // Any failure is passed to handleException instead of being thrown, so getInstance
            // still stores and returns this object.
            handleException(exception);
        }

    }

    /**
     * Add and register queries with connection pool
     */
    @Override
    public void initialize() throws java.sql.SQLException,java.lang.Exception
    {
        super.initialize();
        ConnectionPoolPreparedStatement theStatement = new ConnectionPoolPreparedStatement();

        //======================= Prepare Statements ============================
          getAllMilestonesStatement = ConnectionPoolPreparedStatement.prepareStatement(getAllMilestonesQuery, 1);
         //register statements with connnection pool
        registerStatement(getAllMilestonesQuery, getAllMilestonesStatement);
    }



    /**
     * Get an instance of the milestone accessor
     */
    static public synchronized Accessor getInstance()
    {
        // The first call builds the accessor; later calls reuse it and only run checkConnection on
        // it.
        if (instance == null)
        {
            instance = new ImportMilestoneAccessor();
        }
        else
        {
            checkConnection(instance);
        }
        return instance;
    }




    /**
     * Retrieve all the tblMilestones records from the database and return them as a Vector of Milestone objects
     */
    public Vector getAllMilestones()
        throws java.sql.SQLException
    {

        Vector milestones = new Vector();
        Vector data;
        Hashtable columns;
        Milestone milestone = null;
        Enumeration e;
        // Locks the shared instance so the single prepared statement is never run by two callers
        // at once.
        synchronized(instance)
        {
            //Query tblMilestones and get the results
            data = (Vector)retrieveData(getAllMilestonesStatement, milestoneTable, false);

            e = data.elements();
            //get columns for each record
            while (e.hasMoreElements())
            {
                columns = (Hashtable)e.nextElement();
                //create a Milestone bean from the retrieved values
                milestone = new Milestone();
                // The name comes from the Acryonm column and the description from the Milestone
                // column; both are cast to String and kept untrimmed.
                milestone.setName((String)columns.get(milestoneTable_name));
                milestone.setDescription((String)columns.get(milestoneTable_description));
                milestones.addElement(milestone);
            }
        }
        // An empty table yields an empty Vector, never null.
        return milestones;
    }
}
