package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * <p>
 * Title: Project Accessor
 * </p>
 * <p>
 * Description: This accessor handles all access to the project table and other
 * project based components.
 * </p>
 * 
 */
public class ImportProjectAccessor extends DBAccessor {
	/**
	 * The instance for this accessor. We ensure only one instance is ever
	 * created.
	 */
	protected static ImportProjectAccessor instance = null;

	/*
	 * These are the identifiers for the project table and their column names.
	 */
	protected static final String projectTable = "tblProject".toUpperCase();

	/**
	 * Names are upper-cased once here. The row lookups below use these constants, so any new name
	 * needs the same treatment to match.
	 */
	protected static final String projectTable_id = "id".toUpperCase();

	protected static final String projectTable_title = "Title".toUpperCase();

	protected static final String projectTable_start = "BOP".toUpperCase();

	protected static final String projectTable_end = "EOP".toUpperCase();

	protected static final String projectTable_lead = "ProjectLead".toUpperCase();

	protected static final String projectTable_shortTermImpactHorizon = "Term_Near".toUpperCase();

	protected static final String projectTable_midTermImpactHorizon = "Term_Mid"
			.toUpperCase();

	/*
	 * These are the identifiers for the category table and their column names.
	 */
	protected static final String categoryTable = "tblTypeListRiskArea".
			toUpperCase();

	protected static final String categoryTable_id = "RiskAreaTypeID".
			toUpperCase();

	protected static final String categoryTable_name = "RiskAreaType".
			toUpperCase();

	/*
	 * These are the identifiers for the Phase table and their column names.
	 */
	protected static final String affectedPhaseTable = "tblPhase".
			toUpperCase();

	protected static final String affectedPhaseTable_id = "PhaseID".
			toUpperCase();

	protected static final String affectedPhaseTable_name = "Phase".
			toUpperCase();

	/*
	 * These are the identifiers for the Control table and their column names.
	 */
	protected static final String controlTable = "tblTypeControl".
			toUpperCase();

	protected static final String controlTable_id = "ControlID".
			toUpperCase();

	protected static final String controlTable_name = "ControlType".
			toUpperCase();

	/*
	 * These are the identifiers for the Source table and their column names.
	 */
	protected static final String sourceTable = "tblRiskSource".
			toUpperCase();

	protected static final String sourceTable_id = "RiskSourceID".
			toUpperCase();

	protected static final String sourceTable_name = "RiskSourceName".
			toUpperCase();

	/*
	 * These are the identifiers for the Status table and their column names.
	 */
	protected static final String statusTable = "tblTypeStatus".
			toUpperCase();

	protected static final String statusTable_id = "StatusID".
			toUpperCase();

	protected static final String statusTable_name = "StatusType".
			toUpperCase();

	/*
	 * These are the queries used by this accessor.
	 */
	private static final String getProjectQuery = "SELECT * FROM " +
			projectTable;

	/**
	 * Each lookup table is read whole and ordered by its ID column, so the names come back in ID
	 * order.
	 */
	private static final String getCategoriesQuery = "SELECT * FROM " +
			categoryTable +
			" ORDER BY " + categoryTable_id;

	private static final String getAffectedPhaseQuery = "SELECT * FROM " +
			affectedPhaseTable +
			" ORDER BY " + affectedPhaseTable_id;

	private static final String getControlQuery = "SELECT * FROM " +
			controlTable +
			" ORDER BY " + controlTable_id;

	private static final String getSourceQuery = "SELECT * FROM " +
			sourceTable +
			" ORDER BY " + sourceTable_id;

	private static final String getStatusQuery = "SELECT * FROM " +
			statusTable +
			" ORDER BY " + statusTable_id;

	/*
	 * The prepared statements used by the accessor.
	 */
	private ConnectionPoolPreparedStatement getProjectStatement;

	private ConnectionPoolPreparedStatement getCategoriesStatement;

	private ConnectionPoolPreparedStatement getAffectedPhaseStatement;

	private ConnectionPoolPreparedStatement getControlStatement;

	private ConnectionPoolPreparedStatement getSourceStatement;

