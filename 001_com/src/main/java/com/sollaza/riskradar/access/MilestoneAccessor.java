/*
 * Reads and writes rows of the MILESTONE table through one shared instance that holds a prepared
 * statement for each query. The constructor loads properties and prepares and registers every
 * statement before getInstance hands the instance out. Read methods bind parameters, fetch rows as
 * hashtables keyed by upper-case column names, and copy them into Milestone beans. Write methods
 * bind the bean's fields in the column order of each SQL string and run it. Because the statements
 * are shared fields, binding and executing happen under a lock on the singleton so that concurrent
 * callers cannot overwrite each other's parameters.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.Translator;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstracts all data access operations for project milestones.
 */
public class MilestoneAccessor extends DBAccessor
{
  /**
   * Attempts to load a milestone from the DB
   *
   * @param milestone  the milestone to load.
   */

  public synchronized void loadMilestone(Milestone milestone) throws SQLException
  {
    /* connect to DB and grab a milestone */
    getMilestoneStatement.setInt(1, milestone.getProjectID());
    // Parameter order follows getMilestoneQuery: the project ID fills the first placeholder and
    // the milestone ID the second, so a milestone is only found under its own project.
    getMilestoneStatement.setInt(2, milestone.getId());
    Vector                data       = retrieveData(getMilestoneStatement, milestoneTable_ID, false);
    Hashtable             columns    = null;

    // No matching row means the milestone cannot be loaded; the message is the translated text
    // with the milestone ID appended.
    if (data.size() < 1)
    {
      throw new SQLException(Translator.getText("UNABLE_TO_LOAD_MILESTONE") + milestone.getId());
    }
    // Only the first row is used, since the pair of project ID and milestone ID is expected to
    // pick out a single milestone.
    columns = (Hashtable) data.firstElement();

    /* set the milestone data */
    synchronized (instance)
    {
      // Only date, description and name are copied; the project ID and ID stay as the caller set
      // them, because they were the lookup keys.
      milestone.setDate((String) columns.get(milestoneTable_date));
      milestone.setDescription((String) columns.get(milestoneTable_description));
      milestone.setName((String) columns.get(milestoneTable_name));
    }
  }

  /**
   * Return a hashtable of all milestones from the database.  the keys to the hashtable contain the
   * project ids and the equivalent values are vectors of the project's milestones.
   *
   * @return Hashtable  the hashtable of all milestones.
   */

  public Hashtable getAllMilestones() throws SQLException
  {
    // Groups every milestone by project: for example, rows (project 7, id 3) and (project 7, id 5)
    // give a table with the single key "7" mapped to a vector of two milestones.
    Hashtable milestones         = new Hashtable();
    Vector    data               = retrieveData(getAllMilestonesStatement, milestoneTable_ID, false);
    Enumeration e                = data.elements();
    Hashtable columns            = null;

    synchronized (instance)
    {
      while (e.hasMoreElements())
      {
        columns = (Hashtable) e.nextElement();
        // The trimmed project ID string is the grouping key, so padded values such as "7 " and "7"
        // fall into the same vector.
        String    projectID      = ((String) columns.get(milestoneTable_projectID)).trim();
        String    milestoneID    = ((String) columns.get(milestoneTable_ID)).trim();
        Vector    projectMilestones = (Vector) milestones.get(projectID); 
        // The first row seen for a project creates and registers its vector; later rows for that
        // project append to it.
        if (projectMilestones == null)
        {
          projectMilestones = new Vector();
          milestones.put(projectID, projectMilestones);
        }

        Milestone milestone = new Milestone();
        milestone.setProjectID(projectID);
        milestone.setId(milestoneID);
        milestone.setDate((String) columns.get(milestoneTable_date));
        milestone.setDescription((String) columns.get(milestoneTable_description));
        milestone.setName((String) columns.get(milestoneTable_name));
        // Rows arrive ordered by milestone date, and each vector keeps insertion order, so every
        // project's milestones stay in date order.
        projectMilestones.addElement(milestone);
      }
    }
    return milestones;
  }

  /**
   * returns a vector of the project's milestones from the database.  
   *
   * @return Vector the project's milestones.
   */

