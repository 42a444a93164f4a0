/*
 * Reads and writes project rows and their per-project value lists through one shared database
 * accessor built on DBAccessor. The SQL text is assembled once from upper-case column-name
 * constants, then initialize prepares one pooled statement per query and registers it with the
 * base class. getInstance hands out the lazily created singleton. Every method that binds
 * parameters on a shared statement does so while holding that singleton's monitor, because the
 * statements are fields reused by all callers. Rows come back from retrieveData as maps keyed by
 * column name and are copied field by field into Project beans, with direct subprojects attached
 * through getSubprojects. Writes go the other way through updateProject, the value-list methods
 * and the counter updates.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Singleton accessor: the constructor is private and getInstance is the only way to obtain an
 * object, so the instance field also serves as the lock that serializes use of the
 * prepared-statement fields declared below.
 */
public class ProjectAccessor extends DBAccessor
{
  /**
   * Set on the first getInstance call and kept from then on. Instance methods synchronize on it,
   * so they depend on getInstance having run first, because a synchronized block on a null
   * reference throws NullPointerException.
   */
  protected static ProjectAccessor instance = null;

  
	/**
	 * Names are upper-cased once here. Every row lookup such as data.get(projectTable_title) uses
	 * these forms, so a lookup only finds a value when the maps built by retrieveData use the same
	 * upper-case keys.
	 */
	protected static final String userProjectTable_userID       = "userID".toUpperCase();
	protected static final String projectTable                  = "project".toUpperCase();
  protected static final String userProjectTable              = "userproject".toUpperCase();
  protected static final String riskTable                     = "risk".toUpperCase();

  /**
   * Project table columns. The insert and update statements list them in a fixed order, and every
   * bind sequence in updateProject must follow that order position by position.
   */
  protected static final String projectTable_id               = "projectID".toUpperCase();
  protected static final String projectTable_parentID         = "parentProjectID".toUpperCase();
  protected static final String projectTable_title            = "title".toUpperCase();
  protected static final String projectTable_name             = "name".toUpperCase();
  protected static final String projectTable_start            = "startDate".toUpperCase();
  protected static final String projectTable_end              = "endDate".toUpperCase();
  protected static final String projectTable_lead             = "lead".toUpperCase();
  protected static final String projectTable_shortTermImpactHorizon = "shortTermImpactHorizon".toUpperCase();
  protected static final String projectTable_midTermImpactHorizon   = "midTermImpactHorizon".toUpperCase();
  protected static final String projectTable_clientProjectID  = "clientProjectID".toUpperCase();
  protected static final String projectTable_department       = "department".toUpperCase();
  protected static final String projectTable_cubeSize         = "cubeSize".toUpperCase();
  /**
   * Each axis has a name plus five label columns and five factor columns, one per value slot 1 to
   * 5. Every insert and update binds the five labels in slot order and then the five factors in
   * slot order.
   */
  protected static final String projectTable_yAxisName        = "yAxisName".toUpperCase();
  protected static final String projectTable_yAxisValue1Label = "yAxisValue1Label".toUpperCase();
  protected static final String projectTable_yAxisValue2Label = "yAxisValue2Label".toUpperCase();
  protected static final String projectTable_yAxisValue3Label = "yAxisValue3Label".toUpperCase();
  protected static final String projectTable_yAxisValue4Label = "yAxisValue4Label".toUpperCase();
  protected static final String projectTable_yAxisValue5Label = "yAxisValue5Label".toUpperCase();
  protected static final String projectTable_yAxisValue1Factor= "yAxisValue1Factor".toUpperCase();
  protected static final String projectTable_yAxisValue2Factor= "yAxisValue2Factor".toUpperCase();
  protected static final String projectTable_yAxisValue3Factor= "yAxisValue3Factor".toUpperCase();
  protected static final String projectTable_yAxisValue4Factor= "yAxisValue4Factor".toUpperCase();
  protected static final String projectTable_yAxisValue5Factor= "yAxisValue5Factor".toUpperCase();
  protected static final String projectTable_xAxisName        = "xAxisName".toUpperCase();
  protected static final String projectTable_xAxisValue1Label = "xAxisValue1Label".toUpperCase();
  protected static final String projectTable_xAxisValue2Label = "xAxisValue2Label".toUpperCase();
  protected static final String projectTable_xAxisValue3Label = "xAxisValue3Label".toUpperCase();
  protected static final String projectTable_xAxisValue4Label = "xAxisValue4Label".toUpperCase();
  protected static final String projectTable_xAxisValue5Label = "xAxisValue5Label".toUpperCase();
  protected static final String projectTable_xAxisValue1Factor= "xAxisValue1Factor".toUpperCase();
  protected static final String projectTable_xAxisValue2Factor= "xAxisValue2Factor".toUpperCase();
  protected static final String projectTable_xAxisValue3Factor= "xAxisValue3Factor".toUpperCase();
  protected static final String projectTable_xAxisValue4Factor= "xAxisValue4Factor".toUpperCase();
  protected static final String projectTable_xAxisValue5Factor= "xAxisValue5Factor".toUpperCase();
  /**
   * The two mid risk levels are bound as BigDecimal and the three colours as int. This class only
   * stores and reloads these values; any meaning given to the bands comes from the code that reads
   * the Project bean.
   */
  protected static final String projectTable_minMidRiskLevel  = "minMidRiskLevel".toUpperCase();
  protected static final String projectTable_maxMidRiskLevel  = "maxMidRiskLevel".toUpperCase();
  protected static final String projectTable_lowLevelColor    = "lowLevelColor".toUpperCase();
  protected static final String projectTable_midLevelColor    = "midLevelColor".toUpperCase();
  protected static final String projectTable_highLevelColor   = "highLevelColor".toUpperCase();
  protected static final String projectTable_riskBurnOff      = "riskBurnOff".toUpperCase();


	/**
	 * Value-list table. Each row belongs to one project, one list kind (valueType) and one value
	 * id, and carries a display name. The kinds used in this class run from 0 to 6, as listed in
	 * getProjectValues(Project).
	 */
	protected static final String projectValuesTable            = "projectvalues".toUpperCase();
	protected static final String projectValuesTable_projectID  = "projectID".toUpperCase();
	protected static final String projectValuesTable_id         = "valueID".toUpperCase();
	protected static final String projectValuesTable_valueType  = "valueType".toUpperCase();
	protected static final String projectValuesTable_name       = "name".toUpperCase();
  protected static final String projectValuesTable_displaySeq = "displaySeq".toUpperCase();
  protected static final String projectValuesTable_workflowSeq= "workflowSeq".toUpperCase();

  /**
   * These two counters live in the project table. updateNumAssociationsQuery and
   * updateNumActiveRisksQuery change them by a delta in the database instead of overwriting them.
   */
  protected static final String projectTable_numAssociations  = "numAssociations".toUpperCase();
  protected static final String projectTable_numActiveRisks   = "numActiveRisks".toUpperCase();

                                                
  /**
   * Used by getAllProjects and loadAllProjects. The ordering by name decides which of two
   * same-named projects loadAllProjects keeps, because a later row overwrites an earlier one in
   * its map.
   */
  private static final String getAllProjectsQuery           = "SELECT * FROM " + projectTable+
                                                              " ORDER BY " + projectTable_name;
  
  /**
   * Takes a user id first and a project id second. The first branch joins userproject to project
   * to get every project linked to the user, and the second adds the single project with the given
   * id. UNION drops duplicate rows: if user 5 is linked to projects 3 and 7 and the second id is
   * 7, the result holds 3 and 7 once each. Both branches select all project columns, so their row
   * shapes match.
   */
  private static final String getAllUserProjectsByIDQuery   =  "SELECT b.* from userproject a, project b" +  
                                                                      " where a.projectid=b.projectid"+
                                                                      " AND a.userid= ?"+
                                                                      " union " + 
                                                                     "SELECT * FROM " + projectTable+
                                                                      " WHERE " + projectTable_id +" = ?";
  
  /**
   * Same first branch as the user query, but the second branch finds the project that owns the
   * given risk id by joining project to risk. For user 5 linked to projects 3 and 7 and risk 12
   * belonging to project 9, the result is projects 3, 7 and 9.
   */
  private static final String getProjectsForRiskSelectionBoxQuery   =  "SELECT b.* from userproject a, project b" +  
                                                                      " where a.projectid=b.projectid"+
                                                                      " AND a.userid= ?"+" union " + 
                                                                      "SELECT a.* FROM " + projectTable+" a, "+riskTable+
                                                                      " b" +" where a.projectid = b.projectid"+
                                                                      " and b.riskid= ?";
                                                              
  /**
   * Three UNION ALL branches, each yielding projectid, parentprojectid and riskid. The first gives
   * one row per risk of a project, the second one row per risk of the project's parent (parents
   * with id 1 are excluded), and the third one row with a null riskid for each project that owns
   * no risk. UNION ALL keeps duplicates, so a project with two risks of its own and a parent
   * holding three risks appears five times. ORDER BY 1,2 sorts by project id, then by parent id.
   */
  private static final String getAllProjectsQueryView       = "SELECT a.projectid,a.parentprojectid,b.riskid from project a, risk b where a.projectid=b.projectid union all "+
                                                              "select a.projectid,a.parentprojectid,b.riskid from  project a, risk b where  a.parentprojectid=b.projectid and a.parentprojectid<>1 union all "+
                                                              "select a.projectid,a.parentprojectid, null from  project a where  a.projectid not in (select distinct projectid from risk) order by 1,2";
 
  
  private static final String getSubProjectsQuery          = "SELECT * FROM " + projectTable +
                                                              " ORDER BY " + projectTable_title;


