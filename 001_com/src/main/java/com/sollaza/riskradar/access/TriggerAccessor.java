/*
 * Reads and writes two tables of risk triggers for a project: plain triggers and external
 * triggers. Each row is tied to a project id and a risk id, and a risk id below 1 marks a trigger
 * that belongs to the project itself rather than to one risk. A lazily created singleton prepares
 * one statement per SQL string when it is constructed and registers each with the DBAccessor base
 * class. Each data method then binds parameters and runs its statement inside a block locked on
 * that singleton. Load methods turn each row Hashtable from retrieveData into a Trigger or
 * ExternalTrigger and attach it to the Project or Risk passed in. Save methods insert new rows and
 * read back the generated id, or update existing rows and fall back to inserting under the known
 * id; delete and re-parent methods remove rows or move them by project and risk.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.ExternalTrigger;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.Trigger;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data-access singleton for the two trigger tables; getInstance returns it typed as the base
 * Accessor, so callers cast to TriggerAccessor to reach the trigger methods.
 */
public class TriggerAccessor extends DBAccessor {

  /**
   * Single shared instance, created on the first getInstance call; every data method also uses it
   * as its lock object.
   */
  private static TriggerAccessor instance;
  
  /**
   * Table and column names are upper-cased once and do two jobs: they are identifiers in the SQL
   * built below and keys looked up in each row Hashtable returned by retrieveData. Changing a
   * constant therefore changes both the query and the row lookup.
   */
  protected static final String triggerTable =
    "risktrigger".toUpperCase();
  protected static final String triggerTable_projectID =
    "projectID".toUpperCase();
  protected static final String triggerTable_riskID =
    "riskID".toUpperCase();
  protected static final String triggerTable_triggerID =
    "triggerID".toUpperCase();
  protected static final String triggerTable_triggerRule =
    "triggerRule".toUpperCase();
  protected static final String triggerTable_triggerValue =
    "triggerValue".toUpperCase();
  protected static final String triggerTable_triggerField =
    "triggerField".toUpperCase();
  
  /**
   * External triggers live in their own table whose key column is externalTriggerID rather than
   * triggerID; the project and risk columns have the same names as in the plain trigger table.
   */
  protected static final String extTriggerTable =
    "externalrisktrigger".toUpperCase();
  protected static final String extTriggerTable_projectID =
    "projectID".toUpperCase();
  protected static final String extTriggerTable_riskID =
    "riskID".toUpperCase();
  protected static final String extTriggerTable_triggerID =
    "externalTriggerID".toUpperCase();
  protected static final String extTriggerTable_rule =
    "externalTriggerRule".toUpperCase();
  protected static final String extTriggerTable_name =
    "name".toUpperCase();
  protected static final String extTriggerTable_triggerValue =
    "triggerValue".toUpperCase();
  protected static final String extTriggerTable_currentValue =
    "currentValue".toUpperCase();

  /**
   * Returns every trigger row of a project, project-level and risk-level alike, sorted by risk id;
   * loadTriggers then keeps the project-level rows in Java.
   */
  private static final String getProjectTriggersQuery = "SELECT * FROM "
      + triggerTable + " WHERE "
      + triggerTable_projectID + " = ? "
      + " ORDER BY "
      + triggerTable_riskID;

  /**
   * Matches only rows whose risk id is exactly -1, so a row stored with risk id 0 or NULL is not
   * returned by this query, although the Java test in loadProjectLevelTriggers would accept such a
   * row.
   */
  private static final String getProjectLevelTriggersQuery = "SELECT * FROM "
      + triggerTable + " WHERE "
      + triggerTable_projectID + " = ? "
      + " AND "
      + triggerTable_riskID + " = -1";

  /**
   * Filters on risk id alone, not on project id, and has no ORDER BY.
   */
  private static final String getRiskTriggerQuery = "SELECT * FROM "
      + triggerTable + " WHERE "
      + triggerTable_riskID + " = ? ";

  /**
   * Leaves out the trigger id column so the database supplies it; saveTrigger reads the generated
   * value back through the key-column form of executeUpdate.
   */
  private static final String insertTriggerQuery = "INSERT INTO "
      + triggerTable + " ("
      + triggerTable_projectID + ","
      + triggerTable_riskID + ","
      + triggerTable_triggerRule + ","
      + triggerTable_triggerValue + ","
      + triggerTable_triggerField + 
      ") VALUES(?,?,?,?,?)";

  /**
   * Same insert with an explicit trigger id in third position, used when the object already
   * carries an id, so the stored id is the one the object holds.
   */
  private static final String insertTriggerWithIDQuery = "INSERT INTO "
      + triggerTable + " ("
      + triggerTable_projectID + ","
      + triggerTable_riskID + ","
      + triggerTable_triggerID + ","
      + triggerTable_triggerRule + ","
      + triggerTable_triggerValue + ","
      + triggerTable_triggerField + 
      ") VALUES(?,?,?,?,?, ?)"
      ;

  /**
   * Placeholders run rule, value, field, then the three key columns project id, risk id and
   * trigger id; every caller binds in that order.
   */
  private static final String updateTriggerQuery = "UPDATE "
      + triggerTable + " SET "
      + triggerTable_triggerRule + " = ?, "
      + triggerTable_triggerValue + " = ?, "
      + triggerTable_triggerField + " = ? "
      + "WHERE "
      + triggerTable_projectID + " = ? AND "
      + triggerTable_riskID + " = ? AND "
      + triggerTable_triggerID + " = ?";

  /**
   * Matches only the project id, so triggers tied to any risk of the project are removed along
   * with the project-level ones.
   */
  private static final String deleteProjectTriggersQuery = "DELETE FROM "
      + triggerTable + " "
      + "WHERE "
      + triggerTable_projectID +  " = ?";

  /**
   * Removes the triggers of one risk within one project; shared by deleteTriggers(Risk) and
   * deleteTriggers(int, int).
   */
  private static final String deleteRiskTriggersQuery = "DELETE FROM "
      + triggerTable + " "
      + "WHERE "
      + triggerTable_projectID +  " = ? AND "
      + triggerTable_riskID + " = ?";

