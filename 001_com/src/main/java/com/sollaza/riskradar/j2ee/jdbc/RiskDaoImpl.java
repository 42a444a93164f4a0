package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.RiskDao;
import com.sollaza.riskradar.j2ee.dto.Risk;
import com.sollaza.riskradar.j2ee.dto.RiskPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskDaoException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;

/**
 * DAO for the risk table. When a connection is given to the constructor, every method uses it and
 * never closes it. Otherwise each call takes its own connection from ResourceManager and closes it
 * before returning. The SQL strings are built from getTableName() while the object is constructed,
 * so an override runs before a subclass's own fields are set.
 */
public class RiskDaoImpl extends AbstractDAO implements RiskDao
{
	/** 
	 * Holds value of property userConn. 
	 */
	protected Connection userConn;
	
	/** 
	 * All finder methods in this class use this SELECT constant to build their queries 
	 */
	protected final String SQL_SELECT = "SELECT projectID, riskID, title, description, probability, impactOther, impactCost, impactSchedule, impactTechnical, ranking, identificationDate, earlyImpactDate, lastImpactDate, owner, programAreas, contingencyPlan, mitigationDescription, riskOrder, criticalPath, sourcePerson, rootCause, affectedPhase, control, source, riskStatus, functionalArea, statusDate, riskCategoryID, milestoneAffected, secondaryMilestoneAffected, tertiaryMilestoneAffected, securityClassification, state, opportunityCost, occurrenceCost, nextUpdate, wbsSpecification, mitigationCost, trendLevel, contingencyCost, attentionLevel FROM " + getTableName() + "";
	
	/** 
	 * The maximum number of rows the finders fetch from the database 
	 */
	protected int maxRows;
	
	/** 
	 * All the insert queries use the INSERT constant to build their SQL statement 
	 */
	protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, title, description, probability, impactOther, impactCost, impactSchedule, impactTechnical, ranking, identificationDate, earlyImpactDate, lastImpactDate, owner, programAreas, contingencyPlan, mitigationDescription, riskOrder, criticalPath, sourcePerson, rootCause, affectedPhase, control, source, riskStatus, functionalArea, statusDate, riskCategoryID, milestoneAffected, secondaryMilestoneAffected, tertiaryMilestoneAffected, securityClassification, state, opportunityCost, occurrenceCost, nextUpdate, wbsSpecification, mitigationCost, trendLevel, contingencyCost, attentionLevel ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
	
	/** 
	 * All the update queries use the UPDATE constant to build their SQL statement 
	 */
	protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, title = ?, description = ?, probability = ?, impactOther = ?, impactCost = ?, impactSchedule = ?, impactTechnical = ?, ranking = ?, identificationDate = ?, earlyImpactDate = ?, lastImpactDate = ?, owner = ?, programAreas = ?, contingencyPlan = ?, mitigationDescription = ?, riskOrder = ?, criticalPath = ?, sourcePerson = ?, rootCause = ?, affectedPhase = ?, control = ?, source = ?, riskStatus = ?, functionalArea = ?, statusDate = ?, riskCategoryID = ?, milestoneAffected = ?, secondaryMilestoneAffected = ?, tertiaryMilestoneAffected = ?, securityClassification = ?, state = ?, opportunityCost = ?, occurrenceCost = ?, nextUpdate = ?, wbsSpecification = ?, mitigationCost = ?, trendLevel = ?, contingencyCost = ?, attentionLevel = ? WHERE riskID = ? AND projectID = ?";
	
	/** 
	 * All the delete queries use the DELETE constant to build their SQL statement 
	 */
	protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE riskID = ? AND projectID = ?";

	/** 
	 * Index of column projectID 
	 */
	protected static final int COLUMN_PROJECT_I_D = 1;
	
	/** 
	 * Index of column riskID 
	 */
	protected static final int COLUMN_RISK_I_D = 2;
	
	/** 
	 * Index of column title 
	 */
	protected static final int COLUMN_TITLE = 3;
	
