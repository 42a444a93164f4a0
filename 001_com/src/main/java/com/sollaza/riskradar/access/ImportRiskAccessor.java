/*
 * Reads every risk from the risk database in one query that joins the risk table to five lookup
 * tables, and turns each row into a Risk bean attached to a given Project. A single shared
 * instance is created by getInstance(); its constructor loads connection properties and then
 * prepares and registers the query in initialize(). getProjectRisks() locks on that shared
 * instance, fetches the rows, and maps each row's values into a Risk. It replaces a milestone
 * acronym with the id of the matching milestone from the project, so the project's milestones
 * should be loaded before risks are read. The finished risks are handed to the project as one
 * TreeMap keyed by risk id.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The class
 * <b>ImportRiskAccessor</b> is used to retrieve project risk data
 * from the relational database
 */

public class ImportRiskAccessor extends DBAccessor {

	/**
	 * Holds the single instance of ImportRiskAccessor
	 */
	protected static ImportRiskAccessor instance;

	// Table risks
	protected final static String riskTable = "tblRisk".toUpperCase();

	/**
	 * The upper-cased names double as the keys that getProjectRisks uses to look up each row's
	 * values, so a column rename has to be reflected here.
	 */
	protected final static String riskTable_id = "ID".toUpperCase();
	protected final static String riskTable_title = "Title".toUpperCase();
	protected final static String riskTable_description = "Description".toUpperCase();
	protected final static String riskTable_probability = "Pr".toUpperCase();
	protected final static String riskTable_costImpact = "ImpactCost".toUpperCase();
	protected final static String riskTable_scheduleImpact = "ImpactSchedule".toUpperCase();
	protected final static String riskTable_techPerformanceImpact = "ImpactTechnical".toUpperCase();
	protected final static String riskTable_otherRiskImpact = "Impact".toUpperCase();
	protected final static String riskTable_ranking = "Rank".toUpperCase();
	protected final static String riskTable_identificationDate = "Date_Identified".toUpperCase();
	protected final static String riskTable_earlyImpactDate = "ImpactTimeframeEarliestDate".toUpperCase();
	protected final static String riskTable_lastImpactDate = "ImpactTimeframeLatestDate".toUpperCase();
	protected final static String riskTable_owner = "Responsible_Person".toUpperCase();
	protected final static String riskTable_programAreas = "Program_Area".toUpperCase();
	protected final static String riskTable_contingencyPlan = "Contingency_Plan".toUpperCase();
	protected final static String riskTable_mitigationDescription = "MitigationPlanDescription".toUpperCase();
	protected final static String riskTable_order = "Order".toUpperCase();
	protected final static String riskTable_criticalPath = "CriticalPath".toUpperCase();
	protected final static String riskTable_sourcePerson = "SourcePerson".toUpperCase();
	protected final static String riskTable_rootCause = "RootCause".toUpperCase();
	protected final static String riskTable_milestoneAffected = "MilestoneEvent".toUpperCase();
	/**
	 * Holds the milestone acronym that is matched against milestone names to find the affected
	 * milestone's id.
	 */
	protected final static String riskTable_milestoneAffectedAcrn = "MilestoneEventAcryonm".toUpperCase();

	/**
	 * These five columns hold lookup ids; the query joins each one to its lookup table, and
	 * getProjectRisks reads the joined text rather than the id.
	 */
	protected final static String riskTable_category = "Risk_Area".toUpperCase();
	protected final static String riskTable_affectedPhase = "Affected_Phase".toUpperCase();
	protected final static String riskTable_control = "Control".toUpperCase();
	protected final static String riskTable_source = "RiskSource".toUpperCase();
	protected final static String riskTable_status = "Status".toUpperCase();
	/**
	 * Unlike the five columns above, the trend level is read straight from the risk row without a
	 * lookup join.
	 */
	protected final static String riskTable_trendLevel = "LevelTrend".toUpperCase();

	// Table tblTypeListRiskArea
	protected final static String categoryTable = "tblTypeListRiskArea".toUpperCase();

	/**
	 * Each lookup table below pairs an id column, used as the join target, with a value column
	 * that the query selects under its own name.
	 */
	protected final static String categoryTable_id = "RiskAreaTypeID".toUpperCase();
	protected final static String categoryTable_value = "RiskAreaType".toUpperCase();

	// Table tblPhase
	protected final static String affectedPhaseTable = "tblPhase".toUpperCase();

	protected final static String affectedPhaseTable_id = "PhaseID".toUpperCase();
	protected final static String affectedPhaseTable_value = "Phase".toUpperCase();

	// Table tblTypeControl
	protected final static String controlTable = "tblTypeControl".toUpperCase();

	protected final static String controlTable_id = "ControlID".toUpperCase();
	protected final static String controlTable_value = "ControlType".toUpperCase();

	// Table tblRiskSource
	protected final static String sourceTable = "tblRiskSource".toUpperCase();