  /**
   * Removes a single trigger by its full three-column key.
   */
  private static final String deleteTriggerQuery = "DELETE FROM "
      + triggerTable + " "
      + "WHERE "
      + triggerTable_projectID + " = ? AND "
      + triggerTable_riskID + " = ? AND "
      + triggerTable_triggerID + " = ?";

  /**
   * All external triggers of a project, sorted by their id column.
   */
  private static final String getProjectExternalTriggersQuery = "SELECT * FROM "
      + extTriggerTable + " WHERE "
      + extTriggerTable_projectID + " = ? "
      + " ORDER BY "
      + extTriggerTable_triggerID;
  
  /**
   * Unlike the plain-trigger project-level query, this one matches any risk id below 1, so 0 and
   * -1 both count; a NULL risk id does not satisfy the comparison and is not returned.
   */
  private static final String getProjectLevelExternalTriggersQuery = "SELECT * FROM "
      + extTriggerTable + " WHERE "
      + extTriggerTable_projectID + " = ? "
      + " AND "
      + extTriggerTable_riskID + " < 1";

  /**
   * As with the plain risk query, only the risk id is matched.
   */
  private static final String getRiskExternalTriggerQuery = "SELECT * FROM "
      + extTriggerTable + " WHERE "
      + extTriggerTable_riskID + " = ? ";

  /**
   * Binds project id, risk id, rule, trigger value, name and current value; the external trigger
   * id is generated by the database.
   */
  private static final String insertExternalTriggerQuery = "INSERT INTO "
      + extTriggerTable + " ("
      + extTriggerTable_projectID + ","
      + extTriggerTable_riskID + ","
      + extTriggerTable_rule + ","
      + extTriggerTable_triggerValue + ","
      + extTriggerTable_name + ","
      + extTriggerTable_currentValue + 
      ") VALUES(?,?,?,?,?, ?)";

  /**
   * Explicit-id variant with seven placeholders in the column order listed, the id going third.
   */
  private static final String insertExternalTriggerWithIDQuery = "INSERT INTO "
      + extTriggerTable + " ("
      + extTriggerTable_projectID + ","
      + extTriggerTable_riskID + ","
      + extTriggerTable_triggerID + ","
      + extTriggerTable_rule + ","
      + extTriggerTable_triggerValue + ","
      + extTriggerTable_name + ","
      + extTriggerTable_currentValue + 
      ") VALUES(?,?,?,?,?, ?,?)"
      ;

  /**
   * Four value placeholders first, then project id, risk id and external trigger id in that order.
   */
  private static final String updateExternalTriggerQuery = "UPDATE "
      + extTriggerTable + " SET "
      + extTriggerTable_rule + " = ?, "
      + extTriggerTable_triggerValue + " = ?, "
      + extTriggerTable_name + " = ?, "
      + extTriggerTable_currentValue + " = ? "
      + "WHERE "
      + extTriggerTable_projectID + " = ? AND "
      + extTriggerTable_riskID + " = ? AND "
      + extTriggerTable_triggerID + " = ?";

  /**
   * Matches project id only, so risk-level external triggers of the project are removed too.
   */
  private static final String deleteExternalTriggersQuery = "DELETE FROM "
      + extTriggerTable + " "
      + "WHERE "
      + extTriggerTable_projectID +  " = ? ";

  /**
   * Removes the external triggers of one risk within one project.
   */
  private static final String deleteExternalRiskTriggersQuery = "DELETE FROM "
      + extTriggerTable + " "
      + "WHERE "
      + extTriggerTable_projectID +  " = ? AND "
      + extTriggerTable_riskID + " = ?";

  /**
   * Removes one external trigger by its full three-column key.
   */
  private static final String deleteExternalTriggerQuery = "DELETE FROM "
      + extTriggerTable + " "
      + "WHERE "
      + extTriggerTable_projectID + " = ? AND "
      + extTriggerTable_riskID + " = ? AND "
      + extTriggerTable_triggerID + " = ?";

  /**
   * Moves a risk's triggers to another project. The first two placeholders are the new project id
   * and the risk id, and the last two select rows by old project id and the same risk id, so the
   * risk id is written back to its own value.
   */
  private static final String updatePIDTriggerQuery = "UPDATE "
      + triggerTable + " SET "
      + triggerTable_projectID + " = ?, "
      + triggerTable_riskID + " = ? "
      + "WHERE "
      + triggerTable_projectID + " = ? AND "
      + triggerTable_riskID + " = ?";
  
  /**
   * External-table counterpart of the query above, with the same four-placeholder order.
   */
  private static final String updatePIDExternalTriggerQuery = "UPDATE "
      + extTriggerTable + " SET "
      + extTriggerTable_projectID + " = ?, "
      + extTriggerTable_riskID + " = ? "
      + "WHERE "
      + extTriggerTable_projectID + " = ? AND "
      + extTriggerTable_riskID + " = ? ";


  /**
   * Each prepared statement is created once in initialize and reused by every call. Because
   * parameters are bound on the shared object, binding and executing happen together under the
   * lock on instance.
   */
  private ConnectionPoolPreparedStatement updatePIDTriggerStatement;    
  private ConnectionPoolPreparedStatement updatePIDExternalTriggerStatement; 

  private ConnectionPoolPreparedStatement getProjectTriggersStatement;
  private ConnectionPoolPreparedStatement getProjectLevelTriggersStatement;
  private ConnectionPoolPreparedStatement getProjectLevelExternalTriggersStatement;
  private ConnectionPoolPreparedStatement getRiskTriggerStatement;
  private ConnectionPoolPreparedStatement insertTriggerStatement;
  private ConnectionPoolPreparedStatement insertTriggerWithIDStatement;
  private ConnectionPoolPreparedStatement updateTriggerStatement;
  private ConnectionPoolPreparedStatement deleteProjectTriggersStatement;
  private ConnectionPoolPreparedStatement deleteRiskTriggersStatement;
  private ConnectionPoolPreparedStatement deleteTriggerStatement;

