/*
 * Reads and writes the mitigation options attached to risks: the global option catalogue in one
 * table, and per-project, per-risk settings (description, enabled flag, new risk level) in a link
 * table. A single lazily created instance prepares one shared statement per query, so every method
 * that binds parameters does so inside synchronized(instance) to keep one caller's bindings from
 * mixing with another's. The per-risk read starts from copies of the global catalogue and overlays
 * any stored rows, while the write path tries an insert first and falls back to an update on a
 * duplicate key.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationOption;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Column and table names are upper-cased once here so that they match the upper-case keys of the
 * row Hashtables returned by retrieveData.
 */
public class MitigationOptionAccessor extends DBAccessor{
	protected static MitigationOptionAccessor instance;
	protected static final String mitigationOptionTable = "mitigationoption".toUpperCase();
	protected static final String mitigationOptionTable_id = "mitigationOptionID".toUpperCase();
	protected static final String mitigationOptionTable_name = "name".toUpperCase();
	protected static final String riskMitigationOptionTable = "riskmitigationoption".toUpperCase();
	protected static final String riskMitigationOptionTable_projectID = "projectID".toUpperCase();
	protected static final String riskMitigationOptionTable_riskID = "riskID".toUpperCase();
	protected static final String riskMitigationOptionTable_mitigationOptionID = "mitigationOptionID".toUpperCase();
	protected static final String riskMitigationOptionTable_description = "description".toUpperCase();
	protected static final String riskMitigationOptionTable_enabled = "enabled".toUpperCase();
	protected static final String riskMitigationOptionTable_newRiskLevel = "newRiskLevel".toUpperCase();
	/**
	 * Matches only project and risk, so it removes every option row of a risk, not a single
	 * option.
	 */
	private static final String removeRiskMitigationOptionsQuery =
		"DELETE FROM " +
		riskMitigationOptionTable + " WHERE " +
		riskMitigationOptionTable_projectID + " = ? AND " +
		riskMitigationOptionTable_riskID + " = ? ";
	private static final String getRiskMitigationOptionsQuery =
		"SELECT * FROM " +
		riskMitigationOptionTable + " WHERE " +
		riskMitigationOptionTable_projectID + " = ? AND " +
		riskMitigationOptionTable_riskID + " = ? ";
	private static final String getAllMitigationOptionsQuery =
		"SELECT * FROM " +
		mitigationOptionTable + " ORDER BY " +
		mitigationOptionTable_id;
	/**
	 * Parameter order is projectID, riskID, mitigationOptionID, description, enabled,
	 * newRiskLevel, and updateMitigationOption binds them in exactly that order.
	 */
	private static final String insertRiskMitigationOptionQuery =
		"INSERT INTO " +
		riskMitigationOptionTable + " (" +
		riskMitigationOptionTable_projectID + "," +
		riskMitigationOptionTable_riskID + "," +
		riskMitigationOptionTable_mitigationOptionID + "," +
		riskMitigationOptionTable_description + "," +
		riskMitigationOptionTable_enabled + "," +
		riskMitigationOptionTable_newRiskLevel + ") " +
		"VALUES(?,?,?,?,?, ?)";
	/**
	 * The SET values come before the three key columns, so the update binds description, enabled
	 * and newRiskLevel as 1 to 3, and then the keys as 4 to 6.
	 */
	private static final String updateRiskMitigationOptionQuery =
		"UPDATE " +
		riskMitigationOptionTable + " SET " +
		riskMitigationOptionTable_description + " = ?, " +
		riskMitigationOptionTable_enabled + " = ?, " +
		riskMitigationOptionTable_newRiskLevel + " = ? " +
		"WHERE " +
		riskMitigationOptionTable_projectID + " = ? AND " +
		riskMitigationOptionTable_riskID + " = ? AND " +
		riskMitigationOptionTable_mitigationOptionID + " = ?";
	/**
	 * Rewrites the key pair of every row that matches the old pair, moving a risk's option rows to
	 * another project in one statement.
	 */
	private static final String updatePIDRiskMitigationOptionQuery =
		"UPDATE " +
		riskMitigationOptionTable + " SET " +
		riskMitigationOptionTable_projectID + " = ?, " +
		riskMitigationOptionTable_riskID + " = ? " +
		"WHERE " +
		riskMitigationOptionTable_projectID + " = ? AND " +
		riskMitigationOptionTable_riskID + " = ?";
	/**
	 * These statements are shared by all callers of the single instance, so parameters must be set
	 * and executed without interruption.
	 */
	private ConnectionPoolPreparedStatement updatePIDRiskMitigationOptionStatement;
	private ConnectionPoolPreparedStatement insertRiskMitigationOptionStatement;
	private ConnectionPoolPreparedStatement updateRiskMitigationOptionStatement;
	private ConnectionPoolPreparedStatement getAllMitigationOptionsStatement;
	private ConnectionPoolPreparedStatement removeRiskMitigationOptionsStatement;
	private ConnectionPoolPreparedStatement getRiskMitigationOptionsStatement;