	/** 
	 * Index of column description 
	 */
	protected static final int COLUMN_DESCRIPTION = 4;
	
	/** 
	 * Index of column probability 
	 */
	protected static final int COLUMN_PROBABILITY = 5;
	
	/** 
	 * Index of column impactOther 
	 */
	protected static final int COLUMN_IMPACT_OTHER = 6;
	
	/** 
	 * Index of column impactCost 
	 */
	protected static final int COLUMN_IMPACT_COST = 7;
	
	/** 
	 * Index of column impactSchedule 
	 */
	protected static final int COLUMN_IMPACT_SCHEDULE = 8;
	
	/** 
	 * Index of column impactTechnical 
	 */
	protected static final int COLUMN_IMPACT_TECHNICAL = 9;
	
	/** 
	 * Index of column ranking 
	 */
	protected static final int COLUMN_RANKING = 10;
	
	/** 
	 * Index of column identificationDate 
	 */
	protected static final int COLUMN_IDENTIFICATION_DATE = 11;
	
	/** 
	 * Index of column earlyImpactDate 
	 */
	protected static final int COLUMN_EARLY_IMPACT_DATE = 12;
	
	/** 
	 * Index of column lastImpactDate 
	 */
	protected static final int COLUMN_LAST_IMPACT_DATE = 13;
	
	/** 
	 * Index of column owner 
	 */
	protected static final int COLUMN_OWNER = 14;
	
	/** 
	 * Index of column programAreas 
	 */
	protected static final int COLUMN_PROGRAM_AREAS = 15;
	
	/** 
	 * Index of column contingencyPlan 
	 */
	protected static final int COLUMN_CONTINGENCY_PLAN = 16;
	
	/** 
	 * Index of column mitigationDescription 
	 */
	protected static final int COLUMN_MITIGATION_DESCRIPTION = 17;
	
	/** 
	 * Index of column riskOrder 
	 */
	protected static final int COLUMN_RISK_ORDER = 18;
	
	/** 
	 * Index of column criticalPath 
	 */
	protected static final int COLUMN_CRITICAL_PATH = 19;
	
	/** 
	 * Index of column sourcePerson 
	 */
	protected static final int COLUMN_SOURCE_PERSON = 20;
	
	/** 
	 * Index of column rootCause 
	 */
	protected static final int COLUMN_ROOT_CAUSE = 21;
	
	/** 
	 * Index of column affectedPhase 
	 */
	protected static final int COLUMN_AFFECTED_PHASE = 22;
	
	/** 
	 * Index of column control 
	 */
	protected static final int COLUMN_CONTROL = 23;
	
	/** 
	 * Index of column source 
	 */
	protected static final int COLUMN_SOURCE = 24;
	
	/** 
	 * Index of column riskStatus 
	 */
	protected static final int COLUMN_RISK_STATUS = 25;
	
	/** 
	 * Index of column functionalArea 
	 */
	protected static final int COLUMN_FUNCTIONAL_AREA = 26;
	
	/** 
	 * Index of column statusDate 
	 */
	protected static final int COLUMN_STATUS_DATE = 27;
	
	/** 
	 * Index of column riskCategoryID 
	 */
	protected static final int COLUMN_RISK_CATEGORY_I_D = 28;
	
	/** 
	 * Index of column milestoneAffected 
	 */
	protected static final int COLUMN_MILESTONE_AFFECTED = 29;
	
	/** 
	 * Index of column secondaryMilestoneAffected 
	 */
	protected static final int COLUMN_SECONDARY_MILESTONE_AFFECTED = 30;
	
	/** 
	 * Index of column tertiaryMilestoneAffected 
	 */
	protected static final int COLUMN_TERTIARY_MILESTONE_AFFECTED = 31;
	
	/** 
	 * Index of column securityClassification 
	 */
	protected static final int COLUMN_SECURITY_CLASSIFICATION = 32;
	
