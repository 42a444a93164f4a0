/*
 * Stores and reads project risks, and the records that move a risk from one project to another,
 * through one lazily created accessor whose SQL is built from upper-cased column-name constants
 * and prepared once in initialize. Reader methods bind parameters on a shared prepared statement
 * and pass it to the inherited retrieveData. Each returned row, a Hashtable of string values keyed
 * by column name, is turned into trimmed strings for Risk beans, TreeMaps or lists. Writers bind
 * parameters in the exact column order of their SQL and run them through the inherited
 * executeUpdate; saving a risk inserts it when its id is -1, and otherwise combines an UPDATE, an
 * insert with the id and a duplicate-key fallback. Transfer rows pair a risk id with an origin and
 * a destination project; resolving one moves or deletes the risk's dependent rows through the
 * other accessors, then removes the transfer row, then moves or deletes the risk itself.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.servlets.ServletRRE;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The helpers it calls for properties, statement registration, queries, updates and error handling
 * are inherited. The constructor is private, so getInstance is the only way to obtain an object,
 * and every method runs on that one shared instance.
 */
public class RiskAccessor extends DBAccessor
{
	/**
	 * The single accessor, created on the first getInstance call and also used as the lock object
	 * by the synchronized blocks below; it is static, so every caller in the process shares its
	 * prepared statements.
	 */
	protected static RiskAccessor instance;

	/**
	 * The loaders read row maps with these same constants as keys, so a row's keys must be the
	 * upper-case column names; with any other case each get returns null and the following trim
	 * throws NullPointerException.
	 */
	protected final static String riskTable = "risk".toUpperCase();
	/**
	 * Project that owns a risk; together with the risk id it forms the WHERE clause of the update,
	 * project-move, state and delete statements.
	 */
	protected final static String riskTable_projectID = "projectID"
			.toUpperCase();
	/**
	 * Risk id column; the insert without id leaves it out so the database generates it, and the
	 * generated value is read back after the insert.
	 */
	protected final static String riskTable_id = "riskID".toUpperCase();
	protected final static String riskTable_title = "title".toUpperCase();
	protected final static String riskTable_description = "description"
			.toUpperCase();
	/**
	 * Security classification; the security-filtered project query keeps only rows whose value is
	 * greater than its bound threshold.
	 */
	protected final static String riskTable_securityClassification = "securityClassification"
			.toUpperCase();
	protected final static String riskTable_probability = "probability"
			.toUpperCase();
	/**
	 * The Java name says costImpact while the column is IMPACTCOST, and the three impact fields
	 * after it follow the same swapped pattern, so search by column text rather than field name
	 * when tracing SQL.
	 */
	protected final static String riskTable_costImpact = "impactCost"
			.toUpperCase();
	protected final static String riskTable_scheduleImpact = "impactSchedule"
			.toUpperCase();
	protected final static String riskTable_techPerformanceImpact = "impactTechnical"
			.toUpperCase();
	protected final static String riskTable_otherRiskImpact = "impactOther"
			.toUpperCase();
	protected final static String riskTable_ranking = "ranking".toUpperCase();
	/**
	 * Identification date is the one date column the writers always bind as a value; every other
	 * date column can be written as SQL NULL.
	 */
	protected final static String riskTable_identificationDate = "identificationDate"
			.toUpperCase();
	protected final static String riskTable_earlyImpactDate = "earlyImpactDate"
			.toUpperCase();
	protected final static String riskTable_lastImpactDate = "lastImpactDate"
			.toUpperCase();
	/**
	 * Owner holds a user id: writers bind the owner object's id with setInt or SQL NULL, while the
	 * loaders hand the trimmed string to the Risk.
	 */
	protected final static String riskTable_owner = "owner".toUpperCase();
	protected final static String riskTable_programAreas = "programAreas"
			.toUpperCase();
	protected final static String riskTable_contingencyPlan = "contingencyPlan"
			.toUpperCase();
	protected final static String riskTable_mitigationDescription = "mitigationDescription"
			.toUpperCase();
	protected final static String riskTable_associationDescription = "associationDescription"
			.toUpperCase();
	/**
	 * Stored as RISKORDER; the plain word ORDER is reserved in SQL.
	 */
	protected final static String riskTable_order = "riskOrder".toUpperCase();
	/**
	 * Critical path is stored as the text Y or N, computed by the writers from the Risk's boolean.
	 */
	protected final static String riskTable_criticalPath = "criticalPath"
			.toUpperCase();
	/**
	 * Source person is stored like owner, as the referenced object's id or SQL NULL.
	 */
	protected final static String riskTable_sourcePerson = "sourcePerson"
			.toUpperCase();
	protected final static String riskTable_rootCause = "rootCause"
			.toUpperCase();
	protected final static String riskTable_affectedPhase = "affectedPhase"
			.toUpperCase();
	protected final static String riskTable_control = "control".toUpperCase();
	protected final static String riskTable_source = "source".toUpperCase();
	/**
	 * The status column is RISKSTATUS and holds a numeric status id: the project loaders parse it
	 * with Integer.parseInt and the writers bind it with setInt.
	 */
	protected final static String riskTable_status = "riskStatus".toUpperCase();
	/**
	 * State is separate from status: the active-risk loaders drop rows whose state is 0 or 2, and
	 * updateRisk resets it to 0 when cube settings remap the risk's factors.
	 */
	protected final static String riskTable_state = "state".toUpperCase();
	protected final static String riskTable_functionalArea = "functionalArea"
			.toUpperCase();
	protected final static String riskTable_statusDate = "statusDate"
			.toUpperCase();
	/**
	 * Category maps to the RISKCATEGORYID column and is bound as an int.
	 */
	protected final static String riskTable_category = "riskCategoryID"
			.toUpperCase();
	/**
	 * The three milestone columns hold milestone ids; writers bind the milestone object's id, or
	 * SQL NULL when the risk has none.
	 */
	protected final static String riskTable_milestoneAffected = "milestoneAffected"
			.toUpperCase();
	protected final static String riskTable_secondaryMilestoneAffected = "secondaryMilestoneAffected"
			.toUpperCase();
	protected final static String riskTable_tertiaryMilestoneAffected = "tertiaryMilestoneAffected"
			.toUpperCase();
	/**
	 * The cost columns are bound with setBigDecimal by the writers and read back as trimmed
	 * strings by the loaders.
	 */
	protected final static String riskTable_occurrenceCost = "occurrenceCost"
			.toUpperCase();
	protected final static String riskTable_mitigationCost = "mitigationCost"
			.toUpperCase();
	protected final static String riskTable_opportunityCost = "opportunityCost"
			.toUpperCase();
	protected final static String riskTable_contingencyCost = "contingencyCost"
			.toUpperCase();
	protected final static String riskTable_managementReserve = "managementReserve"
			.toUpperCase();
	/**
	 * Next update is a nullable date, bound as SQL NULL when the Risk has none.
	 */
	protected final static String riskTable_nextUpdate = "nextUpdate"
			.toUpperCase();
	protected final static String riskTable_wbsSpecification = "wbsSpecification"
			.toUpperCase();
	protected final static String riskTable_trendLevel = "trendLevel"
			.toUpperCase();
	/**
	 * Attention level is read back with Integer.parseInt in every loader, so each stored row needs
	 * a numeric value here.
	 */
	protected final static String riskTable_attentionLevel = "attentionLevel"
			.toUpperCase();

	/**
	 * Each transfer row names a risk, the project it comes from and the project it goes to; the
	 * risk row keeps its origin project id until the transfer is resolved.
	 */
	protected final static String transferRiskTable = "transferrisk"
			.toUpperCase();
	protected final static String transferRiskTable_id = "riskID".toUpperCase();
	protected final static String transferRiskTable_originalProjectID = "originalProjectID"
			.toUpperCase();
	/**
	 * Destination project; the pending and info lookups filter on it.
	 */
	protected final static String transferRiskTable_destinationProjectID = "destinationProjectID"
			.toUpperCase();

	/**
	 * loadAllActiveRisks binds 0 here, so the query returns every risk with a positive id.
	 */
	private final static String getAllRisksQuery = "SELECT * FROM "
			+ riskTable + " WHERE " + riskTable_id + " > ?";
	/**
	 * Written with literal lower-case names; returns every risk of every project the given user is
	 * linked to through userproject, with the user id as the only parameter.
	 */
	private final static String getAllUserRisksQuery = "SELECT b.* from userproject a, risk b where a.projectid=b.projectid AND a.userid= ?";
	/**
	 * The first parameter picks a project's risks and the second adds one more risk by id; UNION
	 * ALL keeps duplicates, so a risk that belongs to the project and also matches the id comes
	 * back twice.
	 */
	private final static String getProjectRisksQuery = "SELECT * FROM "
			+ riskTable + " WHERE " + riskTable_projectID + " = ? " + "union all " + "SELECT * FROM "
			+ riskTable + " WHERE " + riskTable_id + " = ?";
	/**
	 * Looks a risk up by id alone, without its project.
	 */
	private final static String getRiskQuery = "SELECT * FROM " + riskTable
			+ " WHERE " + riskTable_id + " = ?";
	/**
	 * The ORDER BY sorts owners in the database, but getDistinctRiskOwners puts them into a
	 * TreeMap, which orders them again as strings.
	 */
	private final static String getDistinctRiskOwnersQuery = "SELECT DISTINCT OWNER FROM "
			+ riskTable + " ORDER BY OWNER";

	// used for inserting new risks (let autogenerator create risk id)
	private final static String insertRiskQuery = "INSERT INTO " + riskTable
			+ " (" + riskTable_projectID + "," + riskTable_title + ","
			+ riskTable_description + "," + riskTable_probability + ","
			+ riskTable_costImpact + "," + riskTable_scheduleImpact + ","
			+ riskTable_techPerformanceImpact + ","
			+ riskTable_otherRiskImpact + "," + riskTable_ranking + ","
			+ riskTable_identificationDate + ","
			+ riskTable_earlyImpactDate + ","
			+ riskTable_lastImpactDate + "," + riskTable_owner + ","
			+ riskTable_programAreas + "," + riskTable_contingencyPlan + ","
			+ riskTable_mitigationDescription + "," + riskTable_order + ","
			+ riskTable_criticalPath + "," + riskTable_sourcePerson + ","
			+ riskTable_rootCause + "," + riskTable_affectedPhase + ","
			+ riskTable_control + "," + riskTable_source + ","
			+ riskTable_status + "," + riskTable_functionalArea + ","
			+ riskTable_statusDate + "," + riskTable_category + ","
			+ riskTable_milestoneAffected + ","
			+ riskTable_secondaryMilestoneAffected + ","
			+ riskTable_tertiaryMilestoneAffected + ","
			+ riskTable_securityClassification + "," + riskTable_state + ","
			+ riskTable_occurrenceCost + "," + riskTable_opportunityCost + ","
			+ riskTable_managementReserve + "," + riskTable_mitigationCost
			+ "," + riskTable_trendLevel + "," + riskTable_nextUpdate + ","
			+ riskTable_wbsSpecification + "," + riskTable_contingencyCost
			+ "," + riskTable_attentionLevel + "," + riskTable_associationDescription
			+ ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
			+ "         ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?,?,?  )";

	// used when re-creating risks (retaining risk id)
	private final static String insertRiskWithIDQuery = "INSERT INTO "
			+ riskTable + " (" + riskTable_id + "," + riskTable_projectID + ","
			+ riskTable_title + "," + riskTable_description + ","
			+ riskTable_probability + "," + riskTable_costImpact + ","
			+ riskTable_scheduleImpact + ","
			+ riskTable_techPerformanceImpact + "," + riskTable_otherRiskImpact
			+ "," + riskTable_ranking + "," + riskTable_identificationDate
			+ "," + riskTable_earlyImpactDate + ","
			+ riskTable_lastImpactDate + "," + riskTable_owner + ","
			+ riskTable_programAreas + "," + riskTable_contingencyPlan + ","
			+ riskTable_mitigationDescription + "," + riskTable_order + ","
			+ riskTable_criticalPath + "," + riskTable_sourcePerson + ","
			+ riskTable_rootCause + "," + riskTable_affectedPhase + ","
			+ riskTable_control + "," + riskTable_source + ","
			+ riskTable_status + "," + riskTable_functionalArea + ","
			+ riskTable_statusDate + "," + riskTable_category + ","
			+ riskTable_milestoneAffected + ","
			+ riskTable_secondaryMilestoneAffected + ","
			+ riskTable_tertiaryMilestoneAffected + ","
			+ riskTable_securityClassification + "," + riskTable_state + ","
			+ riskTable_occurrenceCost + "," + riskTable_opportunityCost + ","
			+ riskTable_managementReserve + "," + riskTable_mitigationCost
			+ "," + riskTable_trendLevel + "," + riskTable_nextUpdate + ","
			+ riskTable_wbsSpecification + "," + riskTable_contingencyCost
			+ "," + riskTable_attentionLevel + "," + riskTable_associationDescription
			+ ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
			+ "         ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,? ,?,?,?  )";