	/**
	 * Private so that getInstance is the only way to build the accessor; setup failures go to
	 * handleException instead of escaping the constructor.
	 */
	private MitigationOptionAccessor() {
		try {
			loadProperties();
			initialize();
		}catch (Exception exception) {
			handleException(exception);
		}
	}
	/**
	 * super.initialize must run before any statement is prepared; each statement is then
	 * registered under its own query text.
	 */
	public void initialize() throws SQLException, Exception {
		super.initialize();
		new ConnectionPoolPreparedStatement();
		getRiskMitigationOptionsStatement = ConnectionPoolPreparedStatement.prepareStatement(getRiskMitigationOptionsQuery, 1);
		registerStatement(getRiskMitigationOptionsQuery, getRiskMitigationOptionsStatement);
		insertRiskMitigationOptionStatement = ConnectionPoolPreparedStatement.prepareStatement(insertRiskMitigationOptionQuery, 1);
		registerStatement(insertRiskMitigationOptionQuery, insertRiskMitigationOptionStatement);
		updateRiskMitigationOptionStatement = ConnectionPoolPreparedStatement.prepareStatement(updateRiskMitigationOptionQuery, 1);
		registerStatement(updateRiskMitigationOptionQuery, updateRiskMitigationOptionStatement);
		getAllMitigationOptionsStatement = ConnectionPoolPreparedStatement.prepareStatement(getAllMitigationOptionsQuery, 1);
		registerStatement(getAllMitigationOptionsQuery, getAllMitigationOptionsStatement);
		removeRiskMitigationOptionsStatement = ConnectionPoolPreparedStatement.prepareStatement(removeRiskMitigationOptionsQuery, 1);
		registerStatement(removeRiskMitigationOptionsQuery, removeRiskMitigationOptionsStatement);
		updatePIDRiskMitigationOptionStatement = ConnectionPoolPreparedStatement.prepareStatement(updatePIDRiskMitigationOptionQuery, 1);
		registerStatement(updatePIDRiskMitigationOptionQuery, updatePIDRiskMitigationOptionStatement);

	}

