package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.AuditRecord;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ImportAuditLogAccessor implements all of the database access methods
 * carried out by the ImportAuditLog object.
 */
public class ImportAuditLogAccessor extends DBAccessor {

	protected static ImportAuditLogAccessor instance;

	protected static final String auditLogTable =
		"tblRiskExpHistory".toUpperCase();
	protected static final String auditLogTable_riskID =
		"RiskID".toUpperCase();
	protected static final String auditLogTable_whenTime =
		"Time".toUpperCase();
	protected static final String auditLogTable_whenDate =
		"Date".toUpperCase();
	protected static final String auditLogTable_probability = 
		"Probability".toUpperCase();
	protected static final String auditLogTable_impactCost = 
		"ImpactCost".toUpperCase();
	protected static final String auditLogTable_impactSchedule = 
		"ImpactSchedule".toUpperCase();
	protected static final String auditLogTable_impactTechnical = 
		"ImpactTechnical".toUpperCase();
	protected static final String auditLogTable_impact = 
		"Impact".toUpperCase();
	protected static final String auditLogTable_likelihood = 
		"likelihood".toUpperCase();
	protected static final String auditLogTable_exposure =
		"Exposure".toUpperCase();	
	protected static final String auditLogTable_level = 
		"Level".toUpperCase();
	protected static final String auditLogTable_status = 
		"Status".toUpperCase();		

	protected static final String statusTable =
		"tblTypeStatus".toUpperCase();
	protected static final String statusTable_id =
		"StatusID".toUpperCase();
	protected static final String statusTable_value =
		"StatusType".toUpperCase();


	/**
	 * The LEFT JOIN keeps audit rows whose status has no match in the status table. The status
	 * name is aliased to STATUSTYPE so statusTable_value can read it.
	 */
	private static final String getAuditLogQuery =
		"SELECT *,"
			+ statusTable
			+ "."
			+ statusTable_value
			+ " AS "
			+ statusTable_value						
			+ " FROM "
			+ auditLogTable
			+ " LEFT JOIN "
			+ statusTable
			+ " ON "
			+ auditLogTable
			+ "."
			+ auditLogTable_status			
			+ " = "
			+ statusTable
			+ "."
			+ statusTable_id						
			+ " WHERE "
			+ auditLogTable_riskID
			+ " = ? ";

	private ConnectionPoolPreparedStatement getAuditLogStatement;


	//singleton pattern (via the getInstance method) mandate that 
	//the constructor be declared private
	private ImportAuditLogAccessor() {

		//don't let an exception thrown by a constructor go unguarded
		try {
			// This accessor reads the imported tables and loads its properties through
			// loadProperties2 instead of loadProperties.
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

		getAuditLogStatement =
			prepStatement.prepareStatement(
				getAuditLogQuery,
				1);
		registerStatement(getAuditLogQuery, getAuditLogStatement);

	}

	/**
	 * ImportAuditLogAccessor is a singleton.  This static method either creates
	 * the instance for the first time, or returns the existing instance
	 * if it is already created.
	 * 
	 * All database accesses which pertain to the Import Audit Log 
	 * are carried out through this Accessor.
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
	 * @return Singleton instance of the ImportAuditLogAccessor class
	 */
	public static synchronized Accessor getInstance() {
		if (instance == null) {
			instance = new ImportAuditLogAccessor();
		} else {
			checkConnection(instance);
		}

		return instance;
	}

	/**
	 * Reads the imported audit log of a risk, stores each entry as an
	 * audit record and sets the resulting audit trail on the risk.
	 * 
	 * 
	 * @param risk The Risk to be updated 
	 * @param oldID The id of the risk in the imported database
	 * 
	 * @exception Exception Generic exception that may represent
	 * 	a inconsistency in the way the database is being used, instead of an
	 *  'unexpected' problem.
	 */
	public void getAuditLog(Risk risk, int oldID) throws Exception {
		Vector auditTrail = new Vector();
		
		// The lock covers binding, reading and the whole loop, so another caller cannot rebind the
		// shared statement in between.
		synchronized (instance) {
			// Rows are looked up by the risk's id in the imported database, not by its current id.
			getAuditLogStatement.setInt(1, oldID);
			
			Vector data =
				retrieveData(getAuditLogStatement, auditLogTable, false);

			Enumeration e = data.elements();
			Hashtable columns = null;
			AuditRecord auditRecord = null;

			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();

				// create a copy of the risk holding the values of this audit entry
				Risk object = (Risk) risk.clone();
				object.setId(risk.getId());
				object.setProjectID(risk.getProjectID());
				object.setProjectRef(risk.getProjectFromRef());
				
				// The day comes only from the DATE column, and the hours, minutes and seconds only
				// from TIME. Deprecated getYear returns the year minus 1900, which is what the
				// Date constructor expects, so the year carries over unchanged.
				Date time =
					DateUtilities.parseDBDate(
						(String) columns.get(auditLogTable_whenTime));
				Date date =
					DateUtilities.parseDBDate(
						(String) columns.get(auditLogTable_whenDate));

				// date and time are stored in separate columns
				Date whenDateTime =
					new Date(
						date.getYear(),
						date.getMonth(),
						date.getDate(),
						time.getHours(),
						time.getMinutes(),
						time.getSeconds());

				// Each of these columns is trimmed, so an absent value (a Hashtable holds no null)
				// throws NullPointerException.
				object.setProbability(((String) columns.get(auditLogTable_probability)).trim());
				object.setCostImpact(((String) columns.get(auditLogTable_impactCost)).trim());
				object.setScheduleImpact(((String) columns.get(auditLogTable_impactSchedule)).trim());
				object.setTechPerformanceImpact(((String) columns.get(auditLogTable_impactTechnical)).trim());
				object.setOtherRiskImpact(((String) columns.get(auditLogTable_impact)).trim());

				object.setStatus(((String) columns.get(statusTable_value)).trim());
				
				// The record is attributed to the translated DEFAULT_DB_USER text, not to a user
				// taken from the row.
				auditRecord =
					new AuditRecord(
						object,
						Translator.getText("DEFAULT_DB_USER"),
						whenDateTime);
				
				AuditAccessor auditAccessor =
					(AuditAccessor) AuditAccessor.getInstance();
				// If a write fails, the exception is handled and that record is left out of the
				// trail. The remaining rows are still processed.
				try {
					auditAccessor.createAuditRecord(auditRecord);
					auditTrail.addElement(auditRecord);
				} catch (SQLException sqlException) {
					Util.handleException(sqlException);
				}
			}
		}
		// The risk's trail is replaced by the records that were written. With no rows, it becomes
		// an empty Vector.
		risk.setAuditTrail(auditTrail);
	}
}