	/** 
	 * Index of column state 
	 */
	protected static final int COLUMN_STATE = 33;
	
	/** 
	 * Index of column opportunityCost 
	 */
	protected static final int COLUMN_OPPORTUNITY_COST = 34;
	
	/** 
	 * Index of column occurrenceCost 
	 */
	protected static final int COLUMN_OCCURRENCE_COST = 35;
	
	/** 
	 * Index of column nextUpdate 
	 */
	protected static final int COLUMN_NEXT_UPDATE = 36;
	
	/** 
	 * Index of column wbsSpecification 
	 */
	protected static final int COLUMN_WBS_SPECIFICATION = 37;
	
	/** 
	 * Index of column mitigationCost 
	 */
	protected static final int COLUMN_MITIGATION_COST = 38;
	
	/** 
	 * Index of column trendLevel 
	 */
	protected static final int COLUMN_TREND_LEVEL = 39;
	
	/** 
	 * Index of column contingencyCost 
	 */
	protected static final int COLUMN_CONTINGENCY_COST = 40;
	
	/** 
	 * Index of column attentionLevel 
	 */
	protected static final int COLUMN_ATTENTION_LEVEL = 41;
	
	/** 
	 * Number of columns 
	 */
	protected static final int NUMBER_OF_COLUMNS = 41;
	
	/** 
	 * Index of primary-key column riskID 
	 */
	protected static final int PK_COLUMN_RISK_I_D = 1;
	
	/** 
	 * Index of primary-key column projectID 
	 */
	protected static final int PK_COLUMN_PROJECT_I_D = 2;
	