	protected final static String sourceTable_id = "RiskSourceID".toUpperCase();
	protected final static String sourceTable_value = "RiskSourceName".toUpperCase();

	// Table tblTypeStatus
	protected final static String statusTable = "tblTypeStatus".toUpperCase();

	protected final static String statusTable_id = "StatusID".toUpperCase();
	protected final static String statusTable_value = "StatusType".toUpperCase();

	/**
	 * Statement used to select project risks
	 */
	private final static String getProjectRisksQuery =
		"SELECT *, "
			+ categoryTable
			+ "."
			+ categoryTable_value
			+ " AS "
			+ categoryTable_value
			+ ","
			+ affectedPhaseTable
			+ "."
			+ affectedPhaseTable_value
			+ " AS "
			+ affectedPhaseTable_value
			+ ","
			+ controlTable
			+ "."
			+ controlTable_value
			+ " AS "
			+ controlTable_value
			+ ","
			+ sourceTable
			+ "."
			+ sourceTable_value
			+ " AS "
			+ sourceTable_value
			+ ","
			+ statusTable
			+ "."
			+ statusTable_value
			+ " AS "
			+ statusTable_value
			+ " FROM (("
			+ "("
			+ "("
			+ riskTable
			+ " "
			+ "LEFT JOIN "
			+ categoryTable
			+ " ON "
			+ riskTable
			+ "."
			+ riskTable_category
			+ " = "
			+ categoryTable
			+ "."
			+ categoryTable_id
			+ ")"
			+ "LEFT JOIN "
			+ affectedPhaseTable
			+ " ON "
			+ riskTable
			+ "."
			+ riskTable_affectedPhase
			+ " = "
			+ affectedPhaseTable
			+ "."
			+ affectedPhaseTable_id
			+ ")"
			+ "LEFT JOIN "
			+ controlTable
			+ " ON "
			+ riskTable
			+ "."
			+ riskTable_control
			+ " = "
			+ controlTable
			+ "."
			+ controlTable_id
			+ ")"
			+ "LEFT JOIN "
			+ sourceTable
			+ " ON "
			+ riskTable
			+ "."
			+ riskTable_source
			+ " = "
			+ sourceTable
			+ "."
			+ sourceTable_id
			+ ")"
			+ "LEFT JOIN "
			+ statusTable
			+ " ON "
			+ riskTable
			+ "."
			+ riskTable_status
			+ " = "
			+ statusTable
			+ "."
			+ statusTable_id;

	/**
	 * Holds prepared statement for select project risks
	 */
	private ConnectionPoolPreparedStatement getProjectRisksStatement;

	/**
	 * Default constructor for ImportRiskAccessor loads properties needed to connect to the
	 * database calls initialize() to prepare database statements
	 */
	private ImportRiskAccessor() {
		// Properties are loaded before initialize() because preparing the statement relies on the
		// connection settings they supply.
		try {
			loadProperties2();
			initialize();
		} catch (Exception exception) {
			// Failures are passed to handleException instead of being thrown, so construction
			// still completes and getInstance can return an instance whose statement may not be
			// prepared.
			handleException(exception);
		}
	}

	/**
	 * Prepares and registers the database statements
	 *
	 *@exception SQLException
	 *@exception Exception
	 *@return void
	 */
	public void initialize() throws SQLException, Exception {
		// Base setup runs first so that the framework is ready before this class prepares its own
		// statement.
		super.initialize();
		// create project risks select statement
		ConnectionPoolPreparedStatement preparedStatement = new ConnectionPoolPreparedStatement();
		getProjectRisksStatement = preparedStatement.prepareStatement(getProjectRisksQuery, 1);
		// The prepared statement is registered with the framework under its query text and is also
		// kept in a field for getProjectRisks.
		registerStatement(getProjectRisksQuery, getProjectRisksStatement);
	}

	/**
	 * Method to return the instance of this class
	 *
	 *@return com.sollaza.riskradar.framework.access.Accessor -- This class
	 */
	public static synchronized Accessor getInstance() {
		// Being synchronized keeps concurrent first calls from building two instances; later calls
		// run checkConnection on the existing instance before returning it.
		if (instance == null)
			instance = new ImportRiskAccessor();
		else
			instance.checkConnection(instance);
		return instance;
	}

