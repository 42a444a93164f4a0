package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.HistoricalLog;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.sorting.HistoricalLogComparator;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * ImportHistoricalLogAccessor implements all of the database access methods
 * carried out on the imported historical log table.
 */
public class ImportHistoricalLogAccessor extends DBAccessor {

	protected static ImportHistoricalLogAccessor instance;

	/**
	 * Column names of the imported history table. It has no project column, so rows are found by
	 * risk ID alone.
	 */
	protected static final String historicalLogTable =
		"tblRiskHistory".toUpperCase();
	protected static final String historicalLogTable_riskID =
		"Risk_ID".toUpperCase();
	protected static final String historicalLogTable_who =
		"Person".toUpperCase();
	protected static final String historicalLogTable_when =
		"Date".toUpperCase();
	protected static final String historicalLogTable_comment =
		"Description".toUpperCase();

	private static final String getRiskHistoricalLogQuery =
		"SELECT * FROM "
			+ historicalLogTable
			+ " WHERE "
			+ historicalLogTable_riskID
			+ " = ? ";
			
	private ConnectionPoolPreparedStatement getRiskHistoricalLogStatement;

	//singleton pattern (via the getInstance method) mandate that
	//the constructor be declared private
	private ImportHistoricalLogAccessor() {

		//don't let an exception thrown by a constructor go unguarded
		try {
			// Like the other import accessor, this one loads properties through loadProperties2,
			// not loadProperties.
			loadProperties2();
			initialize();
		} catch (Exception exception) {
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

		super.initialize();

		ConnectionPoolPreparedStatement prepStatement =
			new ConnectionPoolPreparedStatement();

		getRiskHistoricalLogStatement =
			prepStatement.prepareStatement(
				getRiskHistoricalLogQuery,
				1);
		registerStatement(
			getRiskHistoricalLogQuery,
			getRiskHistoricalLogStatement);
	}

	/**
	 * ImportHistoricalLogAccessor is a singleton.  This static method either creates
	 * the instance for the first time, or returns the existing instance
	 * if it is already created.
	 * 
	 * All database accesses which pertain to the imported historical log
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
	 * @return Singleton instance of the ImportHistoricalLogAccessor class
	 */
	public static synchronized Accessor getInstance() {
		if (instance == null) {
			instance = new ImportHistoricalLogAccessor();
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
		TreeMap historicalLog = new TreeMap(new HistoricalLogComparator());
		// Binding, reading and building the map all happen under the lock that guards the shared
		// statement.
		synchronized (instance) {
			// The risk's own id is bound here, so it must already hold the ID used in the imported
			// table.
			getRiskHistoricalLogStatement.setInt(1, risk.getId());
			
			Vector data =
				retrieveData(getRiskHistoricalLogStatement, historicalLogTable, false);

			Enumeration e = data.elements();
			Hashtable columns = null;
			HistoricalLog historicalLogEntry = null;

			int idx = 1;	
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
					
				// fill history log with information
				historicalLogEntry = new HistoricalLog();
				// Project and risk IDs come from the risk. The imported row supplies only the
				// description, date and person.
				historicalLogEntry.setProjectID(risk.getProjectID());
				historicalLogEntry.setRiskID(risk.getId());
					
				// An absent column returns null from the Hashtable, and trim() then throws
				// NullPointerException.
				historicalLogEntry.setDescription(((String) columns.get(
					historicalLogTable_comment)).trim());

				historicalLogEntry.setDate(((String) columns.get(
					historicalLogTable_when)).trim());

				historicalLogEntry.setUserName(((String) columns.get(
					historicalLogTable_who)).trim());
				
				// add the historical log entry
				// note: a running index of the entry is added to the date in
				//       milliseconds to build the sort key.
				long milliseconds =
					historicalLogEntry.getDateObject().getTime();
				milliseconds += (long) idx++;
				Long sortOrder = new Long(milliseconds);
				historicalLog.put(sortOrder, historicalLogEntry);
			}
		}
		// The map replaces the risk's historical log. With no rows, it is empty.
		risk.setHistoricalLog(historicalLog);
	}
}