	/**
	 * Forty-one SET columns followed by the project id and the risk id in the WHERE clause, 43
	 * parameters in all; every binding block for this statement follows exactly this order. The
	 * two insert statements use the same column order, preceded by the project id, and by the risk
	 * id before that for the insert with id.
	 */
	private final static String updateRiskQuery = "UPDATE " + riskTable
			+ " SET " + riskTable_title + " = ?, " + riskTable_description
			+ " = ?, " + riskTable_probability + " = ?, " + riskTable_costImpact
			+ " = ?, " + riskTable_scheduleImpact + " = ?, "
			+ riskTable_techPerformanceImpact + " = ?, "
			+ riskTable_otherRiskImpact + " = ?, " + riskTable_ranking
			+ " = ?, " + riskTable_identificationDate + " = ?, "
			+ riskTable_earlyImpactDate + " = ?, "
			+ riskTable_lastImpactDate + " = ?, " + riskTable_owner
			+ " = ?, " + riskTable_programAreas + " = ?, "
			+ riskTable_contingencyPlan + " = ?, "
			+ riskTable_mitigationDescription + " = ?, " + riskTable_order
			+ " = ?, " + riskTable_criticalPath + " = ?, "
			+ riskTable_sourcePerson + " = ?, " + riskTable_rootCause
			+ " = ?, " + riskTable_affectedPhase + " = ?, "
			+ riskTable_control + " = ?, " + riskTable_source + " = ?, "
			+ riskTable_status + " = ?, " + riskTable_functionalArea
			+ " = ?, " + riskTable_statusDate + " = ?, "
			+ riskTable_category + " = ?, " + riskTable_milestoneAffected
			+ " = ?, " + riskTable_secondaryMilestoneAffected + " = ?, "
			+ riskTable_tertiaryMilestoneAffected + " = ?, "
			+ riskTable_securityClassification + " = ?, " + riskTable_state
			+ " = ?, " + riskTable_occurrenceCost + " = ?, "
			+ riskTable_opportunityCost + " = ?, "
			+ riskTable_managementReserve + " = ?, "
			+ riskTable_mitigationCost + " = ?, " + riskTable_trendLevel
			+ " = ?, " + riskTable_nextUpdate + " = ?, "
			+ riskTable_wbsSpecification + " = ?, "
			+ riskTable_contingencyCost + " = ?, "
			+ riskTable_attentionLevel + " = ?,"
			+ riskTable_associationDescription + " = ?"
			+ " WHERE " + riskTable_projectID + " = ? AND " + riskTable_id
			+ " = ?";

	/**
	 * First parameter is the new project, then the old project and the risk; because the old
	 * project must match, nothing changes when the risk has already moved.
	 */
	private final static String updateRiskPIDQuery = "UPDATE " + riskTable
			+ " SET " + riskTable_projectID + " = ? " + " WHERE "
			+ riskTable_projectID + " = ? AND " + riskTable_id + " = ?";

	/**
	 * Binds state first, then the project and risk ids.
	 */
	private final static String updateRiskStateQuery = "UPDATE " + riskTable
	+ " SET " + riskTable_state + " = ? " + " WHERE " + riskTable_projectID
			+ " = ? AND " + riskTable_id + " = ?";

	/**
	 * Both ids must match, so a risk id paired with the wrong project deletes nothing.
	 */
	private final static String deleteRiskQuery = "DELETE FROM " + riskTable
			+ " WHERE " + riskTable_projectID + " = ? AND " + riskTable_id
			+ " = ?";

	/**
	 * Parameter order is risk id, then destination project, the reverse of the argument order of
	 * getTransferredRiskInfo.
	 */
	private final static String getTransferredRiskInfoQuery = "SELECT * FROM "
			+ transferRiskTable + " WHERE " + transferRiskTable_id + " = ? AND "
			+ transferRiskTable_destinationProjectID + " = ? ";

	/**
	 * Selects from risk and transferrisk together, filtered only on the destination project
	 * column.
	 */
	private final static String getTransferredRisksQuery = "SELECT * FROM " + riskTable + ","
	+ transferRiskTable + " WHERE " + transferRiskTable_destinationProjectID + " = ? ";

	/**
	 * Reads every transfer row in the table with no parameters; DISTINCT collapses rows that
	 * repeat all three columns, and the choice per project is made in Java.
	 */
	private final static String getDistinctTransferredRisksQuery = "SELECT DISTINCT * FROM "
			+ transferRiskTable;
	/**
	 * Transfer rows whose destination project no longer exists in PROJECT.
	 */
	private final static String getOrphDestTransferredRisksQuery = "SELECT * FROM "
			+ transferRiskTable + " t WHERE NOT EXISTS (SELECT * FROM PROJECT p WHERE p.projectid = t.destinationprojectid)";
	/**
	 * Transfer rows whose origin project no longer exists in PROJECT.
	 */
	private final static String getOrphOrigTransferredRisksQuery = "SELECT * FROM "
		+ transferRiskTable + " t WHERE NOT EXISTS (SELECT * FROM PROJECT p WHERE p.projectid = t.originalprojectid)";
	/**
	 * A project's risks minus those with a transfer row leaving this same project, so a risk
	 * waiting to be transferred out drops from its origin's list even though its project id still
	 * points there.
	 */
	private final static String getExistingProjectRisksQuery = "SELECT * FROM "
			+ riskTable + " r WHERE r."+ riskTable_projectID + " = ? " +
			"AND NOT EXISTS (SELECT * FROM " + transferRiskTable + " t WHERE t.riskid = r.riskid AND t.originalprojectid = r.projectid)";
	/**
	 * Same as getExistingProjectRisksQuery plus a lower bound on security classification, given as
	 * the second parameter.
	 */
	private final static String getExistingProjectRisksSecurityQuery = "SELECT * FROM "
			+ riskTable + " r WHERE r."+ riskTable_projectID + " = ? and r." +riskTable_securityClassification+" > ? "+
			"AND NOT EXISTS (SELECT * FROM " + transferRiskTable + " t WHERE t.riskid = r.riskid AND t.originalprojectid = r.projectid)";
	/**
	 * Transfer rows leaving a given origin project.
	 */
	private final static String getOutgoingTransferredRisksQuery = "SELECT * FROM "
			+ transferRiskTable + " WHERE " + transferRiskTable_originalProjectID + " = ? ";

	/**
	 * Transfers arriving at a project, sorted by origin project and then risk id;
	 * getTransferredRisks relies on this grouping to load each origin project only once.
	 */
	private final static String getPendingTransferredRisksQuery = "SELECT * FROM "
		+ transferRiskTable + " WHERE " + transferRiskTable_destinationProjectID + " = ? "
		+ "ORDER BY " + transferRiskTable_originalProjectID + "," + transferRiskTable_id;

	/**
	 * Parameters are risk id, origin project, destination project.
	 */
	private final static String insertTransferredRiskQuery = "INSERT INTO "
			+ transferRiskTable + " (" + transferRiskTable_id + ","
			+ transferRiskTable_originalProjectID + ","
			+ transferRiskTable_destinationProjectID
			+ ") VALUES(?,?,?)";

	/**
	 * Deletes by risk id alone, so it removes the risk's transfer rows to every destination at
	 * once.
	 */
	private final static String deleteTransferredRiskQuery = "DELETE FROM "
			+ transferRiskTable + " WHERE " + transferRiskTable_id + " = ? ";

	// prepared statements
	private ConnectionPoolPreparedStatement getAllRisksStatement;
	/**
	 * The statement fields are set by initialize and shared by all callers of the singleton; the
	 * writers bind and execute them only while holding the instance lock.
	 */
	private ConnectionPoolPreparedStatement getAllUserRisksStatement;
	private ConnectionPoolPreparedStatement getAllUserProjectRisksStatement;
	private ConnectionPoolPreparedStatement getDistinctRiskOwnerStatement;
	private ConnectionPoolPreparedStatement getProjectRisksStatement;
	private ConnectionPoolPreparedStatement getRiskStatement;
	private ConnectionPoolPreparedStatement insertRiskStatement;
	private ConnectionPoolPreparedStatement insertRiskWithIDStatement;
	private ConnectionPoolPreparedStatement updateRiskStatement;
	private ConnectionPoolPreparedStatement updateRiskPIDStatement;
	private ConnectionPoolPreparedStatement updateRiskStateStatement;
	private ConnectionPoolPreparedStatement deleteRiskStatement;
	private ConnectionPoolPreparedStatement getTransferredRisksStatement;
	private ConnectionPoolPreparedStatement getTransferredRiskInfoStatement;
	private ConnectionPoolPreparedStatement getOutgoingTransferredRisksStatement;
	private ConnectionPoolPreparedStatement insertTransferredRiskStatement;
	private ConnectionPoolPreparedStatement deleteTransferredRiskStatement;
	private ConnectionPoolPreparedStatement getDistinctTransferredRisksQueryStatement;
	private ConnectionPoolPreparedStatement getOrphOrigTransferredRisksQueryStatement;
	private ConnectionPoolPreparedStatement getOrphDestTransferredRisksQueryStatement;
	private ConnectionPoolPreparedStatement getPendingTransferredRisksStatement;
	private ConnectionPoolPreparedStatement getExistingProjectRisksStatement;
	private ConnectionPoolPreparedStatement getExistingProjectRisksSecurityStatement;

	/**
	 * RiskAccessor Constructor
	 */
	private RiskAccessor()
	{
		// Any exception from loading properties or preparing statements goes to handleException
		// instead of leaving the constructor, so getInstance still stores an object, and the
		// fields after the failing statement keep their null value.
		try
		{
			// Properties are loaded before initialize, which calls the inherited initialize before
			// preparing anything.
			loadProperties();
			initialize();

		} catch (Exception exception)
		{
			handleException(exception);
		}
	}

	/**
	 * Init data
	 * 
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void initialize() throws SQLException, Exception
	{
		// The inherited setup runs first; every statement below is prepared after it.
		super.initialize();

		// One ConnectionPoolPreparedStatement serves as a factory: each prepareStatement call
		// returns the statement kept in the matching field.
		ConnectionPoolPreparedStatement accessStatement = new ConnectionPoolPreparedStatement();

		getAllRisksStatement = accessStatement.prepareStatement(
				getAllRisksQuery, 1);
		// Each statement is registered under its own SQL text right after it is prepared; new
		// queries follow the same prepare-then-register pair.
		registerStatement(getAllRisksQuery, getAllRisksStatement);
		getAllUserRisksStatement = accessStatement.prepareStatement(
				getAllUserRisksQuery, 1);
		registerStatement(getAllUserRisksQuery, getAllUserRisksStatement);
		// Prepared from the union query, so its two parameters are the project id and an extra
		// risk id.
		getProjectRisksStatement = accessStatement.prepareStatement(
				getProjectRisksQuery, 1);
		registerStatement(getProjectRisksQuery, getProjectRisksStatement);
		getRiskStatement = accessStatement.prepareStatement(getRiskQuery,
				1);
		registerStatement(getRiskQuery, getRiskStatement);
		// The two insert statements differ only by the leading risk id column; updateRisk picks
		// one or the other depending on whether the risk already has an id.
		insertRiskStatement = accessStatement.prepareStatement(
				insertRiskQuery, 1);
		registerStatement(insertRiskQuery, insertRiskStatement);
		insertRiskWithIDStatement = accessStatement.prepareStatement(
				insertRiskWithIDQuery, 1);
		registerStatement(insertRiskWithIDQuery, insertRiskWithIDStatement);
		updateRiskStatement = accessStatement.prepareStatement(
				updateRiskQuery, 1);
		registerStatement(updateRiskQuery, updateRiskStatement);
		updateRiskPIDStatement = accessStatement.prepareStatement(
				updateRiskPIDQuery, 1);
		registerStatement(updateRiskPIDQuery, updateRiskPIDStatement);
		
		// State changes get their own small statement, so updating a risk's state does not require
		// binding all 43 parameters of the full update.
		updateRiskStateStatement = accessStatement.prepareStatement(
				updateRiskStateQuery, 1);
		registerStatement(updateRiskStateQuery, updateRiskStateStatement); 
		deleteRiskStatement = accessStatement.prepareStatement(
				deleteRiskQuery, 1);
		registerStatement(deleteRiskQuery, deleteRiskStatement);
		getTransferredRisksStatement = accessStatement.prepareStatement(
				getTransferredRisksQuery, 1);
		registerStatement(getTransferredRisksQuery, getTransferredRisksStatement);
		getTransferredRiskInfoStatement = accessStatement.prepareStatement(
				getTransferredRiskInfoQuery, 1);
		registerStatement(getTransferredRiskInfoQuery, getTransferredRiskInfoStatement);
		getDistinctRiskOwnerStatement = accessStatement.prepareStatement(
				getDistinctRiskOwnersQuery, 1);
		registerStatement(getDistinctRiskOwnersQuery, getDistinctRiskOwnerStatement);
		getDistinctTransferredRisksQueryStatement = accessStatement.prepareStatement(
				getDistinctTransferredRisksQuery, 1);
		registerStatement(getDistinctTransferredRisksQuery, getDistinctTransferredRisksQueryStatement);
		getOutgoingTransferredRisksStatement = accessStatement.prepareStatement(
				getOutgoingTransferredRisksQuery, 1);
		registerStatement(getOutgoingTransferredRisksQuery, getOutgoingTransferredRisksStatement);
		insertTransferredRiskStatement = accessStatement.prepareStatement(
				insertTransferredRiskQuery, 1);
		registerStatement(insertTransferredRiskQuery, insertTransferredRiskStatement);
		deleteTransferredRiskStatement = accessStatement.prepareStatement(
				deleteTransferredRiskQuery, 1);
		registerStatement(deleteTransferredRiskQuery, deleteTransferredRiskStatement);
		getOrphOrigTransferredRisksQueryStatement = accessStatement.prepareStatement(
				getOrphOrigTransferredRisksQuery, 1);
		registerStatement(getOrphOrigTransferredRisksQuery, getOrphOrigTransferredRisksQueryStatement);
		getOrphDestTransferredRisksQueryStatement = accessStatement.prepareStatement(
				getOrphDestTransferredRisksQuery, 1);
		registerStatement(getOrphDestTransferredRisksQuery, getOrphDestTransferredRisksQueryStatement);
		getPendingTransferredRisksStatement = accessStatement.prepareStatement(
				getPendingTransferredRisksQuery, 1);
		registerStatement(getPendingTransferredRisksQuery, getPendingTransferredRisksStatement);
		
		// The statements behind getProjectRisks and getProjectRisksSecurity are prepared last, so
		// a failure earlier in this method leaves them unset.
		getExistingProjectRisksStatement = accessStatement.prepareStatement(
				getExistingProjectRisksQuery, 1);
		registerStatement(getExistingProjectRisksQuery, getExistingProjectRisksStatement);
		
		getExistingProjectRisksSecurityStatement = accessStatement.prepareStatement(
				getExistingProjectRisksSecurityQuery, 1);
		registerStatement(getExistingProjectRisksSecurityQuery, getExistingProjectRisksSecurityStatement);

	}

	/**
	 * Get and if necessary create a RiskAccessor instance
	 * 
	 * @return @see com.sollaza.riskradar.framework.access.Accessor
	 */
	public static Accessor getInstance()
	{
		// The first call builds the accessor; later calls pass the existing one to checkConnection
		// before returning it.
		if (instance == null)
		{
			instance = new RiskAccessor();

		} else
		{
			checkConnection(instance);
		}

		// Declared as Accessor, so callers cast the result, just as the transfer methods cast the
		// other accessors.
		return instance;
	}