	/**
	 * Synchronized so that two first calls cannot build two instances; later calls only re-check
	 * the connection of the existing one.
	 */
	public static synchronized Accessor getInstance() {
		if (instance == null)
			instance = new MitigationOptionAccessor();
		else
			checkConnection(instance);
		return instance;
	}
	/**
	 * Builds the option catalogue keyed by the id as a String, so the TreeMap sorts keys as text,
	 * for example "10" before "2", and not in the numeric ORDER BY order.
	 */
	public TreeMap getAllMitigationOptions() throws SQLException {
		TreeMap mitigationOptions = new TreeMap();
		Vector data = retrieveData(getAllMitigationOptionsStatement, mitigationOptionTable, false);
		Enumeration e = data.elements();
		Hashtable columns = null;
		MitigationOption mitigationOption;
		synchronized (instance) {
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				mitigationOption = new MitigationOption();
				mitigationOption.setId(((String) columns.get(mitigationOptionTable_id)).trim());
				mitigationOption.setName(((String) columns.get(mitigationOptionTable_name)).trim());
				mitigationOptions.put(mitigationOption.getId() + "", mitigationOption);
			}
		}
		return mitigationOptions;
	}
	/**
	 * Fills risk with one option per catalogue entry: options that have a stored row for this
	 * project and risk carry its description, enabled flag and new risk level, and the rest keep
	 * the catalogue values. The catalogue entries themselves get this risk's project and risk IDs
	 * set on them before they are cloned.
	 */
	public void getRiskMitigationOptions(Risk risk) throws Exception{
		TreeMap globalMitigationOptions = Util.getAllMitigationOptions();
		TreeMap mitigationOptions = new TreeMap();
		Iterator i = globalMitigationOptions.values().iterator();
		MitigationOption mitigationOption;
		while (i.hasNext()) {
			mitigationOption = (MitigationOption) i.next();
			mitigationOption.setProjectID(risk.getProjectID());
			mitigationOption.setRiskID(risk.getId());
			// Cloning keeps the overlay below from changing the catalogue objects that Util
			// returns.
			mitigationOptions.put(mitigationOption.getId() + "", mitigationOption.clone());
		}
		synchronized (instance) {
		// Binding and retrieval happen under the lock because the statement is shared.
		getRiskMitigationOptionsStatement.setInt(1, risk.getProjectID());
		getRiskMitigationOptionsStatement.setInt(2, risk.getId());
		Vector data = retrieveData(getRiskMitigationOptionsStatement, mitigationOptionTable, false);
		Enumeration e = data.elements();
		Hashtable columns = null;
		String mitigationOptionID;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				mitigationOptionID = (String) columns.get(riskMitigationOptionTable_mitigationOptionID);
				// Lookup uses the raw column string as the key, so it has to match the getId()+""
				// keys built above.
				mitigationOption = (MitigationOption) mitigationOptions.get(mitigationOptionID);
				// A stored row whose option ID is not in the catalogue stops the whole load with
				// an SQLException naming that ID.
				if (mitigationOption == null) {
					throw new SQLException(Translator.getText("UNABLE_TO_LOAD_MITIGATION_OPTION")
						+ mitigationOptionID);
				}
				mitigationOption.setProjectID(risk.getProjectID());
				mitigationOption.setRiskID(risk.getId());
				mitigationOption.setId(mitigationOptionID);
				mitigationOption.setName(mitigationOption.getName());
				mitigationOption.setDescription(((String) columns.get(riskMitigationOptionTable_description)).trim());
				mitigationOption.setIsEnabled(((String) columns.get(riskMitigationOptionTable_enabled)).trim());
				mitigationOption.setNewRiskLevel(((String) columns.get(riskMitigationOptionTable_newRiskLevel)).trim());
				mitigationOptions.put(mitigationOption.getId() + "", mitigationOption);
			}
		}
		risk.setMitigationOptions(mitigationOptions);
	}
	/**
	 * Saves one option row as an upsert: the insert runs first, and if it fails the same values
	 * are written through the update statement.
	 */
	public void updateMitigationOption(MitigationOption mitigationOption) throws SQLException {
		synchronized (instance) {
			int count = 1;
			// The enabled flag is stored as the single character "Y" or "N".
			String isEnabled = mitigationOption.isEnabled() ? "Y" : "N";
			insertRiskMitigationOptionStatement.setInt(count++, mitigationOption.getProjectID());
			insertRiskMitigationOptionStatement.setInt(count++, mitigationOption.getRiskID());
			insertRiskMitigationOptionStatement.setInt(count++, mitigationOption.getId());
			insertRiskMitigationOptionStatement.setString(count++, mitigationOption.getDescription());
			insertRiskMitigationOptionStatement.setString(count++, isEnabled);
			insertRiskMitigationOptionStatement.setString(count++, mitigationOption.getNewRiskLevel());
			// insert first; if the row already exists, update it instead
			try {
				executeUpdate(insertRiskMitigationOptionStatement, riskMitigationOptionTable_mitigationOptionID);
			}catch (SQLException sqlException) {
				// Only the vendor's duplicate-key code means the row already exists; any other
				// code is passed to Util.handleException before the update runs.
				if (sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode())
					Util.handleException(sqlException);
				// The counter restarts because the update statement numbers its parameters from 1
				// in a different order; for example description is 1, enabled 2, newRiskLevel 3,
				// projectID 4, riskID 5 and the option ID 6.
				count = 1;
				logIt("Trying to update after insert failed :" +
					mitigationOption.getProjectID() + " :" +
					mitigationOption.getRiskID() + " :" +
					mitigationOption.getId());
				updateRiskMitigationOptionStatement.setString(count++, mitigationOption.getDescription());
				updateRiskMitigationOptionStatement.setString(count++, isEnabled);
				updateRiskMitigationOptionStatement.setString(count++, mitigationOption.getNewRiskLevel());
				updateRiskMitigationOptionStatement.setInt(count++, mitigationOption.getProjectID());
				updateRiskMitigationOptionStatement.setInt(count++, mitigationOption.getRiskID());
				updateRiskMitigationOptionStatement.setInt(count++, mitigationOption.getId());
				executeUpdate(updateRiskMitigationOptionStatement);
			}
		}// end of synchronization
	}

	/**
	 * Only the option's project and risk IDs are bound, so this removes all option rows of that
	 * risk, not just this option.
	 */
	public void deleteRiskMitigationOption(MitigationOption mitigationOption) throws SQLException {
		synchronized (instance) {
			removeRiskMitigationOptionsStatement.setInt(1, mitigationOption.getProjectID());
			removeRiskMitigationOptionsStatement.setInt(2, mitigationOption.getRiskID());
			executeUpdate(removeRiskMitigationOptionsStatement);
		}
	}
	/**
	 * Moves a risk's option rows from oldprojectID to newprojectID; riskID is bound both as the
	 * new value (2) and in the WHERE clause (4) because it stays the same.
	 */
	public void updatePIDRiskMitigationOption(int oldprojectID, int newprojectID, int riskID) throws SQLException {
		synchronized (instance) {
			updatePIDRiskMitigationOptionStatement.setInt(1, newprojectID);
			updatePIDRiskMitigationOptionStatement.setInt(2, riskID);
			updatePIDRiskMitigationOptionStatement.setInt(3, oldprojectID);
			updatePIDRiskMitigationOptionStatement.setInt(4, riskID);
			executeUpdate(updatePIDRiskMitigationOptionStatement);
		}// end of synchronization
	}
	/**
	 * Uses the same shared delete statement as deleteRiskMitigationOption but takes the IDs
	 * directly, for clearing the rows left under a project that a risk no longer belongs to.
	 */
	public void deleteOldRiskMitigationOption(int oldprojectID, int riskID) throws SQLException {
		synchronized (instance) {
			removeRiskMitigationOptionsStatement.setInt(1, oldprojectID);
			removeRiskMitigationOptionsStatement.setInt(2, riskID);
			executeUpdate(removeRiskMitigationOptionsStatement);
		}
	}

}