	/** 
	 * Inserts a new row in the risk table.
	 */
	public RiskPk insert(Risk dto) throws RiskDaoException
	{
		// The timing includes getting a connection, not just running the statement.
		long t1 = System.currentTimeMillis();

		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_INSERT;

			// prepare statement
			stmt = conn.prepareStatement( SQL, PreparedStatement.RETURN_GENERATED_KEYS );

			// Positions advance once per column whether a value or a NULL is bound. The order here
			// must match the column list in SQL_INSERT exactly, ending at 41, which equals
			// NUMBER_OF_COLUMNS.
			int index=1;
			stmt.setInt(index++, dto.getProjectID());
			stmt.setInt(index++, dto.getRiskID());
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getDescription() );
			// Primitive fields cannot hold null, so the DTO's null flag decides between binding
			// NULL and the value.
			if (dto.isProbabilityNull()) {
				stmt.setNull( index++, Types.FLOAT );
			}
			else {
				stmt.setFloat( index++, dto.getProbability() );
			}
			if (dto.isImpactOtherNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactOther());
			}
			if (dto.isImpactCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactCost());
			}
			if (dto.isImpactScheduleNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactSchedule());
			}
			if (dto.isImpactTechnicalNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactTechnical());
			}
			if (dto.isRankingNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getRanking());
			}
			// A null date is bound as NULL. Otherwise its millisecond value is copied into a
			// Timestamp.
			stmt.setTimestamp(index++, dto.getIdentificationDate()==null ? null : new Timestamp( dto.getIdentificationDate().getTime() ) );
			stmt.setTimestamp(index++, dto.getEarlyImpactDate()==null ? null : new Timestamp( dto.getEarlyImpactDate().getTime() ) );
			stmt.setTimestamp(index++, dto.getLastImpactDate()==null ? null : new Timestamp( dto.getLastImpactDate().getTime() ) );
			if (dto.isOwnerNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getOwner());
			}
			stmt.setString( index++, dto.getProgramAreas() );
			stmt.setString( index++, dto.getContingencyPlan() );
			stmt.setString( index++, dto.getMitigationDescription() );
			// riskOrder is always bound as a number, with no null check.
			stmt.setInt(index++, dto.getRiskOrder());
			stmt.setString( index++, dto.getCriticalPath() );
			if (dto.isSourcePersonNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getSourcePerson());
			}
			stmt.setString( index++, dto.getRootCause() );
			stmt.setInt(index++, dto.getAffectedPhase());
			stmt.setInt(index++, dto.getControl());
			stmt.setInt(index++, dto.getSource());
			stmt.setInt(index++, dto.getRiskStatus());
			stmt.setString( index++, dto.getFunctionalArea() );
			stmt.setTimestamp(index++, dto.getStatusDate()==null ? null : new Timestamp( dto.getStatusDate().getTime() ) );
			stmt.setInt(index++, dto.getRiskCategoryID());
			if (dto.isMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getMilestoneAffected());
			}
			if (dto.isSecondaryMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getSecondaryMilestoneAffected());
			}
			if (dto.isTertiaryMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getTertiaryMilestoneAffected());
			}
			stmt.setInt(index++, dto.getSecurityClassification());
			stmt.setShort(index++, dto.getState());
			if (dto.isOpportunityCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				// Cost columns are read and written as long values.
				stmt.setLong(index++, dto.getOpportunityCost());
			}
			if (dto.isOccurrenceCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getOccurrenceCost());
			}
			stmt.setTimestamp(index++, dto.getNextUpdate()==null ? null : new Timestamp( dto.getNextUpdate().getTime() ) );
			stmt.setString( index++, dto.getWbsSpecification() );
			if (dto.isMitigationCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getMitigationCost());
			}
			stmt.setString( index++, dto.getTrendLevel() );
			if (dto.isContingencyCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getContingencyCost());
			}
			stmt.setInt(index++, dto.getAttentionLevel());


			// execute statement
			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			// The row count is only logged. Zero affected rows does not raise an error.
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// get the key that was generated
			rs = stmt.getGeneratedKeys();
			// When the driver returns a generated key, it overwrites the riskID bound at position
			// 2, so the caller's dto is changed in place. With no generated keys, the supplied
			// riskID stays.
			if ( rs != null && rs.next() ){
				dto.setRiskID ( rs.getInt( 1 ) );
			}

			reset(dto);
			// This must run after the generated-key read, so the returned key carries the
			// database's riskID rather than the one passed in.
			return dto.createPk();
		}
		catch (Exception _e) {
			// Every failure, including runtime exceptions such as a null dto, leaves as a
			// RiskDaoException that wraps the cause.
			_e.printStackTrace();
			throw new RiskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close( rs );
			ResourceManager.close( stmt );
			// Only a connection obtained in this call is closed. A supplied one stays open for the
			// caller.
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}

	}

	/** 
	 * Updates a single row in the risk table.
	 */
	public void update(RiskPk pk, Risk dto) throws RiskDaoException
	{
		long t1 = System.currentTimeMillis();

		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_UPDATE;

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// prepare statement
			stmt = conn.prepareStatement( SQL );

			// The SET order must match SQL_UPDATE and stay the same as in insert.
			int index=1;
			stmt.setInt(index++, dto.getProjectID());
			stmt.setInt(index++, dto.getRiskID());
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getDescription() );
			if (dto.isProbabilityNull()) {
				stmt.setNull( index++, Types.FLOAT );
			}
			else {
				stmt.setFloat( index++, dto.getProbability() );
			}
			if (dto.isImpactOtherNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactOther());
			}
			if (dto.isImpactCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactCost());
			}
			if (dto.isImpactScheduleNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactSchedule());
			}
			if (dto.isImpactTechnicalNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getImpactTechnical());
			}
			if (dto.isRankingNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getRanking());
			}
			stmt.setTimestamp(index++, dto.getIdentificationDate()==null ? null : new Timestamp( dto.getIdentificationDate().getTime() ) );
			stmt.setTimestamp(index++, dto.getEarlyImpactDate()==null ? null : new Timestamp( dto.getEarlyImpactDate().getTime() ) );
			stmt.setTimestamp(index++, dto.getLastImpactDate()==null ? null : new Timestamp( dto.getLastImpactDate().getTime() ) );
			if (dto.isOwnerNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getOwner());
			}
			stmt.setString( index++, dto.getProgramAreas() );
			stmt.setString( index++, dto.getContingencyPlan() );
			stmt.setString( index++, dto.getMitigationDescription() );
			stmt.setInt(index++, dto.getRiskOrder());
			stmt.setString( index++, dto.getCriticalPath() );
			if (dto.isSourcePersonNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getSourcePerson());
			}
			stmt.setString( index++, dto.getRootCause() );
			stmt.setInt(index++, dto.getAffectedPhase());
			stmt.setInt(index++, dto.getControl());
			stmt.setInt(index++, dto.getSource());
			stmt.setInt(index++, dto.getRiskStatus());
			stmt.setString( index++, dto.getFunctionalArea() );
			stmt.setTimestamp(index++, dto.getStatusDate()==null ? null : new Timestamp( dto.getStatusDate().getTime() ) );
			stmt.setInt(index++, dto.getRiskCategoryID());
			if (dto.isMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getMilestoneAffected());
			}
			if (dto.isSecondaryMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getSecondaryMilestoneAffected());
			}
			if (dto.isTertiaryMilestoneAffectedNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setInt(index++, dto.getTertiaryMilestoneAffected());
			}
			stmt.setInt(index++, dto.getSecurityClassification());
			stmt.setShort(index++, dto.getState());
			if (dto.isOpportunityCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getOpportunityCost());
			}
			if (dto.isOccurrenceCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getOccurrenceCost());
			}
			stmt.setTimestamp(index++, dto.getNextUpdate()==null ? null : new Timestamp( dto.getNextUpdate().getTime() ) );
			stmt.setString( index++, dto.getWbsSpecification() );
			if (dto.isMitigationCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getMitigationCost());
			}
			stmt.setString( index++, dto.getTrendLevel() );
			if (dto.isContingencyCostNull()) {
				stmt.setNull( index++, Types.INTEGER );
			}
			else {
				stmt.setLong(index++, dto.getContingencyCost());
			}
			stmt.setInt(index++, dto.getAttentionLevel());
			// The WHERE values go at fixed positions 42 and 43, right after the 41 SET values. The
			// key comes from pk, not dto, so a row can be moved to a new key. For example, pk
			// (riskID 5, projectID 2) with dto riskID 6 rewrites that row as riskID 6.
			stmt.setInt(42, pk.getRiskID());
			stmt.setInt(43, pk.getProjectID());

			// execute statement
			int rows = stmt.executeUpdate();
			// The hook runs only after executeUpdate succeeds.
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close( stmt );
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}

	}

	/** 
	 * Deletes a single row in the risk table.
	 */
	public void delete(RiskPk pk) throws RiskDaoException
	{
		long t1 = System.currentTimeMillis();

		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;

		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_DELETE;

			System.out.println( "Executing " + SQL + " with PK: " + pk );

			// prepare statement
			stmt = conn.prepareStatement( SQL );
			// Parameter order is riskID then projectID, as in SQL_DELETE and the PK_COLUMN_
			// constants. A key with no matching row deletes nothing and raises no error.
			stmt.setInt(1, pk.getRiskID());
			stmt.setInt(2, pk.getProjectID());

			// execute statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close( stmt );
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}

	}

	/** 
	 * Returns the row from the risk table that matches the specified primary-key value.
	 */
	public Risk findByPrimaryKey(RiskPk pk) throws RiskDaoException
	{
		return findByPrimaryKey( pk.getRiskID(), pk.getProjectID() );
	}

	/** 
	 * Returns the first row from the risk table that matches the criteria 'riskID = :riskID and projectID = :projectID', or null.
	 */
	public Risk findByPrimaryKey(int riskID, int projectID) throws RiskDaoException
	{
		// The arguments are riskID then projectID, the reverse of the DTO column order. A missing
		// row gives null.
		Risk ret[] = findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? AND projectID = ?", new Object[] {  new Integer(riskID), new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/**
	 * Returns all rows from the risk table.
	 */
	public Risk[] findAll() throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY riskID, projectID", null );
	}


	/** 
	 * Returns all rows from the risk table that match the criteria 'projectID = :projectID'.
	 */
	public Risk[] findWhereProjectIDEquals(int projectID) throws RiskDaoException
	{
		// Every matching row has the same projectID, so the order among them is left to the
		// database.
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns the first row from the risk table that matches the criteria 'riskID = :riskID', or null.
	 */
	public Risk findWhereRiskIDEquals(int riskID) throws RiskDaoException
	{
		// riskID alone can match rows in several projects. With no ORDER BY, which row comes first
		// is up to the database.
		Risk ret[] = findByDynamicSelect( SQL_SELECT + " WHERE riskID = ?", new Object[] { new Integer(riskID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the risk table that match the criteria 'probability = :probability'.
	 */
	public Risk[] findWhereProbabilityEquals(float probability) throws RiskDaoException
	{
		// This is an exact float comparison. Rows with NULL probability never match.
		return findByDynamicSelect( SQL_SELECT + " WHERE probability = ? ORDER BY probability", new Object[] {  new Float(probability) } );
	}


	/** 
	 * Returns all rows from the risk table that match the criteria 'owner = :owner'.
	 */
	public Risk[] findWhereOwnerEquals(int owner) throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE owner = ? ORDER BY owner", new Object[] {  new Integer(owner) } );
	}

	/** 
	 * Returns all rows from the risk table that match the criteria 'riskOrder = :riskOrder'.
	 */
	public Risk[] findWhereRiskOrderEquals(int riskOrder) throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskOrder = ? ORDER BY riskOrder", new Object[] {  new Integer(riskOrder) } );
	}

	/** 
	 * Returns all rows from the risk table that match the criteria 'riskStatus = :riskStatus'.
	 */
	public Risk[] findWhereRiskStatusEquals(int riskStatus) throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskStatus = ? ORDER BY riskStatus", new Object[] {  new Integer(riskStatus) } );
	}


	/** 
	 * Returns all rows from the risk table that match the criteria 'securityClassification = :securityClassification'.
	 */
	public Risk[] findWhereSecurityClassificationEquals(int securityClassification) throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE securityClassification = ? ORDER BY securityClassification", new Object[] {  new Integer(securityClassification) } );
	}

	/** 
	 * Returns all rows from the risk table that match the criteria 'state = :state'.
	 */
	public Risk[] findWhereStateEquals(short state) throws RiskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE state = ? ORDER BY state", new Object[] {  new Short(state) } );
	}



	/** 
	 * Returns all rows from the risk table that match the criteria 'securityClassification > :securityClassification'.
	 */
	public Risk[] findWhereSecurityClassificationGreater(int securityClassification) throws RiskDaoException
	{
		// The comparison is strictly greater, so rows equal to the argument and rows with NULL are
		// excluded.
		return findByDynamicSelect( SQL_SELECT + " WHERE securityClassification > ?", new Object[] {  new Integer(securityClassification) } );
	}




	/**
	 * Sets the value of maxRows
	 */
	public void setMaxRows(int maxRows)
	{
		// 0, the default, means no limit. A negative value is stored here but makes setMaxRows
		// fail when the next finder runs, which surfaces as a RiskDaoException.
		this.maxRows = maxRows;
	}

	/**
	 * Gets the value of maxRows
	 */
	public int getMaxRows()
	{
		return maxRows;
	}

	/**
	 * Gets the name of the table this DAO targets
	 */
	public String getTableName()
	{
		// This is called from the field initializers during construction, before any constructor
		// body runs.
		return "risk";
	}

	/**
	 * Creates a DAO that takes its connections from the ResourceManager
	 */
	public RiskDaoImpl()
	{
	}

	/**
	 * Creates a DAO that uses the given connection
	 */
	public RiskDaoImpl(Connection userConn)
	{
		// A null connection makes every call fall back to ResourceManager. A non-null one stays
		// owned by the caller, and no commit or rollback is issued here.
		this.userConn = userConn;
	}

	/**
	 * Fetches a single row from the result set
	 */
	protected Risk fetchSingleResult(ResultSet rs) throws SQLException
	{
		// Only one row is consumed. Any further rows stay unread.
		if (rs.next()) {
			Risk dto = new Risk();
			populateDto( dto, rs );
			return dto;
		}
		else {
			return null;
		}
	}

	/**
	 * Fetches multiple rows from the result set
	 */
	protected Risk[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		Collection resultList = new ArrayList();
		while (rs.next()) {
			Risk dto = new Risk();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// Put them into an array
		Risk ret[] = new Risk[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/**
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Risk dto, ResultSet rs) throws SQLException
	{
		// Values are read by position, so the column order in SQL_SELECT must match the COLUMN_
		// constants. Any statement passed to findByDynamicSelect must return the same 41 columns
		// in the same order.
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		dto.setTitle( rs.getString( COLUMN_TITLE ) );
		dto.setDescription( rs.getString( COLUMN_DESCRIPTION ) );
		// getFloat, getInt and getLong return 0 for SQL NULL, so the null flag is the only way to
		// tell a stored 0 from a missing value.
		dto.setProbability( rs.getFloat( COLUMN_PROBABILITY ) );
		// wasNull refers only to the most recent get, so each check must stay directly after its
		// read. The flag is only ever set to true here, never cleared.
		if (rs.wasNull()) {
			dto.setProbabilityNull( true );
		}

		dto.setImpactOther( rs.getInt( COLUMN_IMPACT_OTHER ) );
		if (rs.wasNull()) {
			dto.setImpactOtherNull( true );
		}

		dto.setImpactCost( rs.getInt( COLUMN_IMPACT_COST ) );
		if (rs.wasNull()) {
			dto.setImpactCostNull( true );
		}

		dto.setImpactSchedule( rs.getInt( COLUMN_IMPACT_SCHEDULE ) );
		if (rs.wasNull()) {
			dto.setImpactScheduleNull( true );
		}

		dto.setImpactTechnical( rs.getInt( COLUMN_IMPACT_TECHNICAL ) );
		if (rs.wasNull()) {
			dto.setImpactTechnicalNull( true );
		}

		dto.setRanking( rs.getInt( COLUMN_RANKING ) );
		if (rs.wasNull()) {
			dto.setRankingNull( true );
		}

		// Timestamps carry NULL as a Java null, so they need no separate flag.
		dto.setIdentificationDate( rs.getTimestamp( COLUMN_IDENTIFICATION_DATE ) );
		dto.setEarlyImpactDate( rs.getTimestamp( COLUMN_EARLY_IMPACT_DATE ) );
		dto.setLastImpactDate( rs.getTimestamp( COLUMN_LAST_IMPACT_DATE ) );
		dto.setOwner( rs.getInt( COLUMN_OWNER ) );
		if (rs.wasNull()) {
			dto.setOwnerNull( true );
		}

		dto.setProgramAreas( rs.getString( COLUMN_PROGRAM_AREAS ) );
		dto.setContingencyPlan( rs.getString( COLUMN_CONTINGENCY_PLAN ) );
		dto.setMitigationDescription( rs.getString( COLUMN_MITIGATION_DESCRIPTION ) );
		// riskOrder, affectedPhase, control, source, riskStatus, riskCategoryID,
		// securityClassification, state and attentionLevel have no null flag, so a NULL in these
		// columns is read as 0.
		dto.setRiskOrder( rs.getInt( COLUMN_RISK_ORDER ) );
		dto.setCriticalPath( rs.getString( COLUMN_CRITICAL_PATH ) );
		dto.setSourcePerson( rs.getInt( COLUMN_SOURCE_PERSON ) );
		if (rs.wasNull()) {
			dto.setSourcePersonNull( true );
		}

		dto.setRootCause( rs.getString( COLUMN_ROOT_CAUSE ) );
		dto.setAffectedPhase( rs.getInt( COLUMN_AFFECTED_PHASE ) );
		dto.setControl( rs.getInt( COLUMN_CONTROL ) );
		dto.setSource( rs.getInt( COLUMN_SOURCE ) );
		dto.setRiskStatus( rs.getInt( COLUMN_RISK_STATUS ) );
		dto.setFunctionalArea( rs.getString( COLUMN_FUNCTIONAL_AREA ) );
		dto.setStatusDate( rs.getTimestamp( COLUMN_STATUS_DATE ) );
		dto.setRiskCategoryID( rs.getInt( COLUMN_RISK_CATEGORY_I_D ) );
		dto.setMilestoneAffected( rs.getInt( COLUMN_MILESTONE_AFFECTED ) );
		if (rs.wasNull()) {
			dto.setMilestoneAffectedNull( true );
		}

		dto.setSecondaryMilestoneAffected( rs.getInt( COLUMN_SECONDARY_MILESTONE_AFFECTED ) );
		if (rs.wasNull()) {
			dto.setSecondaryMilestoneAffectedNull( true );
		}

		dto.setTertiaryMilestoneAffected( rs.getInt( COLUMN_TERTIARY_MILESTONE_AFFECTED ) );
		if (rs.wasNull()) {
			dto.setTertiaryMilestoneAffectedNull( true );
		}

		dto.setSecurityClassification( rs.getInt( COLUMN_SECURITY_CLASSIFICATION ) );
		dto.setState( rs.getShort( COLUMN_STATE ) );
		dto.setOpportunityCost( rs.getLong( COLUMN_OPPORTUNITY_COST ) );
		if (rs.wasNull()) {
			dto.setOpportunityCostNull( true );
		}

		dto.setOccurrenceCost( rs.getLong( COLUMN_OCCURRENCE_COST ) );
		if (rs.wasNull()) {
			dto.setOccurrenceCostNull( true );
		}

		dto.setNextUpdate( rs.getTimestamp( COLUMN_NEXT_UPDATE ) );
		dto.setWbsSpecification( rs.getString( COLUMN_WBS_SPECIFICATION ) );
		dto.setMitigationCost( rs.getLong( COLUMN_MITIGATION_COST ) );
		if (rs.wasNull()) {
			dto.setMitigationCostNull( true );
		}

		dto.setTrendLevel( rs.getString( COLUMN_TREND_LEVEL ) );
		dto.setContingencyCost( rs.getLong( COLUMN_CONTINGENCY_COST ) );
		if (rs.wasNull()) {
			dto.setContingencyCostNull( true );
		}

		dto.setAttentionLevel( rs.getInt( COLUMN_ATTENTION_LEVEL ) );
	}

	/** 
	 * Hook called after a write; does nothing here
	 */
	protected void reset(Risk dto)
	{
	}


	/** 
	 * Returns all rows from the risk table that match the specified arbitrary SQL statement
	 */
	public Risk[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = sql;

			System.out.println( "Executing " + SQL );

			// prepare statement
			stmt = conn.prepareStatement( SQL );
			// The row limit set on this DAO applies to every finder that passes through here.
			stmt.setMaxRows(maxRows);

			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++) {
				// JDBC parameters start at 1, hence i+1.
				stmt.setObject( i+1, sqlParams[i] ); 
			}


			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);

		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close( rs );
			ResourceManager.close( stmt );
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * Returns all rows from the risk table that match the specified WHERE clause
	 */
	public Risk[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_SELECT + " WHERE " + sql;

			System.out.println( "Executing " + SQL );

			// prepare statement
			stmt = conn.prepareStatement( SQL );
			stmt.setMaxRows(maxRows);

			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++) {
				stmt.setObject( i+1, sqlParams[i] ); 
			}


			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);
		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close( rs );
			ResourceManager.close( stmt );
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	
}
