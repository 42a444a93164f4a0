/*
 * Reads and writes rows of the MITIGATIONSET table for project risks, using SQL statements that
 * are prepared once and kept in fields of a single shared instance. getInstance creates that
 * instance; its constructor loads properties and calls initialize, which prepares and registers
 * every statement before any read or write can use it. Each method locks the instance while it
 * binds parameters and runs a shared statement, so two threads never bind into the same statement
 * at once. Rows come back as Hashtables keyed by the upper-cased column names below, and their
 * values are copied into MitigationSet beans.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton accessor; the constructor is private, so callers must obtain it through getInstance.
 */
public class MitigationSetAccessor extends DBAccessor
{
	/**
	 * The single shared object; it also serves as the lock for every statement use below.
	 */
	protected static MitigationSetAccessor instance = null;
	/**
	 * Table and column names are upper-cased once here, and the same constants are the keys used
	 * to read values out of each returned row Hashtable.
	 */
	protected static final String mitigationSetTable = "mitigationset".toUpperCase();
	protected static final String mitigationSetTable_projectID = "projectID".toUpperCase();
	protected static final String mitigationSetTable_riskID = "riskID".toUpperCase();
	protected static final String mitigationSetTable_id = "mitigationSetID".toUpperCase();
	protected static final String mitigationSetTable_title = "title".toUpperCase();
	protected static final String mitigationSetTable_affectedPhase = "affectedPhase".toUpperCase();
	protected static final String mitigationSetTable_control = "control".toUpperCase();
	protected static final String mitigationSetTable_source = "source".toUpperCase();
	protected static final String mitigationSetTable_category = "category".toUpperCase();
	protected static final String mitigationSetTable_secondaryAffectedPhase = "secondaryAffectedPhase".toUpperCase();
	protected static final String mitigationSetTable_secondaryCategory = "secondaryCategory".toUpperCase();
	protected static final String mitigationSetTable_secondarySource = "secondarySource".toUpperCase();

	
	
	/**
	 * Removes the one row with the given mitigation set id.
	 */
	private static final String deleteMitigationSetQuery = 	"DELETE FROM "+ mitigationSetTable +
																									" WHERE " +mitigationSetTable_id+  " = ?" ;
	/**
	 * Removes every row that belongs to the given project and risk pair, however many there are.
	 */
	private static final String deleteMitigationRiskSetQuery = 	"DELETE FROM "+ mitigationSetTable +
																											" WHERE " +mitigationSetTable_projectID+ " = ? AND " + mitigationSetTable_riskID + " = ?" ;
	
	/**
	 * Also run with -1 for both parameters by getMitigationSets, to fetch rows not tied to any
	 * project or risk.
	 */
	private static final String getRiskMitigationSetQuery =	"SELECT * FROM "+ mitigationSetTable +
																										" WHERE " + mitigationSetTable_projectID+  " = ?" + " AND " + mitigationSetTable_riskID + " = ?";

	private static final String getMitigationSetQuery =	"SELECT * FROM "+ mitigationSetTable +
																									" WHERE " + mitigationSetTable_id+  " = ? ";

	/**
	 * The column order here sets the order of the ten parameters; title is the ninth, not the
	 * first, and updateMitigationSet binds in exactly this order.
	 */
	private static final String insertMitigationSetQuery = "INSERT INTO "+ mitigationSetTable +" (" +
																											mitigationSetTable_projectID+ "," +
																											mitigationSetTable_riskID + "," +
																											mitigationSetTable_affectedPhase + "," +
																											mitigationSetTable_control + "," +
																											mitigationSetTable_source + "," +
																											mitigationSetTable_category + "," +
																											mitigationSetTable_secondaryAffectedPhase + "," +
																											mitigationSetTable_secondaryCategory + "," +
																											mitigationSetTable_title + "," +
																											mitigationSetTable_secondarySource + 
																											") VALUES(?,?,?,?,?, ?,?,?,?,?)";
	