  /**
   * Inserts a project without its id and lets the database generate the key. updateProject binds
   * the 41 placeholders in exactly this column order: title at 1, parentID at 9, name at 38 and
   * numActiveRisks at 41.
   */
  private static final String insertProjectQuery           =
    "INSERT INTO " + projectTable +
    " (" +
	  projectTable_title        + "," +
	  projectTable_start        + "," +
	  projectTable_end          + "," +
	  projectTable_lead         + "," +
	  projectTable_shortTermImpactHorizon + "," +
	  projectTable_midTermImpactHorizon + "," +
	  projectTable_clientProjectID + "," +
	  projectTable_department   + "," +
    projectTable_parentID     + "," +
    projectTable_cubeSize     + "," +
    projectTable_yAxisName    + "," +
    projectTable_yAxisValue1Label + "," +
    projectTable_yAxisValue2Label + "," +
    projectTable_yAxisValue3Label + "," +
    projectTable_yAxisValue4Label + "," +
    projectTable_yAxisValue5Label + "," +
    projectTable_yAxisValue1Factor + "," +
    projectTable_yAxisValue2Factor + "," +
    projectTable_yAxisValue3Factor + "," +
    projectTable_yAxisValue4Factor + "," +
    projectTable_yAxisValue5Factor + "," +
    projectTable_xAxisName        + "," +
    projectTable_xAxisValue1Label + "," +
    projectTable_xAxisValue2Label + "," +
    projectTable_xAxisValue3Label + "," +
    projectTable_xAxisValue4Label + "," +
    projectTable_xAxisValue5Label + "," +
    projectTable_xAxisValue1Factor + "," +
    projectTable_xAxisValue2Factor + "," +
    projectTable_xAxisValue3Factor + "," +
    projectTable_xAxisValue4Factor + "," +
    projectTable_xAxisValue5Factor + "," +
    projectTable_minMidRiskLevel  + "," +
    projectTable_maxMidRiskLevel  + "," +
    projectTable_lowLevelColor    + "," +
    projectTable_midLevelColor    + "," +
    projectTable_highLevelColor   + "," +
    projectTable_name    + "," +
    projectTable_riskBurnOff + "," +
    projectTable_numAssociations + "," +
    projectTable_numActiveRisks +
    ") VALUES("+
    "?,?,?,?,?, ?,?,?,?,?, "+
    "?,?,?,?,?, ?,?,?,?,?, "+
    "?,?,?,?,?, ?,?,?,?,?, "+
    "?,?,?,?,?, ?,?,?,?,?,?"+
    ")";
    
    /**
     * Same column list as insertProjectQuery with projectID in front. That gives 42 placeholders,
     * and every other column moves up one position: title is 2, parentID 10 and numActiveRisks 42.
     */
    private static final String insertProjectWithIDQuery           =
      "INSERT INTO " + projectTable +
      " (" +
      projectTable_id           + "," +
      projectTable_title        + "," +
      projectTable_start        + "," +
      projectTable_end          + "," +
      projectTable_lead         + "," +
      projectTable_shortTermImpactHorizon + "," +
	    projectTable_midTermImpactHorizon + "," +
      projectTable_clientProjectID + "," +
      projectTable_department   + "," +
      projectTable_parentID     + "," +
      projectTable_cubeSize     + "," +
      projectTable_yAxisName    + "," +
      projectTable_yAxisValue1Label + "," +
      projectTable_yAxisValue2Label + "," +
      projectTable_yAxisValue3Label + "," +
      projectTable_yAxisValue4Label + "," +
      projectTable_yAxisValue5Label + "," +
      projectTable_yAxisValue1Factor + "," +
      projectTable_yAxisValue2Factor + "," +
      projectTable_yAxisValue3Factor + "," +
      projectTable_yAxisValue4Factor + "," +
      projectTable_yAxisValue5Factor + "," +
      projectTable_xAxisName        + "," +
      projectTable_xAxisValue1Label + "," +
      projectTable_xAxisValue2Label + "," +
      projectTable_xAxisValue3Label + "," +
      projectTable_xAxisValue4Label + "," +
      projectTable_xAxisValue5Label + "," +
      projectTable_xAxisValue1Factor + "," +
      projectTable_xAxisValue2Factor + "," +
      projectTable_xAxisValue3Factor + "," +
      projectTable_xAxisValue4Factor + "," +
      projectTable_xAxisValue5Factor + "," +
      projectTable_minMidRiskLevel  + "," +
      projectTable_maxMidRiskLevel  + "," +
      projectTable_lowLevelColor    + "," +
      projectTable_midLevelColor    + "," +
      projectTable_highLevelColor   + "," +
      projectTable_name    + "," +
      projectTable_riskBurnOff + "," +
      projectTable_numAssociations + "," +
      projectTable_numActiveRisks +
      ") VALUES("+
      "?,?,?,?,?, ?,?,?,?,?, "+
      "?,?,?,?,?, ?,?,?,?,?, "+
      "?,?,?,?,?, ?,?,?,?,?, "+
      "?,?,?,?, ?,?,?,?,?,?,?,?)";
    



  /**
   * Sets 40 columns and takes the project id as parameter 41. parentProjectID is not in the SET
   * list, so an update through this statement never moves a project to another parent; only the
   * two insert statements write that column.
   */
  private static final String updateProjectQuery           =
    "UPDATE " + projectTable +
    " SET " +
    projectTable_title    + " = ?, " +
    projectTable_start    + " = ?, " +
	  projectTable_end      + " = ?, " +
	  projectTable_lead     + " = ?, " +
	  projectTable_shortTermImpactHorizon + " = ?, " +
	  projectTable_midTermImpactHorizon   + " = ?, " +
	  projectTable_clientProjectID        + " = ?, " +
	  projectTable_department             + " = ?, " +
    projectTable_cubeSize               + " = ?, " +
    projectTable_yAxisName              + " = ?, " +
    projectTable_yAxisValue1Label       + " = ?, " +
    projectTable_yAxisValue2Label       + " = ?, " +
    projectTable_yAxisValue3Label       + " = ?, " +
    projectTable_yAxisValue4Label       + " = ?, " +
    projectTable_yAxisValue5Label       + " = ?, " +
    projectTable_yAxisValue1Factor      + " = ?, " +
    projectTable_yAxisValue2Factor      + " = ?, " +
    projectTable_yAxisValue3Factor      + " = ?, " +
    projectTable_yAxisValue4Factor      + " = ?, " +
    projectTable_yAxisValue5Factor      + " = ?, " +
    projectTable_xAxisName              + " = ?, " +
    projectTable_xAxisValue1Label       + " = ?, " +
    projectTable_xAxisValue2Label       + " = ?, " +
    projectTable_xAxisValue3Label       + " = ?, " +
    projectTable_xAxisValue4Label       + " = ?, " +
    projectTable_xAxisValue5Label       + " = ?, " +
    projectTable_xAxisValue1Factor      + " = ?, " +
    projectTable_xAxisValue2Factor      + " = ?, " +
    projectTable_xAxisValue3Factor      + " = ?, " +
    projectTable_xAxisValue4Factor      + " = ?, " +
    projectTable_xAxisValue5Factor      + " = ?, " +
    projectTable_minMidRiskLevel        + " = ?, " +
    projectTable_maxMidRiskLevel        + " = ?, " +
    projectTable_lowLevelColor          + " = ?, " +
    projectTable_midLevelColor          + " = ?, " +
    projectTable_highLevelColor         + " = ?, " +
    projectTable_name                   + " = ?, " +
    projectTable_riskBurnOff            + " = ?, " +
    projectTable_numAssociations        + " = ?, " +
    projectTable_numActiveRisks         + " = ? " +
    "WHERE " + projectTable_id + " = ?";



  /**
   * Removes only the project row itself. Rows in projectvalues and any rows that refer to the same
   * id through other tables are left as they are.
   */
  private static final String deleteProjectQuery           =
    "DELETE FROM " + projectTable + " " +
    "WHERE " + projectTable_id + " = ?";


  /**
   * Matches at most the one row whose id equals the parameter. loadProject and getProjectONE both
   * read through this statement.
   */
  private static final String getProjectQuery              =
    "SELECT * FROM " + projectTable + " " +
    "WHERE " + projectTable_id + " = ?";


  /**
   * Returns direct children only: a row matches when its parentProjectID equals the parameter.
   * Grandchildren need a further call for each child.
   */
  private static final String getSubprojectsQuery          =
    "SELECT * FROM " + projectTable + " " +
    "WHERE " + projectTable_parentID + " = ?";



  /**
   * The ORDER BY has no visible effect on callers, because getProjectValues copies the rows into a
   * TreeMap that re-sorts them by the id string.
   */
  private static final String getProjectValuesQuery        =
    "SELECT * FROM " + projectValuesTable + " " +
    "WHERE " + projectValuesTable_projectID + " = ? AND " +
               projectValuesTable_valueType + " = ? " +
    " ORDER BY " + projectValuesTable_valueType + "," +
                   projectValuesTable_id;
                   


  /**
   * Fetches one list kind for every project at once; getAllProjectValues then groups the rows by
   * project id.
   */
  private static final String getAllProjectValuesQuery     =
    "SELECT * FROM " + projectValuesTable + " " +
    "WHERE " + projectValuesTable_valueType + " = ? " +
    " ORDER BY " + projectValuesTable_id;



  /**
   * Parameter positions are 1 name, 2 projectID, 3 valueID and 4 valueType. The
   * updateProjectValues methods rely on this layout to set the project and the kind once and
   * rebind only 1 and 3 for each entry.
   */
  private static final String insertProjectValueQuery      =
    "INSERT INTO " + projectValuesTable + " (" +
    projectValuesTable_name       + "," +
    projectValuesTable_projectID  + "," +
    projectValuesTable_id         + "," +
    projectValuesTable_valueType  + ") VALUES(?,?,?,?)";


  /**
   * Needs all three keys to match, so it removes a single value of a single kind. The binding
   * order is project, value id, then kind.
   */
  private static final String deleteProjectValueQuery      =
    "DELETE FROM " + projectValuesTable + " " +
    "WHERE " + projectValuesTable_projectID + " = ? AND " +
               projectValuesTable_id + " = ? AND " +
               projectValuesTable_valueType + " = ?";


  /**
   * Clears every list kind of one project in a single statement; updateProjectValues runs it
   * before writing the lists back.
   */
  private static final String deleteAllProjectValuesQuery  =
    "DELETE FROM " + projectValuesTable + " " +
    "WHERE " + projectValuesTable_projectID + " = ?";



  /**
   * Adds the bound delta to the stored counter inside the database instead of reading, changing
   * and writing it in Java, so the stored value is the base. A stored 4 with delta 3 becomes 7.
   */
  private static final String updateNumAssociationsQuery    =
    "UPDATE " + projectTable + " SET " + projectTable_numAssociations +
    " = " + projectTable_numAssociations + " + ? " +
    "WHERE " + projectTable_id + " = ?";