  /**
   * Statements for the external trigger table, matching the external queries above one to one.
   */
  private ConnectionPoolPreparedStatement getProjectExternalTriggersStatement;
  private ConnectionPoolPreparedStatement getRiskExternalTriggerStatement;
  private ConnectionPoolPreparedStatement insertExternalTriggerStatement;
  private ConnectionPoolPreparedStatement insertExternalTriggerWithIDStatement;
  private ConnectionPoolPreparedStatement updateExternalTriggerStatement;
  private ConnectionPoolPreparedStatement deleteExternalTriggersStatement;
  private ConnectionPoolPreparedStatement deleteExternalTriggerStatement;
  private ConnectionPoolPreparedStatement deleteExternalRiskTriggersStatement;
 
  /**
   * Protected Constructor
   */
  protected TriggerAccessor() {
    // The constructor declares no checked exceptions, so failures from loading properties or
    // preparing statements are handed to handleException instead of being thrown to getInstance.
    try {
      loadProperties();
      initialize();
    } catch(Exception e) {
      handleException(e);
    }
    
  }

  /**
   * Perform initialization of DBAccessor
   */
  public void initialize() throws SQLException, Exception {

    // Base initialization runs before any of the statements below is prepared.
    super.initialize();

    // Pre-Prepare all SQL queries to reduce DB overhead
    ConnectionPoolPreparedStatement temp = new ConnectionPoolPreparedStatement();
    // One temporary ConnectionPoolPreparedStatement acts as the factory for every statement. Each
    // result is stored in its field and registered with the base class under its own SQL text, and
    // the same pair of steps repeats for every query below.
    getProjectTriggersStatement = temp.prepareStatement(getProjectTriggersQuery, 1);
    registerStatement(getProjectTriggersQuery, getProjectTriggersStatement);
    
    getProjectLevelTriggersStatement = temp.prepareStatement(getProjectLevelTriggersQuery, 1);
    registerStatement(getProjectLevelTriggersQuery, getProjectLevelTriggersStatement);

    getRiskTriggerStatement = temp.prepareStatement(getRiskTriggerQuery, 1);
    registerStatement(getRiskTriggerQuery, getRiskTriggerStatement);

    insertTriggerStatement = temp.prepareStatement(insertTriggerQuery, 1);
    registerStatement(insertTriggerQuery, insertTriggerStatement);
    
    insertTriggerWithIDStatement = temp.prepareStatement(insertTriggerWithIDQuery, 1);
    registerStatement(insertTriggerWithIDQuery, insertTriggerWithIDStatement);

    updateTriggerStatement = temp.prepareStatement(updateTriggerQuery, 1);
    registerStatement(updateTriggerQuery, updateTriggerStatement);

    deleteProjectTriggersStatement = temp.prepareStatement(deleteProjectTriggersQuery, 1);
    registerStatement(deleteProjectTriggersQuery, deleteProjectTriggersStatement);

    deleteRiskTriggersStatement = temp.prepareStatement(deleteRiskTriggersQuery, 1);
    registerStatement(deleteRiskTriggersQuery, deleteRiskTriggersStatement);
    
    deleteTriggerStatement = temp.prepareStatement(deleteTriggerQuery, 1);
    registerStatement(deleteTriggerQuery, deleteTriggerStatement);

    
    // The external trigger statements follow, prepared and registered the same way.
    getProjectExternalTriggersStatement = temp.prepareStatement(getProjectExternalTriggersQuery, 1);
    registerStatement(getProjectExternalTriggersQuery, getProjectExternalTriggersStatement);
    
    getRiskExternalTriggerStatement = temp.prepareStatement(getRiskExternalTriggerQuery, 1);
    registerStatement(getRiskExternalTriggerQuery, getRiskExternalTriggerStatement);
    
    getProjectLevelExternalTriggersStatement = temp.prepareStatement(getProjectLevelExternalTriggersQuery, 1);
    registerStatement(getProjectLevelExternalTriggersQuery, getProjectLevelExternalTriggersStatement);

    insertExternalTriggerStatement = temp.prepareStatement(insertExternalTriggerQuery, 1);
    registerStatement(insertExternalTriggerQuery, insertExternalTriggerStatement);

    insertExternalTriggerWithIDStatement = temp.prepareStatement(insertExternalTriggerWithIDQuery, 1);
    registerStatement(insertExternalTriggerWithIDQuery, insertExternalTriggerWithIDStatement);
    
    updateExternalTriggerStatement = temp.prepareStatement(updateExternalTriggerQuery, 1);
    registerStatement(updateExternalTriggerQuery, updateExternalTriggerStatement);

    deleteExternalTriggersStatement = temp.prepareStatement(deleteExternalTriggersQuery, 1);
    registerStatement(deleteExternalTriggersQuery, deleteExternalTriggersStatement);

    deleteExternalTriggerStatement = temp.prepareStatement(deleteExternalTriggerQuery, 1);
    registerStatement(deleteExternalTriggerQuery, deleteExternalTriggerStatement);

    deleteExternalRiskTriggersStatement = temp.prepareStatement(deleteExternalRiskTriggersQuery, 1);
    registerStatement(deleteExternalRiskTriggersQuery, deleteExternalRiskTriggersStatement);
    
    
    
    // Re-parenting statements for both tables come last; a newly added query needs both a field
    // and a prepare-and-register pair here, or its field stays null.
    updatePIDTriggerStatement = temp.prepareStatement(updatePIDTriggerQuery, 1);
    registerStatement(updatePIDTriggerQuery, updatePIDTriggerStatement);
 
    
    updatePIDExternalTriggerStatement = temp.prepareStatement(updatePIDExternalTriggerQuery, 1);
    registerStatement(updatePIDExternalTriggerQuery, updatePIDExternalTriggerStatement);
    
    
  }

