package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This Mitigation Set Accessor class support the access of data in tblRiskMitigationSets
 */
public class ImportMitigationSetAccessor extends DBAccessor
{
    /**
     * MitigationSet accessor instance
     */
    protected static ImportMitigationSetAccessor instance = null;

    /**
     * MitigationSet table in database
     */
    protected final static String mitigationSetTable = "tblRiskMitigationSets".toUpperCase();

    /**
     * MitigationSet id field in database table
     */
    protected final static String mitigationSetTable_id = "ID".toUpperCase();

    /**
     * MitigationSet title field in database table
     */
    protected final static String mitigationSetTable_title  = "Title".toUpperCase();

    /**
     * MitigationSet Affected Phase field in database table
     */
    protected final static String mitigationSetTable_affectedPhase  = "PrimaryDevelopmentPhase".toUpperCase();

    /**
     * MitigationSet Control field in database table
     */
    protected final static String mitigationSetTable_control  = "ControlType".toUpperCase();

    /**
     * MitigationSet source field in database table
     */
    protected final static String mitigationSetTable_source  = "PrimaryRiskSource".toUpperCase();

    /**
     * MitigationSet category field in database table
     */
    protected final static String mitigationSetTable_category  = "PrimaryRiskType".toUpperCase();

    /**
     * MitigationSet secondary affected Phase field in database table
     */
    protected final static String mitigationSetTable_secondaryAffectedPhase  = "SecondaryDevelopmentPhase".toUpperCase();

    /**
     * MitigationSet secondary category field in database table
     */
    protected final static String mitigationSetTable_secondaryCategory  = "SecondaryRiskType".toUpperCase();

    /**
     * MitigationSet secondary source field in database table
     */
    protected final static String mitigationSetTable_secondarySource  = "SecondaryRiskSource".toUpperCase();

    /**
      * MitigationSet's control table in database
      */
    protected final static String controlTable = "tblTypeControl".toUpperCase();

    /**
     * LookUp Control ID field name
     */
    protected final static String controlTable_id = "ControlID".toUpperCase();

	/**
     * LookUp Control Name field name
     */
    protected final static String controlTable_value = "ControlType".toUpperCase();

	/**
     * MitigationSet's category lookup table in database
     */
    protected final static String categoryTable = "tbl16CSPCategory".toUpperCase();

	/**
     * 16CSP Category ID field name
     */
    protected final static String categoryTable_id = "tbl16CSPCategoryID".toUpperCase();

	/**
     * 16CSP Category Name field name
     */
    protected final static String categoryTable_value ="CategoryName".toUpperCase();

    /**
      * MitigationSet's affected phase table in database
      */
    protected final static String affectedPhaseTable = "tblPhase".toUpperCase();

    /**
     * LookUp Phase ID field name
     */
    protected final static String affectedPhaseTable_id = "PhaseID".toUpperCase();

	/**
     * Phase Name field name
     */
    protected final static String affectedPhaseTable_value = "Phase".toUpperCase();

    /**
      * MitigationSet's source table in database
      */
    protected final static String sourceTable = "tblRiskSource".toUpperCase();

    /**
     * LookUp Source ID field name
     */
    protected final static String sourceTable_id = "RiskSourceID".toUpperCase();

	/**
     * Source Name field name
     */
    protected final static String sourceTable_value = "RiskSourceName".toUpperCase();

    /**
     * Query used to retrieve all tblRisk Mitigation Set records from database
     */
    private final static String getRiskMitigationSetQuery = "SELECT *, " + categoryTable + "." + categoryTable_value + " AS " + mitigationSetTable_category + "," +
        affectedPhaseTable + "." + affectedPhaseTable_value + " AS " + mitigationSetTable_affectedPhase + "," +
        controlTable + "." + controlTable_value + " AS " + mitigationSetTable_control + "," +
        sourceTable + "." + sourceTable_value + " AS " + mitigationSetTable_source +
        " FROM (((" + mitigationSetTable + " " +
	    "LEFT JOIN " + categoryTable + " ON " + mitigationSetTable + "." + mitigationSetTable_category + " = " +
		categoryTable + "." + categoryTable_id + ")" +
	    "LEFT JOIN " + affectedPhaseTable + " ON " + mitigationSetTable + "." + mitigationSetTable_affectedPhase + " = " +
        affectedPhaseTable + "." + affectedPhaseTable_id + ")" +
	    "LEFT JOIN " + controlTable + " ON " + mitigationSetTable + "." + mitigationSetTable_control + " = " +
        controlTable + "." + controlTable_id + ")" +
        "LEFT JOIN " + sourceTable + " ON " + mitigationSetTable + "." + mitigationSetTable_source + " = " +
        sourceTable + "." + sourceTable_id;
    
