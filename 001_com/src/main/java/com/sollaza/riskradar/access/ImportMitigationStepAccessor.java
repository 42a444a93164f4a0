package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Title: Mitigation Step Accessor
 * </p>
 * <p>
 * Description: This accessor handles access to the mitigation step and
 * mitigation set tables.
 * </p>
 * 
 */
public class ImportMitigationStepAccessor extends DBAccessor {
	/**
	 * The instance for this accessor. We ensure only one instance is ever
	 * created.
	 */
	protected static ImportMitigationStepAccessor instance = null;

	/*
	 * These are the identifiers for the mitigation step table and their column
	 * names.
	 */
	protected static final String mitigationStepTable = "tblRiskMitigation"
			.toUpperCase();

	/**
	 * All table and column names are upper-cased once here. Every row lookup below goes through
	 * these constants, so a new column name must be upper-cased the same way to match.
	 */
	protected static final String mitigationStepTable_riskID = "Risk_ID"
			.toUpperCase();

	protected static final String mitigationStepTable_id = "ID".toUpperCase();

	protected static final String mitigationStepTable_probability = "Likelyhood"
			.toUpperCase();

	protected static final String mitigationStepTable_impactOther = "Impact"
			.toUpperCase();

	protected static final String mitigationStepTable_impactCost = "ImpactCost"
			.toUpperCase();

	protected static final String mitigationStepTable_impactSchedule = "ImpactSchedule"
			.toUpperCase();

	protected static final String mitigationStepTable_impactTechnical = "ImpactTechnical"
			.toUpperCase();

	protected static final String mitigationStepTable_stepNumber = "Step_Number"
			.toUpperCase();

	protected static final String mitigationStepTable_title = "MitigationStepTitle"
			.toUpperCase();

	protected static final String mitigationStepTable_description = "Description"
			.toUpperCase();

	protected static final String mitigationStepTable_responsiblePerson = "Respons_Person"
			.toUpperCase();

	protected static final String mitigationStepTable_startDate = "StartDate"
			.toUpperCase();

	protected static final String mitigationStepTable_dueDate = "Due_Date"
			.toUpperCase();

	protected static final String mitigationStepTable_completedDate = "MilestoneCompletedDate"
			.toUpperCase();

	/**
	 * The question mark is part of this column name. It is only used as a row lookup key and never
	 * placed in a query.
	 */
	protected static final String mitigationStepTable_completed = "Completed?"
			.toUpperCase();

	/*
	 * These are the identifiers for the mitigation step archive table and their
	 * column names.
	 */
	protected static final String mitigationStepArchiveTable = "tblRiskMitigationStepArchive"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_setID = "SetID"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_id = "ID"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_title = "Title"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_stepNumber = "StepNum"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_description = "Description"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_probability = "ProjectedLikelihood"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_impactCost = "ImpactCost"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_impactSchedule = "ImpactSchedule"
			.toUpperCase();

	protected static final String mitigationStepArchiveTable_impactTechnical = "ImpactTechnical"
			.toUpperCase();

	/*
	 * These are the queries used by this accessor.
	 */
	private static final String getRiskMitigationStepsQuery = "SELECT * FROM "
			+ mitigationStepTable + " WHERE " + mitigationStepTable_riskID
			+ " = ? ORDER BY " + mitigationStepTable_stepNumber;

	/**
	 * Archived steps are selected by set ID and sorted by their stored step number, and that sort
	 * fixes the order numbers assigned below.
	 */
	private static final String getRiskMitigationSetStepsQuery = "SELECT * FROM "
			+ mitigationStepArchiveTable
			+ " WHERE "
			+ mitigationStepArchiveTable_setID
			+ " = ? ORDER BY " + mitigationStepArchiveTable_stepNumber;

	private ConnectionPoolPreparedStatement getRiskMitigationStepsStatement;

	private ConnectionPoolPreparedStatement getRiskMitigationSetStepsStatement;