	private ConnectionPoolPreparedStatement getStatusStatement;

	/**
	 * Failures while loading properties or preparing statements go to handleException and are not
	 * rethrown, so construction always completes.
	 */
	private ImportProjectAccessor() {
		try {
			loadProperties2();
			initialize();
		} catch (Exception exception) {
			handleException(exception);
		}
	}

	/**
	 * @throws SQLException
	 *             Thrown when accessing the database fails.
	 * @throws Exception
	 *             Thrown when initialization fails.
	 */
	@Override
	public void initialize() throws SQLException, Exception {
		super.initialize();
		ConnectionPoolPreparedStatement cpps = new ConnectionPoolPreparedStatement();
		// Statements are prepared once and registered under their query text. The methods below
		// reuse these fields on every call.
		getProjectStatement = cpps.prepareStatement(getProjectQuery,
				1);
		registerStatement(getProjectQuery,
				getProjectStatement);

		getCategoriesStatement = cpps.prepareStatement(getCategoriesQuery,
				1);
		registerStatement(getCategoriesQuery,
				getCategoriesStatement);

		getAffectedPhaseStatement = cpps.prepareStatement(getAffectedPhaseQuery,
				1);
		registerStatement(getAffectedPhaseQuery,
				getAffectedPhaseStatement);

		getControlStatement = cpps.prepareStatement(getControlQuery,
				1);
		registerStatement(getControlQuery,
				getControlStatement);

		getSourceStatement = cpps.prepareStatement(getSourceQuery,
				1);
		registerStatement(getSourceQuery,
				getSourceStatement);

		getStatusStatement = cpps.prepareStatement(getStatusQuery,
				1);
		registerStatement(getStatusQuery,
				getStatusStatement);
	}

	/**
	 * We only want one instance of this accessor to exist. This factory method
	 * ensures that only one instance ever is created.
	 * 
	 * @return The instance of the accessor you may use.
	 */
	public static synchronized Accessor getInstance() {
		// The first call builds the single instance. Later calls reuse it after checking its
		// connection.
		if (instance == null) {
			instance = new ImportProjectAccessor();
		} else {
			// Test the connection to make sure it's still open.
			checkConnection(instance);
		}
		return instance;
	}

	/**
	 * This method sets the passed project to the data stored in the database.
	 * 
	 * @param project
	 *            The project bean that must be updated.
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database or a parse
	 *             error occurs.
	 */
	public void loadProject(Project project) throws Exception {
		synchronized (this.instance) {
			// The project query has no WHERE clause. It reads the whole project table, and only
			// the first row is used. The passed project's ID appears only in the error message.
			Vector data = retrieveData(getProjectStatement, projectTable_id,
					false);
			// An empty project table raises SQLException with the translated message followed by
			// the project ID.
			if (data.size() < 1)
				throw new SQLException(Translator.getText(
						"UNABLE_TO_LOAD_PROJECT") + project.getId());
			Hashtable columns = (Hashtable) data.firstElement();
			project.setTitle((String) columns.get(projectTable_title));
			// parseDBDate may throw, which is why this method declares Exception.
			project.setStartDate(DateUtilities.parseDBDate((String) columns.get(
					projectTable_start)));
			project.setEndDate(DateUtilities.parseDBDate((String) columns.get(
					projectTable_end)));
			project.setLead((String) columns.get(projectTable_lead));
			project.setShortTermImpactHorizon((String) columns.get(
					projectTable_shortTermImpactHorizon));
			project.setMidTermImpactHorizon((String) columns.get(
					projectTable_midTermImpactHorizon));
		}
	}