  /**
   * Subtracts the bound amount. The first parameter is the amount and the second the project id,
   * the same layout as the increment query.
   */
  private static final String decrementNumAssociationsQuery =
    "UPDATE " + projectTable + " SET " + projectTable_numAssociations +
    " = " + projectTable_numAssociations + " - ? " +
    "WHERE " + projectTable_id + " = ?";

  /**
   * Delta update of the active-risk counter, bound by updateActiveRiskCount. A negative delta
   * lowers the count.
   */
  private static final String updateNumActiveRisksQuery     =
    "UPDATE " + projectTable + " SET " + projectTable_numActiveRisks +
    " = " + projectTable_numActiveRisks + " + ? " +
    "WHERE " + projectTable_id + " = ?";


  /**
   * Pooled statements, one per query, assigned in initialize. A statement stays null if initialize
   * stops before reaching it. Because all callers share them, every use binds and executes them
   * while holding the instance lock.
   */
  private ConnectionPoolPreparedStatement insertProjectStatement      = null;
  private ConnectionPoolPreparedStatement insertProjectWithIDStatement= null;
  private ConnectionPoolPreparedStatement deleteProjectStatement      = null;
  private ConnectionPoolPreparedStatement getProjectStatement         = null;
  private ConnectionPoolPreparedStatement getSubprojectsStatement     = null;
  private ConnectionPoolPreparedStatement getAllProjectsStatement     = null;
  
  private ConnectionPoolPreparedStatement getAllUserProjectsByIDStatement = null; 
  
  private ConnectionPoolPreparedStatement getAllProjectsQueryViewStatement = null; 
  
  private ConnectionPoolPreparedStatement updateProjectStatement      = null;
  private ConnectionPoolPreparedStatement getAllProjectValuesStatement= null;
  private ConnectionPoolPreparedStatement getProjectValuesStatement   = null;
  private ConnectionPoolPreparedStatement insertProjectValueStatement = null;
  private ConnectionPoolPreparedStatement deleteProjectValueStatement = null;
  private ConnectionPoolPreparedStatement deleteAllProjectValuesStatement = null;

  private ConnectionPoolPreparedStatement updateNumAssociationsStatement    = null;
  private ConnectionPoolPreparedStatement decrementNumAssociationsStatement = null;
  private ConnectionPoolPreparedStatement updateNumActiveRisksStatement     = null;
  private ConnectionPoolPreparedStatement getProjectsForRiskSelectionBoxStatement=null;
  /**
   * Private, so the only way to construct this class is getInstance. Properties are loaded before
   * initialize prepares the statements. Any exception from either call goes to handleException and
   * does not propagate, so the constructor returns an object even when preparation stopped
   * part-way.
   */
  private ProjectAccessor()
  {
    super();
    try
    {
      loadProperties();
      initialize();
    }
    catch (Exception e)
    {
      handleException(e);
    }
  }

  /**
   * Runs the base initialize first, then prepares each query and registers the resulting statement
   * under its own SQL text. Every statement field must be assigned here before any accessor method
   * uses it.
   */
  public void initialize() throws SQLException, Exception
  {
    super.initialize();

    // Serves only as a factory: each prepareStatement call returns the separate statement object
    // that is stored in its field.
    ConnectionPoolPreparedStatement sPStmt = new ConnectionPoolPreparedStatement();

    // Build prepared statements
    getProjectStatement     = sPStmt.prepareStatement(getProjectQuery,       1);
    registerStatement(getProjectQuery, getProjectStatement);

    getSubprojectsStatement = sPStmt.prepareStatement(getSubprojectsQuery,   1);
    registerStatement(getSubprojectsQuery, getSubprojectsStatement);
    
    getAllProjectsStatement = sPStmt.prepareStatement(getAllProjectsQuery, 1);
    registerStatement(getAllProjectsQuery, getAllProjectsStatement);
    
    getAllUserProjectsByIDStatement = sPStmt.prepareStatement(getAllUserProjectsByIDQuery, 1);
    registerStatement(getAllUserProjectsByIDQuery, getAllUserProjectsByIDStatement);
    
    getAllProjectsQueryViewStatement = sPStmt.prepareStatement(getAllProjectsQueryView, 1);
    registerStatement(getAllProjectsQueryView, getAllProjectsQueryViewStatement);
    

    insertProjectStatement  = sPStmt.prepareStatement(insertProjectQuery,    1);
    registerStatement(insertProjectQuery, insertProjectStatement);
    
    insertProjectWithIDStatement  = sPStmt.prepareStatement(insertProjectWithIDQuery,    1);
    registerStatement(insertProjectWithIDQuery, insertProjectWithIDStatement);

    deleteProjectStatement  = sPStmt.prepareStatement(deleteProjectQuery,    1);
    registerStatement(deleteProjectQuery, deleteProjectStatement);

    updateProjectStatement  = sPStmt.prepareStatement(updateProjectQuery,               1);
    registerStatement(updateProjectQuery, updateProjectStatement);

    getAllProjectValuesStatement= sPStmt.prepareStatement(getAllProjectValuesQuery,     1);
    registerStatement(getAllProjectValuesQuery, getAllProjectValuesStatement);
    
    getProjectValuesStatement= sPStmt.prepareStatement(getProjectValuesQuery,           1);
    registerStatement(getProjectValuesQuery, getProjectValuesStatement);
    
    insertProjectValueStatement = sPStmt.prepareStatement(insertProjectValueQuery,      1);
    registerStatement(insertProjectValueQuery, insertProjectValueStatement);
    
    deleteProjectValueStatement = sPStmt.prepareStatement(deleteProjectValueQuery,      1);
    registerStatement(deleteProjectValueQuery, deleteProjectValueStatement);
    
    deleteAllProjectValuesStatement=sPStmt.prepareStatement(deleteAllProjectValuesQuery,1);
    registerStatement(deleteAllProjectValuesQuery, deleteAllProjectValuesStatement);
    
    updateNumAssociationsStatement    = sPStmt.prepareStatement(updateNumAssociationsQuery,   1);
    registerStatement(updateNumAssociationsQuery, updateNumAssociationsStatement);
    
    decrementNumAssociationsStatement = sPStmt.prepareStatement(decrementNumAssociationsQuery,1);
    registerStatement(decrementNumAssociationsQuery, decrementNumAssociationsStatement);
    
    updateNumActiveRisksStatement     = sPStmt.prepareStatement(updateNumActiveRisksQuery,    1);
    registerStatement(updateNumActiveRisksQuery, updateNumActiveRisksStatement);
    
    getProjectsForRiskSelectionBoxStatement = sPStmt.prepareStatement(getProjectsForRiskSelectionBoxQuery, 1);
    registerStatement(getProjectsForRiskSelectionBoxQuery, getProjectsForRiskSelectionBoxStatement);
  }

  /**
   * Synchronized on the class, so concurrent first calls create only one instance. Every later
   * call passes the existing instance to checkConnection before returning it.
   */
  public static synchronized Accessor getInstance()
  {
    if (instance == null)
    {
      instance = new ProjectAccessor();
    }
    else
    {
      checkConnection(instance);
    }
    return instance;
  }

  /**
   * Fills an existing Project in place from the row whose id is p.getId(), then attaches its
   * direct children through getSubprojects. The id itself is not reassigned. When no row matches,
   * it throws an SQLException whose message is the translated UNABLE_TO_LOAD_PROJECT text followed
   * by the id.
   */
  public void loadProject(Project p) throws Exception
  {
    synchronized (instance)
    {
      Vector output = null;
      Hashtable data = null;
  
      getProjectStatement.setInt(1, p.getId());
  
      output = retrieveData(getProjectStatement, projectTable_id, false);
      // An empty result is the not-found case. When several rows come back, only the first is
      // read.
      if (output.size() < 1)
      {
        throw new SQLException(Translator.getText("UNABLE_TO_LOAD_PROJECT") + p.getId());
      }
      data = (Hashtable)output.firstElement();
      p.setTitle((String)data.get(projectTable_title));
      p.setName((String)data.get(projectTable_name));
      // The two dates arrive as strings and are converted by DateUtilities.parseDBDate. Every
      // other column is passed to its bean setter as a string, so any numeric conversion is left
      // to Project.
      p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
      p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
      p.setLead((String)data.get(projectTable_lead));
      p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
      p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
      p.setClientProjectID((String)data.get(projectTable_clientProjectID));
      p.setDepartment((String)data.get(projectTable_department));
      // The parent id is taken from the stored row here, while the update statement never changes
      // it.
      p.setParentID((String)data.get(projectTable_parentID));
      p.setCubeSize((String)data.get(projectTable_cubeSize));
      p.setYAxisName((String)data.get(projectTable_yAxisName));
      p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
      p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
      p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
      p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
      p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
      p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
      p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
      p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
      p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
      p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
      p.setXAxisName((String)data.get(projectTable_xAxisName));
      p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
      p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
      p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
      p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
      p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
      p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
      p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
      p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
      p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
      p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
      p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
      p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
      p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
      p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
      p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
      p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
      // The counters are copied as they were stored; updateActiveRiskCount and
      // updateAssociationCount change only the table, so a loaded bean shows the values as of this
      // read.
      p.setNumAssociations((String)data.get(projectTable_numAssociations));
      p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));
  