  /**
   * Retrieve an instance of the TriggerAccessor
   * @return the TriggerAccessor
   */
  public static synchronized Accessor getInstance() {
    // Creation and the connection check both run inside this synchronized static method, so two
    // threads cannot construct two instances.
    if(instance == null) {
      instance = new TriggerAccessor();
    } else {
        // Verify DB connection is still alive, if not, re-establish connection
        DBAccessor.checkConnection(instance);
    }
    return instance;
  }
  
  /**
   * Load triggers associated with the supplied project
   *
   * @param Project The project to load triggers for.
   */
  public void loadTriggers(Project project) throws Exception {

    // Locks on the static singleton, not on this, so no other thread can rebind the shared
    // statement between setInt and retrieveData.
    synchronized(instance) {
      Trigger trigger = null;
      // Binds the project id as the only parameter. retrieveData returns a Vector with one
      // Hashtable per row, and the values are read here as Strings keyed by the upper-case column
      // names.
      getProjectTriggersStatement.setInt(1, project.getId());
      Vector data = retrieveData(getProjectTriggersStatement, triggerTable, false);
      Enumeration e = data.elements();
      Hashtable columns = null;
      while(e.hasMoreElements()) {
        columns = (Hashtable)e.nextElement();
        String projectID = (String)columns.get(triggerTable_projectID);
        String riskID = (String)columns.get(triggerTable_riskID);
        String triggerID = (String)columns.get(triggerTable_triggerID);
        String triggerRule = (String)columns.get(triggerTable_triggerRule);
        String triggerValue = (String)columns.get(triggerTable_triggerValue);
        String triggerField = (String)columns.get(triggerTable_triggerField);

        // A Trigger is built for every row, but only project-level ones are kept by the test
        // below.
        trigger = new Trigger(projectID, riskID, triggerID, triggerRule, triggerValue, triggerField);
        // A row counts as project level when its risk id is null, blank, or parses below 1, and
        // the checks short-circuit in that order, so trim never sees null. For example "-1" is
        // added and "4" is skipped. parseInt receives the untrimmed text, so " 4 " or any
        // non-integer text makes it throw NumberFormatException out of this method.
        if (riskID == null  
            || riskID.trim().length() < 1  
            || Integer.parseInt(riskID) < 1 ) {
          project.addTrigger(trigger);
          //load the project level triggers
        }
      }
    }
  }

  /**
   * Same row-to-Trigger mapping as loadTriggers, but the query returns only rows whose risk id is
   * -1; this method declares SQLException rather than Exception.
   */
  public void loadProjectLevelTriggers(Project project) throws SQLException {
    
    synchronized(instance) {
      Trigger trigger = null;
      // Same lock and binding as loadTriggers; only the statement differs.
      getProjectLevelTriggersStatement.setInt(1, project.getId());
      Vector data = retrieveData(getProjectLevelTriggersStatement, triggerTable, false);
      Enumeration e = data.elements();
      Hashtable columns = null;
      while(e.hasMoreElements()) {
        columns = (Hashtable)e.nextElement();
        String projectID = (String)columns.get(triggerTable_projectID);
        String riskID = (String)columns.get(triggerTable_riskID);
        String triggerID = (String)columns.get(triggerTable_triggerID);
        String triggerRule = (String)columns.get(triggerTable_triggerRule);
        String triggerValue = (String)columns.get(triggerTable_triggerValue);
        String triggerField = (String)columns.get(triggerTable_triggerField);

        trigger = new Trigger(projectID, riskID, triggerID, triggerRule, triggerValue, triggerField);
        // A risk id of -1 parses below 1, so each row this query returns is added to the project.
        if (riskID == null  
            || riskID.trim().length() < 1  
            || Integer.parseInt(riskID) < 1 ) {
          project.addTrigger(trigger);
          //load the project level triggers
        }
      }
    }
  }

  /**
   * Load triggers associated with the supplied risk
   *
   * @param Risk The risk to load triggers for.
   */
  public void loadTrigger(Risk risk) throws SQLException {
    // Loads at most one trigger for the risk.
    synchronized(instance) {
      Trigger trigger = null;
      // Only the risk id is bound; the risk's project id takes no part in the match.
      getRiskTriggerStatement.setInt(1, risk.getId());
      Vector data = retrieveData(getRiskTriggerStatement, triggerTable, false);      
      // With no matching row the risk is left untouched.
      if(data.size() < 1) {
        return;
      }
      
      // Only the first row is used; the query has no ORDER BY, so when several rows match, the
      // database decides which one comes first.
      Hashtable columns = (Hashtable)data.firstElement();
      String projectID = (String)columns.get(triggerTable_projectID);
      String riskID = (String)columns.get(triggerTable_riskID);
      String triggerID = (String)columns.get(triggerTable_triggerID);
      String triggerRule = (String)columns.get(triggerTable_triggerRule);
      String triggerValue = (String)columns.get(triggerTable_triggerValue);
      String triggerField = (String)columns.get(triggerTable_triggerField);

      // Initialize trigger object
      trigger = new Trigger(projectID, riskID, triggerID, triggerRule, triggerValue, triggerField);

      // Add the new trigger to the risk
      if(riskID != null  && riskID.trim().length() > 0  && Integer.parseInt(riskID) > 0) {
        // Reached only when the stored risk id is a positive integer, the mirror of the
        // project-level test, so a row with risk id 0 or -1 is never attached to a risk;
        // non-numeric text throws NumberFormatException before this point.
        risk.addTrigger(trigger);
      }
    }
  }

