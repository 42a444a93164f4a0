package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.HistoricalLog;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.sorting.HistoricalLogComparator;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * HistoricalLogAccessor implements all of the database access methods
 * carried out by the HistoricalLog object.
 */
public class HistoricalLogAccessor extends DBAccessor {

	protected static HistoricalLogAccessor instance;

	protected static final String historicalLogTable =
		"riskhistoricallog".toUpperCase();
	protected static final String historicalLogTable_projectID =
		"projectID".toUpperCase();
	protected static final String historicalLogTable_riskID =
		"riskID".toUpperCase();
	protected static final String historicalLogTable_historicalLogID =
		"historicalLogID".toUpperCase();
	protected static final String historicalLogTable_who =
		"who".toUpperCase();
	protected static final String historicalLogTable_when =
		"whenEntered".toUpperCase();
	protected static final String historicalLogTable_comment =
		"comments".toUpperCase();

	/**
	 * The delete matches on both project ID and risk ID, because a risk ID alone does not identify
	 * a log.
	 */
	private static final String removeRiskHistoricalLogQuery =
		"DELETE FROM "
			+ historicalLogTable
			+ " WHERE "
			+ historicalLogTable_projectID
			+ " = ? AND "
			+ historicalLogTable_riskID
			+ " = ? ";

	private static final String getRiskHistoricalLogQuery =
		"SELECT * FROM "
			+ historicalLogTable
			+ " WHERE "
			+ historicalLogTable_projectID
			+ " = ? AND "
			+ historicalLogTable_riskID
			+ " = ? ";

	private static final String insertRiskHistoricalLogQuery =
		"INSERT INTO "
			+ historicalLogTable
			+ " ("
			+ historicalLogTable_projectID
			+ ","
			+ historicalLogTable_riskID
			+ ","
			+ historicalLogTable_who
			+ ","
			+ historicalLogTable_when
			+ ","
			+ historicalLogTable_comment
			+ ") VALUES(?,?,?,?,?)";

	/**
	 * Moves a risk's log rows to another project. SET takes the new project ID and the risk ID;
	 * WHERE takes the old project ID and the same risk ID.
	 */
	private static final String updatePIDRiskHistoricalLogQuery =
		"UPDATE "
			+ historicalLogTable
			+ " SET "
			+ historicalLogTable_projectID
			+ " = ?, "
			+ historicalLogTable_riskID
			+ " = ? "
			+ " WHERE "
			+ historicalLogTable_projectID
			+ " = ? AND "
			+ historicalLogTable_riskID
			+ " = ? ";
	
	/**
	 * Every caller of the singleton shares these four statements. Each use binds and executes
	 * under synchronized (instance), so bindings from two threads cannot mix.
	 */
	private ConnectionPoolPreparedStatement updatePIDRiskHistoricalLogStatement;
	private ConnectionPoolPreparedStatement removeRiskHistoricalLogStatement;
	private ConnectionPoolPreparedStatement getRiskHistoricalLogStatement;
	private ConnectionPoolPreparedStatement insertRiskHistoricalLogStatement;

	//singleton pattern (via the getInstance method) mandate that
	//the constructor be declared private
	private HistoricalLogAccessor() {

		//don't let an exception thrown by a constructor go unguarded
		try {
			loadProperties();
			initialize();
		} catch (Exception exception) {
			// Failures go to handleException and do not leave the constructor. Statements not yet
			// prepared stay null.
			handleException(exception);
		}

	}