	/**
	 * Load all active risks
	 * 
	 * @return TreeMap of risk id to project id
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public TreeMap loadAllActiveRisks() throws SQLException
	{
		// Binding 0 against riskID > ? admits every positive id.
		getAllRisksStatement.setInt(1, 0);

		// Keys are risk ids as strings, so iteration order is by text: "10" comes before "9".
		TreeMap returnData = new TreeMap();

		// retrieve data
		Vector data = retrieveData(getAllRisksStatement, riskTable_id, false);

		// An empty risk table counts as a failure: a translated error is thrown instead of
		// returning an empty map.
		if (data.size() < 1)
		{
			throw new SQLException(Translator.getText("UNABLE_TO_LOAD_RISK"));
		}

		String riskID, status, projectID;
		Enumeration e = data.elements();
		e = data.elements();
		Hashtable columns = null;
		int state=0;
		// parse through retrieved data
		while (e.hasMoreElements())
		{
			// retrieve data from enumeration
			columns = (Hashtable) e.nextElement();
			// 1. copy the value from the vector we retrieved
			riskID = ((String) columns.get(riskTable_id)).trim();
			// State must be a numeric string; a non-numeric value throws NumberFormatException and
			// stops the whole load.
			state=Integer.parseInt(((String) columns.get(riskTable_state)).trim());
			status = ((String) columns.get(riskTable_status)).trim();
			projectID = ((String) columns.get(riskTable_projectID)).trim();

			// A risk is kept when its state is neither pending (0) nor rejected (2). status holds
			// the status id, so it never equals the translated RETIRED_STATUS text.
			if (state != 2 && state != 0 && !(state != 0 && status.equals(Translator.getText("RETIRED_STATUS"))))
			{
				// For state 1 and status "3", the first two tests pass and the last reduces to the
				// status not equalling the retired text, so the risk is kept; state 0 or 2 drops
				// it whatever the status. A later row with the same id would overwrite the earlier
				// project id.
				returnData.put(riskID, projectID);
			}

		}
		// Holds only the kept risks: callers get an empty map when every row was filtered out, but
		// an exception when the table had no rows.
		return returnData;
	}

	/**
	 * Load all active risks of a given project plus the associated risk
	 * 
	 * @param projectID
	 *            project whose risks are loaded
	 * @param associatedRiskID
	 *            risk that is loaded in addition
	 * @return list of risks, or null if nothing was found
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public ArrayList loadAllActiveUserProjectRisks(int projectID, int associatedRiskID) throws SQLException
	{
		// Parameter 1 is the project for the first half of the UNION ALL, and parameter 2 is the
		// extra risk id for the second half.
		getProjectRisksStatement.setInt(1, projectID);
		getProjectRisksStatement.setInt (2, associatedRiskID);
		
		
		// retrieve data
		Vector data = retrieveData(getProjectRisksStatement, riskTable_projectID,
				false);
		ArrayList returnData = new ArrayList();
		int state=0;
		// Only a result with no rows returns null; when rows exist but every one is filtered out,
		// the caller gets an empty list instead, so callers see both.
		if (data.size() < 1)
		{
			// no risk data retrieved
			return null;
		}

		Enumeration e = data.elements();
		String riskID;
		e = data.elements();
		String status;
		Hashtable columns = null;

		// parse through retrieved data
		while (e.hasMoreElements())
		{
			// retrieve data from enumeration
			columns = (Hashtable) e.nextElement();
			// 1. copy the value from the vector we retrieved
			riskID = ((String) columns.get(riskTable_id)).trim();
			// The state is parsed before the filter, so a non-numeric state throws even for rows
			// that would be dropped.
			state=Integer.parseInt(((String) columns.get(riskTable_state)).trim());
			status = ((String) columns.get(riskTable_status)).trim();
					
			// Same state and status filter as loadAllActiveRisks.
			if( state != 2 && state != 0 && !(state != 0 && status.equals(Translator.getText("RETIRED_STATUS"))))
			{
				// Only id, title and project id are filled in; the other fields keep whatever the
				// Risk constructor gives them.
				Risk risk = new Risk();
				risk.setId(riskID);
				risk.setTitle(((String) columns.get(riskTable_title)).trim());
				// Project id comes from the row, not the argument, so the extra risk keeps its own
				// project's id when it belongs elsewhere.
				risk.setProjectID(((String) columns.get(riskTable_projectID)).trim());
				returnData.add(risk);
			}
		}

		// Order follows the rows as returned; a risk matched by both halves of the query appears
		// twice.
		return returnData;
	}

	/**
	 * Load a given risk and populate in passed object
	 * 
	 * @param Risk
	 *            used to hold newly created entries
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void loadRisk(Risk risk) throws SQLException
	{
		// The lock covers binding, execution and copying, so no other locked call can rebind
		// getRiskStatement in between.
		synchronized (instance)
		{
			// Only the id is bound; any project id already on the passed Risk is overwritten from
			// the row below.
			getRiskStatement.setInt(1, risk.getId());
	
			// retrieve data
			Vector data = retrieveData(getRiskStatement, riskTable_id, false);
	
			// A missing id is reported as SQLException, with the id appended to the translated
			// text.
			if (data.size() < 1)
			{
				throw new SQLException(Translator.getText("UNABLE_TO_LOAD_RISK")
						+ risk.getId());
	
			}
	
			// Only the first row is used; any further rows for the same id are ignored.
			Hashtable columns = (Hashtable) data.firstElement();
	
	
			// 1. copy the value from the vector we retrieved
			risk.setProjectID(((String) columns.get(riskTable_projectID)).trim());
			risk.setTitle(((String) columns.get(riskTable_title)).trim());
			risk
					.setDescription(((String) columns.get(riskTable_description))
							.trim());
			risk.setProbability(((String) columns.get(riskTable_probability))
					.trim());
			risk.setCostImpact(((String) columns.get(riskTable_costImpact))
					.trim());
			risk
					.setScheduleImpact(((String) columns
							.get(riskTable_scheduleImpact)).trim());
			risk.setTechPerformanceImpact(((String) columns
					.get(riskTable_techPerformanceImpact)).trim());
			risk.setOtherRiskImpact(((String) columns
					.get(riskTable_otherRiskImpact)).trim());
			risk.setRanking(((String) columns.get(riskTable_ranking)).trim());
			risk.setIdentificationDate(((String) columns
					.get(riskTable_identificationDate)).trim());
			risk.setEarlyImpactDate(((String) columns
					.get(riskTable_earlyImpactDate)).trim());
			risk.setLastImpactDate(((String) columns
					.get(riskTable_lastImpactDate)).trim());
			risk.setOwner(((String) columns.get(riskTable_owner)).trim());
			risk.setProgramAreas(((String) columns.get(riskTable_programAreas))
					.trim());
			risk.setContingencyPlan(((String) columns
					.get(riskTable_contingencyPlan)).trim());
			risk
					.setMitigationDescription(((String) columns
							.get(riskTable_mitigationDescription)).trim());
			risk
			.setAssociationDescription(((String) columns
					.get(riskTable_associationDescription)).trim());
			
			risk.setOrder(((String) columns.get(riskTable_order)).trim());// order number of risk as tracked on assoc.jsp page
			risk.setIsCriticalPath(((String) columns
					.get(riskTable_criticalPath)).trim()); 
			risk.setSourcePerson(((String) columns
					.get(riskTable_sourcePerson)).trim());
			risk.setRootCause(((String) columns
					.get(riskTable_rootCause)).trim());
			risk.setAffectedPhase(((String) columns
					.get(riskTable_affectedPhase)).trim());
			risk.setControl(((String) columns
					.get(riskTable_control)).trim());
			risk.setSource(((String) columns
					.get(riskTable_source)).trim());
			risk.setStatus(((String) columns
					.get(riskTable_status)).trim());
			risk.setFunctionalArea(((String) columns
					.get(riskTable_functionalArea)).trim());
			risk.setStatusDate(((String) columns
					.get(riskTable_statusDate)).trim());
			risk.setCategory(((String) columns
					.get(riskTable_category)).trim());
			risk.setMilestoneAffected(((String) columns
					.get(riskTable_milestoneAffected)).trim());
			risk.setSecondaryMilestoneAffected(((String) columns
					.get(riskTable_secondaryMilestoneAffected)).trim());
			risk.setTertiaryMilestoneAffected(((String) columns
					.get(riskTable_tertiaryMilestoneAffected)).trim());
			// In this method security classification, status and category reach the Risk as
			// strings, while the project loaders below parse them to int first.
			risk.setSecurityClassification(((String) columns
					.get(riskTable_securityClassification)).trim());
			risk.setState(((String) columns
					.get(riskTable_state)).trim());
			
			risk.setOccurrenceCost(((String) columns
					.get(riskTable_occurrenceCost)).trim());
			risk.setOpportunityCost(((String) columns
					.get(riskTable_opportunityCost)).trim());
			risk.setManagementReserve(((String) columns
					.get(riskTable_managementReserve)).trim());
			risk.setMitigationCost(((String) columns
					.get(riskTable_mitigationCost)).trim());
			risk.setNextUpdate(((String) columns
					.get(riskTable_nextUpdate)).trim());
			risk.setWBSSpecification(((String) columns
					.get(riskTable_wbsSpecification)).trim());
			risk.setTrendLevel(((String) columns
					.get(riskTable_trendLevel)).trim());
			risk.setContingencyCost(((String) columns
					.get(riskTable_contingencyCost)).trim());
			// Attention level is the only value parsed to int in this method, so a non-numeric
			// stored value throws NumberFormatException after the other fields of the passed Risk
			// have already been overwritten.
			risk.setAttentionLevel(Integer.parseInt(((String) columns
					.get(riskTable_attentionLevel)).trim()));
		
		
		}
		}

	/**
	 * Get and populate all risks for given project
	 * 
	 * @param Project
	 *            to retrieve risks for
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void getProjectRisks(Project project) throws SQLException
	{
		// Built outside the lock and handed to the project only after every row has been
		// converted, so a parse failure leaves the project's previous risk map in place.
		TreeMap risks = new TreeMap();
		int counter = 0;
	synchronized (instance)
	{
		// Uses the query that hides risks with a transfer row leaving this project.
		getExistingProjectRisksStatement.setInt(1, project.getId());
		// retrieve data
		Vector data = retrieveData(getExistingProjectRisksStatement,
				riskTable_projectID, false);

		Enumeration e = data.elements();
		e = data.elements();
		Hashtable columns = null;

		while (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			String riskID = ((String) columns.get(riskTable_id)).trim();

			Risk risk = new Risk();
			// Each Risk is linked to the loaded project and takes its project id from it rather
			// than from the row.
			risk.setProjectRef(project);
			risk.setProjectID(project.getId());
			risk.setId(riskID);
			risk.setTitle(((String) columns.get(riskTable_title)).trim());
			risk
					.setDescription(((String) columns.get(riskTable_description))
							.trim());
			risk.setProbability(((String) columns.get(riskTable_probability))
					.trim());
			risk.setCostImpact(((String) columns.get(riskTable_costImpact))
					.trim());
			risk
					.setScheduleImpact(((String) columns
							.get(riskTable_scheduleImpact)).trim());
			risk
					.setTechPerformanceImpact(((String) columns
							.get(riskTable_techPerformanceImpact)).trim());
			risk.setOtherRiskImpact(((String) columns
					.get(riskTable_otherRiskImpact)).trim());
			risk.setRanking(((String) columns.get(riskTable_ranking)).trim());
			risk
					.setIdentificationDate(((String) columns
							.get(riskTable_identificationDate)).trim());
			risk.setEarlyImpactDate(((String) columns
					.get(riskTable_earlyImpactDate)).trim());
			risk.setLastImpactDate(((String) columns
					.get(riskTable_lastImpactDate)).trim());
			risk.setOwner(((String) columns.get(riskTable_owner)).trim());
			risk.setProgramAreas(((String) columns.get(riskTable_programAreas))
					.trim());
			risk.setContingencyPlan(((String) columns
					.get(riskTable_contingencyPlan)).trim());
			risk
					.setMitigationDescription(((String) columns
							.get(riskTable_mitigationDescription)).trim());
			risk
			.setAssociationDescription(((String) columns
				.get(riskTable_associationDescription)).trim());
			risk.setOrder(((String) columns.get(riskTable_order)).trim());		// order number of risk as tracked on assoc.jsp page
			risk.setIsCriticalPath(((String) columns
					.get(riskTable_criticalPath)).trim());
			risk.setSourcePerson(((String) columns
					.get(riskTable_sourcePerson)).trim());
			risk.setRootCause(((String) columns
					.get(riskTable_rootCause)).trim());
			// Phase, control, source, status, category and security classification are parsed to
			// int here; a blank or non-numeric value throws NumberFormatException and aborts the
			// load of the whole project.
			risk.setAffectedPhase(Integer.parseInt(((String) columns
					.get(riskTable_affectedPhase)).trim()));
			risk.setControl(Integer.parseInt(((String) columns
					.get(riskTable_control)).trim()));
			risk.setSource(Integer.parseInt(((String) columns
					.get(riskTable_source)).trim()));
			risk.setStatus(Integer.parseInt(((String) columns
					.get(riskTable_status)).trim()));
			risk.setFunctionalArea(((String) columns
					.get(riskTable_functionalArea)).trim());
			risk.setStatusDate(((String) columns
					.get(riskTable_statusDate)).trim());
			risk.setCategory(Integer.parseInt(((String) columns
					.get(riskTable_category)).trim()));
			// The milestone setters receive the project together with the stored milestone value.
			risk.setMilestoneAffected(project, ((String) columns
					.get(riskTable_milestoneAffected)).trim());
			risk.setSecondaryMilestoneAffected(project, ((String) columns
					.get(riskTable_secondaryMilestoneAffected)).trim());
			risk.setTertiaryMilestoneAffected(project, ((String) columns
					.get(riskTable_tertiaryMilestoneAffected)).trim());
			risk.setSecurityClassification(Integer.parseInt(((String) columns
					.get(riskTable_securityClassification)).trim()));
			risk.setState(((String) columns
					.get(riskTable_state)).trim());
			
			risk.setOccurrenceCost(((String) columns
					.get(riskTable_occurrenceCost)).trim());
			risk.setOpportunityCost(((String) columns
					.get(riskTable_opportunityCost)).trim());
			risk.setManagementReserve(((String) columns
					.get(riskTable_managementReserve)).trim());
			risk.setMitigationCost(((String) columns
					.get(riskTable_mitigationCost)).trim());
			risk.setNextUpdate(((String) columns
					.get(riskTable_nextUpdate)).trim());
			risk.setWBSSpecification(((String) columns
					.get(riskTable_wbsSpecification)).trim());
			risk.setTrendLevel(((String) columns
					.get(riskTable_trendLevel)).trim());
			risk.setContingencyCost(((String) columns
					.get(riskTable_contingencyCost)).trim());
			risk.setAttentionLevel(Integer.parseInt(((String) columns
					.get(riskTable_attentionLevel)).trim()));	
	

			// Keyed by the id's string form, so ids sort as text, for example 100 before 25.
			risks.put((risk.getId())+"", risk);

		}
	}
		// Replaces the project's risk map after the lock is released; a project with no rows gets
		// an empty map.
		project.setRisks(risks);

	}

	/**
	 * Load the risks of a project whose security classification is above the
	 * threshold
	 * 
	 * @param Project to retrieve risks for
	 * @exception SQLException >>> thrown by DB, handled by calling method
	 */
	public void getProjectRisksSecurity(Project project) throws SQLException
	{
		TreeMap risks = new TreeMap();
		int counter = 0;
		synchronized (instance)
		{
		// Parameters are the project id and the classification threshold.
		getExistingProjectRisksSecurityStatement.setInt(1, project.getId());
		// With -1 as the threshold, the filter admits classification 0 and every positive value;
		// negative values are excluded, and so are NULL classifications, since a comparison with
		// NULL is not true in SQL.
		getExistingProjectRisksSecurityStatement.setInt(2,-1);
		// retrieve data
		Vector data = retrieveData(getExistingProjectRisksSecurityStatement,					
									riskTable_projectID,
									false);

		Enumeration e = data.elements();
		e = data.elements();
		Hashtable columns = null;

		while (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			String riskID = ((String) columns.get(riskTable_id)).trim();

			Risk risk = new Risk();

			// Logs one line per row with the project id, the risk id and a running count.
			Util.logIt("RA.getProjectRisksSecurity PID=" + project.getId()+" RID=" + riskID + " counter=" + ++counter);

			// Project id comes from the argument; no project reference is attached to these Risks.
			risk.setProjectID(project.getId());
			risk.setId(riskID);
			risk.setTitle(((String) columns.get(riskTable_title)).trim());
			risk.setDescription(((String) columns.get(riskTable_description)).trim());
			risk.setProbability(((String) columns.get(riskTable_probability)).trim());
			risk.setCostImpact(((String) columns.get(riskTable_costImpact)).trim());
			risk.setScheduleImpact(((String) columns.get(riskTable_scheduleImpact)).trim());
			risk.setTechPerformanceImpact(((String) columns.get(riskTable_techPerformanceImpact)).trim());
			risk.setOtherRiskImpact(((String) columns.get(riskTable_otherRiskImpact)).trim());
			risk.setRanking(((String) columns.get(riskTable_ranking)).trim());
			risk.setIdentificationDate(((String) columns.get(riskTable_identificationDate)).trim());
			risk.setEarlyImpactDate(((String) columns.get(riskTable_earlyImpactDate)).trim());
			risk.setLastImpactDate(((String) columns.get(riskTable_lastImpactDate)).trim());
			risk.setOwner(((String) columns.get(riskTable_owner)).trim());
			risk.setProgramAreas(((String) columns.get(riskTable_programAreas)).trim());
			risk.setContingencyPlan(((String) columns .get(riskTable_contingencyPlan)).trim());
			risk.setMitigationDescription(((String) columns .get(riskTable_mitigationDescription)).trim());
			risk.setAssociationDescription(((String) columns .get(riskTable_associationDescription)).trim());
			risk.setOrder(((String) columns.get(riskTable_order)).trim());		// order number of risk as tracked on assoc.jsp page
			risk.setIsCriticalPath(((String) columns.get(riskTable_criticalPath)).trim());
			risk.setSourcePerson(((String) columns.get(riskTable_sourcePerson)).trim());
			risk.setRootCause(((String) columns.get(riskTable_rootCause)).trim());
			risk.setAffectedPhase(Integer.parseInt(((String) columns.get(riskTable_affectedPhase)).trim()));
			risk.setControl(Integer.parseInt(((String) columns.get(riskTable_control)).trim()));
			risk.setSource(Integer.parseInt(((String) columns .get(riskTable_source)).trim()));
			risk.setStatus(Integer.parseInt(((String) columns .get(riskTable_status)).trim()));
			risk.setFunctionalArea(((String) columns .get(riskTable_functionalArea)).trim());
			risk.setStatusDate(((String) columns.get(riskTable_statusDate)).trim());
			risk.setCategory(Integer.parseInt(((String) columns .get(riskTable_category)).trim()));
			risk.setMilestoneAffected(project, ((String) columns.get(riskTable_milestoneAffected)).trim());
			risk.setSecondaryMilestoneAffected(project, ((String) columns.get(riskTable_secondaryMilestoneAffected)).trim());
			risk.setTertiaryMilestoneAffected(project, ((String) columns.get(riskTable_tertiaryMilestoneAffected)).trim());
			risk.setSecurityClassification(Integer.parseInt(((String) columns .get(riskTable_securityClassification)).trim()));
			risk.setState(((String) columns.get(riskTable_state)).trim());
			risk.setOccurrenceCost(((String) columns.get(riskTable_occurrenceCost)).trim());
			risk.setOpportunityCost(((String) columns .get(riskTable_opportunityCost)).trim());
			risk.setManagementReserve(((String) columns.get(riskTable_managementReserve)).trim());
			risk.setMitigationCost(((String) columns .get(riskTable_mitigationCost)).trim());
			risk.setNextUpdate(((String) columns .get(riskTable_nextUpdate)).trim());
			risk.setWBSSpecification(((String) columns .get(riskTable_wbsSpecification)).trim());
			risk.setTrendLevel(((String) columns.get(riskTable_trendLevel)).trim());
			risk.setContingencyCost(((String) columns.get(riskTable_contingencyCost)).trim());
			risk.setAttentionLevel(Integer.parseInt(((String) columns.get(riskTable_attentionLevel)).trim()));

			// Same text-ordered id key as getProjectRisks.
			risks.put((risk.getId())+"", risk);
		}

		// Here the project's map is replaced inside the lock, after the last row.
		project.setRisks(risks);
		}
	}