  /**
   * Reads every external trigger of the project in id order and keeps the project-level ones,
   * using the same risk id test as loadTriggers; risk-level rows are built and then dropped.
   */
  public void getExternalTriggers(Project project) throws SQLException {
    
    synchronized(instance) {
      ExternalTrigger trigger;

      // Locked and bound as in the plain loaders; rows arrive as Hashtables keyed by the external
      // table's column names.
      getProjectExternalTriggersStatement.setInt(1, project.getId());
      Vector data = retrieveData(getProjectExternalTriggersStatement, extTriggerTable, false);      
      Enumeration e = data.elements();
      Hashtable columns = null;
      while(e.hasMoreElements()) {
        // Load the external trigger data into an ExternalTrigger object
        columns = (Hashtable)e.nextElement();
        String projectID = (String)columns.get(extTriggerTable_projectID);
        String riskID = (String)columns.get(extTriggerTable_riskID);
        String triggerID = (String)columns.get(extTriggerTable_triggerID);
        String rule = (String)columns.get(extTriggerTable_rule);
        String name = (String)columns.get(extTriggerTable_name);
        String triggerValue = (String)columns.get(extTriggerTable_triggerValue);
        String currentValue = (String)columns.get(extTriggerTable_currentValue);
        // The argument order differs from the order the columns are read in: rule is read fourth
        // but passed last, after name, trigger value and current value.
        trigger = new ExternalTrigger(projectID, riskID, triggerID, name, triggerValue, currentValue, rule);
        
        // Add the new trigger to the project
        
        if (riskID == null  
            || riskID.trim().length() < 1  
            || Integer.parseInt(riskID) < 1 ) {
          // Example: riskID "0" parses to 0, below 1, so the trigger is added to the project;
          // riskID "3" is skipped.
          project.addExternalTrigger(trigger);
        }
    
      }
    }
  }
  
  /**
   * The query already restricts risk id to values below 1, so every returned row passes the Java
   * test; rows with a NULL risk id are not returned by the SQL comparison at all.
   */
  public void getProjectLevelExternalTriggers(Project project) throws SQLException {
    
    synchronized(instance) {
      ExternalTrigger trigger;

      // Binds the project id only; the risk id condition is fixed in the SQL.
      getProjectLevelExternalTriggersStatement.setInt(1, project.getId());
      Vector data = retrieveData(getProjectLevelExternalTriggersStatement, extTriggerTable, false);      
      Enumeration e = data.elements();
      Hashtable columns = null;
      while(e.hasMoreElements()) {
        // Load the external trigger data into an ExternalTrigger object
        columns = (Hashtable)e.nextElement();
        String projectID = (String)columns.get(extTriggerTable_projectID);
        String riskID = (String)columns.get(extTriggerTable_riskID);
        String triggerID = (String)columns.get(extTriggerTable_triggerID);
        String rule = (String)columns.get(extTriggerTable_rule);
        String name = (String)columns.get(extTriggerTable_name);
        String triggerValue = (String)columns.get(extTriggerTable_triggerValue);
        String currentValue = (String)columns.get(extTriggerTable_currentValue);
        trigger = new ExternalTrigger(projectID, riskID, triggerID, name, triggerValue, currentValue, rule);
        
        // Add the new trigger to the project
        
        if (riskID == null  
            || riskID.trim().length() < 1  
            || Integer.parseInt(riskID) < 1 ) {
          project.addExternalTrigger(trigger);
        }
      }
    }
  }


  /**
   * Load external triggers associated with the supplied risk
   *
   * @param Risk The risk to load the triggers for.
   */
  public void loadExternalTrigger(Risk risk) throws SQLException {
    // Loads at most one external trigger for the risk, mirroring loadTrigger.
    synchronized(instance) {
      ExternalTrigger trigger;

      // Matching is on risk id alone.
      getRiskExternalTriggerStatement.setInt(1, risk.getId());
      Vector data = retrieveData(getRiskExternalTriggerStatement, extTriggerTable, false);
      if(data.size() < 1) {
        return;
      }
      
      // Only the first returned row is used, with the same unordered result as in loadTrigger.
      Hashtable columns = (Hashtable)data.firstElement();

      String projectID = (String)columns.get(extTriggerTable_projectID);
      String riskID = (String)columns.get(extTriggerTable_riskID);
      String triggerID = (String)columns.get(extTriggerTable_triggerID);
      String rule = (String)columns.get(extTriggerTable_rule);
      String name = (String)columns.get(extTriggerTable_name);
      String triggerValue = (String)columns.get(extTriggerTable_triggerValue);
      String currentValue = (String)columns.get(extTriggerTable_currentValue);
      // Same constructor argument order as in getExternalTriggers, rule last.
      trigger = new ExternalTrigger(projectID, riskID, triggerID, name, triggerValue, currentValue, rule);
      
      // Add the new trigger to the risk
      if(riskID != null  && riskID.trim().length() > 0  && Integer.parseInt(riskID) > 0) {
        // Attached only when the stored risk id is a positive integer.
        risk.addExternalTrigger(trigger);
      }
    }
  }
  