  public synchronized Vector getMilestones(Project project) throws SQLException
  {
    Vector    milestones         = new Vector();
    // The project's ID fills the only placeholder of getMilestonesQuery; the result is one flat
    // vector in date order, empty when the project has none.
    getMilestonesStatement.setInt(1, project.getId());
    Vector    data               = retrieveData(getMilestonesStatement, milestoneTable_ID, false);
    Enumeration e                = data.elements();
    Hashtable columns            = null;

    synchronized (instance)
    {
      while (e.hasMoreElements())
      {
        columns = (Hashtable) e.nextElement();
        String    projectID      = ((String) columns.get(milestoneTable_projectID)).trim();
        String    milestoneID    = ((String) columns.get(milestoneTable_ID)).trim();

        Milestone milestone = new Milestone();
        milestone.setProjectID(projectID);
        milestone.setId(milestoneID);
        milestone.setDate((String) columns.get(milestoneTable_date));
        milestone.setDescription((String) columns.get(milestoneTable_description));
        milestone.setName((String) columns.get(milestoneTable_name));
        milestones.addElement(milestone);
      }
    }
    return milestones;
  }

  /**
   * Persistenly update the milestone passed in.  
   *
   * @param milestone  the milestone
   */
  public void updateMilestone_previous(Milestone milestone) throws SQLException
  {
    // Save strategy: an ID of -1 inserts a new row with a database-generated ID; any other ID
    // first tries to insert with that explicit ID and falls back to an update when the row already
    // exists.
    synchronized (instance)
    {
      int count = 1;

      /**
       * if milestone id == -1, insert a brand new row and
       * set milestone ID to new row number
       */
      if (milestone.getId() == -1)
      {
        // Placeholders follow insertMilestoneQuery: project ID, date, name, description; the
        // bean's date object is converted to a java.sql.Date for the DATE column.
        insertMilestoneStatement.setInt(count++, milestone.getProjectID());
        insertMilestoneStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
        insertMilestoneStatement.setString(count++, milestone.getName());
        insertMilestoneStatement.setString(count++, milestone.getDescription());
        // Exactly one generated milestone ID is expected back from the insert; any other count is
        // reported as an SQLException.
        ArrayList milestoneIDs = (ArrayList) executeUpdate(insertMilestoneStatement, milestoneTable_ID);
        if (milestoneIDs.size() != 1) 
        {
          throw new SQLException("Error on execute Update Statement in Accessor");
        }
        String value = (String) milestoneIDs.get(0);
        // Writing the generated ID back into the bean means later saves of the same object take
        // the existing-ID path.
        milestone.setId(value);
      }
      else
      {
        // The index is reset because each statement numbers its placeholders from 1 independently.
        count = 1;
        insertMilestoneWithIDStatement.setInt(count++, milestone.getProjectID());
        insertMilestoneWithIDStatement.setInt(count++, milestone.getId());
        insertMilestoneWithIDStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
        insertMilestoneWithIDStatement.setString(count++, milestone.getName());
        insertMilestoneWithIDStatement.setString(count++, milestone.getDescription());
        try 
        {
          executeUpdate(insertMilestoneWithIDStatement);
        }
        catch (SQLException sqlException)
        {
          // A duplicate-key error code means a row with this ID already exists, which is the case
          // handled by updating it below; other error codes go to handleException first.
          if (sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode()) 
          {
            handleException(sqlException);
          }
          count = 1;
          updateMilestoneStatement.setInt(count++, milestone.getProjectID());
          updateMilestoneStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
          updateMilestoneStatement.setString(count++, milestone.getName());
          updateMilestoneStatement.setString(count++, milestone.getDescription());
          // The ID is bound last because it fills the WHERE placeholder that follows the four SET
          // columns.
          updateMilestoneStatement.setInt(count++, milestone.getId());
          executeUpdate(updateMilestoneStatement);
        }
      }
    }
  }