	/**
	 * Get populate all transferred risks for a given project
	 * 
	 * @param Project
	 *            to retrieve risks for
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void getTransferredRisks(Project project) throws SQLException
	{

		// originalProject carries over from row to row and is reloaded only when the origin id
		// changes.
		Project originalProject = null;
		// -1 matches no real origin id, so the first row always loads its project.
		int prevProjectID = -1;
		int currProjectID = -1;

		// Binding and retrieval happen before the lock is taken; only the row loop is
		// synchronized.
		getPendingTransferredRisksStatement.setInt(1, project.getId());
		// retrieve data
		Vector data = retrieveData(getPendingTransferredRisksStatement, riskTable + "-" +
				riskTable_projectID, false);

		Enumeration e = data.elements();
		Hashtable columns = null;
	
	synchronized (instance)
	{
		while (e.hasMoreElements())
		{

			columns = (Hashtable) e.nextElement();
			// Each Risk starts from the trimmed risk id of the transfer row.
			Risk risk = new Risk(((String) columns.get(riskTable_id)).trim());	
			currProjectID=Integer.parseInt(((String) columns.get(transferRiskTable_originalProjectID)).trim());

			// Rows arrive sorted by origin, so for origins 5, 5, 7 this block runs twice, loading
			// project 5 and then project 7, and the second risk of project 5 reuses the first
			// load.
			if (currProjectID !=prevProjectID)
			{
				originalProject = new Project(((String) columns
					.get(transferRiskTable_originalProjectID)).trim());
				// loadSelf fills the origin project before any of its risks refer to it.
				originalProject.loadSelf();
				prevProjectID=currProjectID;
			}
			// The risk keeps its origin project id, since the risk row moves only when the
			// transfer is resolved.
			risk.setProjectID(originalProject.getId());
			risk.setProjectRef(originalProject);
			// Loading runs after the project id and reference are set, so it sees the origin
			// project.
			risk.load();
			// The risk is added to the destination's list of transferred risks, not to its own
			// risk map.
			project.addTransferredRisk(risk);
		}
	}
}

	/**
	 * Get the original project of a risk transferred to the given project
	 * 
	 * @param destProjectID
	 *            destination project of the transfer
	 * @param riskID
	 *            transferred risk
	 * @return original project id, or -1 if no transfer exists
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public int getTransferredRiskInfo(int destProjectID, int riskID)
			throws SQLException
	{

		// Risk id is bound first to match the query, although the method takes the destination
		// first.
		getTransferredRiskInfoStatement.setInt(1, riskID);
		getTransferredRiskInfoStatement.setInt(2, destProjectID);

		// retrieve data
		Vector data = retrieveData(getTransferredRiskInfoStatement,		
				transferRiskTable,
				false);
		Enumeration e = data.elements();
		Hashtable columns = null;
	// Only reading the rows already fetched happens under the lock.
	synchronized (instance)
	{
		// For a transfer of risk 12 from project 3 to project 8, calling with 8 and 12 returns 3;
		// with a destination that has no transfer row for risk 12 it returns -1. Only the first
		// matching row is read.
		if (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			return Integer
					.parseInt(((String) columns.get(transferRiskTable_originalProjectID))
							.trim());
		} else
		{
			return -1;
		}

	}
}

/**
 * Resolve the pending risk transfers that involve the given project.
 * 
 * @return number of transfer records examined
 * @throws SQLException
 */
public int getDistinctTransferredRisks(int currentProjectID)
throws SQLException
{
	// Counts every transfer row read, including rows that involve the current project on neither
	// side.
	int counter = 0;
	// All dependent accessors are obtained before the query, even when no transfer row exists.
	HistoricalLogAccessor historicalLogAccessor = 
	(HistoricalLogAccessor) HistoricalLogAccessor.getInstance();

	MitigationStepAccessor mitigationStepAccessor = 
		(MitigationStepAccessor) MitigationStepAccessor.getInstance();

	TriggerAccessor triggerAccessor = 
		(TriggerAccessor) TriggerAccessor.getInstance();	

	MitigationSetAccessor mitigationSetAccessor = 
		(MitigationSetAccessor) MitigationSetAccessor.getInstance();
	
	MilestoneAccessor miileStoneAccessor = (MilestoneAccessor) MilestoneAccessor.getInstance();
	
	MitigationOptionAccessor mitigationOptionAccessor =(MitigationOptionAccessor) MitigationOptionAccessor.getInstance();
	AuditAccessor auditAccessor = 	(AuditAccessor) AuditAccessor.getInstance();
	
	// retrieve data
	Vector data = retrieveData(getDistinctTransferredRisksQueryStatement,
			riskTable_projectID, false);

	Enumeration e = data.elements();
	Hashtable columns = null;

// The whole resolution loop, including the calls into the other accessors, runs while holding this
// accessor's lock.
synchronized (instance)
{
	while (e.hasMoreElements())
	{
		// Incremented before the project check, so the returned count equals the number of
		// distinct transfer rows in the table.
		counter++;
		columns = (Hashtable) e.nextElement();

		int riskID = Integer.parseInt(((String) columns.get(
				transferRiskTable_id)).trim());

		int origProjectID = Integer.parseInt(((String) columns.get(
				transferRiskTable_originalProjectID)).trim());
		
		// Ids are parsed as int, so a blank column throws NumberFormatException midway, after
		// earlier rows have already been resolved. For risk 12 going from 3 to 8, a current
		// project of 3 moves the risk, 8 deletes it from project 3, and 5 leaves it untouched
		// while still counting it.
		int destProjectID = Integer.parseInt(((String) columns.get(
				transferRiskTable_destinationProjectID)).trim());
		// current project is the origin: move the risk and its data to the destination
		if (currentProjectID == origProjectID)
		{
			// Origin side: every dependent table is repointed from origin to destination before
			// the risk row, so the risk and its data end up under the same project. If origin and
			// destination are equal, only this branch runs, because it is tested first.
			historicalLogAccessor.updatePIDRiskHistoricalLog(origProjectID,
					destProjectID, riskID);
			mitigationStepAccessor.updatePIDMitigationStep(origProjectID, 
					destProjectID, riskID);	
			triggerAccessor.updatePIDTrigger(origProjectID,  destProjectID,riskID);
			triggerAccessor.updatePIDExternalTrigger(origProjectID,  destProjectID,riskID);
			
			mitigationSetAccessor.updatePIDMitigationSet(origProjectID,  destProjectID,riskID);
			// Mitigation options and audit rows move the same way here, whereas
			// updateTransferredRiskPID deletes the options instead.
			mitigationOptionAccessor.updatePIDRiskMitigationOption(origProjectID,  destProjectID,riskID);
			auditAccessor.updatePIDAudit(origProjectID,  destProjectID,riskID);
			// The milestone update takes only the two project ids, no risk id.
			miileStoneAccessor.updateMilestonePID (origProjectID, destProjectID);
			
			// The transfer row is removed before the risk row is moved; once both have run, the
			// risk appears in the destination's project list.
			deleteTransferredRisk(riskID);
			updateRiskPID(origProjectID, destProjectID, riskID);
		} else if (currentProjectID == destProjectID)
		{
			 
			// current project is the destination: delete the risk and all associated data
			historicalLogAccessor.deleteRiskHistoricalLog(origProjectID, riskID);
			// Dependent rows are still filed under the origin project id, so each deletion uses
			// origin and risk id, followed by the transfer row and then the risk row.
			mitigationStepAccessor.deleteMitigationSteps(origProjectID, riskID);	
			triggerAccessor.deleteTriggers(origProjectID, riskID);	
			triggerAccessor.deleteExternalTriggers(origProjectID, riskID);
									
			mitigationSetAccessor.deleteMitigationRiskSet(origProjectID, riskID);			
			mitigationOptionAccessor.deleteOldRiskMitigationOption(origProjectID, riskID);
			// Audit data is deleted by risk id alone.
			auditAccessor.deleteAuditData(riskID);
			
			deleteTransferredRisk(riskID);
			deleteRisk(origProjectID, riskID);
		}

	}
}
	// Returned after the lock is released.
	return counter;
}

/**
 * Fix cases where the original risk project or the destination risk project was deleted.
 * @throws SQLException
 */
public void fixOrphanedTransferredRisks()
throws SQLException
{
	// Same accessors as the transfer resolution, plus the association accessor, which only the
	// second pass uses.
	HistoricalLogAccessor historicalLogAccessor = 
	(HistoricalLogAccessor) HistoricalLogAccessor.getInstance();

	MitigationStepAccessor mitigationStepAccessor = 
		(MitigationStepAccessor) MitigationStepAccessor.getInstance();

	TriggerAccessor triggerAccessor = 
		(TriggerAccessor) TriggerAccessor.getInstance();	

	MitigationSetAccessor mitigationSetAccessor = 
		(MitigationSetAccessor) MitigationSetAccessor.getInstance();
	
	MilestoneAccessor miileStoneAccessor = (MilestoneAccessor) MilestoneAccessor.getInstance();
	
	MitigationOptionAccessor mitigationOptionAccessor =(MitigationOptionAccessor) MitigationOptionAccessor.getInstance();
	AuditAccessor auditAccessor = 	(AuditAccessor) AuditAccessor.getInstance();
	AssociationAccessor associationAccessor = (AssociationAccessor) AssociationAccessor.getInstance();
	
	
	
	Hashtable columns = null;
	
	// First pass: the origin project is gone, so each such transfer is completed by moving the
	// risk and its dependent rows to the destination.
	Vector data = retrieveData(getOrphOrigTransferredRisksQueryStatement,
			riskTable_projectID, false);
	
	Enumeration e = data.elements();
	columns = null;
	
	synchronized (instance)
	{
		while (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			
			// A blank or non-numeric id throws NumberFormatException here, after earlier rows of
			// the pass have already been processed.
			int riskID = Integer.parseInt(((String) columns.get(
					transferRiskTable_id)).trim());
			
			int origProjectID = Integer.parseInt(((String) columns.get(
					transferRiskTable_originalProjectID)).trim());
			
			int destProjectID = Integer.parseInt(((String) columns.get(
					transferRiskTable_destinationProjectID)).trim());
			
			
			// Same move sequence as the origin branch of getDistinctTransferredRisks: dependent
			// rows, milestones, transfer row, then the risk.
			historicalLogAccessor.updatePIDRiskHistoricalLog(origProjectID,
					destProjectID, riskID);
			mitigationStepAccessor.updatePIDMitigationStep(origProjectID, 
					destProjectID, riskID);	
			triggerAccessor.updatePIDTrigger(origProjectID,  destProjectID,riskID);
			triggerAccessor.updatePIDExternalTrigger(origProjectID,  destProjectID,riskID);
			
			mitigationSetAccessor.updatePIDMitigationSet(origProjectID,  destProjectID,riskID);
			mitigationOptionAccessor.updatePIDRiskMitigationOption(origProjectID,  destProjectID,riskID);
			auditAccessor.updatePIDAudit(origProjectID,  destProjectID,riskID);
			miileStoneAccessor.updateMilestonePID (origProjectID, destProjectID);
			
			// Deleting by risk id removes every transfer row of this risk, so the second query
			// below no longer sees it, even when its destination is missing too.
			deleteTransferredRisk(riskID);
			updateRiskPID(origProjectID, destProjectID, riskID);
		
		}
	}
	
	// Second pass: the destination project is gone, so the risk is deleted from its origin along
	// with its dependent rows.
	data = retrieveData(getOrphDestTransferredRisksQueryStatement,
			riskTable_projectID, false);
	
	e = data.elements();
	columns = null;
	
	synchronized (instance)
	{
		while (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			
			int riskID = Integer.parseInt(((String) columns.get(
					transferRiskTable_id)).trim());
			
			int origProjectID = Integer.parseInt(((String) columns.get(
					transferRiskTable_originalProjectID)).trim());
			
			int destProjectID = Integer.parseInt(((String) columns.get(
					transferRiskTable_destinationProjectID)).trim());
			
			// Deletion mirrors the destination branch of getDistinctTransferredRisks, and the
			// risk's associations are also removed before the transfer row and the risk.
			historicalLogAccessor.deleteRiskHistoricalLog(origProjectID, riskID);
			mitigationStepAccessor.deleteMitigationSteps(origProjectID, riskID);	
			triggerAccessor.deleteTriggers(origProjectID, riskID);	
			triggerAccessor.deleteExternalTriggers(origProjectID, riskID);
			mitigationSetAccessor.deleteMitigationRiskSet(origProjectID, riskID);			
			mitigationOptionAccessor.deleteOldRiskMitigationOption(origProjectID, riskID);
			auditAccessor.deleteAuditData(riskID);
			
			// delete associations
			associationAccessor.deleteAssociations(origProjectID, riskID);
			deleteTransferredRisk(riskID);
			// The risk row goes last, after everything that refers to it.
			deleteRisk(origProjectID, riskID);
			
		}	
	}
}

	
	

