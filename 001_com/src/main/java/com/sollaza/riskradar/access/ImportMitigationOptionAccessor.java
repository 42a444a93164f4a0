package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationOption;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This Mitigation Option Accessor class support the access of data in
 * tblMitigationOptions
 */
public class ImportMitigationOptionAccessor extends DBAccessor
{
    /**
     * Mitigation option accessor instance
     */
    protected static ImportMitigationOptionAccessor instance = null;


    /**
     * RiskMitigationOption table in database
     */
    protected final static String riskMitigationOptionTable = "tblMitigationOptions".toUpperCase();

    /**
     * Risk ID field in tblMitigationOptions table in database. It will be used to query tblMitigationOptions
     * by risk id.
     */
    protected final static String riskMitigationOptionTable_riskID  = "Risk_ID".toUpperCase();
    
    /**
     * Mitigation Option ID field in tblMitigationOptions table in database.
     */
    protected final static String riskMitigationOptionTable_mitigationOptionID  = "RiskOptionID".toUpperCase();
    
   

    /**
     * Relationship between data field and mitigationOption option description
     * position 0: Avoidance
     * position 1: Transfer
     * position 2: Control
     * position 3: Assumption
     * position 4: Research
     */
    protected final static String[] riskMitigationOptionTable_description = {
        "RiskAvoidanceDescription".toUpperCase(),
        "RiskTransferDescription".toUpperCase(),
        "RiskControlDescription".toUpperCase(),
        "RiskAssumptionDescription".toUpperCase(),
        "RiskResearchDescription".toUpperCase()
        };

    /**
     * Relationship between data field and mitigationOption option enabled
     * position 0: Avoidance
     * position 1: Transfer
     * position 2: Control
     * position 3: Assumption
     * position 4: Research
     */
    protected final static String[] riskMitigationOptionTable_enabled = {
        "RiskAvoidance".toUpperCase(),
        "RiskTransfer".toUpperCase(),
        "RiskControl".toUpperCase(),
        "RiskAssumptions".toUpperCase(),
        "RiskResearch".toUpperCase()
        };

    /**
     * Relationship between data field and mitigationOption new Risk Level
     * position 0: Avoidance
     * position 1: Transfer
     * position 2: Control
     * position 3: Assumption
     * position 4: Research
     */
    protected final static String[] riskMitigationOptionTable_newRiskLevel = {
        "RiskAvoidanceLevel".toUpperCase(),
        "RiskTransferLevel".toUpperCase(),
        "RiskControlLevel".toUpperCase(),
        "RiskAssumptionsLevel".toUpperCase(),
        "RiskResearchLevel".toUpperCase()
        };
        
    //Query used to retrieve the tblMitigationOptions data of one risk from database
    private final static String getRiskMitigationOptionsQuery = 
        "SELECT * FROM " + riskMitigationOptionTable + " WHERE " + riskMitigationOptionTable_riskID + " = ? ";
    /**
     * Shared by all callers, with the risk id bound on each call, so it is only used under
     * synchronized(instance).
     */
    private ConnectionPoolPreparedStatement getRiskMitigationOptionsStatement;



    /**
     * Create a mitigation option accessor instance and prepare its queries
     */
    private ImportMitigationOptionAccessor()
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
        getRiskMitigationOptionsStatement = ConnectionPoolPreparedStatement.prepareStatement(getRiskMitigationOptionsQuery, 1);
       //register statements with connnection pool
        registerStatement(getRiskMitigationOptionsQuery, getRiskMitigationOptionsStatement);
    }



    /**
     * Get an instance of the mitigation option accessor
     */
    static public synchronized Accessor getInstance()
    {
        // The first call builds the accessor; later calls reuse it and only run checkConnection on
        // it.
        if (instance == null)
        {
            instance = new ImportMitigationOptionAccessor();
        }
        else
        {
            checkConnection(instance);
        }
        return instance;
    }




    /**
     * Get all risk's mitigation options that belong to the given project and risk. Return them in the risk bean
     */
    public void getRiskMitigationOptions(Project project, Risk risk)
        throws java.sql.SQLException
    {
        Hashtable columns;
        TreeMap mitigationOptions = new TreeMap();
        MitigationOption mitigationOption = null;
        Vector data;
        // setInt and retrieveData must stay together under this lock, because the parameter lives
        // on the shared statement and another caller could rebind it in between.
        synchronized(instance)
        {
            //Set the risk's id value to the query parameter.
            getRiskMitigationOptionsStatement.setInt(1,risk.getId());
            
            //Query tblMitigationOptions and get the results
            data = (Vector)retrieveData(getRiskMitigationOptionsStatement, riskMitigationOptionTable, false);
            
            // With no row the method returns before setMitigationOptions, so the risk keeps
            // whatever options it already held.
            if (data.size() < 1)
                return;

            // Only the first matching row is read; any further rows for the same risk id are
            // ignored.
            columns = (Hashtable)data.firstElement();
        
                //build one mitigationOption for each of the five option types in the record
                for (int arrayIndex = 0; arrayIndex < 5; arrayIndex++)
                {
                    //create mitigationOption bean corresponding to this record's values
                    mitigationOption = new MitigationOption();
                    // The project id is taken from the risk, not from the project argument.
                    mitigationOption.setProjectID(risk.getProjectID());
                    mitigationOption.setRiskID(risk.getId());
                    mitigationOption.setDescription(((String)columns.get(riskMitigationOptionTable_description[arrayIndex])).trim());
                    // The flag counts as enabled when its trimmed text starts with "1": "1" or
                    // "1.0" give "Y", while "0" or "" give "N". A column absent from the row map
                    // throws NullPointerException here, as do the description and level lookups.
                    if (columns.get(riskMitigationOptionTable_enabled[arrayIndex]).toString().trim().startsWith("1"))
                        mitigationOption.setIsEnabled("Y");
                    else 
                        mitigationOption.setIsEnabled("N");
                        
                    // The stored level is shifted down by one: "1" becomes "0", "2" becomes "1",
                    // "3" becomes "2". Any other value leaves the new risk level unset.
                    String level = "0";
                    level = ((String)columns.get(riskMitigationOptionTable_newRiskLevel[arrayIndex])).trim();
                    if (level.equals("1"))                    
                        mitigationOption.setNewRiskLevel("0");
                    else if (level.equals("2"))                    
                        mitigationOption.setNewRiskLevel("1");
                    else if (level.equals("3"))                    
                        mitigationOption.setNewRiskLevel("2");
                    
                    //option ids start at 2
                    mitigationOption.setId(arrayIndex +2);                    
                    // Keys are the ids as strings, "2" to "6" for Avoidance through Research; with
                    // single digits the TreeMap's string order matches the array order.
                    mitigationOptions.put(mitigationOption.getId()+"",mitigationOption);
                }
        }
        //set mitigationOptions in risk bean
        risk.setMitigationOptions(mitigationOptions);
    }
}