	/**
	 * Eight SET parameters come first, then id, projectID and riskID in the WHERE clause, eleven
	 * in all; a row whose stored project or risk differs from the bean's is not matched.
	 */
	private static final String updateMitigationSetQuery =	"UPDATE "+ mitigationSetTable+
																								" SET "+
																								mitigationSetTable_affectedPhase +" = ?, " +
																								mitigationSetTable_control+" = ?, " +
																								mitigationSetTable_source+" = ?, " +
																								mitigationSetTable_category+" = ?, " +
																								mitigationSetTable_secondaryAffectedPhase+" = ?, " +
																								mitigationSetTable_secondaryCategory+" = ?, " +
																								mitigationSetTable_title+" = ?, " +
																								mitigationSetTable_secondarySource+" = ? " +
																								"WHERE "+
																								mitigationSetTable_id+" = ? AND " +
																								mitigationSetTable_projectID+" = ? AND " +
																								mitigationSetTable_riskID+" = ?";

/**
 * riskID is both set and matched, so only the project changes for rows of that risk.
 */
private static final String updatePIDMitigationSetQuery =	"UPDATE "+ mitigationSetTable+
																										" SET "+
																										mitigationSetTable_projectID +" = ?, " +
																										mitigationSetTable_riskID +" = ? " +
																										"WHERE "+
																										mitigationSetTable_projectID+" = ? AND " +
																										mitigationSetTable_riskID+" = ? " ;
																										

	/**
	 * Shared prepared statements; their bound parameters persist between calls, so each use
	 * rebinds every parameter under the instance lock.
	 */
	private ConnectionPoolPreparedStatement updatePIDMitigationSetStatement;
	private ConnectionPoolPreparedStatement deleteMitigationSetStatement;	
	private ConnectionPoolPreparedStatement deleteMitigationRiskSetStatement;	
	private ConnectionPoolPreparedStatement getRiskMitigationSetStatement;
	private ConnectionPoolPreparedStatement insertMitigationSetStatement;
	private ConnectionPoolPreparedStatement updateMitigationSetStatement;
	private ConnectionPoolPreparedStatement getMitigationSetStatement;





	/**
	 * Any exception from loading properties or preparing statements goes to handleException
	 * instead of propagating, so construction itself does not throw.
	 */
	private MitigationSetAccessor()
	{
		try
		{
			loadProperties();
			initialize();
		}catch(Exception e) { handleException(e);}
	}

	public void initialize() throws SQLException, Exception
	{
		// The parent is initialized first, and the statements below are prepared only after that.
		super.initialize();
		// Each statement is prepared, then registered under its own SQL text as the key.
		ConnectionPoolPreparedStatement stmtTool = new ConnectionPoolPreparedStatement();

		getMitigationSetStatement = stmtTool.prepareStatement(getMitigationSetQuery ,1);
		registerStatement(getMitigationSetQuery,getMitigationSetStatement);
		deleteMitigationSetStatement = stmtTool.prepareStatement(deleteMitigationSetQuery ,1);
		registerStatement(deleteMitigationSetQuery,deleteMitigationSetStatement);
		deleteMitigationRiskSetStatement = stmtTool.prepareStatement(deleteMitigationRiskSetQuery ,1);
		registerStatement(deleteMitigationRiskSetQuery,deleteMitigationRiskSetStatement);
		getRiskMitigationSetStatement = stmtTool.prepareStatement(getRiskMitigationSetQuery ,1);
		registerStatement(getRiskMitigationSetQuery,getRiskMitigationSetStatement);
		insertMitigationSetStatement = stmtTool.prepareStatement(insertMitigationSetQuery,1);
		registerStatement(insertMitigationSetQuery,insertMitigationSetStatement);
		updateMitigationSetStatement = stmtTool.prepareStatement(updateMitigationSetQuery ,1);
		registerStatement(updateMitigationSetQuery,updateMitigationSetStatement);
		updatePIDMitigationSetStatement = stmtTool.prepareStatement(updatePIDMitigationSetQuery ,1);
		registerStatement(updatePIDMitigationSetQuery,updatePIDMitigationSetStatement);

	}


