/*
 * Reads and writes the association rows that link a risk to another risk and project, through a
 * single lazily created instance. The constructor loads properties and prepares seven pooled
 * statements once. Each public method then binds parameters on one of those shared statements and
 * runs it while holding the instance's lock, so calls from different threads cannot interleave
 * their parameters. getAssociations turns result rows into Association objects stored on the risk,
 * updateAssociation inserts or updates one association depending on its id, and the delete methods
 * remove rows by association or by risk, one of them also lowering the project's association
 * count.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Association;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

public class AssociationAccessor extends DBAccessor
{
	protected static AssociationAccessor instance = null;

	//Association table constants
	protected static final String associationTable = "association".toUpperCase();
	/**
	 * Column names are upper-cased once here, and getAssociations uses these same strings as keys
	 * into each row hash, so changing a name changes both the SQL and those lookups.
	 */
	protected static final String associationTable_id = "associationID".toUpperCase();
	protected static final String associationTable_riskID = "riskID".toUpperCase();
	protected static final String associationTable_projectID = "projectID".toUpperCase();
	protected static final String associationTable_associatedRiskID = "associatedRiskID".toUpperCase();
	protected static final String associationTable_associatedProjectID = "associatedProjectID".toUpperCase();
	protected static final String associationTable_priority = "priority".toUpperCase();
	protected static final String associationTable_title = "title".toUpperCase();
	protected static final String associationTable_memo = "memo".toUpperCase();
	protected static final String associationTable_responsiblePerson = "responsiblePerson".toUpperCase();
	protected static final String associationTable_UDFresponsiblePerson = "UDFresponsiblePerson".toUpperCase();
	protected static final String associationTable_startDate = "startDate".toUpperCase();
	protected static final String associationTable_endDate = "endDate".toUpperCase();
	protected static final String associationTable_resolvedDate = "resolvedDate".toUpperCase();
	protected static final String associationTable_resolved = "resolved".toUpperCase();
	protected static final String associationTable_UDF = "UDF".toUpperCase();
	protected static final String associationTable_UDFValue = "UDFValue".toUpperCase();
	
	protected static final String projectTable = "project".toUpperCase();
	protected static final String projectTable_id = "projectID".toUpperCase();
	protected static final String projectTable_parentID = "parentProjectID".toUpperCase();
	protected static final String projectTable_numAssociations = "numAssociations".toUpperCase();
	protected static final String projectTable_numChildAssociations = "numChildAssociations".toUpperCase();
	
	//Reusable Queries
	private static final String geAssociationQuery =			"SELECT * FROM " + associationTable + " WHERE " + associationTable_id + " = ?";
	/**
	 * Selects every association of one risk; getAssociations binds the risk id to its single
	 * parameter.
	 */
	private static final String geAssociationsQuery =			"SELECT * FROM " + associationTable + " WHERE " + associationTable_riskID + " = ?";
	/**
	 * Matches on both association id and risk id, so an id deletes a row only if it belongs to the
	 * given risk.
	 */
	private static final String deleteAssociationQuery = 		"DELETE FROM " + associationTable + " WHERE " + associationTable_id + " = ? AND " + associationTable_riskID + " = ?";
	private static final String deleteAssociationsQuery = 		"DELETE FROM " + associationTable + " WHERE " + associationTable_riskID + " = ?";
	/**
	 * Has fifteen placeholders in this order: riskID, associatedRiskID, associatedProjectID,
	 * priority, title, memo, the two responsible-person columns, the three dates, resolved, UDF,
	 * UDFValue and projectID. The insert branch of updateAssociation must bind in exactly this
	 * order.
	 */
	private static final String insertAssociationQuery =
	"INSERT INTO "+associationTable+" ("+associationTable_riskID+","+associationTable_associatedRiskID+","+associationTable_associatedProjectID+","+associationTable_priority+","+associationTable_title+","+associationTable_memo+","+associationTable_responsiblePerson+","+associationTable_UDFresponsiblePerson+","+associationTable_startDate+","+associationTable_endDate+","+associationTable_resolvedDate+","+associationTable_resolved+","+associationTable_UDF+","+associationTable_UDFValue+","+associationTable_projectID+") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Has fourteen SET placeholders followed by the id and riskID of the WHERE clause, sixteen in
	 * all. RISKID is not among the SET columns, so an update never moves an association to another
	 * risk.
	 */
	private static final String updateAssociationQuery = "UPDATE " +associationTable +" SET " +associationTable_associatedRiskID +" = ?, "+associationTable_associatedProjectID+" = ?, " +associationTable_priority +" = ?, " +associationTable_title +" = ?, " +associationTable_memo +" = ?, " +associationTable_responsiblePerson+" = ?, " +associationTable_UDFresponsiblePerson +" = ?, " +associationTable_startDate +" = ?, " +associationTable_endDate +" = ?, " +associationTable_resolvedDate +" = ?, " +associationTable_resolved+" = ?, " +associationTable_UDF+" = ?, " +associationTable_UDFValue+" = ?, " +associationTable_projectID+" = ? WHERE " +associationTable_id +" = ? AND " +associationTable_riskID +" = ?";

	/**
	 * Subtracts the bound amount from the project's stored count rather than setting it, so
	 * deleting 3 rows from a project whose count is 10 leaves 7.
	 */
	private static final String decrementProjectQuery = "UPDATE " +projectTable +" SET " +projectTable_numAssociations +" = " +projectTable_numAssociations+" - ? " +"WHERE " +projectTable_id +" = ?";
	
	//Connection pool statements
	private ConnectionPoolPreparedStatement geAssociationStatement;
	/**
	 * Each statement is prepared once and reused by every call, which is why every method that
	 * binds parameters does so inside synchronized (instance).
	 */
	private ConnectionPoolPreparedStatement geAssociationsStatement;
	private ConnectionPoolPreparedStatement deleteAssociationStatement;
	private ConnectionPoolPreparedStatement deleteAssociationsStatement;
	private ConnectionPoolPreparedStatement insertAssociationStatement;
	private ConnectionPoolPreparedStatement updateAssociationStatement;
	private ConnectionPoolPreparedStatement decrementProjectStatement;

	/**
	 * Private, so getInstance is the only way to obtain the accessor. Any exception from loading
	 * properties or preparing statements goes to handleException instead of propagating, so
	 * getInstance still stores and returns the object.
	 */
	private AssociationAccessor()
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

	@Override
	public void initialize() throws SQLException, Exception
	{
		// The base class is initialised first, before any statement is prepared.
		super.initialize();
		new ConnectionPoolPreparedStatement();
		geAssociationStatement = ConnectionPoolPreparedStatement.prepareStatement(geAssociationQuery, 1);
		// Each prepared statement is registered under its own query text.
		registerStatement(geAssociationQuery, geAssociationStatement);
		
		geAssociationsStatement = ConnectionPoolPreparedStatement.prepareStatement(geAssociationsQuery, 1);
		registerStatement(geAssociationsQuery, geAssociationsStatement);
		
		deleteAssociationStatement = ConnectionPoolPreparedStatement.prepareStatement(deleteAssociationQuery, 1);
		registerStatement(deleteAssociationQuery, deleteAssociationStatement);
		
		deleteAssociationsStatement = ConnectionPoolPreparedStatement.prepareStatement(deleteAssociationsQuery, 1);
		registerStatement(deleteAssociationsQuery, deleteAssociationsStatement);
		
		insertAssociationStatement = ConnectionPoolPreparedStatement.prepareStatement(insertAssociationQuery, 1);
		registerStatement(insertAssociationQuery, insertAssociationStatement);

		updateAssociationStatement = ConnectionPoolPreparedStatement.prepareStatement(updateAssociationQuery, 1);
		registerStatement(updateAssociationQuery, updateAssociationStatement);
		
		decrementProjectStatement = ConnectionPoolPreparedStatement.prepareStatement(decrementProjectQuery, 1);
		registerStatement(decrementProjectQuery, decrementProjectStatement);
	}

	/**
	 * Creates the single instance on the first call; later calls pass the existing instance to
	 * checkConnection before returning it. The method is static synchronized, so two simultaneous
	 * first calls cannot build two instances.
	 */
	public static synchronized Accessor getInstance()
	{
		if (instance == null)
			instance = new AssociationAccessor();
		else
			checkConnection(instance);
		return instance;
	}

	public void getAssociations(Risk risk) throws SQLException
	{
		// JDBC parameter indexes start at 1.
		int count = 1;
		// Keys are the id as a string, so the order is lexicographic: ids 9 and 10 come out as
		// "10" then "9". A repeated id replaces the earlier entry.
		TreeMap<String, Association> associations = new TreeMap<String, Association>();

		synchronized (instance)
		{
			geAssociationsStatement.setInt(count++, risk.getId());
			Vector data = retrieveData(geAssociationsStatement, associationTable, false);
			Enumeration e = data.elements();
			Hashtable hash = null;
			while (e.hasMoreElements())
			{
				hash = (Hashtable) e.nextElement();
				Association association = new Association();
				// The risk and project ids come from the passed risk, not from the row. Every
				// other field is read from the row as a String and trimmed, so a column missing
				// from the hash makes trim throw NullPointerException and abandons the whole load.
				association.setRiskID(risk.getId());
				association.setProjectID(risk.getProjectID());
				association.setId(((String)hash.get(associationTable_id)).trim());
				association.setAssociatedRiskID(((String)hash.get(associationTable_associatedRiskID)).trim());
				association.setAssociatedProjectID(((String)hash.get(associationTable_associatedProjectID)).trim());
				association.setPriority(((String)hash.get(associationTable_priority)).trim());
				association.setTitle(((String)hash.get(associationTable_title)).trim());
				association.setMemo(((String)hash.get(associationTable_memo)).trim());
				association.setResponsiblePerson(((String)hash.get(associationTable_responsiblePerson)).trim());
				association.setUDFResponsiblePerson(((String)hash.get(associationTable_UDFresponsiblePerson)).trim());
				association.setStartDate(((String)hash.get(associationTable_startDate)).trim());
				association.setEndDate(((String)hash.get(associationTable_endDate)).trim());
				association.setResolvedDate(((String)hash.get(associationTable_resolvedDate)).trim());
				association.setIsResolved(((String)hash.get(associationTable_resolved)).trim());
				association.setUDF(((String)hash.get(associationTable_UDF)).trim());
				association.setUDFValue(((String)hash.get(associationTable_UDFValue)).trim());
				associations.put(association.getId() + "", association);
			}
		}
		// The map is attached after the lock is released; it was built locally, so no other thread
		// sees it half filled.
		risk.setAssociations(associations);
	}

	public void updateAssociation(Association association) throws SQLException
	{
		synchronized (instance)
		{
			int count = 1;
			// The resolved flag is stored as a single character, Y or N.
			String resolvedString = (association.isResolved())?"Y":"N";
			
			// An id of -1 marks an association not yet stored
			if (association.getId() == -1)
			{
					insertAssociationStatement.setInt(count++, association.getRiskID());
					insertAssociationStatement.setInt(count++, association.getAssociatedRiskID());
					insertAssociationStatement.setInt(count++, association.getAssociatedProjectID());
					insertAssociationStatement.setInt(count++, association.getPriority());
					insertAssociationStatement.setString(count++, association.getTitle());
					insertAssociationStatement.setString(count++, association.getMemo());
					insertAssociationStatement.setString(count++, association.getResponsiblePerson());
					insertAssociationStatement.setString(count++, association.getUDFResponsiblePerson());
					// A missing date is written as SQL NULL; a present date is converted to
					// java.sql.Date through its millisecond time.
					if (association.getStartDateObject() == null)
					    insertAssociationStatement.setNull(count++, Types.DATE);
					else
						insertAssociationStatement.setDate(count++, new java.sql.Date(association.getStartDateObject().getTime()));
					if (association.getEndDateObject() == null)
					    insertAssociationStatement.setNull(count++, Types.DATE);
					else
						insertAssociationStatement.setDate(count++, new java.sql.Date(association.getEndDateObject().getTime()));
					if (association.getResolvedDateObject() == null)
					    insertAssociationStatement.setNull(count++, Types.DATE);
					else
						insertAssociationStatement.setDate(count++, new java.sql.Date(association.getResolvedDateObject().getTime()));
					insertAssociationStatement.setString(count++, resolvedString);
					insertAssociationStatement.setString(count++, association.getUDF());
					insertAssociationStatement.setString(count++, association.getUDFValue());
					insertAssociationStatement.setInt(count++, association.getProjectID());
					// Asks executeUpdate for the generated ASSOCIATIONID, and treats anything
					// other than exactly one returned value as a failure.
					ArrayList associationIDArray = (ArrayList) executeUpdate(insertAssociationStatement, associationTable_id);
					if (associationIDArray.size() != 1)
						throw new SQLException("Error on execute Update Statement in Accessor");

					String associationID = (String) associationIDArray.get(0);
					// Storing the new id sends a second call with the same object down the update
					// branch. For example, an association with id -1 is inserted and receives the
					// generated id, and the next call updates the row WHERE ASSOCIATIONID equals
					// that id AND RISKID equals its risk.
					association.setId(associationID);
			}
			else
			{
    			    // Parameters 1 to 14 follow the SET list. Neither branch changes the project's
    			    // numAssociations count.
    			    updateAssociationStatement.setInt(count++, association.getAssociatedRiskID());
    			    updateAssociationStatement.setInt(count++, association.getAssociatedProjectID());
    			    updateAssociationStatement.setInt(count++, association.getPriority());
    			    updateAssociationStatement.setString(count++, association.getTitle());
    			    updateAssociationStatement.setString(count++, association.getMemo());
    			    updateAssociationStatement.setString(count++, association.getResponsiblePerson());
    			    updateAssociationStatement.setString(count++, association.getUDFResponsiblePerson());
    			    if (association.getStartDateObject() == null)
    			    	updateAssociationStatement.setNull(count++, Types.DATE);
    			    else
    			    	updateAssociationStatement.setDate(count++, new java.sql.Date(association.getStartDateObject().getTime()));
    			    if (association.getEndDateObject() == null)
    			    	updateAssociationStatement.setNull(count++, Types.DATE);
    			    else
    			    	updateAssociationStatement.setDate(count++, new java.sql.Date(association.getEndDateObject().getTime()));
    			    if (association.getResolvedDateObject() == null)
    			    	updateAssociationStatement.setNull(count++, Types.DATE);
    			    else
    			    	updateAssociationStatement.setDate(count++, new java.sql.Date(association.getResolvedDateObject().getTime()));
    			    updateAssociationStatement.setString(count++, resolvedString);
    			    updateAssociationStatement.setString(count++, association.getUDF());
    			    updateAssociationStatement.setString(count++, association.getUDFValue());
    			    updateAssociationStatement.setInt(count++, association.getProjectID());
    			    // Parameters 15 and 16 fill the WHERE clause: the association id, then its
    			    // risk id.
    			    updateAssociationStatement.setInt(count++, association.getId());
    			    updateAssociationStatement.setInt(count++, association.getRiskID());
    			    executeUpdate(updateAssociationStatement);
			}
		}
	}

	public void deleteAssociation(Association association) throws SQLException
	{
		synchronized (instance)
		{
			// Both values must match for a row to be deleted, and the project count is left as it
			// is.
			deleteAssociationStatement.setInt(1, association.getId());
			deleteAssociationStatement.setInt(2, association.getRiskID());
			executeUpdate(deleteAssociationStatement);
		}
	}
	
	public void deleteAssociations(Risk risk) throws SQLException
	{
		synchronized (instance) 
		{
			// Removes every association of the risk in one statement without touching the project
			// count.
			deleteAssociationsStatement.setInt(1, risk.getId());
			executeUpdate(deleteAssociationsStatement);
		}
	}

	/**
	 * Deletes all associations of a risk and decrements the project's association count by the number deleted.
	 */
	public void deleteAssociations(int projectID, int riskID) throws SQLException
	{
		synchronized (instance)
		{
			deleteAssociationsStatement.setInt(1, riskID);
			// total is the row count that executeUpdate returns for the delete.
			int total = executeUpdate(deleteAssociationsStatement);
			
			// The decrement uses that count, so zero deleted rows subtract zero. Both statements
			// run under the same lock, so no other call can rebind these shared statements between
			// the delete and the decrement.
			decrementProjectStatement.setInt(1, total);
			decrementProjectStatement.setInt(2, projectID);
			executeUpdate(decrementProjectStatement);
		}
	}
}