	/**
	 * Retrieve a list of all distinct risk owners
	 * 
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public TreeMap getDistinctRiskOwners() throws SQLException
	{
		// Owner is both key and value, so values that differ only in surrounding spaces collapse
		// into one entry.
		TreeMap riskOwners = new TreeMap();

		// No parameters are bound, so the query runs before the lock is taken.
		Vector data = retrieveData(getDistinctRiskOwnerStatement, riskTable,
				false);

	synchronized (instance)
	{
		Enumeration e = data.elements();
		Hashtable columns = null;

		while (e.hasMoreElements())
		{
			columns = (Hashtable) e.nextElement();
			// The writers store owners as user ids, so the map orders them as text, for example
			// "12" before "7".
			riskOwners.put(
					((String) columns.get(riskTable_owner)).trim(),
					((String) columns.get(riskTable_owner)).trim());
		}
	}
		return riskOwners;
	}


	/**
	 * Update the passed risk object. If the risk object has no id, insert it;
	 * otherwise try to insert it with its id and update it if it already exists
	 * 
	 * @param Risk
	 *            to be updated/inserted
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void updateRisk_previous(Risk risk) throws SQLException
	{
		// Insert-first variant: a risk with an id is inserted with that id, and only a
		// duplicate-key error turns the call into an update.
		synchronized (instance)
		{
	
			// count is the running parameter index starting at 1; every null check binds either a
			// value or SQL NULL, so count advances once per column on both branches.
			int count = 1;
			// critical path flag is stored as Y/N
			String isCriticalPath = risk.isCriticalPath() ? "Y" : "N";
			
			// check to see if probability or impact values need to be replaced by
			// values loaded from cubeSetting
			if (risk.getProjectFromRef().getCubeSettingsUpdateFlag())
			{	
				// The empty tables created here are replaced at once by the project's factor
				// tables.
				Hashtable xAxisFactors = new Hashtable();
				Hashtable yAxisFactors = new Hashtable();
				xAxisFactors = risk.getProjectFromRef().getXAxisFactors();
				yAxisFactors = risk.getProjectFromRef().getYAxisFactors();
				
				// The current probability is looked up in the y-axis table; when found, its mapped
				// value replaces it through its string form, otherwise the probability becomes 0.
				if (yAxisFactors.get(risk.getProbability()) != null) 
				{
					risk.setProbability((yAxisFactors.get(risk.getProbability())) + "");
				}
				else
				{
					risk.setProbability(new BigDecimal(0)); //default to 0
				}				
				// The four impacts use the x-axis table the same way, each falling back to 0 when
				// its current value has no entry.
				if (xAxisFactors.get(risk.getCostImpact()) != null) 
				{
					risk.setCostImpact((xAxisFactors.get(risk.getCostImpact())) +"");
				}
				else
				{
					risk.setCostImpact(0);
				}				
				if (xAxisFactors.get(risk.getScheduleImpact()) != null) 
				{
					risk.setScheduleImpact((xAxisFactors.get(risk.getScheduleImpact())) + "");
				}
				else
				{
					risk.setScheduleImpact(0);
				}
				if (xAxisFactors.get(risk.getTechPerformanceImpact()) != null) 
				{
					risk.setTechPerformanceImpact((xAxisFactors.get(risk.getTechPerformanceImpact())) + "");
				}
				else
				{
					risk.setTechPerformanceImpact(0);
				}				
				if (xAxisFactors.get(risk.getOtherRiskImpact()) != null) 
				{
					risk.setOtherRiskImpact((xAxisFactors.get(risk.getOtherRiskImpact())) + "");
				}
				else
				{
					risk.setOtherRiskImpact(0);
				}
				
			}				
		
			// no ID, so we need to create a new record for the database
			if (risk.getId() == -1)
			{
				// Id -1 marks a risk not yet stored, bound as 42 parameters without an id.
				insertRiskStatement.setInt(count++, risk.getProjectID());
				insertRiskStatement.setString(count++, risk.getTitle());
				insertRiskStatement.setString(count++, risk.getDescription());
				insertRiskStatement.setBigDecimal(count++,
						risk.getProbability());
				insertRiskStatement.setInt(count++, risk.getCostImpact());
				insertRiskStatement.setInt(count++, risk.getScheduleImpact());
				insertRiskStatement.setInt(count++, risk
						.getTechPerformanceImpact());
				insertRiskStatement.setInt(count++, risk.getOtherRiskImpact());
				insertRiskStatement.setInt(count++, risk.getRanking());
				// Identification date has no null branch, so a risk without one fails here with
				// NullPointerException before anything is executed.
				insertRiskStatement.setDate(count++, new java.sql.Date(risk
						.getIdentificationDateObject().getTime()));
				// Optional dates are bound as SQL NULL of type DATE so the parameter position
				// still advances.
				if (risk.getEarlyImpactDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getEarlyImpactDateObject().getTime()));
				}
				if (risk.getLastImpactDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getLastImpactDateObject().getTime()));
				}
				
				// Owner, source person and the milestones are stored as the referenced object's
				// id, or NULL when absent.
				if (risk.getOwner() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getOwner().getId());
				}
				insertRiskStatement.setString(count++, risk.getProgramAreas());
				insertRiskStatement
						.setString(count++, risk.getContingencyPlan());
				insertRiskStatement.setString(count++, risk
						.getMitigationDescription());
				insertRiskStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
				// Critical path goes in as the Y or N computed above.
				insertRiskStatement.setString(count++, isCriticalPath); 
				if (risk.getSourcePerson() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getSourcePerson().getId());
				}
				insertRiskStatement.setString(count++, risk.getRootCause());
				insertRiskStatement.setInt(count++, risk.getAffectedPhase());
				insertRiskStatement.setInt(count++, risk.getControl());
				insertRiskStatement.setInt(count++, risk.getSource());
				insertRiskStatement.setInt(count++, risk.getStatus());
				insertRiskStatement.setString(count++, risk.getFunctionalArea());
				if (risk.getStatusDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getStatusDateObject().getTime()));
				}
				insertRiskStatement.setInt(count++, risk.getCategory());
				if (risk.getMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getMilestoneAffected().getId());
				}
				if (risk.getSecondaryMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
				}
				if (risk.getTertiaryMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
				}
				insertRiskStatement.setInt(count++, risk.getSecurityClassification());

				insertRiskStatement.setInt(count++, risk.getState());
				
				insertRiskStatement.setBigDecimal(count++, risk.getOccurrenceCost());
				insertRiskStatement.setBigDecimal(count++, risk.getOpportunityCost());
				insertRiskStatement.setBigDecimal(count++, risk.getManagementReserve());
				insertRiskStatement.setBigDecimal(count++, risk.getMitigationCost());
				insertRiskStatement.setString(count++, risk.getTrendLevel());
				if (risk.getNextUpdateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getNextUpdateObject().getTime()));
				}
				insertRiskStatement.setString(count++, risk.getWBSSpecification());
				insertRiskStatement.setBigDecimal(count++, risk.getContingencyCost());
				insertRiskStatement.setInt(count++, risk.getAttentionLevel());
				insertRiskStatement.setString(count++, risk.getAssociationDescription());
	
				// Base has an auto-generated risk ID, so we want to provide
				// that as a column to return for the insert
				ArrayList ids = (ArrayList) executeUpdate(insertRiskStatement,
						riskTable_id);
	
				// check to make sure we only have one entry (we should)
				if (ids.size() != 1)
				{
					// Anything other than exactly one returned id is reported as an error, after
					// the insert has already run.
					throw new SQLException(
							"Error on execute Update Statement in Accessor");
				}
	
				// The generated id is written back to the Risk, so later saves of it take the
				// branch with an id.
				String value = (String) ids.get(0);
				risk.setId(value);
	
			} else
			{
				// preserve original risk id, try to insert, in case the original
				// one
				// was commited, but we did not receive an ok () message from the
				// db (i.e. network error). If we retransmit the original
				// transmitt, we would need to update the entry instead of
				// inserting it. to do that, capture the exception, check for the
				// code this DB declares for duplicate keys. If we recieve an
				// update exceptoin, then all good. Otherwise, rethrow the
				// exception.
	
				insertRiskWithIDStatement.setInt(count++, risk.getId());
				// Same values as the plain insert, shifted by one position because the risk id
				// comes first.
				insertRiskWithIDStatement.setInt(count++, risk.getProjectID());
				insertRiskWithIDStatement.setString(count++, risk.getTitle());
				insertRiskWithIDStatement
						.setString(count++, risk.getDescription());
				insertRiskWithIDStatement.setBigDecimal(count++, risk
						.getProbability());
				insertRiskWithIDStatement.setInt(count++, risk.getCostImpact());
				insertRiskWithIDStatement.setInt(count++, risk
						.getScheduleImpact());
				insertRiskWithIDStatement.setInt(count++, risk
						.getTechPerformanceImpact());
				insertRiskWithIDStatement.setInt(count++, risk
						.getOtherRiskImpact());
				insertRiskWithIDStatement.setInt(count++, risk.getRanking());
				insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
						.getIdentificationDateObject().getTime()));
				if (risk.getEarlyImpactDateObject() == null)
				{
					insertRiskWithIDStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
							.getEarlyImpactDateObject().getTime()));
				}
				if (risk.getLastImpactDateObject() == null)
				{
					insertRiskWithIDStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
							.getLastImpactDateObject().getTime()));
				}
				
				if (risk.getOwner() == null) {
					insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskWithIDStatement.setInt(count++, risk.getOwner().getId());
				}
				insertRiskWithIDStatement.setString(count++, risk.getProgramAreas());
				insertRiskWithIDStatement.setString(count++, risk.getContingencyPlan());
				insertRiskWithIDStatement.setString(count++, risk
						.getMitigationDescription());
				insertRiskWithIDStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
				insertRiskWithIDStatement.setString(count++, isCriticalPath); 
				if (risk.getSourcePerson() == null) {
					insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskWithIDStatement.setInt(count++, risk.getSourcePerson().getId());
				}
				insertRiskWithIDStatement.setString(count++, risk.getRootCause());
				insertRiskWithIDStatement.setInt(count++, risk.getAffectedPhase());
				insertRiskWithIDStatement.setInt(count++, risk.getControl());
				insertRiskWithIDStatement.setInt(count++, risk.getSource());
				insertRiskWithIDStatement.setInt(count++, risk.getStatus());
				insertRiskWithIDStatement.setString(count++, risk.getFunctionalArea());
				if (risk.getStatusDateObject() == null)
				{
					insertRiskWithIDStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
							.getStatusDateObject().getTime()));
				}
				insertRiskWithIDStatement.setInt(count++, risk.getCategory());
				if (risk.getMilestoneAffected() == null) {
					insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskWithIDStatement.setInt(count++, risk.getMilestoneAffected().getId());
				}
				if (risk.getSecondaryMilestoneAffected() == null) {
					insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskWithIDStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
				}
				if (risk.getTertiaryMilestoneAffected() == null) {
					insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskWithIDStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
				}
				insertRiskWithIDStatement.setInt(count++, risk.getSecurityClassification());

				insertRiskWithIDStatement.setInt(count++, risk.getState());
				
				insertRiskWithIDStatement.setBigDecimal(count++, risk.getOccurrenceCost());
				insertRiskWithIDStatement.setBigDecimal(count++, risk.getOpportunityCost());
				insertRiskWithIDStatement.setBigDecimal(count++, risk.getManagementReserve());
				insertRiskWithIDStatement.setBigDecimal(count++, risk.getMitigationCost());
				insertRiskWithIDStatement.setString(count++, risk.getTrendLevel());
				if (risk.getNextUpdateObject() == null)
				{
					insertRiskWithIDStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
							.getNextUpdateObject().getTime()));
				}
				insertRiskWithIDStatement.setString(count++, risk.getWBSSpecification());
				insertRiskWithIDStatement.setBigDecimal(count++, risk.getContingencyCost());
				insertRiskWithIDStatement.setInt(count++, risk.getAttentionLevel());
				insertRiskWithIDStatement.setString(count++, risk.getAssociationDescription());
							
				try
				{
					// The insert is tried first; saving the same risk a second time raises a
					// duplicate-key error and falls through to the update below.
					executeUpdate(insertRiskWithIDStatement);
	
				} catch (SQLException sqlException)
				{
					// anything but a duplicate key is reported and rethrown; a duplicate
					// key falls back to updating the existing entry
					if (sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode())
					{
						// handleException reports the error, which is then rethrown to the caller.
						DBAccessor.handleException(sqlException);
						throw sqlException;
					}
					// count restarts at 1 because the update statement has its own parameter
					// order, title first.
					count = 1;
					updateRiskStatement.setString(count++, risk.getTitle());
					updateRiskStatement
							.setString(count++, risk.getDescription());
					updateRiskStatement.setBigDecimal(count++, risk
							.getProbability());
					updateRiskStatement.setInt(count++, risk.getCostImpact());
					updateRiskStatement.setInt(count++, risk.getScheduleImpact());
					updateRiskStatement.setInt(count++, risk
							.getTechPerformanceImpact());
					updateRiskStatement.setInt(count++, risk.getOtherRiskImpact());
					updateRiskStatement.setInt(count++, risk.getRanking());
					updateRiskStatement.setDate(count++, new java.sql.Date(risk
							.getIdentificationDateObject().getTime()));
					if (risk.getEarlyImpactDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getEarlyImpactDateObject().getTime()));
					}
					if (risk.getLastImpactDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getLastImpactDateObject().getTime()));
					}
					if (risk.getOwner() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getOwner().getId());
					}
					updateRiskStatement.setString(count++, risk.getProgramAreas());
					updateRiskStatement.setString(count++, risk.getContingencyPlan());
					updateRiskStatement.setString(count++, risk.getMitigationDescription());
					updateRiskStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
					updateRiskStatement.setString(count++, isCriticalPath); 
					if (risk.getSourcePerson() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getSourcePerson().getId());
					}
					updateRiskStatement.setString(count++, risk.getRootCause());
					updateRiskStatement.setInt(count++, risk.getAffectedPhase());
					updateRiskStatement.setInt(count++, risk.getControl());
					updateRiskStatement.setInt(count++, risk.getSource());
					updateRiskStatement.setInt(count++, risk.getStatus());
					updateRiskStatement.setString(count++, risk.getFunctionalArea());
					if (risk.getStatusDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getStatusDateObject().getTime()));
					}
					updateRiskStatement.setInt(count++, risk.getCategory());
					if (risk.getMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getMilestoneAffected().getId());
					}
					if (risk.getSecondaryMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
					}
					if (risk.getTertiaryMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
					}
					updateRiskStatement.setInt(count++, risk.getSecurityClassification());

					updateRiskStatement.setInt(count++, risk.getState());
					
					updateRiskStatement.setBigDecimal(count++, risk.getOccurrenceCost());
					updateRiskStatement.setBigDecimal(count++, risk.getOpportunityCost());
					updateRiskStatement.setBigDecimal(count++, risk.getManagementReserve());
					updateRiskStatement.setBigDecimal(count++, risk.getMitigationCost());
					updateRiskStatement.setString(count++, risk.getTrendLevel());
					if (risk.getNextUpdateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getNextUpdateObject().getTime()));
					}
					updateRiskStatement.setString(count++, risk.getWBSSpecification());
					updateRiskStatement.setBigDecimal(count++, risk.getContingencyCost());
					updateRiskStatement.setInt(count++, risk.getAttentionLevel());
					updateRiskStatement.setString(count++, risk.getAssociationDescription());
					// Project id and risk id close the parameter list for the WHERE clause; if the
					// stored row sits under another project, this update changes no rows.
					updateRiskStatement.setInt(count++, risk.getProjectID());
					updateRiskStatement.setInt(count++, risk.getId());
					executeUpdate(updateRiskStatement);
	
				}
			}
		}
	}

	/**
	 * Update the passed risk object. If the risk object has no id, insert it;
	 * otherwise update it and insert it with its id if nothing was updated
	 * 
	 * @param Risk
	 *            to be updated/inserted
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void updateRisk(Risk risk) throws SQLException
	{
		// Update-first variant: a risk with an id is updated, and only when no row changes is it
		// inserted with that id, with a duplicate-key error falling back to one more update.
		synchronized (instance)
		{
	
			int count = 1;
			// critical path flag is stored as Y/N
			String isCriticalPath = risk.isCriticalPath() ? "Y" : "N";
			
			// check to see if probability or impact values need to be replaced by
			// values loaded from cubeSetting
			if (risk.getProjectFromRef().getCubeSettingsUpdateFlag())
			{	
				Hashtable xAxisFactors = new Hashtable();
				Hashtable yAxisFactors = new Hashtable();
				xAxisFactors = risk.getProjectFromRef().getXAxisFactors();
				yAxisFactors = risk.getProjectFromRef().getYAxisFactors();
				
				// When the cube settings remap the factors, the state is reset to 0 before saving,
				// which the active-risk loaders treat as excluded.
				risk.setState(0);
				
				if (yAxisFactors.get(risk.getProbability()) != null) 
				{
					risk.setProbability((yAxisFactors.get(risk.getProbability())) + "");
				}
				else
				{
					risk.setProbability(new BigDecimal(0)); //default to 0
				}				
				if (xAxisFactors.get(risk.getCostImpact()) != null) 
				{
					risk.setCostImpact((xAxisFactors.get(risk.getCostImpact())) +"");
				}
				else
				{
					risk.setCostImpact(0);
				}				
				if (xAxisFactors.get(risk.getScheduleImpact()) != null) 
				{
					risk.setScheduleImpact((xAxisFactors.get(risk.getScheduleImpact())) + "");
				}
				else
				{
					risk.setScheduleImpact(0);
				}
				if (xAxisFactors.get(risk.getTechPerformanceImpact()) != null) 
				{
					risk.setTechPerformanceImpact((xAxisFactors.get(risk.getTechPerformanceImpact())) + "");
				}
				else
				{
					risk.setTechPerformanceImpact(0);
				}				
				if (xAxisFactors.get(risk.getOtherRiskImpact()) != null) 
				{
					risk.setOtherRiskImpact((xAxisFactors.get(risk.getOtherRiskImpact())) + "");
				}
				else
				{
					risk.setOtherRiskImpact(0);
				}
				// Logs the project and risk ids, the flag, the new probability, both factor tables
				// and the reset state.
				ServletRRE.logControllerStdout("riskAccessor updateRisk project#:risk#:"+risk.getProjectFromRef().getId()+":"
						+risk.getId()
						+" :cubesettingsUpdateFlag="+risk.getProjectFromRef().getCubeSettingsUpdateFlag()+" risk.probability="+risk.getProbability()+" x="+xAxisFactors+" y="+yAxisFactors+" Status:"+risk.getState());
				}				
		
			// no ID, so we need to create a new record for the database
			if (risk.getId() == -1)
			{
				// Insert path, bound exactly as in updateRisk_previous: 42 parameters, no id.
				insertRiskStatement.setInt(count++, risk.getProjectID());
				insertRiskStatement.setString(count++, risk.getTitle());
				insertRiskStatement.setString(count++, risk.getDescription());
				insertRiskStatement.setBigDecimal(count++,
						risk.getProbability());
				insertRiskStatement.setInt(count++, risk.getCostImpact());
				insertRiskStatement.setInt(count++, risk.getScheduleImpact());
				insertRiskStatement.setInt(count++, risk
						.getTechPerformanceImpact());
				insertRiskStatement.setInt(count++, risk.getOtherRiskImpact());
				insertRiskStatement.setInt(count++, risk.getRanking());
				insertRiskStatement.setDate(count++, new java.sql.Date(risk
						.getIdentificationDateObject().getTime()));
				if (risk.getEarlyImpactDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getEarlyImpactDateObject().getTime()));
				}
				if (risk.getLastImpactDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getLastImpactDateObject().getTime()));
				}
				
				if (risk.getOwner() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getOwner().getId());
				}
				insertRiskStatement.setString(count++, risk.getProgramAreas());
				insertRiskStatement
						.setString(count++, risk.getContingencyPlan());
				insertRiskStatement.setString(count++, risk
						.getMitigationDescription());
				insertRiskStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
				insertRiskStatement.setString(count++, isCriticalPath); 
				if (risk.getSourcePerson() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getSourcePerson().getId());
				}
				insertRiskStatement.setString(count++, risk.getRootCause());
				insertRiskStatement.setInt(count++, risk.getAffectedPhase());
				insertRiskStatement.setInt(count++, risk.getControl());
				insertRiskStatement.setInt(count++, risk.getSource());
				insertRiskStatement.setInt(count++, risk.getStatus());
				insertRiskStatement.setString(count++, risk.getFunctionalArea());
				if (risk.getStatusDateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getStatusDateObject().getTime()));
				}
				insertRiskStatement.setInt(count++, risk.getCategory());
				if (risk.getMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getMilestoneAffected().getId());
				}
				if (risk.getSecondaryMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
				}
				if (risk.getTertiaryMilestoneAffected() == null) {
					insertRiskStatement.setNull(count++, Types.INTEGER);
				} else {
					insertRiskStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
				}
				insertRiskStatement.setInt(count++, risk.getSecurityClassification());

				insertRiskStatement.setInt(count++, risk.getState());
				
				insertRiskStatement.setBigDecimal(count++, risk.getOccurrenceCost());
				insertRiskStatement.setBigDecimal(count++, risk.getOpportunityCost());
				insertRiskStatement.setBigDecimal(count++, risk.getManagementReserve());
				insertRiskStatement.setBigDecimal(count++, risk.getMitigationCost());
				insertRiskStatement.setString(count++, risk.getTrendLevel());
				if (risk.getNextUpdateObject() == null)
				{
					insertRiskStatement.setNull(count++, Types.DATE);
				} else
				{
					insertRiskStatement.setDate(count++, new java.sql.Date(risk
							.getNextUpdateObject().getTime()));
				}
				insertRiskStatement.setString(count++, risk.getWBSSpecification());
				insertRiskStatement.setBigDecimal(count++, risk.getContingencyCost());
				insertRiskStatement.setInt(count++, risk.getAttentionLevel());
				insertRiskStatement.setString(count++, risk.getAssociationDescription());
	
				// Base has an auto-generated risk ID, so we want to provide
				// that as a column to return for the insert
				ArrayList ids = (ArrayList) executeUpdate(insertRiskStatement,
						riskTable_id);
				// check to make sure we only have one entry (we should)
				if (ids.size() != 1)
				{
					// The message includes how many ids came back, for example size:0 when none
					// was returned.
					throw new SQLException(
							"Error on execute Update Statement in RiskAccessor: size:"+ids.size());
				}
	
				// The first returned id, a string, becomes the risk's id.
				String value = (String) ids.get(0);
				risk.setId(value);
	
			} else
			{
				// ID exists - so we assume risk exists. Try updating it; if
				// nothing was updated, insert it with its id
					count = 1;
					// Update path first: 41 values and then project and risk id, in the order of
					// updateRiskQuery.
					updateRiskStatement.setString(count++, risk.getTitle());
					updateRiskStatement
							.setString(count++, risk.getDescription());
					updateRiskStatement.setBigDecimal(count++, risk
							.getProbability());
					updateRiskStatement.setInt(count++, risk.getCostImpact());
					updateRiskStatement.setInt(count++, risk.getScheduleImpact());
					updateRiskStatement.setInt(count++, risk
							.getTechPerformanceImpact());
					updateRiskStatement.setInt(count++, risk.getOtherRiskImpact());
					updateRiskStatement.setInt(count++, risk.getRanking());
					updateRiskStatement.setDate(count++, new java.sql.Date(risk
							.getIdentificationDateObject().getTime()));
					if (risk.getEarlyImpactDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getEarlyImpactDateObject().getTime()));
					}
					if (risk.getLastImpactDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getLastImpactDateObject().getTime()));
					}
					if (risk.getOwner() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getOwner().getId());
					}
					updateRiskStatement.setString(count++, risk.getProgramAreas());
					updateRiskStatement.setString(count++, risk.getContingencyPlan());
					updateRiskStatement.setString(count++, risk.getMitigationDescription());
					updateRiskStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
					updateRiskStatement.setString(count++, isCriticalPath); 
					if (risk.getSourcePerson() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getSourcePerson().getId());
					}
					updateRiskStatement.setString(count++, risk.getRootCause());
					updateRiskStatement.setInt(count++, risk.getAffectedPhase());
					updateRiskStatement.setInt(count++, risk.getControl());
					updateRiskStatement.setInt(count++, risk.getSource());
					updateRiskStatement.setInt(count++, risk.getStatus());
					updateRiskStatement.setString(count++, risk.getFunctionalArea());
					if (risk.getStatusDateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getStatusDateObject().getTime()));
					}
					updateRiskStatement.setInt(count++, risk.getCategory());
					if (risk.getMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getMilestoneAffected().getId());
					}
					if (risk.getSecondaryMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
					}
					if (risk.getTertiaryMilestoneAffected() == null) {
						updateRiskStatement.setNull(count++, Types.INTEGER);
					} else {
						updateRiskStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
					}
					updateRiskStatement.setInt(count++, risk.getSecurityClassification());

					updateRiskStatement.setInt(count++, risk.getState());
					
					updateRiskStatement.setBigDecimal(count++, risk.getOccurrenceCost());
					updateRiskStatement.setBigDecimal(count++, risk.getOpportunityCost());
					updateRiskStatement.setBigDecimal(count++, risk.getManagementReserve());
					updateRiskStatement.setBigDecimal(count++, risk.getMitigationCost());
					updateRiskStatement.setString(count++, risk.getTrendLevel());
					if (risk.getNextUpdateObject() == null)
					{
						updateRiskStatement.setNull(count++, Types.DATE);
					} else
					{
						updateRiskStatement.setDate(count++, new java.sql.Date(risk
								.getNextUpdateObject().getTime()));
					}
					updateRiskStatement.setString(count++, risk.getWBSSpecification());
					updateRiskStatement.setBigDecimal(count++, risk.getContingencyCost());
					updateRiskStatement.setInt(count++, risk.getAttentionLevel());
					updateRiskStatement.setString(count++, risk.getAssociationDescription());
					// WHERE values: for risk 12 of project 3, these bind 3 and then 12.
					updateRiskStatement.setInt(count++, risk.getProjectID());
					updateRiskStatement.setInt(count++, risk.getId());
					// -1 is only a starting value; the executeUpdate result replaces it before the
					// test.
					int updated = -1;
					
					// The single-argument executeUpdate returns a row count here, while the
					// two-argument form in the insert path returns the generated ids.
					updated  = executeUpdate(updateRiskStatement);
					
					// Zero rows means no risk with this id under this project, so the risk is
					// inserted with its own id, 43 parameters.
					if (updated <= 0)
					{
						// count restarts for the 43-parameter insert.
						count = 1;
						insertRiskWithIDStatement.setInt(count++, risk.getId());
						insertRiskWithIDStatement.setInt(count++, risk.getProjectID());
						insertRiskWithIDStatement.setString(count++, risk.getTitle());
						insertRiskWithIDStatement
								.setString(count++, risk.getDescription());
						insertRiskWithIDStatement.setBigDecimal(count++, risk
								.getProbability());
						insertRiskWithIDStatement.setInt(count++, risk.getCostImpact());
						insertRiskWithIDStatement.setInt(count++, risk
								.getScheduleImpact());
						insertRiskWithIDStatement.setInt(count++, risk
								.getTechPerformanceImpact());
						insertRiskWithIDStatement.setInt(count++, risk
								.getOtherRiskImpact());
						insertRiskWithIDStatement.setInt(count++, risk.getRanking());
						insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
								.getIdentificationDateObject().getTime()));
						if (risk.getEarlyImpactDateObject() == null)
						{
							insertRiskWithIDStatement.setNull(count++, Types.DATE);
						} else
						{
							insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
									.getEarlyImpactDateObject().getTime()));
						}
						if (risk.getLastImpactDateObject() == null)
						{
							insertRiskWithIDStatement.setNull(count++, Types.DATE);
						} else
						{
							insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
									.getLastImpactDateObject().getTime()));
						}
						
						if (risk.getOwner() == null) {
							insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
						} else {
							insertRiskWithIDStatement.setInt(count++, risk.getOwner().getId());
						}
						insertRiskWithIDStatement.setString(count++, risk.getProgramAreas());
						insertRiskWithIDStatement.setString(count++, risk.getContingencyPlan());
						insertRiskWithIDStatement.setString(count++, risk
								.getMitigationDescription());
						insertRiskWithIDStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
						insertRiskWithIDStatement.setString(count++, isCriticalPath); 
						if (risk.getSourcePerson() == null) {
							insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
						} else {
							insertRiskWithIDStatement.setInt(count++, risk.getSourcePerson().getId());
						}
						insertRiskWithIDStatement.setString(count++, risk.getRootCause());
						insertRiskWithIDStatement.setInt(count++, risk.getAffectedPhase());
						insertRiskWithIDStatement.setInt(count++, risk.getControl());
						insertRiskWithIDStatement.setInt(count++, risk.getSource());
						insertRiskWithIDStatement.setInt(count++, risk.getStatus());
						insertRiskWithIDStatement.setString(count++, risk.getFunctionalArea());
						if (risk.getStatusDateObject() == null)
						{
							insertRiskWithIDStatement.setNull(count++, Types.DATE);
						} else
						{
							insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
									.getStatusDateObject().getTime()));
						}
						insertRiskWithIDStatement.setInt(count++, risk.getCategory());
						if (risk.getMilestoneAffected() == null) {
							insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
						} else {
							insertRiskWithIDStatement.setInt(count++, risk.getMilestoneAffected().getId());
						}
						if (risk.getSecondaryMilestoneAffected() == null) {
							insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
						} else {
							insertRiskWithIDStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
						}
						if (risk.getTertiaryMilestoneAffected() == null) {
							insertRiskWithIDStatement.setNull(count++, Types.INTEGER);
						} else {
							insertRiskWithIDStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
						}
						insertRiskWithIDStatement.setInt(count++, risk.getSecurityClassification());
						insertRiskWithIDStatement.setInt(count++, risk.getState());
						
						insertRiskWithIDStatement.setBigDecimal(count++, risk.getOccurrenceCost());
						insertRiskWithIDStatement.setBigDecimal(count++, risk.getOpportunityCost());
						insertRiskWithIDStatement.setBigDecimal(count++, risk.getManagementReserve());
						insertRiskWithIDStatement.setBigDecimal(count++, risk.getMitigationCost());
						insertRiskWithIDStatement.setString(count++, risk.getTrendLevel());
						if (risk.getNextUpdateObject() == null)
						{
							insertRiskWithIDStatement.setNull(count++, Types.DATE);
						} else
						{
							insertRiskWithIDStatement.setDate(count++, new java.sql.Date(risk
									.getNextUpdateObject().getTime()));
						}
						insertRiskWithIDStatement.setString(count++, risk.getWBSSpecification());
						insertRiskWithIDStatement.setBigDecimal(count++, risk.getContingencyCost());
						insertRiskWithIDStatement.setInt(count++, risk.getAttentionLevel());
						insertRiskWithIDStatement.setString(count++, risk.getAssociationDescription());
									
						try
						{
							// The insert can still hit a duplicate key when the id exists under a
							// different project, since the update above matched on the project
							// too.
							executeUpdate(insertRiskWithIDStatement);
			
						} catch (SQLException sqlException)
						{
							// anything but a duplicate key is reported and rethrown; a duplicate
							// key falls back to updating the existing entry
							if (sqlException.getErrorCode() != getSqlVendorDuplicateErrorCode())
							{
								DBAccessor.handleException(sqlException);
								throw sqlException;
							}
							// Second update attempt with the same values; it matches on project
							// and id exactly like the first one.
							count = 1;
							updateRiskStatement.setString(count++, risk.getTitle());
							updateRiskStatement
									.setString(count++, risk.getDescription());
							updateRiskStatement.setBigDecimal(count++, risk
									.getProbability());
							updateRiskStatement.setInt(count++, risk.getCostImpact());
							updateRiskStatement.setInt(count++, risk.getScheduleImpact());
							updateRiskStatement.setInt(count++, risk
									.getTechPerformanceImpact());
							updateRiskStatement.setInt(count++, risk.getOtherRiskImpact());
							updateRiskStatement.setInt(count++, risk.getRanking());
							updateRiskStatement.setDate(count++, new java.sql.Date(risk
									.getIdentificationDateObject().getTime()));
							if (risk.getEarlyImpactDateObject() == null)
							{
								updateRiskStatement.setNull(count++, Types.DATE);
							} else
							{
								updateRiskStatement.setDate(count++, new java.sql.Date(risk
										.getEarlyImpactDateObject().getTime()));
							}
							if (risk.getLastImpactDateObject() == null)
							{
								updateRiskStatement.setNull(count++, Types.DATE);
							} else
							{
								updateRiskStatement.setDate(count++, new java.sql.Date(risk
										.getLastImpactDateObject().getTime()));
							}
							if (risk.getOwner() == null) {
								updateRiskStatement.setNull(count++, Types.INTEGER);
							} else {
								updateRiskStatement.setInt(count++, risk.getOwner().getId());
							}
							updateRiskStatement.setString(count++, risk.getProgramAreas());
							updateRiskStatement.setString(count++, risk.getContingencyPlan());
							updateRiskStatement.setString(count++, risk.getMitigationDescription());
							updateRiskStatement.setInt(count++, risk.getOrder());		// order number of risk as tracked on assoc.jsp page
							updateRiskStatement.setString(count++, isCriticalPath); 
							if (risk.getSourcePerson() == null) {
								updateRiskStatement.setNull(count++, Types.INTEGER);
							} else {
								updateRiskStatement.setInt(count++, risk.getSourcePerson().getId());
							}
							updateRiskStatement.setString(count++, risk.getRootCause());
							updateRiskStatement.setInt(count++, risk.getAffectedPhase());
							updateRiskStatement.setInt(count++, risk.getControl());
							updateRiskStatement.setInt(count++, risk.getSource());
							updateRiskStatement.setInt(count++, risk.getStatus());
							updateRiskStatement.setString(count++, risk.getFunctionalArea());
							if (risk.getStatusDateObject() == null)
							{
								updateRiskStatement.setNull(count++, Types.DATE);
							} else
							{
								updateRiskStatement.setDate(count++, new java.sql.Date(risk
										.getStatusDateObject().getTime()));
							}
							updateRiskStatement.setInt(count++, risk.getCategory());
							if (risk.getMilestoneAffected() == null) {
								updateRiskStatement.setNull(count++, Types.INTEGER);
							} else {
								updateRiskStatement.setInt(count++, risk.getMilestoneAffected().getId());
							}
							if (risk.getSecondaryMilestoneAffected() == null) {
								updateRiskStatement.setNull(count++, Types.INTEGER);
							} else {
								updateRiskStatement.setInt(count++, risk.getSecondaryMilestoneAffected().getId());
							}
							if (risk.getTertiaryMilestoneAffected() == null) {
								updateRiskStatement.setNull(count++, Types.INTEGER);
							} else {
								updateRiskStatement.setInt(count++, risk.getTertiaryMilestoneAffected().getId());
							}
							updateRiskStatement.setInt(count++, risk.getSecurityClassification());

							updateRiskStatement.setInt(count++, risk.getState());
							
							updateRiskStatement.setBigDecimal(count++, risk.getOccurrenceCost());
							updateRiskStatement.setBigDecimal(count++, risk.getOpportunityCost());
							updateRiskStatement.setBigDecimal(count++, risk.getManagementReserve());
							updateRiskStatement.setBigDecimal(count++, risk.getMitigationCost());
							updateRiskStatement.setString(count++, risk.getTrendLevel());
							if (risk.getNextUpdateObject() == null)
							{
								updateRiskStatement.setNull(count++, Types.DATE);
							} else
							{
								updateRiskStatement.setDate(count++, new java.sql.Date(risk
										.getNextUpdateObject().getTime()));
							}
							updateRiskStatement.setString(count++, risk.getWBSSpecification());
							updateRiskStatement.setBigDecimal(count++, risk.getContingencyCost());
							updateRiskStatement.setInt(count++, risk.getAttentionLevel());
							updateRiskStatement.setString(count++, risk.getAssociationDescription());
							updateRiskStatement.setInt(count++, risk.getProjectID());
							updateRiskStatement.setInt(count++, risk.getId());
							executeUpdate(updateRiskStatement);
			
						}
				}
			}
		}
	}
	

	/** updateRiskPID(int oldPID, int newPID, int riskID)
	 *  Update a risk's project ID
	 * @param OldPID
	 *               current project ID of the risk
	 * @param newPID
	 *               project ID to be associated
	 * @param riskID
	 *               risk to be updated
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void updateRiskPID(int OldPID, int newPID,int riskID) throws SQLException
	{

		// Binds the new project, then the old project, then the risk id, matching
		// updateRiskPIDQuery.
		synchronized (instance)
		{
			int count = 1;
			updateRiskPIDStatement.setInt(count++, newPID);
			updateRiskPIDStatement.setInt(count++, OldPID);
			updateRiskPIDStatement.setInt(count++, riskID);
			
			// Only the risk row moves; the transfer methods repoint the dependent rows before
			// calling this.
			executeUpdate(updateRiskPIDStatement);
		}
	}
	
	/** updateRiskState(int projectID, int riskID, int state)
	 *  Update a risk's state
     *
     * @param projectID
     *               Project ID of the risk
     * @param riskID
     *               Risk ID that we want to update
     * @param state
     *               new state
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void updateRiskState(int projectID, int riskID, int state) throws SQLException
	{

		synchronized (instance)
		{
			int count = 1;
			// State comes first, then the project and risk ids of the WHERE clause.
			updateRiskStateStatement.setInt(count++, state);
			updateRiskStateStatement.setInt(count++, projectID);
			updateRiskStateStatement.setInt(count++, riskID);
			
			executeUpdate(updateRiskStateStatement);
		}
	}

	/**
	 * Insert a transferred risk
	 * 
	 * @param Risk to insert
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void insertTransferredRisk(Risk risk, int destinationProjectID) throws SQLException
	{

		synchronized (instance)
		{
		int count = 1;
		// The origin is the risk's current project id, so this is called while the risk still
		// belongs to the project it leaves.
		insertTransferredRiskStatement.setInt(count++, risk.getId());
		insertTransferredRiskStatement.setInt(count++, risk.getProjectID());
		insertTransferredRiskStatement.setInt(count++, destinationProjectID);
		executeUpdate(insertTransferredRiskStatement);
	}
}

	/**
	 * Delete the given risk
	 * 
	 * @param Risk to delete
	 * @exception SQLException
	 *                thrown by DB, handled by calling method
	 */
	public void deleteRisk(Risk risk) throws SQLException
	{
		synchronized (instance)
		{
		// Removes the risk row only; the transfer methods delete dependent rows through the other
		// accessors before calling the int version.
		deleteRiskStatement.setInt(1, risk.getProjectID());
		deleteRiskStatement.setInt(2, risk.getId());
		executeUpdate(deleteRiskStatement);
	}
}