	/**
	 * Synchronized so that concurrent first calls create only one instance; later calls run
	 * checkConnection on the existing instance instead of creating another.
	 */
	public static synchronized Accessor getInstance()
	{
		if(instance == null)
		{
			instance = new MitigationSetAccessor();
		}
		else
		{
			checkConnection(instance);
		}

		return instance;
	}
	/**
	 * Fills the given bean in place from the row whose id matches the bean's id; if there is no
	 * such row, the bean is left unchanged.
	 */
	public void loadMitigationSet(MitigationSet mitigationSet) throws SQLException
	{
		
		Vector data;
		synchronized(instance)
		{
		getMitigationSetStatement.setInt(1,mitigationSet.getId());

		// The label passed along is the table name, a hyphen and the id, for example
		// MITIGATIONSET-7 for id 7.
		data = retrieveData(getMitigationSetStatement,mitigationSetTable+"-"+mitigationSet.getId()+"",false);
		}
		Hashtable columns = null;
		if (data.size() < 1)
		{
			return ; 
		}
		else
		{
			// Only the first row is used, even if more were returned.
			columns = (Hashtable) data.firstElement();
		}
 		
		synchronized(instance)
		{
			// Every column read here is cast to String and trimmed, so each one is expected to
			// hold a String value.
			mitigationSet.setProjectID( ((String)columns.get(mitigationSetTable_projectID)).trim() );
			mitigationSet.setRiskID(((String)columns.get(mitigationSetTable_riskID)).trim() );
			mitigationSet.setTitle(((String)columns.get(mitigationSetTable_title)).trim() );
			mitigationSet.setAffectedPhase(((String)columns.get(mitigationSetTable_affectedPhase)).trim() );
			mitigationSet.setControl(((String)columns.get(mitigationSetTable_control)).trim() );
			mitigationSet.setSource(((String)columns.get(mitigationSetTable_source)).trim() );
			mitigationSet.setCategory(((String)columns.get(mitigationSetTable_category)).trim() );
			mitigationSet.setSecondaryAffectedPhase(((String)columns.get(mitigationSetTable_secondaryAffectedPhase)).trim() );
			mitigationSet.setSecondaryCategory(((String)columns.get(mitigationSetTable_secondaryCategory)).trim() );
			mitigationSet.setSecondarySource(((String)columns.get(mitigationSetTable_secondarySource)).trim() );
		}
	}

	/**
	 * Looks up the set stored for the risk's project and id and attaches a new bean to the risk;
	 * when no row matches, the risk keeps whatever mitigation set it already had.
	 */
	public void getRiskMitigationSet(Risk risk) throws SQLException
	{
		Vector data;
		synchronized(instance)
		{
		getRiskMitigationSetStatement.setInt(1,risk.getProjectID());
		getRiskMitigationSetStatement.setInt(2,risk.getId());
		data = retrieveData(getRiskMitigationSetStatement,mitigationSetTable+"-"+risk.getId()+"",false);
		}
		Hashtable columns = null;
		if (data.size() < 1)
		{
			return ; 
		}
		else
		{
			columns = (Hashtable) data.firstElement();
		}
		
		synchronized(instance)
		{
			MitigationSet mitigationSet = new MitigationSet();
			// Project reference, project id and risk id come from the risk itself rather than from
			// the row; only the id and the descriptive fields are read from the database.
			mitigationSet.setProjectRef( risk.getProjectRef() );
			mitigationSet.setProjectID( risk.getProjectID() );
			mitigationSet.setRiskID( risk.getId() );
			mitigationSet.setId( ((String)columns.get(mitigationSetTable_id)).trim() );
			mitigationSet.setTitle(((String)columns.get(mitigationSetTable_title)).trim() );
			mitigationSet.setAffectedPhase(((String)columns.get(mitigationSetTable_affectedPhase)).trim() );
			mitigationSet.setControl(((String)columns.get(mitigationSetTable_control)).trim() );
			mitigationSet.setSource(((String)columns.get(mitigationSetTable_source)).trim() );
			mitigationSet.setCategory(((String)columns.get(mitigationSetTable_category)).trim() );
			mitigationSet.setSecondaryAffectedPhase(((String)columns.get(mitigationSetTable_secondaryAffectedPhase)).trim() );
			mitigationSet.setSecondaryCategory(((String)columns.get(mitigationSetTable_secondaryCategory)).trim() );
			mitigationSet.setSecondarySource(((String)columns.get(mitigationSetTable_secondarySource)).trim() );
			risk.setMitigationSet(mitigationSet);
		}
	}
	