      // Runs while this thread still holds the instance lock. Java monitors are reentrant, so the
      // nested synchronized block in getSubprojects does not block this thread.
      getSubprojects(p);
    }
  }

  // Load all subprojects for a given parent
  public Vector<Project> getSubprojectsOne(int projectid) throws Exception
  {
    // Unlike getSubprojects, this collects the direct children of the given id in a new Vector,
    // attaches them to no parent and does not load their own children. The shared subproject
    // statement is bound and executed under the lock, as in getSubprojects.
    synchronized (instance)
    {
      Vector returnData = new Vector();
      Vector output = null;
      Enumeration e = null;
      Hashtable data = null;
  
      getSubprojectsStatement.setInt(1, projectid);
  
      output = retrieveData(getSubprojectsStatement, projectTable, false);
      e = output.elements();
      String projectID = null;
  
      while (e.hasMoreElements())
      {
        data = (Hashtable)e.nextElement();
  
        // Rows whose id is blank after trimming are skipped, but setId below receives the
        // untrimmed string.
        projectID = ((String)data.get(projectTable_id)).trim();
        if (projectID.length() <= 0) continue;
        Project p = new Project();

        p.setId((String)data.get(projectTable_id));
        p.setTitle((String)data.get(projectTable_title));
        p.setName((String)data.get(projectTable_name));
        p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
        p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
        p.setLead((String)data.get(projectTable_lead));
        p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
        p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
        p.setClientProjectID((String)data.get(projectTable_clientProjectID));
        p.setDepartment((String)data.get(projectTable_department));
        p.setParentID((String)data.get(projectTable_parentID));
        p.setCubeSize((String)data.get(projectTable_cubeSize));
        p.setYAxisName((String)data.get(projectTable_yAxisName));
        p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
        p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
        p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
        p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
        p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
        p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
        p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
        p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
        p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
        p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
        p.setXAxisName((String)data.get(projectTable_xAxisName));
        p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
        p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
        p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
        p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
        p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
        p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
        p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
        p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
        p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
        p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
        p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
        p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
        p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
        p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
        p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
        p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
        p.setNumAssociations((String)data.get(projectTable_numAssociations));
        p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));

        returnData.addElement(p);
      }
    // An id with no children gives an empty Vector, not null.
    return returnData;
    }
  }
  
  

  // Load all subprojects for a given parent
  public void getSubprojects(Project parentProject) throws Exception
  {
    // Appends each direct child to parentProject through addSubproject. Children are built one
    // level deep only: none of them gets its own subprojects loaded here.
    synchronized (instance)
    {
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;

    // getId returns an int, which is bound directly as the parent-id parameter.
    int parentProjectID = parentProject.getId();

    getSubprojectsStatement.setInt(1, parentProjectID);

    output = retrieveData(getSubprojectsStatement, projectTable, false);
    e = output.elements();
    String projectID = null;

    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();

      projectID = ((String)data.get(projectTable_id)).trim();
      // A blank id skips the whole row, so no Project is added for it.
      if (projectID.length() <= 0) continue;
         
      Project p = new Project();

      p.setId((String)data.get(projectTable_id));
      p.setTitle((String)data.get(projectTable_title));
      p.setName((String)data.get(projectTable_name));
      p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
      p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
      p.setLead((String)data.get(projectTable_lead));
      p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
      p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
      p.setClientProjectID((String)data.get(projectTable_clientProjectID));
      p.setDepartment((String)data.get(projectTable_department));
      p.setParentID((String)data.get(projectTable_parentID));
      p.setCubeSize((String)data.get(projectTable_cubeSize));
      p.setYAxisName((String)data.get(projectTable_yAxisName));
      p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
      p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
      p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
      p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
      p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
      p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
      p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
      p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
      p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
      p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
      p.setXAxisName((String)data.get(projectTable_xAxisName));
      p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
      p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
      p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
      p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
      p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
      p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
      p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
      p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
      p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
      p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
      p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
      p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
      p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
      p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
      p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
      p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
      p.setNumAssociations((String)data.get(projectTable_numAssociations));
      p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));

     // Children are added in the order retrieveData returns them; the subproject query has no
     // ORDER BY.
     parentProject.addSubproject(p);
    }
    }
  }
  
  
  /**
   * Returns every project ordered by name, each with its direct children attached. Children are
   * also rows of the full table, so they appear both at top level and inside their parent's list.
   * For projects 1, 2 and 3 where 2 and 3 have parent 1, the result has three entries, and entry 1
   * holds 2 and 3. One subproject query runs per project, all under the instance lock.
   */
  public Vector getAllProjects()throws Exception
    {
    
    Vector returnData=new Vector();
    synchronized (instance)
    {
    
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;

    // The whole result is held in the output Vector before the loop, so getSubprojects can rebind
    // its own statement inside the loop without affecting this iteration.
    output = retrieveData(getAllProjectsStatement, projectTable, false);
    e = output.elements();
    String projectID = null;
   
    
    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();

      projectID = ((String)data.get(projectTable_id)).trim();
      if (projectID.length() <= 0) continue;
        
      
      Project p = new Project();

      p.setId((String)data.get(projectTable_id));
      p.setTitle((String)data.get(projectTable_title));
      p.setName((String)data.get(projectTable_name));
      p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
      p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
      p.setLead((String)data.get(projectTable_lead));
      p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
      p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
      p.setClientProjectID((String)data.get(projectTable_clientProjectID));
      p.setDepartment((String)data.get(projectTable_department));
      p.setParentID((String)data.get(projectTable_parentID));
      p.setCubeSize((String)data.get(projectTable_cubeSize));
      p.setYAxisName((String)data.get(projectTable_yAxisName));
      p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
      p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
      p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
      p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
      p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
      p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
      p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
      p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
      p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
      p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
      p.setXAxisName((String)data.get(projectTable_xAxisName));
      p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
      p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
      p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
      p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
      p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
      p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
      p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
      p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
      p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
      p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
      p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
      p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
      p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
      p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
      p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
      p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
      p.setNumAssociations((String)data.get(projectTable_numAssociations));
      p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));

      
      // Attaches only this project's direct children. A child found here is a separate object from
      // the same project's top-level entry.
      getSubprojects(p);
      
      
     returnData.addElement(p);
    }
    }
    return returnData;
    }



   /**
    * Builds lightweight Project objects that hold only an id and a name, for the user's projects
    * plus the project owning associatedRiskID. Binding and execution happen in one locked block
    * and the copy loop in another; the loop reads only the local result Vector.
    */
   public ArrayList loadProjectsForRiskSelectionBox(int userID, int associatedRiskID) throws SQLException
  {
    ArrayList returnData = new ArrayList();

      Vector output = null;
      Enumeration e = null;
      Hashtable data = null;

      synchronized (instance)
      {
        // Parameter 1 feeds the userproject branch and parameter 2 the risk branch, in the order
        // the placeholders appear in the query.
        getProjectsForRiskSelectionBoxStatement.setInt(1, userID);
        getProjectsForRiskSelectionBoxStatement.setInt(2, associatedRiskID);
        output = retrieveData(getProjectsForRiskSelectionBoxStatement, projectTable, false);
      }
      e = output.elements();

      String id = null;
      String name = null;
      Project project=null;
      synchronized (instance)
      {
        while (e.hasMoreElements())
        {
          data = (Hashtable)e.nextElement();

          // This id is not trimmed before the length check, so only an empty string skips the row;
          // an id made of spaces is kept.
          id = (String) data.get(projectTable_id);
          if (id.length() <=0) continue;

          name = (String) data.get(projectTable_name);

          project = new Project();
          project.setId(id);
          project.setName(name);

          returnData.add(project);
        }
      }

      return returnData;
    
  }
  
  
    /**
     * Same shape as loadProjectsForRiskSelectionBox, but the extra project is named directly by
     * associatedProjectID instead of being found through a risk. The query's UNION has already
     * removed duplicates, so a project that is both linked to the user and named by id appears
     * once.
     */
    public ArrayList loadAllUserProjects(int userID, int associatedProjectID) throws SQLException
    {
      ArrayList returnData = new ArrayList();

      Vector output = null;
      Enumeration e = null;
      Hashtable data = null;

      synchronized (instance)
      {
        // The user id goes to the join branch and the project id to the single-row branch, in
        // placeholder order.
        getAllUserProjectsByIDStatement.setInt(1, userID);
        getAllUserProjectsByIDStatement.setInt(2, associatedProjectID);
        output = retrieveData(getAllUserProjectsByIDStatement, projectTable, false);
      }
      e = output.elements();

      String id = null;
      String name = null;
      Project project=null;
      synchronized (instance)
      {
        while (e.hasMoreElements())
        {
          data = (Hashtable)e.nextElement();

          id = (String) data.get(projectTable_id);
          if (id.length() <=0) continue;

          name = (String) data.get(projectTable_name);

          project = new Project();
          project.setId(id);
          project.setName(name);

          returnData.add(project);
        }
      }

      return returnData;
    }

  // Get all projects
  public TreeMap loadAllProjects() throws SQLException
  {
    // Maps each trimmed project name to its id string, sorted by name through the TreeMap. Two
    // projects with the same trimmed name keep only the id of the row read last: with Alpha at id
    // 4 and then at id 9, the map holds Alpha to 9.
    TreeMap returnData=new TreeMap();

    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;

    output = retrieveData(getAllProjectsStatement, projectTable, false);
    e = output.elements();

    String id = null;
    String name = null;
    
    synchronized (instance)
    {
      while (e.hasMoreElements())
      {
        data = (Hashtable)e.nextElement();

        id = ((String)data.get(projectTable_id)).trim();
        // Rows with a blank id are skipped, so their names never enter the map.
        if (id.length() <=0) continue;

        name = ((String)data.get(projectTable_name)).trim();

        returnData.put(name,id);
      }
    }
    return returnData;
  }


    /**
     * Turns each row of the view query into a Project, so a project appears once per row it has:
     * the five-row case described at the view query yields five Project objects with the same id.
     * The view selects only project id, parent id and risk id, so the remaining setters receive
     * whatever the row maps hold under the other column keys. Each object also gets its direct
     * children through getSubprojects.
     */
    public Vector getAllProjectsByView()throws Exception
    {
    
    Vector returnData=new Vector();
    
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;

    // Uses the view statement, whose rows are ordered by project id and then parent id, so objects
    // for the same project lie next to each other in the result.
    output = retrieveData(getAllProjectsQueryViewStatement, projectTable, false);
    e = output.elements();
    String projectID = null;
    synchronized (instance)
    {
    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();

      projectID = ((String)data.get(projectTable_id)).trim();
      if (projectID.length() <= 0) continue;
        
      
      Project p = new Project();

      p.setId((String)data.get(projectTable_id));
      p.setTitle((String)data.get(projectTable_title));
      p.setName((String)data.get(projectTable_name));
      p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
      p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
      p.setLead((String)data.get(projectTable_lead));
      p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
      p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
      p.setClientProjectID((String)data.get(projectTable_clientProjectID));
      p.setDepartment((String)data.get(projectTable_department));
      p.setParentID((String)data.get(projectTable_parentID));
      p.setCubeSize((String)data.get(projectTable_cubeSize));
      p.setYAxisName((String)data.get(projectTable_yAxisName));
      p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
      p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
      p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
      p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
      p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
      p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
      p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
      p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
      p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
      p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
      p.setXAxisName((String)data.get(projectTable_xAxisName));
      p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
      p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
      p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
      p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
      p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
      p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
      p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
      p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
      p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
      p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
      p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
      p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
      p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
      p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
      p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
      p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
      p.setNumAssociations((String)data.get(projectTable_numAssociations));
      p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));

      
      getSubprojects(p);
      
      
     returnData.addElement(p);
    }
    }
    return returnData;
    }




  // Loads all projects, optionally with their element data; on error an empty list is returned
  public static Vector getAllProjects(boolean loadElementData)
  {
    // Static convenience wrapper that obtains the singleton itself, so callers do not need to call
    // getInstance first.
    ProjectAccessor pa = (ProjectAccessor)ProjectAccessor.getInstance();
    Vector returnData = null;
    try
    {
      returnData = pa.getAllProjects();
      // When requested, loadElements runs on each entry of the list one after another. Children
      // are top-level entries too, so each of them is loaded as well.
      if (loadElementData)
      {
        Project p = null;
        Enumeration e = returnData.elements();
        while (e.hasMoreElements())
        {
          p = (Project)e.nextElement();
          p.loadElements();
        }
      }
    }
    catch (Exception e)
    {
      // Any exception, including one from loadElements after the list was built, drops the partly
      // loaded list entirely. Callers then see no projects and no exception.
      handleException(e);
      returnData = new Vector();
    }
    return returnData;
  }

  /**
   * Returns a new Project filled from the row with the given id, never null: when no row matches,
   * the default-constructed Project comes back unchanged. Unlike loadProject, it loads no
   * subprojects and sets both the subproject and risk collections to null.
   */
  public Project getProjectONE(int projectid) throws Exception
  {
    {
    Vector returnData=new Vector();
    
    Project p = new Project();
    
    
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;

    // The lookup and the copy run in separate locked blocks. The copy loop touches only the local
    // Vector and the new Project.
    synchronized (instance)
    {
      getProjectStatement.setInt(1,projectid);
      output = retrieveData(getProjectStatement, projectTable, false);
    }
    e = output.elements();
    String projectID = null;
   
    synchronized (instance)
    {
    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();

      projectID = ((String)data.get(projectTable_id)).trim();
      if (projectID.length() <= 0) continue;

      // When several rows were returned, each pass overwrites the same Project, so the last
      // non-blank row wins.
      p.setId((String)data.get(projectTable_id));
      p.setTitle((String)data.get(projectTable_title));
      p.setName((String)data.get(projectTable_name));
      p.setStartDate(DateUtilities.parseDBDate((String)data.get(projectTable_start)));
      p.setEndDate(DateUtilities.parseDBDate((String)data.get(projectTable_end)));
      p.setLead((String)data.get(projectTable_lead));
      p.setShortTermImpactHorizon((String)data.get(projectTable_shortTermImpactHorizon));
      p.setMidTermImpactHorizon((String)data.get(projectTable_midTermImpactHorizon));
      p.setClientProjectID((String)data.get(projectTable_clientProjectID));
      p.setDepartment((String)data.get(projectTable_department));
      p.setParentID((String)data.get(projectTable_parentID));
      p.setCubeSize((String)data.get(projectTable_cubeSize));
      p.setYAxisName((String)data.get(projectTable_yAxisName));
      p.setYAxisValue1Label((String)data.get(projectTable_yAxisValue1Label));
      p.setYAxisValue2Label((String)data.get(projectTable_yAxisValue2Label));
      p.setYAxisValue3Label((String)data.get(projectTable_yAxisValue3Label));
      p.setYAxisValue4Label((String)data.get(projectTable_yAxisValue4Label));
      p.setYAxisValue5Label((String)data.get(projectTable_yAxisValue5Label));
      p.setYAxisValue1Factor((String)data.get(projectTable_yAxisValue1Factor));
      p.setYAxisValue2Factor((String)data.get(projectTable_yAxisValue2Factor));
      p.setYAxisValue3Factor((String)data.get(projectTable_yAxisValue3Factor));
      p.setYAxisValue4Factor((String)data.get(projectTable_yAxisValue4Factor));
      p.setYAxisValue5Factor((String)data.get(projectTable_yAxisValue5Factor));
      p.setXAxisName((String)data.get(projectTable_xAxisName));
      p.setXAxisValue1Label((String)data.get(projectTable_xAxisValue1Label));
      p.setXAxisValue2Label((String)data.get(projectTable_xAxisValue2Label));
      p.setXAxisValue3Label((String)data.get(projectTable_xAxisValue3Label));
      p.setXAxisValue4Label((String)data.get(projectTable_xAxisValue4Label));
      p.setXAxisValue5Label((String)data.get(projectTable_xAxisValue5Label));
      p.setXAxisValue1Factor((String)data.get(projectTable_xAxisValue1Factor));
      p.setXAxisValue2Factor((String)data.get(projectTable_xAxisValue2Factor));
      p.setXAxisValue3Factor((String)data.get(projectTable_xAxisValue3Factor));
      p.setXAxisValue4Factor((String)data.get(projectTable_xAxisValue4Factor));
      p.setXAxisValue5Factor((String)data.get(projectTable_xAxisValue5Factor));
      p.setMinMidRiskLevel((String)data.get(projectTable_minMidRiskLevel));
      p.setMaxMidRiskLevel((String)data.get(projectTable_maxMidRiskLevel));
      p.setLowLevelColor((String)data.get(projectTable_lowLevelColor));
      p.setMidLevelColor((String)data.get(projectTable_midLevelColor));
      p.setHighLevelColor((String)data.get(projectTable_highLevelColor));
      p.setRiskBurnOff((String)data.get(projectTable_riskBurnOff));
      p.setNumAssociations((String)data.get(projectTable_numAssociations));
      p.setNumActiveRisks((String)data.get(projectTable_numActiveRisks));
      p.setSubprojects(null);
      p.setRisks(null);
    }
    }
    return p;
    }
  }



  /**
   * Saves a project by id. An id of -1 means new: the project is inserted with a generated key,
   * which is then written back with setId. For any other id it first tries the insert with that id
   * and, when the insert throws, binds and runs the update instead.
   */
  public void updateProject_previous(Project p) throws SQLException
  {
    synchronized (instance)
    {
    int count = 1;
    // -1 marks a project that has not been stored yet; any other value is treated as an id the
    // caller has chosen.
    if (p.getId() == -1)
    {
      insertProjectStatement.setString(count++, p.getTitle());
      // This path needs a start date, because it is read without a null check; a missing end date
      // is bound as SQL NULL instead.
      insertProjectStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
      if (p.getEndDateObject() == null)
        insertProjectStatement.setNull(count++, java.sql.Types.DATE);
      else
        insertProjectStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
      insertProjectStatement.setString(count++, p.getLead());
      // The impact horizons, cube size, parent id and colours are bound as int, while the y-axis
      // factors and mid risk levels are bound as BigDecimal.
      insertProjectStatement.setInt(count++, p.getShortTermImpactHorizon());
      insertProjectStatement.setInt(count++, p.getMidTermImpactHorizon());
      insertProjectStatement.setString(count++, p.getClientProjectID());
      insertProjectStatement.setString(count++, p.getDepartment());
      insertProjectStatement.setInt(count++, p.getParentID());
      insertProjectStatement.setInt(count++, p.getCubeSize());
      insertProjectStatement.setString(count++, p.getYAxisName());
      insertProjectStatement.setString(count++, p.getYAxisValue1Label());
      insertProjectStatement.setString(count++, p.getYAxisValue2Label());
      insertProjectStatement.setString(count++, p.getYAxisValue3Label());
      insertProjectStatement.setString(count++, p.getYAxisValue4Label());
      insertProjectStatement.setString(count++, p.getYAxisValue5Label());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
      insertProjectStatement.setString(count++, p.getXAxisName());
      insertProjectStatement.setString(count++, p.getXAxisValue1Label());
      insertProjectStatement.setString(count++, p.getXAxisValue2Label());
      insertProjectStatement.setString(count++, p.getXAxisValue3Label());
      insertProjectStatement.setString(count++, p.getXAxisValue4Label());
      insertProjectStatement.setString(count++, p.getXAxisValue5Label());
      insertProjectStatement.setInt(count++, p.getXAxisValue1Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue2Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue3Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue4Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue5Factor());
      insertProjectStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
      insertProjectStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
      insertProjectStatement.setInt(count++, p.getLowLevelColor());
      insertProjectStatement.setInt(count++, p.getMidLevelColor());
      insertProjectStatement.setInt(count++, p.getHighLevelColor());
      insertProjectStatement.setString(count++, p.getName());
      insertProjectStatement.setString(count++, p.getRiskBurnOff());
      insertProjectStatement.setInt(count++, p.getNumAssociations());
      insertProjectStatement.setInt(count++, p.getNumActiveRisks());

      // New Project.  Execute insert statement
      try
      {
         // The second argument names the key column. executeUpdate returns the generated keys as a
         // list, and a single-row insert must yield exactly one; its string form becomes the
         // project's id in place of -1.
         ArrayList al = (ArrayList)executeUpdate(insertProjectStatement, projectTable_id);
         if (al.size() != 1)
         {
           throw new SQLException("Error on execute Update Statement in Accessor");
         }
         String newID = (String)al.get(0);
         p.setId(newID);
      }
      catch (SQLException se)
      {
        // Only a duplicate-key error is recorded on the project through setLastException, so a
        // caller can inspect it after catching. Every SQLException is rethrown either way.
        if (se.getErrorCode() == getSqlVendorDuplicateErrorCode())
        {
          p.setLastException(se);
        }
        throw se;
      }
    }
    else
    {
      count = 1;
      // Parameter 1 is the caller's id. The remaining binds carry the same values as the
      // generated-key insert, each one position higher.
      insertProjectWithIDStatement.setInt(count++, p.getId());
      insertProjectWithIDStatement.setString(count++, p.getTitle());
      insertProjectWithIDStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
      if (p.getEndDateObject() == null)
        insertProjectWithIDStatement.setNull(count++, java.sql.Types.DATE);
      else
        insertProjectWithIDStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
      insertProjectWithIDStatement.setString(count++, p.getLead());
      insertProjectWithIDStatement.setInt(count++, p.getShortTermImpactHorizon());
      insertProjectWithIDStatement.setInt(count++, p.getMidTermImpactHorizon());
      insertProjectWithIDStatement.setString(count++, p.getClientProjectID());
      insertProjectWithIDStatement.setString(count++, p.getDepartment());
      insertProjectWithIDStatement.setInt(count++, p.getParentID());
      insertProjectWithIDStatement.setInt(count++, p.getCubeSize());
      insertProjectWithIDStatement.setString(count++, p.getYAxisName());
      insertProjectWithIDStatement.setString(count++, p.getYAxisValue1Label());
      insertProjectWithIDStatement.setString(count++, p.getYAxisValue2Label());
      insertProjectWithIDStatement.setString(count++, p.getYAxisValue3Label());
      insertProjectWithIDStatement.setString(count++, p.getYAxisValue4Label());
      insertProjectWithIDStatement.setString(count++, p.getYAxisValue5Label());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
      insertProjectWithIDStatement.setString(count++, p.getXAxisName());
      insertProjectWithIDStatement.setString(count++, p.getXAxisValue1Label());
      insertProjectWithIDStatement.setString(count++, p.getXAxisValue2Label());
      insertProjectWithIDStatement.setString(count++, p.getXAxisValue3Label());
      insertProjectWithIDStatement.setString(count++, p.getXAxisValue4Label());
      insertProjectWithIDStatement.setString(count++, p.getXAxisValue5Label());
      insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue1Factor());
      insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue2Factor());
      insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue3Factor());
      insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue4Factor());
      insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue5Factor());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
      insertProjectWithIDStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
      insertProjectWithIDStatement.setInt(count++, p.getLowLevelColor());
      insertProjectWithIDStatement.setInt(count++, p.getMidLevelColor());
      insertProjectWithIDStatement.setInt(count++, p.getHighLevelColor());
      insertProjectWithIDStatement.setString(count++, p.getName());
      insertProjectWithIDStatement.setString(count++, p.getRiskBurnOff());
      insertProjectWithIDStatement.setInt(count++, p.getNumAssociations());
      insertProjectWithIDStatement.setInt(count++, p.getNumActiveRisks());
      
      // Try to insert the project with its existing ID first; if that fails, update the existing row

      try
      {
        executeUpdate(insertProjectWithIDStatement);
      }
      catch (SQLException e)
      {
        // Any SQLException from the insert leads to the update below. A non-duplicate error code
        // is first passed to handleException before the update is tried.
        if (e.getErrorCode() != getSqlVendorDuplicateErrorCode())
        {
          handleException(e);
        }

        // Attempt to Update the existing project
        count = 1;
        // The update list omits parentID and takes the id last as parameter 41, so from department
        // onward its positions differ from those of both inserts.
        updateProjectStatement.setString(count++, p.getTitle());
        if (p.getStartDateObject() == null)
          updateProjectStatement.setNull(count++, java.sql.Types.DATE);
        else
          updateProjectStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
        if (p.getEndDateObject() == null)
          updateProjectStatement.setNull(count++, java.sql.Types.DATE);
        else
          updateProjectStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
        updateProjectStatement.setString(count++, p.getLead());
        updateProjectStatement.setInt(count++, p.getShortTermImpactHorizon());
        updateProjectStatement.setInt(count++, p.getMidTermImpactHorizon());
        updateProjectStatement.setString(count++, p.getClientProjectID());
        updateProjectStatement.setString(count++, p.getDepartment());
        updateProjectStatement.setInt(count++, p.getCubeSize());
        updateProjectStatement.setString(count++, p.getYAxisName());
        updateProjectStatement.setString(count++, p.getYAxisValue1Label());
        updateProjectStatement.setString(count++, p.getYAxisValue2Label());
        updateProjectStatement.setString(count++, p.getYAxisValue3Label());
        updateProjectStatement.setString(count++, p.getYAxisValue4Label());
        updateProjectStatement.setString(count++, p.getYAxisValue5Label());
        updateProjectStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
        updateProjectStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
        updateProjectStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
        updateProjectStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
        updateProjectStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
        updateProjectStatement.setString(count++, p.getXAxisName());
        updateProjectStatement.setString(count++, p.getXAxisValue1Label());
        updateProjectStatement.setString(count++, p.getXAxisValue2Label());
        updateProjectStatement.setString(count++, p.getXAxisValue3Label());
        updateProjectStatement.setString(count++, p.getXAxisValue4Label());
        updateProjectStatement.setString(count++, p.getXAxisValue5Label());
        updateProjectStatement.setFloat(count++, p.getXAxisValue1Factor());
        updateProjectStatement.setFloat(count++, p.getXAxisValue2Factor());
        updateProjectStatement.setFloat(count++, p.getXAxisValue3Factor());
        updateProjectStatement.setFloat(count++, p.getXAxisValue4Factor());
        updateProjectStatement.setFloat(count++, p.getXAxisValue5Factor());
        updateProjectStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
        updateProjectStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
        updateProjectStatement.setInt(count++, p.getLowLevelColor());
        updateProjectStatement.setInt(count++, p.getMidLevelColor());
        updateProjectStatement.setInt(count++, p.getHighLevelColor());
        updateProjectStatement.setString(count++, p.getName());
        updateProjectStatement.setString(count++, p.getRiskBurnOff());
        updateProjectStatement.setInt(count++, p.getNumAssociations());
        updateProjectStatement.setInt(count++, p.getNumActiveRisks());
        // Binds the WHERE id. If no row has this id, the update changes nothing and this path
        // raises no error.
        updateProjectStatement.setInt(count++, p.getId());
        try
        {
          executeUpdate(updateProjectStatement);
        }
        catch (SQLException se2)
        {
          if (se2.getErrorCode() == getSqlVendorDuplicateErrorCode())
          {
            p.setLastException(se2);
          }
          throw se2;
        }
      }
    }
    }
  }
  
  
    /**
     * Current save path. New projects with id -1 are inserted with a generated key, exactly as in
     * updateProject_previous. For an existing id it runs the update first and inserts only when
     * the update touched no row, then falls back to the update once more if that insert reports a
     * duplicate key. Example: saving id 42 when no row 42 exists gives an update count of 0, so
     * the row is inserted with id 42.
     */
    public void updateProject(Project p) throws SQLException
  {
    synchronized (instance)
    {
    int count = 1;
    if (p.getId() == -1)
    {
      insertProjectStatement.setString(count++, p.getTitle());
      insertProjectStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
      if (p.getEndDateObject() == null)
        insertProjectStatement.setNull(count++, java.sql.Types.DATE);
      else
        insertProjectStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
      insertProjectStatement.setString(count++, p.getLead());
      insertProjectStatement.setInt(count++, p.getShortTermImpactHorizon());
      insertProjectStatement.setInt(count++, p.getMidTermImpactHorizon());
      insertProjectStatement.setString(count++, p.getClientProjectID());
      insertProjectStatement.setString(count++, p.getDepartment());
      insertProjectStatement.setInt(count++, p.getParentID());
      insertProjectStatement.setInt(count++, p.getCubeSize());
      insertProjectStatement.setString(count++, p.getYAxisName());
      insertProjectStatement.setString(count++, p.getYAxisValue1Label());
      insertProjectStatement.setString(count++, p.getYAxisValue2Label());
      insertProjectStatement.setString(count++, p.getYAxisValue3Label());
      insertProjectStatement.setString(count++, p.getYAxisValue4Label());
      insertProjectStatement.setString(count++, p.getYAxisValue5Label());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
      insertProjectStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
      insertProjectStatement.setString(count++, p.getXAxisName());
      insertProjectStatement.setString(count++, p.getXAxisValue1Label());
      insertProjectStatement.setString(count++, p.getXAxisValue2Label());
      insertProjectStatement.setString(count++, p.getXAxisValue3Label());
      insertProjectStatement.setString(count++, p.getXAxisValue4Label());
      insertProjectStatement.setString(count++, p.getXAxisValue5Label());
      insertProjectStatement.setInt(count++, p.getXAxisValue1Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue2Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue3Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue4Factor());
      insertProjectStatement.setInt(count++, p.getXAxisValue5Factor());
      insertProjectStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
      insertProjectStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
      insertProjectStatement.setInt(count++, p.getLowLevelColor());
      insertProjectStatement.setInt(count++, p.getMidLevelColor());
      insertProjectStatement.setInt(count++, p.getHighLevelColor());
      insertProjectStatement.setString(count++, p.getName());
      insertProjectStatement.setString(count++, p.getRiskBurnOff());
      insertProjectStatement.setInt(count++, p.getNumAssociations());
      insertProjectStatement.setInt(count++, p.getNumActiveRisks());

      // New Project.  Execute insert statement
      try
      {
         ArrayList al = (ArrayList)executeUpdate(insertProjectStatement, projectTable_id);
         if (al.size() != 1)
         {
           throw new SQLException("Error on execute Update Statement in Accessor");
         }
         String newID = (String)al.get(0);
         p.setId(newID);
      }
      catch (SQLException se)
      {
        if (se.getErrorCode() == getSqlVendorDuplicateErrorCode())
        {
          p.setLastException(se);
        }
        throw se;
      }
    }
    else
    {
      count = 1;
      updateProjectStatement.setString(count++, p.getTitle());
      
      // Here both dates may be null and are bound as SQL NULL, unlike the insert paths, which
      // require a start date.
      if (p.getStartDateObject() == null)
        updateProjectStatement.setNull(count++, java.sql.Types.DATE);
      else
        updateProjectStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));

      if (p.getEndDateObject() == null)
        updateProjectStatement.setNull(count++, java.sql.Types.DATE);
      else
        updateProjectStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));

      updateProjectStatement.setString(count++, p.getLead());
      updateProjectStatement.setInt(count++, p.getShortTermImpactHorizon());
      updateProjectStatement.setInt(count++, p.getMidTermImpactHorizon());
      updateProjectStatement.setString(count++, p.getClientProjectID());
      updateProjectStatement.setString(count++, p.getDepartment());
      updateProjectStatement.setInt(count++, p.getCubeSize());
      updateProjectStatement.setString(count++, p.getYAxisName());
      updateProjectStatement.setString(count++, p.getYAxisValue1Label());
      updateProjectStatement.setString(count++, p.getYAxisValue2Label());
      updateProjectStatement.setString(count++, p.getYAxisValue3Label());
      updateProjectStatement.setString(count++, p.getYAxisValue4Label());
      updateProjectStatement.setString(count++, p.getYAxisValue5Label());
      updateProjectStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
      updateProjectStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
      updateProjectStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
      updateProjectStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
      updateProjectStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
      updateProjectStatement.setString(count++, p.getXAxisName());
      updateProjectStatement.setString(count++, p.getXAxisValue1Label());
      updateProjectStatement.setString(count++, p.getXAxisValue2Label());
      updateProjectStatement.setString(count++, p.getXAxisValue3Label());
      updateProjectStatement.setString(count++, p.getXAxisValue4Label());
      updateProjectStatement.setString(count++, p.getXAxisValue5Label());
      updateProjectStatement.setFloat(count++, p.getXAxisValue1Factor());
      updateProjectStatement.setFloat(count++, p.getXAxisValue2Factor());
      updateProjectStatement.setFloat(count++, p.getXAxisValue3Factor());
      updateProjectStatement.setFloat(count++, p.getXAxisValue4Factor());
      updateProjectStatement.setFloat(count++, p.getXAxisValue5Factor());
      updateProjectStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
      updateProjectStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
      updateProjectStatement.setInt(count++, p.getLowLevelColor());
      updateProjectStatement.setInt(count++, p.getMidLevelColor());
      updateProjectStatement.setInt(count++, p.getHighLevelColor());
      updateProjectStatement.setString(count++, p.getName());
      updateProjectStatement.setString(count++, p.getRiskBurnOff());
      updateProjectStatement.setInt(count++, p.getNumAssociations());
      updateProjectStatement.setInt(count++, p.getNumActiveRisks());
      updateProjectStatement.setInt(count++, p.getId());
      int updateCount=-1;
      try
      {
        updateCount=-1;
        // The returned row count decides the next step: a positive count means the row existed and
        // was changed, while 0 means no project with this id is stored.
        updateCount = executeUpdate(updateProjectStatement);
      }
      catch (SQLException se2)
      {
        if (se2.getErrorCode() == getSqlVendorDuplicateErrorCode())
        {
          p.setLastException(se2);
        }
        throw se2;
      }
      
      
      // No existing row was updated, so insert the project with its ID
      if(updateCount<=0)
      {
        
        count = 1;
        // The insert keeps the caller's id in parameter 1, so the new row gets the same id the
        // update did not find.
        insertProjectWithIDStatement.setInt(count++, p.getId());
        insertProjectWithIDStatement.setString(count++, p.getTitle());
        // As on the other insert paths, the start date is read without a null check.
        insertProjectWithIDStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
        if (p.getEndDateObject() == null)
          insertProjectWithIDStatement.setNull(count++, java.sql.Types.DATE);
        else
          insertProjectWithIDStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
        insertProjectWithIDStatement.setString(count++, p.getLead());
        insertProjectWithIDStatement.setInt(count++, p.getShortTermImpactHorizon());
        insertProjectWithIDStatement.setInt(count++, p.getMidTermImpactHorizon());
        insertProjectWithIDStatement.setString(count++, p.getClientProjectID());
        insertProjectWithIDStatement.setString(count++, p.getDepartment());
        insertProjectWithIDStatement.setInt(count++, p.getParentID());
        insertProjectWithIDStatement.setInt(count++, p.getCubeSize());
        insertProjectWithIDStatement.setString(count++, p.getYAxisName());
        insertProjectWithIDStatement.setString(count++, p.getYAxisValue1Label());
        insertProjectWithIDStatement.setString(count++, p.getYAxisValue2Label());
        insertProjectWithIDStatement.setString(count++, p.getYAxisValue3Label());
        insertProjectWithIDStatement.setString(count++, p.getYAxisValue4Label());
        insertProjectWithIDStatement.setString(count++, p.getYAxisValue5Label());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
        insertProjectWithIDStatement.setString(count++, p.getXAxisName());
        insertProjectWithIDStatement.setString(count++, p.getXAxisValue1Label());
        insertProjectWithIDStatement.setString(count++, p.getXAxisValue2Label());
        insertProjectWithIDStatement.setString(count++, p.getXAxisValue3Label());
        insertProjectWithIDStatement.setString(count++, p.getXAxisValue4Label());
        insertProjectWithIDStatement.setString(count++, p.getXAxisValue5Label());
        insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue1Factor());
        insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue2Factor());
        insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue3Factor());
        insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue4Factor());
        insertProjectWithIDStatement.setFloat(count++, p.getXAxisValue5Factor());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
        insertProjectWithIDStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
        insertProjectWithIDStatement.setInt(count++, p.getLowLevelColor());
        insertProjectWithIDStatement.setInt(count++, p.getMidLevelColor());
        insertProjectWithIDStatement.setInt(count++, p.getHighLevelColor());
        insertProjectWithIDStatement.setString(count++, p.getName());
        insertProjectWithIDStatement.setString(count++, p.getRiskBurnOff());
        insertProjectWithIDStatement.setInt(count++, p.getNumAssociations());
        insertProjectWithIDStatement.setInt(count++, p.getNumActiveRisks());
        
        // If the insert hits a duplicate key, fall back to updating the existing row

        try
        {
          executeUpdate(insertProjectWithIDStatement);
        }
        catch (SQLException e)
        {
          // Unlike updateProject_previous, a non-duplicate error is reported and rethrown; only a
          // duplicate key leads to the update below.
          if (e.getErrorCode() != getSqlVendorDuplicateErrorCode())
          {
            handleException(e);
            throw e;
          }

          // Attempt to Update the existing project
          count = 1;
          // Reached only on a duplicate key, meaning a row with this id exists even though the
          // first update changed nothing. The update is therefore run once more with the same
          // values.
          updateProjectStatement.setString(count++, p.getTitle());
          if (p.getStartDateObject() == null)
            updateProjectStatement.setNull(count++, java.sql.Types.DATE);
          else
            updateProjectStatement.setDate(count++, new java.sql.Date(p.getStartDateObject().getTime()));
          if (p.getEndDateObject() == null)
            updateProjectStatement.setNull(count++, java.sql.Types.DATE);
          else
            updateProjectStatement.setDate(count++, new java.sql.Date(p.getEndDateObject().getTime()));
          updateProjectStatement.setString(count++, p.getLead());
          updateProjectStatement.setInt(count++, p.getShortTermImpactHorizon());
          updateProjectStatement.setInt(count++, p.getMidTermImpactHorizon());
          updateProjectStatement.setString(count++, p.getClientProjectID());
          updateProjectStatement.setString(count++, p.getDepartment());
          updateProjectStatement.setInt(count++, p.getCubeSize());
          updateProjectStatement.setString(count++, p.getYAxisName());
          updateProjectStatement.setString(count++, p.getYAxisValue1Label());
          updateProjectStatement.setString(count++, p.getYAxisValue2Label());
          updateProjectStatement.setString(count++, p.getYAxisValue3Label());
          updateProjectStatement.setString(count++, p.getYAxisValue4Label());
          updateProjectStatement.setString(count++, p.getYAxisValue5Label());
          updateProjectStatement.setBigDecimal(count++, p.getYAxisValue1Factor());
          updateProjectStatement.setBigDecimal(count++, p.getYAxisValue2Factor());
          updateProjectStatement.setBigDecimal(count++, p.getYAxisValue3Factor());
          updateProjectStatement.setBigDecimal(count++, p.getYAxisValue4Factor());
          updateProjectStatement.setBigDecimal(count++, p.getYAxisValue5Factor());
          updateProjectStatement.setString(count++, p.getXAxisName());
          updateProjectStatement.setString(count++, p.getXAxisValue1Label());
          updateProjectStatement.setString(count++, p.getXAxisValue2Label());
          updateProjectStatement.setString(count++, p.getXAxisValue3Label());
          updateProjectStatement.setString(count++, p.getXAxisValue4Label());
          updateProjectStatement.setString(count++, p.getXAxisValue5Label());
          updateProjectStatement.setFloat(count++, p.getXAxisValue1Factor());
          updateProjectStatement.setFloat(count++, p.getXAxisValue2Factor());
          updateProjectStatement.setFloat(count++, p.getXAxisValue3Factor());
          updateProjectStatement.setFloat(count++, p.getXAxisValue4Factor());
          updateProjectStatement.setFloat(count++, p.getXAxisValue5Factor());
          updateProjectStatement.setBigDecimal(count++, p.getMinMidRiskLevel());
          updateProjectStatement.setBigDecimal(count++, p.getMaxMidRiskLevel());
          updateProjectStatement.setInt(count++, p.getLowLevelColor());
          updateProjectStatement.setInt(count++, p.getMidLevelColor());
          updateProjectStatement.setInt(count++, p.getHighLevelColor());
          updateProjectStatement.setString(count++, p.getName());
          updateProjectStatement.setString(count++, p.getRiskBurnOff());
          updateProjectStatement.setInt(count++, p.getNumAssociations());
          updateProjectStatement.setInt(count++, p.getNumActiveRisks());
          updateProjectStatement.setInt(count++, p.getId());
          try
          {
            executeUpdate(updateProjectStatement);
          }
          catch (SQLException se2)
          {
            // As on the other paths, only a duplicate key is recorded on the project before the
            // exception is rethrown.
            if (se2.getErrorCode() == getSqlVendorDuplicateErrorCode())
            {
              p.setLastException(se2);
            }
            throw se2;
          }
        }
        
      }//end if(updateCount<=0)
    }
    }
  }


  /**
   * Deletes the single project row under the lock and logs its id first. Rows in projectvalues for
   * this id are also left in place; deleteAllProjectValues removes those.
   */
  public void deleteProject(Project p) throws SQLException
  {
    synchronized (instance)
    {
    // NOTE: Even if successful, will not delete subprojects of this project (or risks related to this project)
    Util.logIt("delete project " + p.getId());
    deleteProjectStatement.setInt(1, p.getId());
    executeUpdate(deleteProjectStatement);
    }
  }

  // Gets all value lists (control, category, phase, source, security clearance, status, attention level) for the project
  public void getProjectValues(Project proj) throws Exception
  {
    // Loads all seven list kinds into the project, one query per kind. The type codes match those
    // written by updateProjectValues: 0 risk categories, 1 phases, 2 control categories, 3
    // sources, 4 status, 5 security clearances and 6 attention levels.
    TreeMap cid= null;
    
    proj.setControlCategories(getProjectValues(proj, 2));
    proj.setRiskCategories(getProjectValues(proj, 0));
    proj.setPhases(getProjectValues(proj, 1));
    proj.setRiskSources(getProjectValues(proj, 3));
    cid = getProjectValues(proj, 5);
    proj.setSecurityClearances(cid);
    // The security-clearance and status lists are also passed to Util.setProjectValues under the
    // project id string and their type code. The other five lists are only stored on the project.
    Util.setProjectValues(proj.getId()+"", 5, cid);

    // Collect Status values
    cid = getProjectValues(proj, 4);
    proj.setStatusCategories(cid);
    Util.setProjectValues(proj.getId()+"", 4, cid);
    cid = getProjectValues(proj, 6);
    proj.setAttentionLevels(cid);
  }

  // Gets a specific list of project values for the given Project
  // projectval_types include PHASE or CATEGORY  
  public TreeMap getProjectValues(Project p, int projval_type) throws Exception
  {
    // Returns a map of value id to name for one project and list kind. The keys are id strings, so
    // the TreeMap orders them as text: ids 2, 10 and 1 come out as 1, 10, 2. A kind with no rows
    // gives an empty map, never null.
    TreeMap projval_data = new TreeMap();
    synchronized (instance)
    {
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;
    
    
    getProjectValuesStatement.setInt(1, p.getId());
    // Parameter 1 is the project id and parameter 2 the list kind, in the order of the WHERE
    // clause.
    getProjectValuesStatement.setInt(2, projval_type);
    output = retrieveData(getProjectValuesStatement, projectValuesTable, false);
    e = output.elements();
    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();
      String id   = (String)data.get(projectValuesTable_id);
      String name = (String)data.get(projectValuesTable_name);
      // If two rows share an id, the later one overwrites the earlier name.
      projval_data.put(id, name);
    }
    }
    return projval_data;
  }

  /**
   * Groups one list kind across all projects into a map of project id string to a TreeMap of value
   * id to name. For phase rows (7, 1, Design), (7, 2, Build) and (9, 1, Plan), the result maps 7
   * to {1=Design, 2=Build} and 9 to {1=Plan}. Projects with no value of that kind get no entry.
   */
  public Hashtable getAllProjectValues(int projval_type) throws Exception
  {
    Hashtable returnData = new Hashtable();
    synchronized (instance)
    {
    Vector output = null;
    Enumeration e = null;
    Hashtable data = null;
    TreeMap categoryData = null;
    String pid = null;
    String id = null;
    String name = null;

    getAllProjectValuesStatement.setInt(1, projval_type);
    output = retrieveData(getAllProjectValuesStatement, projectValuesTable, false);
    e = output.elements();
    while (e.hasMoreElements())
    {
      data = (Hashtable)e.nextElement();
      pid = (String)data.get(projectValuesTable_projectID);
      id   = (String)data.get(projectValuesTable_id);
      name = (String)data.get(projectValuesTable_name);
      // Creates the inner map the first time a project id is seen; later rows for that project add
      // to the same map.
      categoryData = (TreeMap)returnData.get(pid);
      if (categoryData == null)
      {
        categoryData = new TreeMap();
        returnData.put(pid, categoryData);
      }
      categoryData.put(id, name);
    }
    }
    return returnData;
  }


  /**
   * Replaces all stored lists of a project: every existing value row is deleted first, then each
   * of the seven maps is written back entry by entry. Each map must be non-null and keyed by
   * numeric strings, because the keys are parsed with Integer.parseInt. If an insert throws, the
   * exception propagates and the lists stay partly written.
   */
  public void updateProjectValues(Project p) throws SQLException
  {
    synchronized (instance)
    {
    deleteAllProjectValues(p);
    // Parameter 2 is set once for the whole method and parameter 4 once per list. Only the name
    // and the id change per entry, so this binding order must be kept.
    insertProjectValueStatement.setInt(2, p.getId());
    TreeMap data = null;
    Iterator it = null;
    int id;
    String name;
    
    
    // Collect Phase values
    data = p.getPhases();
    insertProjectValueStatement.setInt(4, 1); // Phase insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      // The key is parsed and then turned back into a string to look up the name, so a key like
      // "07" is looked up as "7". Entries with a null or empty name are not stored.
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Category values
    data = p.getRiskCategories();
    insertProjectValueStatement.setInt(4, 0); // Category insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Control values
    data = p.getControlCategories();
    insertProjectValueStatement.setInt(4, 2); // Control insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Source values
    data = p.getRiskSources();
    insertProjectValueStatement.setInt(4, 3); // Source insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Status values
    data = p.getStatusCategories(); // status
    insertProjectValueStatement.setInt(4, 4); // status insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Security Clearance values
    data = p.getSecurityClearances();
    insertProjectValueStatement.setInt(4, 5); // Security clearance insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }

    // Collect Attention Level values
    data = p.getAttentionLevels();
    insertProjectValueStatement.setInt(4, 6); // Attention level insertion
    it = data.keySet().iterator();
    while(it.hasNext())
    {
      id = Integer.parseInt((String)it.next());
      name = (String)data.get(id+"");
      if (name != null && name.length() >= 1)
      {
        insertProjectValueStatement.setString(1, name);
        insertProjectValueStatement.setInt(3, id);
        executeUpdate(insertProjectValueStatement);
      }
    }
    }
  }


  /**
   * Writes one list kind for many projects from a map of project id string to a TreeMap of value
   * id to name, the same shape getAllProjectValues returns. It only inserts: no existing value row
   * is deleted first.
   */
  public void updateProjectValues(int projval_type, Hashtable projects) throws SQLException
  {
    synchronized (instance)
    {
    Enumeration e = projects.keys();
    int projid = 0;
    TreeMap data = null;
    Iterator it = null;
    int id;
    String name;
    while (e.hasMoreElements())
    {
      projid = Integer.parseInt((String)e.nextElement());
      // The parsed id is turned back into a string for the lookup, so the outer keys must be plain
      // decimal strings for their maps to be found.
      data = (TreeMap)projects.get(projid+"");
      // The project and the kind are rebound for each project before its entries, while the name
      // and the value id are rebound per entry, as in the single-project method.
      insertProjectValueStatement.setInt(2, projid);
      insertProjectValueStatement.setInt(4, projval_type);
      it = data.keySet().iterator();
      while(it.hasNext())
      {
        id = Integer.parseInt((String)it.next());
        name = (String)data.get(id+"");
        if (name != null && name.length() >= 1)
        {
          insertProjectValueStatement.setString(1, name);
          insertProjectValueStatement.setInt(3, id);
          executeUpdate(insertProjectValueStatement);
        }
      }
    }
    }
  }


  /**
   * Removes one entry of one list kind for the project. When no row matches all three values, the
   * table is left unchanged.
   */
  public void deleteProjectValue(Project p, int type, int id) throws SQLException
  {
    synchronized (instance)
    {
    // Parameter order follows the query: project, value id, value type
    deleteProjectValueStatement.setInt(1, p.getId());
    deleteProjectValueStatement.setInt(2, id);
    deleteProjectValueStatement.setInt(3, type);
    executeUpdate(deleteProjectValueStatement);
    }
  }


  /**
   * Deletes every value row of the project regardless of kind. updateProjectValues calls it first
   * while already holding the lock.
   */
  public void deleteAllProjectValues(Project p) throws SQLException
  {
    synchronized (instance)
    {
    deleteAllProjectValuesStatement.setInt(1, p.getId());
    executeUpdate(deleteAllProjectValuesStatement);
    }
  }
  
 
  //test
  
  public static void main(String arg[])throws Exception
  {
    // Manual check: Util.getProject(1) replaces the empty Project created on this line. The tree
    // under project 1 is then printed, followed by the total from Project.countAllProjects.
    Project p=new Project();
    p=Util.getProject(1);
    
    printsubproject(p," ");
    System.out.println("finished projects="+Project.countAllProjects(p));

      }
  
  