	/**
	 * Method to load project risks into Project
	 *
	 *@param projectData com.sollaza.riskradar.beans.Project -- the Project object for this instance of
	 *RiskRadar
	 *@return void
	 */
	public void getProjectRisks(Project projectData) throws SQLException {
		Risk riskData = null;
		// Risks are keyed by their id as text, so the map sorts ids as strings: for example, "10"
		// comes before "2". A duplicate id keeps the last row read.
		TreeMap tmp = new TreeMap();
		// Never execute two simultanous database accessor methods
		synchronized (instance) {
			// Each element of the returned Vector is one row held as a Hashtable, as the casts in
			// the loop expect.
			Vector data = retrieveData(getProjectRisksStatement, riskTable_id, false);
			// load risks
			Hashtable hashtable = null;
			Enumeration e = data.elements();
			Vector milestones = new Vector();
			// Milestones come from the project itself; if they have not been loaded yet, no
			// acronym can match and the raw milestone text is kept.
			milestones = projectData.getMilestones();
			// Process
			while (e.hasMoreElements()) {
				hashtable = (Hashtable) e.nextElement();
				// set risk data
				riskData = new Risk();
				// The project id and a back reference to the project are set on every risk before
				// its column values are copied.
				riskData.setProjectID(projectData.getId());
				riskData.setProjectRef(projectData);
				// Each value is cast to String and trimmed, so every column read this way must
				// come back as a String.
				riskData.setId(((String) hashtable.get(riskTable_id)).trim());
				riskData.setTitle(((String) hashtable.get(riskTable_title)).trim());
				riskData.setDescription(((String) hashtable.get(riskTable_description)).trim());
				// The stored percentage becomes a fraction as an exact BigDecimal. For
				// example, "75" gives 0.75.
				BigDecimal temp = new BigDecimal(((String) hashtable.get(riskTable_probability)).trim()).movePointLeft(2);
				riskData.setProbability(temp);
				riskData.setCostImpact(((String) hashtable.get(riskTable_costImpact)).trim());
				riskData.setScheduleImpact(((String) hashtable.get(riskTable_scheduleImpact)).trim());
				riskData.setTechPerformanceImpact(((String) hashtable.get(riskTable_techPerformanceImpact)).trim());
				riskData.setOtherRiskImpact(((String) hashtable.get(riskTable_otherRiskImpact)).trim());
				riskData.setRanking(((String) hashtable.get(riskTable_ranking)).trim());
				riskData.setIdentificationDate(((String) hashtable.get(riskTable_identificationDate)).trim());
				riskData.setEarlyImpactDate(((String) hashtable.get(riskTable_earlyImpactDate)).trim());
				riskData.setLastImpactDate(((String) hashtable.get(riskTable_lastImpactDate)).trim());
				riskData.setOwner(((String) hashtable.get(riskTable_owner)).trim());
				riskData.setProgramAreas(((String) hashtable.get(riskTable_programAreas)).trim());
				riskData.setContingencyPlan(((String) hashtable.get(riskTable_contingencyPlan)).trim());
				riskData.setMitigationDescription(((String) hashtable.get(riskTable_mitigationDescription)).trim());
				riskData.setOrder(((String) hashtable.get(riskTable_order)).trim());
				// The critical path flag is read through toString() instead of a String cast. Any
				// value whose trimmed text starts with "1", such as "1" or "1.0", becomes "Y";
				// everything else becomes "N".
				if (hashtable.get(riskTable_criticalPath).toString().trim().startsWith("1"))
					riskData.setIsCriticalPath("Y");
				else
					riskData.setIsCriticalPath("N");
				riskData.setSourcePerson(((String) hashtable.get(riskTable_sourcePerson)).trim());
				riskData.setRootCause(((String) hashtable.get(riskTable_rootCause)).trim());
				// link with milestone refs
				riskData.setMilestoneAffected((String) hashtable.get(riskTable_milestoneAffected));
				// fill refs
				Enumeration milestoneE = milestones.elements();
				while (milestoneE.hasMoreElements()) {
					Milestone record = (Milestone) milestoneE.nextElement();
					// A match needs the same project id and a milestone name exactly equal to the
					// untrimmed acronym. For example, acronym "PDR" and a milestone named "PDR"
					// with id 7 give "7". If several milestones match, the last one wins.
					if ((record.getProjectID() == projectData.getId())
						&& (record.getName().equals((String) hashtable.get(riskTable_milestoneAffectedAcrn)))
						)
						riskData.setMilestoneAffected(record.getId() + "");
				}

				// Category, phase, control, source and status come from the value columns selected
				// through the lookup joins, not from the id columns in the risk table.
				riskData.setCategory(((String) hashtable.get(categoryTable_value)).trim());

				riskData.setAffectedPhase(((String) hashtable.get(affectedPhaseTable_value)).trim());
				riskData.setControl(((String) hashtable.get(controlTable_value)).trim());
				riskData.setSource(((String) hashtable.get(sourceTable_value)).trim());
				riskData.setStatus(((String) hashtable.get(statusTable_value)).trim());
				riskData.setTrendLevel(((String) hashtable.get(riskTable_trendLevel)).trim());
				// The key is the trimmed id, so a later row with the same id replaces the earlier
				// risk in the map.
				tmp.put(riskData.getId() + "", riskData);
			}
		}
		// associate risks
		projectData.setRisks(tmp);
	}
}