	/**
	 * Returns one bean per row stored with -1 as both project and risk id, in the order the rows
	 * come back; no matching rows give an empty list.
	 */
	public ArrayList getMitigationSets() throws SQLException
	{
		ArrayList mitigationSets = new ArrayList();
		Vector data;
		synchronized(instance)
		{
		// Reuses the per-risk query with -1 bound to both parameters instead of using a separate
		// statement.
		getRiskMitigationSetStatement.setInt(1,-1);
		getRiskMitigationSetStatement.setInt(2,-1);

		data = retrieveData(getRiskMitigationSetStatement,mitigationSetTable,false);
		}
		Enumeration e=data.elements();
		Hashtable columns = null;		

		synchronized(instance)
		{
			while (e.hasMoreElements()) 
			{	
				columns = (Hashtable)e.nextElement();

				MitigationSet mitigationSet = new MitigationSet();
				// The beans carry -1 for project and risk, the same values the query matched.
				mitigationSet.setProjectID( -1 );
				mitigationSet.setRiskID( -1 );
				mitigationSet.setId( ((String)columns.get(mitigationSetTable_id)).trim() );
				mitigationSet.setTitle(((String)columns.get(mitigationSetTable_title)).trim() );
				mitigationSet.setAffectedPhase(((String)columns.get(mitigationSetTable_affectedPhase)).trim() );
				mitigationSet.setControl(((String)columns.get(mitigationSetTable_control)).trim() );
				mitigationSet.setSource(((String)columns.get(mitigationSetTable_source)).trim() );
				mitigationSet.setCategory(((String)columns.get(mitigationSetTable_category)).trim() );
				mitigationSet.setSecondaryAffectedPhase(((String)columns.get(mitigationSetTable_secondaryAffectedPhase)).trim() );
				mitigationSet.setSecondaryCategory(((String)columns.get(mitigationSetTable_secondaryCategory)).trim() );
				mitigationSet.setSecondarySource(((String)columns.get(mitigationSetTable_secondarySource)).trim() );
				mitigationSets.add(mitigationSet);
				
			}
		}
		return mitigationSets;
	}
	/**
	 * An id of -1 marks a bean not yet stored, so it is inserted; any other id updates the
	 * existing row.
	 */
	public void updateMitigationSet(MitigationSet mitigationSet) throws SQLException
	{
		synchronized(instance)
		{
			// count advances after each bind, so it runs from 1 to 10 for the insert and from 1 to
			// 11 for the update, matching the placeholders in each query.
			int count = 1;
			if(mitigationSet.getId() == -1)
			{
				
				insertMitigationSetStatement.setInt(count++, mitigationSet.getProjectID());
				insertMitigationSetStatement.setInt(count++, mitigationSet.getRiskID());
				insertMitigationSetStatement.setString(count++, mitigationSet.getAffectedPhase());
				insertMitigationSetStatement.setString(count++, mitigationSet.getControl());
				insertMitigationSetStatement.setString(count++, mitigationSet.getSource());
				insertMitigationSetStatement.setString(count++, mitigationSet.getCategory());
				insertMitigationSetStatement.setString(count++, mitigationSet.getSecondaryAffectedPhase());
				insertMitigationSetStatement.setString(count++, mitigationSet.getSecondaryCategory());
				insertMitigationSetStatement.setString(count++, mitigationSet.getTitle());
				insertMitigationSetStatement.setString(count++, mitigationSet.getSecondarySource());
				// Runs the insert and asks for the generated values of the id column, returned as
				// a list.
				ArrayList ids = (ArrayList)executeUpdate(insertMitigationSetStatement, mitigationSetTable_id);
				
				// Exactly one generated id is expected; it is stored on the bean as a String, so a
				// later call with the same bean takes the update branch. Any other count raises
				// SQLException, and the bean keeps its -1 id.
				if (ids.size() == 1)
				{
					String value = (String)ids.get(0);
					mitigationSet.setId(value);
				}
				else
				{
					throw new SQLException("Error on execute Update Statement in Accessor");
				}
			}
			else
			{ 
				updateMitigationSetStatement.setString(count++, mitigationSet.getAffectedPhase());
				updateMitigationSetStatement.setString(count++, mitigationSet.getControl());
				updateMitigationSetStatement.setString(count++, mitigationSet.getSource());
				updateMitigationSetStatement.setString(count++, mitigationSet.getCategory());
				updateMitigationSetStatement.setString(count++, mitigationSet.getSecondaryAffectedPhase());
				updateMitigationSetStatement.setString(count++, mitigationSet.getSecondaryCategory());
				updateMitigationSetStatement.setString(count++, mitigationSet.getTitle());
				updateMitigationSetStatement.setString(count++, mitigationSet.getSecondarySource());
				// The id, project and risk must all match the stored row, or the update changes
				// nothing.
				updateMitigationSetStatement.setInt(count++, mitigationSet.getId());
				updateMitigationSetStatement.setInt(count++, mitigationSet.getProjectID());
				updateMitigationSetStatement.setInt(count++, mitigationSet.getRiskID());
				executeUpdate(updateMitigationSetStatement);
			}
		}
	}