	/**
	 *Prepare all the database statements.
	 *
	 * This can throw an SQLException which should be gracefully
	 * handled by the caller (the caller should compensate for problems
	 * with the database and continue in a graceful manner for the user)
	 *
	 * This can throw an Exception which should be gracefully
	 * handled by the caller.
	 *
	 * @exception SQLException Generic database access exception
	 *
	 * @exception Exception Generic exception that may represent
	 * 	a inconsistency in the way the database is being used, instead of an
	 *  'unexpected' problem.
	 */
	public void initialize() throws SQLException, Exception {

		// The base class is initialized before this class prepares any of its statements.
		super.initialize();

		ConnectionPoolPreparedStatement prepStatement =
			new ConnectionPoolPreparedStatement();

		removeRiskHistoricalLogStatement =
			prepStatement.prepareStatement(
				removeRiskHistoricalLogQuery,
				1);
		registerStatement(
			removeRiskHistoricalLogQuery,
			removeRiskHistoricalLogStatement);

		getRiskHistoricalLogStatement =
			prepStatement.prepareStatement(
				getRiskHistoricalLogQuery,
				1);
		registerStatement(
			getRiskHistoricalLogQuery,
			getRiskHistoricalLogStatement);

		insertRiskHistoricalLogStatement =
			prepStatement.prepareStatement(
				insertRiskHistoricalLogQuery,
				1);
		registerStatement(
			insertRiskHistoricalLogQuery,
			insertRiskHistoricalLogStatement);

		updatePIDRiskHistoricalLogStatement =
				prepStatement.prepareStatement(
					updatePIDRiskHistoricalLogQuery,
					1);
			registerStatement(
				updatePIDRiskHistoricalLogQuery,
				updatePIDRiskHistoricalLogStatement);
	}

	/**
	 * HistoricalLogAccessor is a singleton.  This static method either creates
	 * the instance for the first time, or returns the existing instance
	 * if it is already created.
	 *
	 * All database accesses which pertain to the risk historical log
	 * are carried  out through this Accessor.
	 *
	 * If the database connections contained in the
	 * instance are broken (a generic database exception such as, SQLException)
	 * then an instance already exists, but the connections have
	 * been broken; they need to be reconstructed.  The call to
	 * this method repairs the connections if necessary.
	 *
	 * This static method hides the DBAccessor static method of the same
	 * name.
	 *
	 * @see com.sollaza.riskradar.framework.access.DBAccessor#getInstance()
	 *
	 * @return Singleton instance of the HistoricalLogAccessor class
	 */
	public static synchronized Accessor getInstance() {
		// The first call builds the accessor. Later calls reuse it and pass it to checkConnection.
		if (instance == null) {
			instance = new HistoricalLogAccessor();
		} else {
			checkConnection(instance);
		}

		return instance;
	}