  /**
   * Save a new trigger to the database.
   */
  public void saveTrigger_previous(Trigger trigger) throws SQLException {
    // Insert-first save. A trigger with id -1 is inserted and given the generated id. Any other id
    // is inserted under that id, and only a failure carrying the duplicate code turns it into an
    // update; saveTrigger below tries the update first instead.
    synchronized(instance) {
      // count numbers the JDBC parameters from 1 and is reset before each statement, because the
      // one variable is reused across statements.
      int count = 1;
      // If it is a new trigger, create it.
      if(trigger.getId() == -1) {
        // Parameters follow insertTriggerQuery: project id, risk id, rule, value, field.
        insertTriggerStatement.setInt(count++, trigger.getProjectID());
        insertTriggerStatement.setInt(count++, trigger.getRiskID());
        insertTriggerStatement.setInt(count++, trigger.getTriggerRule());
        insertTriggerStatement.setString(count++, trigger.getTriggerValue());
        insertTriggerStatement.setInt(count++, trigger.getTriggerField());
        
        // The key-column form of executeUpdate returns the generated trigger ids as a list; any
        // count other than one becomes an SQLException, and the object then keeps id -1.
        ArrayList ids = (ArrayList)executeUpdate(insertTriggerStatement, triggerTable_triggerID);
        if(ids.size() != 1) throw new SQLException("Error on execute Update Statement in Accessor");

        String value = (String)ids.get(0);
        // The id is set from its String form on the object passed in, so the caller sees the new
        // id afterwards.
        trigger.setId(value);
      } //... otherwise just update the existing one.
      else {
        count = 1;
        // Explicit-id insert: the trigger id goes third, between risk id and rule, matching the
        // column list of insertTriggerWithIDQuery.
        insertTriggerWithIDStatement.setInt(count++, trigger.getProjectID());
        insertTriggerWithIDStatement.setInt(count++, trigger.getRiskID());
        insertTriggerWithIDStatement.setInt(count++, trigger.getId());
        insertTriggerWithIDStatement.setInt(count++, trigger.getTriggerRule());
       
        insertTriggerWithIDStatement.setString(count++, trigger.getTriggerValue());
        insertTriggerWithIDStatement.setInt(count++, trigger.getTriggerField());
        
        try {
          executeUpdate(insertTriggerWithIDStatement);
        } catch (SQLException sqlException) {
          // The error code is compared with getSqlVendorDuplicateErrorCode; any other code goes to
          // DBAccessor.handleException, and if that call returns, the update below still runs.
          if(sqlException.getErrorCode() != this.getSqlVendorDuplicateErrorCode()) DBAccessor.handleException(sqlException);  
          count = 1;
          // Update parameters: the three values first, then the key columns in the order of the
          // WHERE clause.
          updateTriggerStatement.setInt(count++, trigger.getTriggerRule());
          updateTriggerStatement.setString(count++, trigger.getTriggerValue());
          updateTriggerStatement.setInt(count++, trigger.getTriggerField());
          updateTriggerStatement.setInt(count++, trigger.getProjectID());
          updateTriggerStatement.setInt(count++, trigger.getRiskID());
          updateTriggerStatement.setInt(count++, trigger.getId());
          executeUpdate(updateTriggerStatement);
        }
      }
    }
  }

  
  /**
   * Save a new trigger to the database.
   */
  public void saveTrigger(Trigger trigger) throws SQLException {
    synchronized(instance) {
      int count = 1;
      // If it is a new trigger, create it.
      if(trigger.getId() == -1) {
        // An id of -1 marks a trigger not yet stored; its row is inserted without an id and the
        // database-generated id is written back to the object.
        insertTriggerStatement.setInt(count++, trigger.getProjectID());
        insertTriggerStatement.setInt(count++, trigger.getRiskID());
        insertTriggerStatement.setInt(count++, trigger.getTriggerRule());
        insertTriggerStatement.setString(count++, trigger.getTriggerValue());
        insertTriggerStatement.setInt(count++, trigger.getTriggerField());
        
        // executeUpdate with a key column name returns the generated values, cast here to a list;
        // exactly one id is expected.
        ArrayList ids = (ArrayList)executeUpdate(insertTriggerStatement, triggerTable_triggerID);
        if(ids.size() != 1) throw new SQLException("Error on execute Update Statement in Accessor");

        String value = (String)ids.get(0);
        trigger.setId(value);
      } //... otherwise just update the existing one.
      else {
        count = 1;
        // Existing trigger: update first, binding values then key columns. Example: rule 2, value
        // "80", field 1 for project 3, risk 12, trigger 7 sets those three columns on the row
        // keyed by 3, 12 and 7.
        updateTriggerStatement.setInt(count++, trigger.getTriggerRule());
        updateTriggerStatement.setString(count++, trigger.getTriggerValue());
        updateTriggerStatement.setInt(count++, trigger.getTriggerField());
        updateTriggerStatement.setInt(count++, trigger.getProjectID());
        updateTriggerStatement.setInt(count++, trigger.getRiskID());
        updateTriggerStatement.setInt(count++, trigger.getId());
        
        int updated = new Integer(-1);
        // The plain form of executeUpdate returns the number of rows changed; 0 means no row with
        // this project, risk and trigger id exists.
        updated = executeUpdate(updateTriggerStatement);
        // insert the stuff if it is not there
        if (updated <= 0) {
          // No row matched, so the trigger is inserted under its own id; with the example above, a
          // row keyed 3, 12, 7 is created.
          count = 1;
          insertTriggerWithIDStatement.setInt(count++, trigger.getProjectID());
          insertTriggerWithIDStatement.setInt(count++, trigger.getRiskID());
          insertTriggerWithIDStatement.setInt(count++, trigger.getId());
          insertTriggerWithIDStatement.setInt(count++, trigger.getTriggerRule());

          insertTriggerWithIDStatement.setString(count++, trigger.getTriggerValue());
          insertTriggerWithIDStatement.setInt(count++, trigger.getTriggerField());

          try {
            // If the insert fails with the duplicate code, a row with that key exists by now, so
            // the update is run again instead of failing the save.
            executeUpdate(insertTriggerWithIDStatement);
          } catch (SQLException sqlException) {
            // Other codes are passed to DBAccessor.handleException; when that returns, the retry
            // update below still runs.
            if(sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode()) {
              DBAccessor.handleException(sqlException);
            }  
            count = 1;
            // Same binding order as the first update.
            updateTriggerStatement.setInt(count++, trigger.getTriggerRule());
            updateTriggerStatement.setString(count++, trigger.getTriggerValue());
            updateTriggerStatement.setInt(count++, trigger.getTriggerField());
            updateTriggerStatement.setInt(count++, trigger.getProjectID());
            updateTriggerStatement.setInt(count++, trigger.getRiskID());
            updateTriggerStatement.setInt(count++, trigger.getId());
            executeUpdate(updateTriggerStatement);
          }
        }
      }
    }
  }

  
  /**
   * Save a new external trigger to the database.
   */
  public void saveExternalTrigger_previous(ExternalTrigger trigger) throws SQLException {
    // External-table counterpart of saveTrigger_previous: the row is inserted under the known id
    // first, and the update runs only after a failed insert.
    synchronized(instance) {
      int count = 1;
      // If it is a new trigger, create it.
      if(trigger.getId() == -1) {
        // Binding order: project id, risk id, rule, trigger value, name, current value, matching
        // insertExternalTriggerQuery.
        insertExternalTriggerStatement.setInt(count++, trigger.getProjectID());
        insertExternalTriggerStatement.setInt(count++, trigger.getRiskID());
        insertExternalTriggerStatement.setInt(count++, trigger.getRule());
        insertExternalTriggerStatement.setString(count++, trigger.getTriggerValue());
        insertExternalTriggerStatement.setString(count++, trigger.getName());
        insertExternalTriggerStatement.setString(count++, trigger.getCurrentValue());
        
        // The generated key is read from the externalTriggerID column, not triggerID.
        ArrayList ids = (ArrayList)executeUpdate(insertExternalTriggerStatement, extTriggerTable_triggerID);
        if(ids.size() != 1) throw new SQLException("Error on execute Update Statement in Accessor");

        String value = (String)ids.get(0);
        trigger.setId(value);
      } //... otherwise just update the existing one.
      else {
        count = 1;
        // The external trigger id goes third in the explicit-id insert, before the rule.
        insertExternalTriggerWithIDStatement.setInt(count++, trigger.getProjectID());
        insertExternalTriggerWithIDStatement.setInt(count++, trigger.getRiskID());
        insertExternalTriggerWithIDStatement.setInt(count++, trigger.getId());
        insertExternalTriggerWithIDStatement.setInt(count++, trigger.getRule());
        insertExternalTriggerWithIDStatement.setString(count++, trigger.getTriggerValue());

        insertExternalTriggerWithIDStatement.setString(count++, trigger.getName());
        insertExternalTriggerWithIDStatement.setString(count++, trigger.getCurrentValue());
        try {
          executeUpdate(insertExternalTriggerWithIDStatement);
        } catch (SQLException sqlException) {
          // Same duplicate-code check as in saveTrigger_previous.
          if(sqlException.getErrorCode() != this.getSqlVendorDuplicateErrorCode()) DBAccessor.handleException(sqlException);
          count = 1;
          // Update binds rule, trigger value, name and current value, then the three key columns.
          updateExternalTriggerStatement.setInt(count++, trigger.getRule());
          updateExternalTriggerStatement.setString(count++, trigger.getTriggerValue());
          updateExternalTriggerStatement.setString(count++, trigger.getName());
          updateExternalTriggerStatement.setString(count++, trigger.getCurrentValue());

          updateExternalTriggerStatement.setInt(count++, trigger.getProjectID());
          updateExternalTriggerStatement.setInt(count++, trigger.getRiskID());
          updateExternalTriggerStatement.setInt(count++, trigger.getId());
          executeUpdate(updateExternalTriggerStatement);
        }
      }
    }
  }
  