/**
 * Prints a project and its descendants depth first, adding two spaces of indent per call. Each
 * child is printed once in its parent's loop and again as the first line of its own recursive
 * call, one level deeper. With a single space passed in, project 1 prints at three spaces, its
 * child 2 at three spaces and then again at five.
 */
public static void printsubproject(Project p,String stars)
  {
    stars+="  ";
    System.out.println(stars+
                       "Project="+p.getId()+
                       " Subprojects="+p.getSubprojectsAsArrayList().size()+
                       " Risks="+p.getRisksAsArrayList().size()+
                       " Title="+p.getTitle());
    // Recursion ends at projects whose subproject enumeration is empty.
    Enumeration e=p.getSubprojects().elements();
    while (e.hasMoreElements())
    {
      Project subp = (Project)e.nextElement();
      System.out.println(stars+
                         "Project="+subp.getId()+
                         " Subprojects="+subp.getSubprojectsAsArrayList().size()+
                         " Risks="+subp.getRisksAsArrayList().size()+
                         " Title="+subp.getTitle());
     printsubproject(subp,stars);//recursive call
    }
  }

  
  

  /**
   * Adds count to the stored active-risk total instead of setting it: a stored 5 with count -2
   * becomes 3. The Project passed in is only read for its id; its own counter field is not changed
   * here.
   */
  public void updateActiveRiskCount(Project p,int count)throws SQLException
  {
    synchronized (instance)
    {
    updateNumActiveRisksStatement.setInt(1, count);
    updateNumActiveRisksStatement.setInt(2, p.getId());
    executeUpdate(updateNumActiveRisksStatement);
    }
  }

  /**
   * Applies the same delta rule to the association counter: a positive count raises the stored
   * value and a negative one lowers it. Only the project's id is read from the bean.
   */
  public void updateAssociationCount(Project p, int count) throws SQLException
  {
    synchronized (instance)
    {
    updateNumAssociationsStatement.setInt(1, count);
    updateNumAssociationsStatement.setInt(2, p.getId());
    executeUpdate(updateNumAssociationsStatement);
    }
  }

}