	/**
	 * This method sets the valid values the passed project can access from the
	 * database. This included categories, phases, etc.
	 * 
	 * @param project
	 *            The project bean that must be updated.
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database or a parse
	 *             error occurs.
	 */
	public void loadProjectValues(Project project) throws Exception {
		// Imported values are appended after whatever the project already holds. Each one gets the
		// map's current maximum key plus one, as a string. With a numeric maximum of 3, two
		// imported phases get keys 4 and 5. Values are not checked against existing entries, so
		// running the import again adds them again.
		Vector importData = getAffectedPhases();
		TreeMap currentData = project.getPhases();
		Enumeration e = importData.elements();
		while (e.hasMoreElements()) {
			currentData.put(Util.getMaxKey(currentData) + 1 + "",
					e.nextElement());
		}

		// The same append rule applies to each list. The five lists are independent, and each
		// getter takes the lock on its own rather than this method holding it.
		importData = getCategories();
		currentData = project.getRiskCategories();
		e = importData.elements();
		while (e.hasMoreElements()) {
			currentData.put(Util.getMaxKey(currentData) + 1 + "",
					e.nextElement());
		}

		importData = getControls();
		currentData = project.getControlCategories();
		e = importData.elements();
		while (e.hasMoreElements()) {
			currentData.put(Util.getMaxKey(currentData) + 1 + "",
					e.nextElement());
		}

		importData = getSources();
		currentData = project.getRiskSources();
		e = importData.elements();
		while (e.hasMoreElements()) {
			currentData.put(Util.getMaxKey(currentData) + 1 + "",
					e.nextElement());
		}

		importData = getStatuses();
		currentData = project.getStatusCategories();
		e = importData.elements();
		while (e.hasMoreElements()) {
			currentData.put(Util.getMaxKey(currentData) + 1 + "",
					e.nextElement());
		}
	}

	/**
	 * This method retrieves the current valid categories held in the database.
	 * 
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database.
	 * @return The category strings.
	 */
	public Vector getCategories() throws Exception {
		Vector categories = new Vector();
		// This is locked on the instance because the prepared statement field is shared between
		// callers.
		synchronized (this.instance) {
			Vector data = retrieveData(getCategoriesStatement,
					categoryTable,
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				// Only the name is kept and the ID column is dropped, so a name's position follows
				// ID order but not the ID value. A null name is added as null.
				categories.addElement((String) columns.get(categoryTable_name));
			}
		}

		return categories;
	}

	/**
	 * This method retrieves the current valid affected phases held in the
	 * database.
	 * 
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database.
	 * @return The phase strings.
	 */
	public Vector getAffectedPhases() throws Exception {
		Vector affectedPhases = new Vector();
		// This follows the same pattern as getCategories: lock, read in ID order and keep names
		// only.
		synchronized (this.instance) {
			Vector data = retrieveData(getAffectedPhaseStatement,
					affectedPhaseTable,
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				affectedPhases.addElement((String) columns.get(
						affectedPhaseTable_name));
			}
		}

		return affectedPhases;
	}

	/**
	 * This method retrieves the current valid control categories held in the
	 * database.
	 * 
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database.
	 * @return The control strings.
	 */
	public Vector getControls() throws Exception {
		Vector controls = new Vector();
		// This follows the same pattern as getCategories: lock, read in ID order and keep names
		// only.
		synchronized (this.instance) {
			Vector data = retrieveData(getControlStatement,
					controlTable,
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				controls.addElement((String) columns.get(controlTable_name));
			}
		}

		return controls;
	}

	/**
	 * This method retrieves the current valid sources held in the database.
	 * 
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database.
	 * @return The sources strings.
	 */
	public Vector getSources() throws Exception {
		Vector sources = new Vector();
		// This follows the same pattern as getCategories: lock, read in ID order and keep names
		// only.
		synchronized (this.instance) {
			Vector data = retrieveData(getSourceStatement,
					sourceTable,
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				sources.addElement((String) columns.get(sourceTable_name));
			}
		}

		return sources;
	}

	/**
	 * This method retrieves the current valid Status held in the database.
	 * 
	 * @throws Exception
	 *             Thrown when an error occurs accessing the database.
	 * @return The status strings.
	 */
	public Vector getStatuses() throws Exception {
		Vector statuses = new Vector();
		// This follows the same pattern as getCategories: lock, read in ID order and keep names
		// only.
		synchronized (this.instance) {
			Vector data = retrieveData(getStatusStatement,
					statusTable,
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				statuses.addElement((String) columns.get(statusTable_name));
			}
		}

		return statuses;
	}
}