  /**
   * Saves a milestone: -1 inserts with a generated ID, as in the branch below; otherwise an update
   * is tried first and an insert with the explicit ID is done only when no row was changed.
   */
  public void updateMilestone(Milestone milestone) throws SQLException
  {
    synchronized (instance)
    {
      int count = 1;

      /**
       * if milestone id == -1, insert a brand new row and
       * set milestone ID to new row number
       */
      if (milestone.getId() == -1)
      {
        insertMilestoneStatement.setInt(count++, milestone.getProjectID());
        insertMilestoneStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
        insertMilestoneStatement.setString(count++, milestone.getName());
        insertMilestoneStatement.setString(count++, milestone.getDescription());
        ArrayList milestoneIDs = (ArrayList) executeUpdate(insertMilestoneStatement, milestoneTable_ID);
        if (milestoneIDs.size() != 1) 
        {
          throw new SQLException("Error on execute Update Statement in Accessor");
        }
        String value = (String) milestoneIDs.get(0);
        milestone.setId(value);
      }
      else
      {
        // For an existing ID, updating first avoids relying on a duplicate-key error in the common
        // case where the row is already stored.
        count = 1;
        updateMilestoneStatement.setInt(count++, milestone.getProjectID());
        updateMilestoneStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
        updateMilestoneStatement.setString(count++, milestone.getName());
        updateMilestoneStatement.setString(count++, milestone.getDescription());
	updateMilestoneStatement.setInt(count++, milestone.getId());
	
	// if update fails, do insert
	int updated = -1;
	// executeUpdate returns the number of rows the UPDATE changed; zero means no row with this
	// milestone ID exists yet.
	updated = executeUpdate(updateMilestoneStatement);
	// Example: saving milestone 12 when the table has no row 12 changes zero rows, so the row is
	// inserted keeping ID 12.
	if (updated <= 0) {
	    count = 1;
	    insertMilestoneWithIDStatement.setInt(count++, milestone.getProjectID());
	    insertMilestoneWithIDStatement.setInt(count++, milestone.getId());
	    insertMilestoneWithIDStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
	    insertMilestoneWithIDStatement.setString(count++, milestone.getName());
	    insertMilestoneWithIDStatement.setString(count++, milestone.getDescription());
	    try 
	      {
		executeUpdate(insertMilestoneWithIDStatement);
	      }
	    catch (SQLException sqlException)
	      {
		// A duplicate-key error here means row 12 appeared after the update found nothing, so the
		// update is run again to store the values.
		if (sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode()) 
		  {
		    handleException(sqlException);
		  }
		count = 1;
		updateMilestoneStatement.setInt(count++, milestone.getProjectID());
		updateMilestoneStatement.setDate(count++, new Date(milestone.getDateObject().getTime()));
		updateMilestoneStatement.setString(count++, milestone.getName());
		updateMilestoneStatement.setString(count++, milestone.getDescription());
		updateMilestoneStatement.setInt(count++, milestone.getId());
		executeUpdate(updateMilestoneStatement);
	      }
	  } // failed update-- do insert
      }
    }
  }

  /**
   * Moves every milestone of one project to another by rewriting the project ID column; milestone
   * IDs are left untouched.
   */
  public void updateMilestonePID(int oldprojectID, int newprojectID) throws SQLException
  {
    synchronized (instance)
    {
	// The new project ID fills the SET placeholder and the old one the WHERE placeholder, in that
	// order.
	updateMilestonePIDStatement.setInt(1, newprojectID);
	updateMilestonePIDStatement.setInt(2, oldprojectID);
	executeUpdate(updateMilestonePIDStatement);
    }
  }

  /**
   * Persistenly delete the milestone passed in.  
   *
   * @param milestone  the milestone
   */

  public void deleteMilestone(Milestone milestone) throws SQLException
  {
    synchronized (instance)
    {
      // Deletion matches on milestone ID alone, so the bean's project ID plays no part.
      deleteMilestoneStatement.setInt(1, milestone.getId());
      executeUpdate(deleteMilestoneStatement);
    }
  }

  /**
   * Standard private constructor
   */
  private MilestoneAccessor() 
  { 
    try
    {
      // Properties are loaded before initialize, which prepares the statements.
      loadProperties();
      initialize();
    }
    catch(Exception exception)
    {
      // Exceptions from loading or preparing go to handleException instead of being thrown from
      // the constructor.
      handleException(exception);
    }
  }

  /**
   * Initializes an instance of this Accessor 
   */
  @Override
  public void initialize() throws SQLException, Exception 
  {
    // The base initialization runs before any statement is prepared and registered.
    super.initialize();

    new ConnectionPoolPreparedStatement();

    // Each statement is prepared from its query text and registered under that same text.
    getMilestoneStatement = ConnectionPoolPreparedStatement.prepareStatement(getMilestoneQuery, 1);
    registerStatement(getMilestoneQuery, getMilestoneStatement);

    getAllMilestonesStatement = ConnectionPoolPreparedStatement.prepareStatement(getAllMilestonesQuery, 1);
    registerStatement(getAllMilestonesQuery, getAllMilestonesStatement);

    getMilestonesStatement = ConnectionPoolPreparedStatement.prepareStatement(getMilestonesQuery, 1);
    registerStatement(getMilestonesQuery, getMilestonesStatement);

    insertMilestoneStatement = ConnectionPoolPreparedStatement.prepareStatement(insertMilestoneQuery, 1);
    registerStatement(insertMilestoneQuery, insertMilestoneStatement);

    insertMilestoneWithIDStatement = ConnectionPoolPreparedStatement.prepareStatement(insertMilestoneWithIDQuery, 1);
    registerStatement(insertMilestoneWithIDQuery, insertMilestoneWithIDStatement);

    deleteMilestoneStatement = ConnectionPoolPreparedStatement.prepareStatement(deleteMilestoneQuery, 1);
    registerStatement(deleteMilestoneQuery, deleteMilestoneStatement);

    updateMilestoneStatement = ConnectionPoolPreparedStatement.prepareStatement(updateMilestoneQuery, 1);
    registerStatement(updateMilestoneQuery, updateMilestoneStatement);

    updateMilestonePIDStatement = ConnectionPoolPreparedStatement.prepareStatement(updateMilestonePIDQuery, 1);
    registerStatement(updateMilestonePIDQuery, updateMilestonePIDStatement);
  }