    /**
     * Query used to retrieve the secondary values of one tblRisk Mitigation Set record by id
     */
    private final static String getSecondaryRiskSetValuesQuery = "SELECT *, " + categoryTable + "." + categoryTable_value + " AS " + mitigationSetTable_secondaryCategory + "," +
        affectedPhaseTable + "." + affectedPhaseTable_value + " AS " + mitigationSetTable_secondaryAffectedPhase + "," +
        sourceTable + "." + sourceTable_value + " AS " + mitigationSetTable_secondarySource +
        " FROM ((" + mitigationSetTable + " " +
	    "LEFT JOIN " + categoryTable + " ON " + mitigationSetTable + "." + mitigationSetTable_secondaryCategory + " = " +
		categoryTable + "." + categoryTable_id + ")" +
	    "LEFT JOIN " + affectedPhaseTable + " ON " + mitigationSetTable + "." + mitigationSetTable_secondaryAffectedPhase + " = " +
        affectedPhaseTable + "." + affectedPhaseTable_id + ")" +
        "LEFT JOIN " + sourceTable + " ON " + mitigationSetTable + "." + mitigationSetTable_secondarySource + " = " +
        sourceTable + "." + sourceTable_id +
        " WHERE " + mitigationSetTable_id + " = ?";


    /**
     * Lists every set with its primary lookup names joined in; it takes no parameter.
     */
    private ConnectionPoolPreparedStatement getRiskMitigationSetStatement;
    /**
     * Reused once per set inside the loop with that set's id bound, so it is only touched under
     * synchronized(instance).
     */
    private ConnectionPoolPreparedStatement getSecondaryRiskSetValuesStatement;

    /**
     * Create a mitigation set accessor instance and prepare its queries
     */
    private ImportMitigationSetAccessor()
    {
        try
        {
            loadProperties2();
            // prepare queries with database
            initialize();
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
        getRiskMitigationSetStatement = ConnectionPoolPreparedStatement.prepareStatement(getRiskMitigationSetQuery, 1);
       //register statements with connnection pool
        registerStatement(getRiskMitigationSetQuery, getRiskMitigationSetStatement);
        
        // getRiskMitigationSets runs this second statement once for every row of the first.
        getSecondaryRiskSetValuesStatement = ConnectionPoolPreparedStatement.prepareStatement(getSecondaryRiskSetValuesQuery, 1);
       //register statements with connnection pool
        registerStatement(getSecondaryRiskSetValuesQuery, getSecondaryRiskSetValuesStatement);
    }



    /**
     * Get an instance of the mitigation set accessor
     */
    static public synchronized Accessor getInstance()
    {
        // The first call builds the accessor; later calls reuse it and only run checkConnection on
        // it.
        if (instance == null)
        {
            instance = new ImportMitigationSetAccessor();
        }
        else
        {
            checkConnection(instance);
        }
        return instance;
    }




    /**
     * Retrieve all the tblRiskMitigationSets records from the database and return them as a Vector of Risk Mitigation Set objects
     */
    public Vector getRiskMitigationSets()
        throws java.sql.SQLException
    {
        Vector mitigationSets = new Vector();
        Vector data;

        Hashtable columns;
        MitigationSet mitigationSet = null;
        Enumeration e;

        // The lock covers the list query and every per-set secondary query, so a second caller
        // waits for the whole pass.
        synchronized(instance)
        {
            //Query tblRiskMitigationSets and get the results
            data = (Vector)retrieveData(getRiskMitigationSetStatement, mitigationSetTable, false);

            e = data.elements();
            //get columns for each record
            while (e.hasMoreElements())
            {
                columns = (Hashtable)e.nextElement();
                //create a MitigationSet bean from the retrieved values
                mitigationSet = new MitigationSet();
                // Every value is cast to String and trimmed, so a value absent from the row map
                // throws NullPointerException; this can follow from a left join that finds no
                // lookup row.
                mitigationSet.setId(((String)columns.get(mitigationSetTable_id)).trim());
                mitigationSet.setTitle(((String)columns.get(mitigationSetTable_title)).trim());
                // Phase, control, source and category are read under the set's own column names,
                // which the query reuses as aliases for the joined lookup names.
                mitigationSet.setAffectedPhase(((String)columns.get(mitigationSetTable_affectedPhase)).trim());
                mitigationSet.setControl(((String)columns.get(mitigationSetTable_control)).trim());
                mitigationSet.setSource(((String)columns.get(mitigationSetTable_source)).trim());
                mitigationSet.setCategory(((String)columns.get(mitigationSetTable_category)).trim());

                // The id read from the row is bound to the secondary query, adding one query per
                // set: 40 sets run 41 queries in total.
                getSecondaryRiskSetValuesStatement.setInt(1,mitigationSet.getId());
                
                Vector data2;
                Hashtable columns2;

                // The secondary query joins the same category, phase and source tables, but on the
                // Secondary columns, and aliases the names to those column names.
                data2 = (Vector)retrieveData(getSecondaryRiskSetValuesStatement, mitigationSetTable, false);
                
                // A set whose secondary query returns no row is skipped by continue and never
                // added to the result.
                if (data2.size() < 1)
                    continue;

                // Only the first row returned for the id is read.
                columns2 = (Hashtable)data2.firstElement();
                mitigationSet.setSecondaryAffectedPhase(((String)columns2.get(mitigationSetTable_secondaryAffectedPhase)).trim());
                mitigationSet.setSecondaryCategory(((String)columns2.get(mitigationSetTable_secondaryCategory)).trim());
                mitigationSet.setSecondarySource(((String)columns2.get(mitigationSetTable_secondarySource)).trim());
                             
                mitigationSets.addElement(mitigationSet);
            }
        }
        // Sets appear in the order the list query returned them; an empty table gives an empty
        // Vector.
        return mitigationSets;
    }
}