  /**
   * Save a new external trigger to the database.
   */
  public void saveExternalTrigger(ExternalTrigger trigger) throws SQLException {
    synchronized(instance) {
      int count = 1;
      // If it is a new trigger, create it.
      if(trigger.getId() == -1) {
        // An id of -1 marks a new external trigger; the five values after the two ids are bound in
        // the insert's column order.
        insertExternalTriggerStatement.setInt(count++, trigger.getProjectID());
        insertExternalTriggerStatement.setInt(count++, trigger.getRiskID());
        insertExternalTriggerStatement.setInt(count++, trigger.getRule());
        insertExternalTriggerStatement.setString(count++, trigger.getTriggerValue());
        insertExternalTriggerStatement.setString(count++, trigger.getName());
        insertExternalTriggerStatement.setString(count++, trigger.getCurrentValue());
        
        // Exactly one generated externalTriggerID is expected back; any other count becomes an
        // SQLException.
        ArrayList ids = (ArrayList)executeUpdate(insertExternalTriggerStatement, extTriggerTable_triggerID);
        if(ids.size() != 1) throw new SQLException("Error on execute Update Statement in Accessor");

        String value = (String)ids.get(0);
        trigger.setId(value);
      } //... otherwise just update the existing one.
      else {
        count = 1;
        // Value parameters come before the key parameters, as in updateExternalTriggerQuery.
        updateExternalTriggerStatement.setInt(count++, trigger.getRule());
        updateExternalTriggerStatement.setString(count++, trigger.getTriggerValue());
        updateExternalTriggerStatement.setString(count++, trigger.getName());
        updateExternalTriggerStatement.setString(count++, trigger.getCurrentValue());

        updateExternalTriggerStatement.setInt(count++, trigger.getProjectID());
        updateExternalTriggerStatement.setInt(count++, trigger.getRiskID());
        updateExternalTriggerStatement.setInt(count++, trigger.getId());
        int updated = -1;
        // Row count from the update; 0 means no external trigger row with this project, risk and
        // id exists.
        updated = executeUpdate(updateExternalTriggerStatement);
        // if it is not in the database, insert it
        if (updated <= 0) {
          count = 1;
          // Insert under the object's existing id, with seven parameters in the column order of
          // insertExternalTriggerWithIDQuery.
          insertExternalTriggerWithIDStatement.setInt(count++, trigger.getProjectID());
          insertExternalTriggerWithIDStatement.setInt(count++, trigger.getRiskID());
          insertExternalTriggerWithIDStatement.setInt(count++, trigger.getId());
          insertExternalTriggerWithIDStatement.setInt(count++, trigger.getRule());
          insertExternalTriggerWithIDStatement.setString(count++, trigger.getTriggerValue());
          
          insertExternalTriggerWithIDStatement.setString(count++, trigger.getName());
          insertExternalTriggerWithIDStatement.setString(count++, trigger.getCurrentValue());
        
          try {
            // A duplicate-code failure means the row now exists, so the update is repeated below.
            executeUpdate(insertExternalTriggerWithIDStatement);
          } catch (SQLException sqlException) {
            // Other codes go to DBAccessor.handleException; if that returns, the retry update
            // still runs.
            if(sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode()) {
              DBAccessor.handleException(sqlException);
            }
            count = 1;
            // Same binding order as the first update of this method.
            updateExternalTriggerStatement.setInt(count++, trigger.getRule());
            updateExternalTriggerStatement.setString(count++, trigger.getTriggerValue());
            updateExternalTriggerStatement.setString(count++, trigger.getName());
            updateExternalTriggerStatement.setString(count++, trigger.getCurrentValue());

            updateExternalTriggerStatement.setInt(count++, trigger.getProjectID());
            updateExternalTriggerStatement.setInt(count++, trigger.getRiskID());
            updateExternalTriggerStatement.setInt(count++, trigger.getId());
            executeUpdate(updateExternalTriggerStatement);
          }
        }
      }
    }
  }