  /**
   * Returns the single instance of this class.
   *
   * @return the single instance of this class.
   */
  public static synchronized Accessor getInstance()
  {
    // The first call builds the singleton; the method is synchronized so that only one instance is
    // created.
    if (instance == null)
    {
      instance = new MilestoneAccessor();
    }
    else
    {
      // Later calls pass the existing instance to checkConnection before returning it.
      checkConnection(instance);
    }
    return instance;
  }

  /**
   * The single instance of this class.
   */
  protected static MilestoneAccessor instance = null;

  /**
   * Database table and column names
   */

  protected static final String milestoneTable     = "milestone".toUpperCase();
  /**
   * These upper-case names are used both in the SQL text and as keys into the row hashtables that
   * retrieveData returns.
   */
  protected static final String milestoneTable_ID  = "milestoneID".toUpperCase();
  protected static final String milestoneTable_projectID   = "projectID".toUpperCase();
  protected static final String milestoneTable_date = "milestoneDate".toUpperCase();
  protected static final String milestoneTable_name      = "name".toUpperCase();
  protected static final String milestoneTable_description   = "description".toUpperCase();

  /**
   * Queries
   */

  private static final String getMilestoneQuery   = "SELECT * FROM " + milestoneTable + " WHERE " + milestoneTable_projectID + " = ? AND " + milestoneTable_ID +" = ?";
  /**
   * Ordering by milestone date is what gives date order in both the grouped table and the
   * per-project vector.
   */
  private static final String getAllMilestonesQuery = "SELECT * FROM " + milestoneTable + " ORDER BY " + milestoneTable_date;
  private static final String getMilestonesQuery     = "SELECT * FROM " + milestoneTable + " WHERE " + milestoneTable_projectID + " = ? ORDER BY " + milestoneTable_date;
  private static final String insertMilestoneQuery   = "INSERT INTO " + milestoneTable + " (" + milestoneTable_projectID + "," + milestoneTable_date + "," + milestoneTable_name + "," + milestoneTable_description + ") VALUES(?,?,?,?)";
  private static final String insertMilestoneWithIDQuery = "INSERT INTO " + milestoneTable + " (" + milestoneTable_projectID + ","  + milestoneTable_ID + "," + milestoneTable_date + "," + milestoneTable_name + "," + milestoneTable_description + ") VALUES(?,?,?,?,?)";
  /**
   * The row is matched by milestone ID only, so this statement can also move a milestone to a
   * different project.
   */
  private static final String updateMilestoneQuery   = "UPDATE " + milestoneTable + " SET " + milestoneTable_projectID + " = ?, " + milestoneTable_date + " = ?, " + milestoneTable_name + " = ?, " + milestoneTable_description + " = ? " + "WHERE " + milestoneTable_ID + " = ?";
  private static final String updateMilestonePIDQuery   = "UPDATE " + milestoneTable + " SET " + milestoneTable_projectID + " = ? " + "WHERE " + milestoneTable_projectID + " = ?";
  /**
   * Only the milestone ID placeholder is bound on delete.
   */
  private static final String deleteMilestoneQuery   = "DELETE FROM " + milestoneTable + " " + "WHERE " + milestoneTable_ID + " = ?";

  /**
   * Prepared statements
   */
  private ConnectionPoolPreparedStatement getMilestoneStatement;
  /**
   * Every statement field is shared by all callers of the singleton; its parameters must be bound
   * and executed under the instance lock.
   */
  private ConnectionPoolPreparedStatement insertMilestoneStatement;
  private ConnectionPoolPreparedStatement insertMilestoneWithIDStatement;
  private ConnectionPoolPreparedStatement deleteMilestoneStatement;
  private ConnectionPoolPreparedStatement getAllMilestonesStatement;
  private ConnectionPoolPreparedStatement getMilestonesStatement;
  private ConnectionPoolPreparedStatement updateMilestoneStatement;
  private ConnectionPoolPreparedStatement updateMilestonePIDStatement;

}