	/**
	 * Deletes by id alone, so the bean's project and risk ids play no part.
	 */
	public void deleteMitigationSet(MitigationSet mitigationSet) throws SQLException 
	{
		synchronized(instance)
		{
			deleteMitigationSetStatement.setInt(1, mitigationSet.getId());
			executeUpdate(deleteMitigationSetStatement);
		}
	}

	/**
	 * Removes every mitigation set row for that project and risk pair, not only the first one.
	 */
	public void deleteMitigationRiskSet(int projectID, int riskID) throws SQLException 
	{
		synchronized(instance)
		{
			deleteMitigationRiskSetStatement.setInt(1, projectID);
			deleteMitigationRiskSetStatement.setInt(2, riskID);
			executeUpdate(deleteMitigationRiskSetStatement);
		}
	}

	/**
	 * Moves a risk's mitigation set rows to another project. For example, with old project 3, new
	 * project 5 and risk 9, rows stored as (3, 9) become (5, 9).
	 */
	public void updatePIDMitigationSet(int oldprojectID, int newprojectID, int riskID)throws SQLException                            
	{
		synchronized(instance)
		{
			// Parameters 1 and 2 are the new values and 3 and 4 the match; riskID fills both 2 and
			// 4, so the risk id stays the same.
			updatePIDMitigationSetStatement.setInt(1, newprojectID);
			updatePIDMitigationSetStatement.setInt(2, riskID);
			updatePIDMitigationSetStatement.setInt(3, oldprojectID);
			updatePIDMitigationSetStatement.setInt(4, riskID);
			executeUpdate(updatePIDMitigationSetStatement);
		}                                                                           
	} 

}