  /**
   * Deletes every trigger row of the project, whatever its risk id.
   */
  public void deleteTriggers(Project project) throws SQLException {
    synchronized(instance) {
      deleteProjectTriggersStatement.setInt(1, project.getId());
      // Logged before the delete runs, so the message appears even when the delete then fails.
      Util.logIt("Deleting triggers for ProjectID " + project.getId());
      executeUpdate(deleteProjectTriggersStatement);
    }
  }

  /**
   * Deletes the triggers of one risk, taking the project id from the risk itself.
   */
  public void deleteTriggers(Risk risk) throws SQLException {
    synchronized(instance) {
      deleteRiskTriggersStatement.setInt(1, risk.getProjectID());
      deleteRiskTriggersStatement.setInt(2, risk.getId());
      executeUpdate(deleteRiskTriggersStatement);
    }
  }
  
  /**
   * Deletes one trigger by project id, risk id and trigger id; if those ids match no stored row,
   * nothing is removed.
   */
  public void deleteTrigger(Trigger trigger) throws SQLException {
    synchronized(instance) {
      deleteTriggerStatement.setInt(1, trigger.getProjectID());
      deleteTriggerStatement.setInt(2, trigger.getRiskID());
      deleteTriggerStatement.setInt(3, trigger.getId());
      executeUpdate(deleteTriggerStatement);
    }
  }

  /**
   * Same delete as deleteTriggers(Risk), for callers holding only the two ids.
   */
  public void deleteTriggers(int projectID, int riskID) throws SQLException {
    synchronized(instance) {
      deleteRiskTriggersStatement.setInt(1, projectID);
      deleteRiskTriggersStatement.setInt(2, riskID);
      executeUpdate(deleteRiskTriggersStatement);
    }
  }

  /**
   * Deletes every external trigger of the project, logging the project id before the delete runs.
   */
  public void deleteExternalTriggers(Project project) throws SQLException {
    synchronized(instance) {
      deleteExternalTriggersStatement.setInt(1, project.getId());
      Util.logIt("Deleting external triggers for ProjectID " + project.getId());
      executeUpdate(deleteExternalTriggersStatement);
    }
  }

  /**
   * Deletes the external triggers of one risk, using the risk's own project id.
   */
  public void deleteExternalTriggers(Risk risk) throws SQLException {
    synchronized(instance) {
      deleteExternalRiskTriggersStatement.setInt(1, risk.getProjectID());
      deleteExternalRiskTriggersStatement.setInt(2, risk.getId());
      executeUpdate(deleteExternalRiskTriggersStatement);
    }
  }
  
  /**
   * Deletes one external trigger by its full three-column key.
   */
  public void deleteExternalTrigger(ExternalTrigger trigger) throws SQLException {
    synchronized(instance) {
      deleteExternalTriggerStatement.setInt(1, trigger.getProjectID());
      deleteExternalTriggerStatement.setInt(2, trigger.getRiskID());
      deleteExternalTriggerStatement.setInt(3, trigger.getId());
      executeUpdate(deleteExternalTriggerStatement);
    }
  }

  /**
   * Same delete as deleteExternalTriggers(Risk), for callers holding only the two ids.
   */
  public void deleteExternalTriggers(int projectID, int riskID) throws SQLException {
    synchronized(instance) {
      deleteExternalRiskTriggersStatement.setInt(1, projectID);
      deleteExternalRiskTriggersStatement.setInt(2, riskID);
      executeUpdate(deleteExternalRiskTriggersStatement);
    }
  }

  /**
   * Moves the triggers of one risk from oldprojectID to newprojectID while the risk id stays the
   * same. Example: (3, 9, 12) rewrites rows with project 3 and risk 12 to project 9 and risk 12,
   * leaving other risks of project 3 in place.
   */
  public void updatePIDTrigger(int oldprojectID, int newprojectID, int riskID) throws SQLException{
    
    synchronized(instance) {
    	
      // Parameters 1 and 2 are the new values and 3 and 4 the WHERE keys, so riskID is bound
      // twice.
      updatePIDTriggerStatement.setInt(1, newprojectID);
      updatePIDTriggerStatement.setInt(2, riskID);
      updatePIDTriggerStatement.setInt(3, oldprojectID);
      updatePIDTriggerStatement.setInt(4, riskID);
      
      executeUpdate(updatePIDTriggerStatement);
    }
  }
  
  /**
   * Same re-parenting for the external trigger table, with the same argument order.
   */
  public void updatePIDExternalTrigger(int oldprojectID, int newprojectID, int riskID) throws SQLException{
	  
	  synchronized(instance) {
	    	
	      // Same four-parameter order as updatePIDTrigger: new project, risk, old project, risk.
	      updatePIDExternalTriggerStatement.setInt(1, newprojectID);
	      updatePIDExternalTriggerStatement.setInt(2, riskID);
	      updatePIDExternalTriggerStatement.setInt(3, oldprojectID);
	      updatePIDExternalTriggerStatement.setInt(4, riskID);
	      
	      executeUpdate(updatePIDExternalTriggerStatement);
	    }
	  }
  
}