	/**
	 * Updates the risk with a historical log.
	 *
	 *
	 * @param risk Risk updated
	 *
	 * @exception SQLException Generic database exception should
	 * 	be gracefully handled by the caller.
	 */
	public void getRiskHistoricalLog(Risk risk) throws SQLException {
		// Entries are ordered by applying HistoricalLogComparator to the Long sort keys built
		// below.
		TreeMap historicalLog = new TreeMap(new HistoricalLogComparator());
		synchronized (instance) {
		// The parameter order follows getRiskHistoricalLogQuery: project ID, then risk ID.
		getRiskHistoricalLogStatement.setInt(1, risk.getProjectID());
		getRiskHistoricalLogStatement.setInt(2, risk.getId());
		Vector data =
			retrieveData(getRiskHistoricalLogStatement, historicalLogTable, false);

		Enumeration e = data.elements();
		Hashtable columns = null;
		HistoricalLog historicalLogEntry = null;

			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();

				// fill history log with information
				historicalLogEntry = new HistoricalLog();
				// Project and risk IDs are taken from the risk rather than the row; the WHERE
				// clause already matched them.
				historicalLogEntry.setProjectID(risk.getProjectID());
				historicalLogEntry.setRiskID(risk.getId());

				// A Hashtable cannot hold null, so an absent column returns null here and trim()
				// throws NullPointerException. All four of these columns must be present.
				historicalLogEntry.setId(((String) columns.get(
					historicalLogTable_historicalLogID)).trim());

				historicalLogEntry.setDescription(((String) columns.get(
					historicalLogTable_comment)).trim());

				historicalLogEntry.setDate(((String) columns.get(
					historicalLogTable_when)).trim());

				historicalLogEntry.setUserName(((String) columns.get(
					historicalLogTable_who)).trim());

				// add the historical log entry
				// note: the id of the entry is added to the date in
				//       milliseconds, so entries with the same date
				//       get different keys.
				long milliseconds =
					historicalLogEntry.getDateObject().getTime();
				// Example: two entries dated at the same millisecond t, with ids 7 and 12, get
				// keys t+7 and t+12. Both stay in the map, ordered by id.
				milliseconds += (long) historicalLogEntry.getId();
				Long sortOrder = new Long(milliseconds);
				historicalLog.put(sortOrder, historicalLogEntry);
			}
		}
		risk.setHistoricalLog(historicalLog);
	}

	/**
	 * Creates a new historical log entry 
	 *
	 *
	 * @param historicalLogEntry The historical log entry
	 *
	 * @exception SQLException Generic database exception should
	 * 	be gracefully handled by the caller.
	 */
	public void insertMitigationOption(HistoricalLog historicalLogEntry)
		throws SQLException {
		synchronized (instance) {
			int count = 1;

			// The bind order follows insertRiskHistoricalLogQuery: project ID, risk ID, who,
			// whenEntered, comments.
			insertRiskHistoricalLogStatement.setInt(
				count++,
				historicalLogEntry.getProjectID());
			insertRiskHistoricalLogStatement.setInt(
				count++,
				historicalLogEntry.getRiskID());
			insertRiskHistoricalLogStatement.setString(
				count++,
				historicalLogEntry.getUserName());
			// The entry's date is converted to java.sql.Date, the type setDate takes.
			insertRiskHistoricalLogStatement.setDate(
				count++,
				new Date(historicalLogEntry.getDateObject().getTime()));
			insertRiskHistoricalLogStatement.setString(
				count++,
				historicalLogEntry.getDescription());

			ArrayList ids =
				(ArrayList) executeUpdate(
					insertRiskHistoricalLogStatement,
					historicalLogTable_historicalLogID);
			// Exactly one generated HISTORICALLOGID is expected, and it becomes the entry's id
			// below.
			if (ids.size() != 1) {
				throw new SQLException(
					"Error on execute Update Statement in Accessor");
			}
			String value = (String) ids.get(0);
			historicalLogEntry.setId(value);
		}
	}

	
	/**
	 * Deletes the risk's historical log.
	 *
	 *
	 * @param risk The Risk whose historical log is deleted
	 *
	 * @exception SQLException Generic database exception should
	 * 	be gracefully handled by the caller.
	 */
	public void deleteRiskHistoricalLog(Risk risk) throws SQLException {
		synchronized (instance) {
			// Removes every log row of the risk within its project.
			removeRiskHistoricalLogStatement.setInt(1, risk.getProjectID());
			removeRiskHistoricalLogStatement.setInt(2, risk.getId());
			executeUpdate(removeRiskHistoricalLogStatement);
		}
	}
	
	/**
	 * Deletes the risk's historical log.
	 *
	 *
	 * @param PID The projectID 
	 * @param RID The riskID 
	 *
	 * @exception SQLException Generic database exception should
	 * 	be gracefully handled by the caller.
	 */
	public void deleteRiskHistoricalLog(int PID, int RID) throws SQLException {
		// Performs the same delete as the Risk overload, for callers that hold only the two IDs.
		synchronized (instance) {
			removeRiskHistoricalLogStatement.setInt(1, PID);
			removeRiskHistoricalLogStatement.setInt(2, RID);
			executeUpdate(removeRiskHistoricalLogStatement);
		}
	}	
	
	/**
	 * Moves the risk's historical log to a new project.
	 *
	 *
	 * @param oldprojectID The old projectID
	 * @param newprojectID The new projectID 
	 * @param riskID The riskID
	 *
	 * @exception SQLException Generic database exception should
	 * 	be gracefully handled by the caller.
	 */
	public void updatePIDRiskHistoricalLog(int oldprojectID, int newprojectID, int riskID) throws SQLException {
		synchronized (instance) {
			// Parameters 1 and 2 fill SET; 3 and 4 fill WHERE. riskID is bound twice, so the risk
			// keeps its ID and only the project changes.
			updatePIDRiskHistoricalLogStatement.setInt(1, newprojectID);
			updatePIDRiskHistoricalLogStatement.setInt(2, riskID);
			updatePIDRiskHistoricalLogStatement.setInt(3, oldprojectID);
			updatePIDRiskHistoricalLogStatement.setInt(4, riskID);
			executeUpdate(updatePIDRiskHistoricalLogStatement);
		}
	}		
}