	/**
	 * Same delete with explicit ids, for callers that hold no Risk object, such as the transfer
	 * resolution.
	 */
	public void deleteRisk(int projectID, int riskID) throws SQLException
	{

		synchronized (instance)
		{
		deleteRiskStatement.setInt(1, projectID);
		deleteRiskStatement.setInt(2, riskID);
		executeUpdate(deleteRiskStatement);
	}
}

/**
 * Receive a risk transfer
 * 
 * @param projectID
 *            destination project of the transfer
 * @param riskID
 *            transferred risk
 * @exception SQLException
 *                thrown by DB, handled by calling method
 */
public void updateTransferredRiskPID(int projectID, int riskID)
		throws SQLException
{
	// Returns -1 when no transfer of this risk targets this project, in which case nothing is
	// changed.
	int origProjectID = getTransferredRiskInfo(projectID, riskID);

	if (origProjectID != -1)
	{

	// first update associated data
	HistoricalLogAccessor historicalLogAccessor = 
		(HistoricalLogAccessor) HistoricalLogAccessor.getInstance();
	
	// Dependent rows are repointed from the origin to this project one accessor at a time, before
	// the risk row itself; the transfer row and milestones are not touched here.
	historicalLogAccessor.updatePIDRiskHistoricalLog(origProjectID,
			projectID, riskID);
	
	MitigationStepAccessor mitigationStepAccessor = 
		(MitigationStepAccessor) MitigationStepAccessor.getInstance();
	
	mitigationStepAccessor.updatePIDMitigationStep(origProjectID, 
			projectID, riskID);
	
	TriggerAccessor triggerAccessor = 
		(TriggerAccessor) TriggerAccessor.getInstance();	
	
	triggerAccessor.updatePIDTrigger(origProjectID, 
			projectID, riskID);	
	triggerAccessor.updatePIDExternalTrigger(origProjectID, 
			projectID, riskID);	
	
	
	MitigationSetAccessor mitigationSetAccessor = 
		(MitigationSetAccessor) MitigationSetAccessor.getInstance();
	
	mitigationSetAccessor.updatePIDMitigationSet(origProjectID, 
			projectID, riskID);

    MitigationOptionAccessor mitigationOptionAccessor =(MitigationOptionAccessor) MitigationOptionAccessor.getInstance();
    // Mitigation options of the risk under the origin project are deleted here rather than moved.
    mitigationOptionAccessor.deleteOldRiskMitigationOption(origProjectID,riskID);
 	
    AuditAccessor auditAccessor = 	(AuditAccessor) AuditAccessor.getInstance();
	// Audit rows move to the destination like the other dependent rows.
	auditAccessor.updatePIDAudit(origProjectID, 	projectID, riskID);
	
	// now move the risk itself
	updateRiskPID(origProjectID, projectID, riskID);
	}
}

/**
 * Delete the transfer record of the given risk
 * 
 * @param Risk to delete
 * @exception SQLException
 *                thrown by DB, handled by calling method
 */
public void deleteTransferredRisk(Risk risk) throws SQLException
{
	synchronized (instance)
	{
	// Only the Risk's id is used; its project id plays no part.
	deleteTransferredRiskStatement.setInt(1, risk.getId());
	executeUpdate(deleteTransferredRiskStatement);
}
}

/**
 * Delete a given transferred risk.
 * 
 * @param Risk ID
 * @exception SQLException
 *                thrown by DB, handled by calling method
 */
public void deleteTransferredRisk(int riskID) throws SQLException
{
	synchronized (instance)
	{

	// Removes every transfer row for this risk id, whichever projects it names.
	deleteTransferredRiskStatement.setInt(1, riskID);
	executeUpdate(deleteTransferredRiskStatement);
	}
}
}