	/**
	 * Failures while loading properties or preparing statements go to handleException and are not
	 * rethrown, so construction always completes.
	 */
	private ImportMitigationStepAccessor() {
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
		// Each statement is prepared once and registered under its own query text. The fields are
		// then reused by every call.
		getRiskMitigationStepsStatement = cpps.prepareStatement(
				getRiskMitigationStepsQuery,
				1);
		registerStatement(getRiskMitigationStepsQuery,
				getRiskMitigationStepsStatement);

		getRiskMitigationSetStepsStatement = cpps.prepareStatement(
				getRiskMitigationSetStepsQuery,
				1);
		registerStatement(getRiskMitigationSetStepsQuery,
				getRiskMitigationSetStepsStatement);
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
			instance = new ImportMitigationStepAccessor();
		} else {
			// Test the connection to make sure it's still open.
			checkConnection(instance);
		}
		return instance;
	}

	/**
	 * This method returns all of the current mitigation steps for the passed
	 * risk.
	 * 
	 * @param risk
	 *            The risk you want mitigation steps for.
	 * @return The vector of mitigation steps for the risk.
	 * @throws SQLException
	 *             Thrown when an error occurs accessing the database.
	 */
	public Vector getRiskMitigationSteps(
			Risk risk) throws SQLException {
		Vector mitigationSteps = new Vector();
		// The prepared statement is one shared field. Setting its parameter and reading the result
		// are locked on the instance so another caller's parameter cannot slip in between.
		synchronized (this.instance) {
			getRiskMitigationStepsStatement.setInt(1, risk.getId());
			// The label is the table name and the risk ID, for example TBLRISKMITIGATION-42 for
			// risk 42.
			Vector data = retrieveData(getRiskMitigationStepsStatement,
					mitigationStepTable + "-" + risk.getId() + "",
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			// Order counts rows from 1 in step-number order. Stored step numbers are not copied,
			// so step numbers 2, 5 and 9 become orders 1, 2 and 3.
			int count = 1;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				MitigationStep mitigationStep = new MitigationStep();
				mitigationStep.setOrder(count++);
				// Risk and project IDs come from the passed risk, not from the row.
				mitigationStep.setRiskID(risk.getId());
				mitigationStep.setProjectID(risk.getProjectID());
				// Only probability is trimmed, and a null probability makes this throw
				// NullPointerException. Other columns are stored as read, nulls included.
				mitigationStep.setProbability(((String) columns.get(
						mitigationStepTable_probability)).trim());
				mitigationStep.setOtherRiskImpact((String) columns.get(
						mitigationStepTable_impactOther));
				mitigationStep.setCostImpact((String) columns.get(
						mitigationStepTable_impactCost));
				mitigationStep.setScheduleImpact((String) columns.get(
						mitigationStepTable_impactSchedule));
				mitigationStep.setTechPerformanceImpact((String) columns.get(
						mitigationStepTable_impactTechnical));
				mitigationStep.setTitle((String) columns.get(
						mitigationStepTable_title));
				mitigationStep.setDescription((String) columns.get(
						mitigationStepTable_description));
				mitigationStep.setResponsiblePerson((String) columns.get(
						mitigationStepTable_responsiblePerson));
				mitigationStep.setStartDate((String) columns.get(
						mitigationStepTable_startDate));
				mitigationStep.setDueDate((String) columns.get(
						mitigationStepTable_dueDate));
				mitigationStep.setCompletedDate((String) columns.get(
						mitigationStepTable_completedDate));
				// Any value whose trimmed text starts with 1 counts as completed, for example 1 or
				// 1.0. Everything else is false, and a null column throws NullPointerException.
				if (columns.get(mitigationStepTable_completed).toString().trim().
						startsWith("1"))
					mitigationStep.setIsCompleted(true);
				else
					mitigationStep.setIsCompleted(false);
				mitigationSteps.addElement(mitigationStep);
			}
		}
		return mitigationSteps;
	}

	/**
	 * This method returns all of the mitigation steps which were used to
	 * construct the passed mitigation set.
	 * 
	 * @param mitigationSet
	 *            The mitigation set you wish to get mitigation steps for.
	 * @throws SQLException
	 *             Thrown when an error occurs accessing the database.
	 */
	public void getRiskMitigationSteps(
			MitigationSet mitigationSet) throws SQLException {
		synchronized (this.instance) {
			// This uses the same locking as for current steps. Archived rows carry no risk,
			// project, person or date fields and no other-impact value, so those stay unset on
			// each step.
			getRiskMitigationSetStepsStatement.setInt(1,
					mitigationSet.getId());
			Vector data = retrieveData(getRiskMitigationSetStepsStatement,
					mitigationStepArchiveTable + "-" + mitigationSet.getId() +
					"",
					false);
			Enumeration e = data.elements();
			Hashtable columns = null;
			int count = 1;
			while (e.hasMoreElements()) {
				columns = (Hashtable) e.nextElement();
				MitigationStep mitigationStep = new MitigationStep();
				mitigationStep.setOrder(count++);
				mitigationStep.setProbability(((String) columns.get(
						mitigationStepArchiveTable_probability)).trim());
				mitigationStep.setCostImpact((String) columns.get(
						mitigationStepArchiveTable_impactCost));
				mitigationStep.setScheduleImpact((String) columns.get(
						mitigationStepArchiveTable_impactSchedule));
				mitigationStep.setTechPerformanceImpact((String) columns.get(
						mitigationStepArchiveTable_impactTechnical));
				mitigationStep.setTitle((String) columns.get(
						mitigationStepArchiveTable_title));
				mitigationStep.setDescription((String) columns.get(
						mitigationStepArchiveTable_description));
				// Steps are appended to the passed set in step-number order, and nothing is
				// returned.
				mitigationSet.addMitigationStep(mitigationStep);
			}
		}
	}
}
