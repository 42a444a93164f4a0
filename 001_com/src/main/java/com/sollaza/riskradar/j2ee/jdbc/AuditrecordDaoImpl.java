package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.AuditrecordDao;
import com.sollaza.riskradar.j2ee.dto.Auditrecord;
import com.sollaza.riskradar.j2ee.dto.AuditrecordPk;
import com.sollaza.riskradar.j2ee.exceptions.AuditrecordDaoException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * JDBC data access for the auditrecord table. Every statement is built from the SQL_ strings
 * below, and every read maps columns by position, not by name.
 */
public class AuditrecordDaoImpl extends AbstractDAO implements AuditrecordDao {

	/**
	 * Returns the underlying database table name for this dao.
	 */
	public String getTableName() {
		// This is called while the SQL_ fields are initialised, so the name is fixed into the
		// statements when the object is built.
		return "auditrecord";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Auditrecord fetchSingleResult(ResultSet rs) throws SQLException {
		// At most one row is read, and any further rows are left unread. null means the result was
		// empty.
		if (rs.next()) {
			Auditrecord dto = new Auditrecord();
			populateDto(dto, rs);
			return dto;
		} else {
			return null;
		}
	}

	/** 
	 * Fetches multiple rows from the result set
	 */
	protected Auditrecord[] fetchMultiResults(ResultSet rs) throws SQLException {
		// An empty result gives a zero-length array, never null.
		Collection resultList = new ArrayList();
		while (rs.next()) {
			Auditrecord dto = new Auditrecord();
			populateDto(dto, rs);
			resultList.add(dto);
		}
		// toArray fills ret in list order, which is the order the rows were read.
		Auditrecord ret[] = new Auditrecord[resultList.size()];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Auditrecord dto, ResultSet rs) throws SQLException { 
		dto.setWho(rs.getString(COLUMN_WHO));
		dto.setWhenChanged(rs.getTimestamp(COLUMN_WHEN_CHANGED));
		dto.setAuditID(rs.getInt(COLUMN_AUDIT_I_D));
		dto.setProjectID(rs.getInt(COLUMN_PROJECT_I_D));
		dto.setRiskID(rs.getInt(COLUMN_RISK_I_D));
		dto.setTitle(rs.getString(COLUMN_TITLE));
		dto.setDescription(rs.getString(COLUMN_DESCRIPTION));
		dto.setProbability(rs.getFloat(COLUMN_PROBABILITY));
		// getFloat returns 0 for SQL NULL, and wasNull reports only on the column read just before
		// it. It must therefore be checked right after the get to tell NULL from a stored 0. The
		// null flag is only ever set here, never cleared.
		if (rs.wasNull()) {
			dto.setProbabilityNull(true);
		}
		
		dto.setImpactOther(rs.getInt(COLUMN_IMPACT_OTHER));
		if (rs.wasNull()) {
			dto.setImpactOtherNull(true);
		}
		
		dto.setImpactCost(rs.getInt(COLUMN_IMPACT_COST));
		if (rs.wasNull()) {
			dto.setImpactCostNull(true);
		}
		
		dto.setImpactSchedule(rs.getInt(COLUMN_IMPACT_SCHEDULE));
		if (rs.wasNull()) {
			dto.setImpactScheduleNull(true);
		}
		
		dto.setImpactTechnical(rs.getInt(COLUMN_IMPACT_TECHNICAL));
		if (rs.wasNull()) {
			dto.setImpactTechnicalNull(true);
		}
		
		dto.setRanking(rs.getInt(COLUMN_RANKING));
		if (rs.wasNull()) {
			dto.setRankingNull(true);
		}
		
		dto.setIdentificationDate(rs.getTimestamp(COLUMN_IDENTIFICATION_DATE));
		dto.setEarlyImpactDate(rs.getTimestamp(COLUMN_EARLY_IMPACT_DATE));
		dto.setLastImpactDate(rs.getTimestamp(COLUMN_LAST_IMPACT_DATE));
		dto.setOwner(rs.getInt(COLUMN_OWNER));
		if (rs.wasNull()) {
			dto.setOwnerNull(true);
		}
		
		dto.setProgramAreas(rs.getString(COLUMN_PROGRAM_AREAS));
		dto.setContingencyPlan(rs.getString(COLUMN_CONTINGENCY_PLAN));
		dto.setMitigationDescription(rs.getString(COLUMN_MITIGATION_DESCRIPTION));
		// riskOrder, state and the other columns read without a wasNull check come back as 0 when
		// the column is NULL, and the DTO cannot tell that from a stored 0.
		dto.setRiskOrder(rs.getInt(COLUMN_RISK_ORDER));
		dto.setCriticalPath(rs.getString(COLUMN_CRITICAL_PATH));
		dto.setSourcePerson(rs.getInt(COLUMN_SOURCE_PERSON));
		if (rs.wasNull()) {
			dto.setSourcePersonNull(true);
		}
		
		dto.setRootCause(rs.getString(COLUMN_ROOT_CAUSE));
		dto.setAffectedPhase(rs.getInt(COLUMN_AFFECTED_PHASE));
		dto.setControl(rs.getInt(COLUMN_CONTROL));
		dto.setSource(rs.getInt(COLUMN_SOURCE));
		dto.setRiskStatus(rs.getInt(COLUMN_RISK_STATUS));
		dto.setFunctionalArea(rs.getString(COLUMN_FUNCTIONAL_AREA));
		dto.setStatusDate(rs.getTimestamp(COLUMN_STATUS_DATE));
		dto.setRiskCategoryID(rs.getInt(COLUMN_RISK_CATEGORY_I_D));
		dto.setMilestoneAffected(rs.getInt(COLUMN_MILESTONE_AFFECTED));
		if (rs.wasNull()) {
			dto.setMilestoneAffectedNull(true);
		}
		
		dto.setSecondaryMilestoneAffected(rs.getInt(COLUMN_SECONDARY_MILESTONE_AFFECTED));
		if (rs.wasNull()) {
			dto.setSecondaryMilestoneAffectedNull(true);
		}
		
		dto.setTertiaryMilestoneAffected(rs.getInt(COLUMN_TERTIARY_MILESTONE_AFFECTED));
		if (rs.wasNull()) {
			dto.setTertiaryMilestoneAffectedNull(true);
		}
		
		dto.setSecurityClassification(rs.getInt(COLUMN_SECURITY_CLASSIFICATION));
		// state has no null flag, so a NULL reads as 0.
		dto.setState(rs.getShort(COLUMN_STATE));
		dto.setOpportunityCost(rs.getLong(COLUMN_OPPORTUNITY_COST));
		if (rs.wasNull()) {
			dto.setOpportunityCostNull(true);
		}
		
		dto.setOccurrenceCost(rs.getLong(COLUMN_OCCURRENCE_COST));
		if (rs.wasNull()) {
			dto.setOccurrenceCostNull(true);
		}
		
		dto.setNextUpdate(rs.getTimestamp(COLUMN_NEXT_UPDATE));
		dto.setWbsSpecification(rs.getString(COLUMN_WBS_SPECIFICATION));
		dto.setMitigationCost(rs.getLong(COLUMN_MITIGATION_COST));
		if (rs.wasNull()) {
			dto.setMitigationCostNull(true);
		}
		
		dto.setTrendLevel(rs.getString(COLUMN_TREND_LEVEL));
		dto.setContingencyCost(rs.getLong(COLUMN_CONTINGENCY_COST));
		if (rs.wasNull()) {
			dto.setContingencyCostNull(true);
		}
		
		// attentionLevel is column 44, the last one, which matches NUMBER_OF_COLUMNS.
		dto.setAttentionLevel(rs.getInt(COLUMN_ATTENTION_LEVEL));
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria ''.
	 */
	public Auditrecord[] findAll()
		throws AuditrecordDaoException {
		// findAll still honours maxRows; with maxRows set to 5 it returns the five rows with the
		// lowest auditID.
		return findByDynamicSelect(SQL_SELECT + " ORDER BY auditID", null);
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'auditID = :auditID'.
	 */
	public Auditrecord[] findWhereAuditIDEquals(int auditID)
		throws AuditrecordDaoException {
		return findByDynamicSelect(SQL_SELECT + " WHERE auditID = ? ORDER BY auditID", new Object[] {  new Integer(auditID) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'projectID = :projectID'.
	 */
	public Auditrecord[] findWhereProjectIDEquals(int projectID)
		throws AuditrecordDaoException {
		// Every match shares the same projectID, so ORDER BY projectID leaves the order among them
		// up to the database.
		return findByDynamicSelect(SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'riskID = :riskID'.
	 */
	public Auditrecord[] findWhereRiskIDEquals(int riskID)
		throws AuditrecordDaoException {
		return findByDynamicSelect(SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'who = :who'.
	 */
	public Auditrecord[] findWhereWhoEquals(String who)
		throws AuditrecordDaoException {
		// A null who matches no rows, for the same reason as a null date.
		return findByDynamicSelect(SQL_SELECT + " WHERE who = ? ORDER BY who", new Object[] {  who });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'whenChanged = :whenChanged'.
	 */
	public Auditrecord[] findWhereWhenChangedEquals(Date whenChanged)
		throws AuditrecordDaoException {
		// A null date binds SQL NULL, and "whenChanged = NULL" is never true in SQL, so a null
		// argument finds no rows rather than the rows that have no date.
		return findByDynamicSelect(SQL_SELECT + " WHERE whenChanged = ? ORDER BY whenChanged", new Object[] {  whenChanged == null ? null : new Timestamp( whenChanged.getTime() ) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'riskStatus = :riskStatus'.
	 */
	public Auditrecord[] findWhereRiskStatusEquals(int riskStatus)
		throws AuditrecordDaoException {
		return findByDynamicSelect(SQL_SELECT + " WHERE riskStatus = ? ORDER BY riskStatus", new Object[] {  new Integer(riskStatus) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'statusDate = :statusDate'.
	 */
	public Auditrecord[] findWhereStatusDateEquals(Date statusDate)
		throws AuditrecordDaoException {
		// As with whenChanged, a null statusDate matches no rows.
		return findByDynamicSelect(SQL_SELECT + " WHERE statusDate = ? ORDER BY statusDate", new Object[] {  statusDate == null ? null : new Timestamp( statusDate.getTime() ) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'securityClassification = :securityClassification'.
	 */
	public Auditrecord[] findWhereSecurityClassificationEquals(int securityClassification)
		throws AuditrecordDaoException {
		return findByDynamicSelect(SQL_SELECT + " WHERE securityClassification = ? ORDER BY securityClassification", new Object[] {  new Integer(securityClassification) });
	}

	/** 
	 * Returns all rows from the auditrecord table that match the criteria 'state = :state'.
	 */
	public Auditrecord[] findWhereStateEquals(short state)
		throws AuditrecordDaoException {
		// Boxing as Short lets setObject bind the value with a small-integer SQL type.
		return findByDynamicSelect(SQL_SELECT + " WHERE state = ? ORDER BY state", new Object[] {  new Short(state) });
	}

	/** 
	 * Method 'findByPrimaryKey'
	 * 
	 * @param auditID
	 * @return Auditrecord
	 */
	public Auditrecord findByPrimaryKey(int auditID) throws AuditrecordDaoException {
		// This is the same query as findWhereAuditIDEquals but without ORDER BY. Only the first
		// row is returned, and null means no row had that auditID.
		Auditrecord ret[] = findByDynamicSelect(SQL_SELECT + " WHERE auditID = ?", new Object[] { new Integer(auditID) });
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Method 'findByPrimaryKey'
	 * 
	 * @param pk
	 * @return Auditrecord
	 */
	public Auditrecord findByPrimaryKey(AuditrecordPk pk) throws AuditrecordDaoException {
		// pk must not be null; only its auditID is used.
		return findByPrimaryKey(pk.getAuditID());
	}

	/**
	 * @see com.sollaza.riskradar.j2ee.dao.AuditrecordDao#findByDynamicSelect(java.lang.String, java.lang.Object[])
	 */
	public Auditrecord[] findByDynamicSelect(String sql, Object[] sqlParams) throws AuditrecordDaoException {// declare variables
		// sql is run as given. Its select list must follow SQL_SELECT's column order, because rows
		// are read by position. When userConn is set it is used and left open for the caller;
		// otherwise a connection is taken from ResourceManager for this call and closed in
		// finally.
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
	
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = sql;
	
			// Only the SQL text is logged, not the bound values.
			System.out.println("Executing " + SQL);
	
			// prepare statement
			stmt = conn.prepareStatement(SQL);
			// maxRows of 0 means no limit. A value set through setMaxRows applies to statements
			// prepared after that call.
			stmt.setMaxRows(maxRows);
	
			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++) {
				// JDBC parameters are 1-based, so array element i fills placeholder i+1. A null
				// array binds nothing, which suits SQL without placeholders.
				stmt.setObject(i+1, sqlParams[i]);
			}
	
			rs = stmt.executeQuery();
	
			// fetch the results
			return fetchMultiResults(rs);
		}
		catch (Exception _e) {
			_e.printStackTrace();
			// Any failure, including SQLException and runtime errors, is printed and rethrown with
			// the original as its cause, so callers only ever see AuditrecordDaoException.
			throw new AuditrecordDaoException("Exception: " + _e.getMessage(), _e);
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * Method 'AuditrecordDaoImpl'
	 * 
	 */
	public AuditrecordDaoImpl() {
	}

	/** 
	 * Method 'AuditrecordDaoImpl'
	 * 
	 * @param userConn
	 */
	public AuditrecordDaoImpl(final java.sql.Connection userConn) {
		// Passing null behaves like the no-argument constructor, and each method then fetches its
		// own connection. A connection passed here is never closed by this DAO.
		this.userConn = userConn;
	}

	/**
	 * @see com.sollaza.riskradar.j2ee.dao.AuditrecordDao#findByDynamicWhere(java.lang.String, java.lang.Object[])
	 */
	public Auditrecord[] findByDynamicWhere(String sql, Object[] sqlParams) throws AuditrecordDaoException {// declare variables
		// sql is appended after " WHERE ", so it must be a condition, optionally followed by ORDER
		// BY. Its placeholders are filled from sqlParams in order; for example, "riskID = ? AND
		// state = ?" takes { new Integer(7), new Short((short) 1) }.
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
	
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = SQL_SELECT + " WHERE " + sql;
	
			System.out.println("Executing " + SQL);
	
				// prepare statement
				stmt = conn.prepareStatement(SQL);
				stmt.setMaxRows(maxRows);
	
				// bind parameters
				for (int i=0; sqlParams!=null && i<sqlParams.length; i++) {
					stmt.setObject(i+1, sqlParams[i]);
				}
	
				rs = stmt.executeQuery();
	
				// fetch the results
				return fetchMultiResults(rs);
		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new AuditrecordDaoException("Exception: " + _e.getMessage(), _e);
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * @see com.sollaza.riskradar.j2ee.dao.AuditrecordDao#insert(Auditrecord dto)
	 */
	public AuditrecordPk insert(Auditrecord dto) throws AuditrecordDaoException { 
		// t1 is taken before the connection is obtained, so the logged time includes that wait.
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
	
			// prepare the insert statement and ask the driver to return auto-generated keys
			stmt = conn.prepareStatement(SQL, PreparedStatement.RETURN_GENERATED_KEYS);
	
			// Set the values from the given dto
			int index=1;
			// The binding order must follow the column list in SQL_INSERT exactly. The index runs
			// from 1 to 44, and every branch below advances it by one whether it binds a value or
			// NULL.
			stmt.setString(index++, dto.getWho());
			// The java.util.Date is converted to a Timestamp through its milliseconds, so the time
			// of day is kept. A null date is bound as null.
			stmt.setTimestamp(index++, dto.getWhenChanged()==null ? null : new Timestamp((dto.getWhenChanged().getTime())) );
			// auditID is sent explicitly. If the driver then returns a generated key, that key
			// replaces this value on the DTO.
			stmt.setInt(index++, dto.getAuditID());
			stmt.setInt(index++, dto.getProjectID());
			stmt.setInt(index++, dto.getRiskID());
			stmt.setString(index++, dto.getTitle());
			stmt.setString(index++, dto.getDescription());
			// Types.FLOAT gives the driver the SQL type to use for a NULL probability.
			if (dto.isProbabilityNull())
				stmt.setNull(index++, Types.FLOAT);
			else
				stmt.setFloat(index++, dto.getProbability());
			if (dto.isImpactOtherNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactOther());
			if (dto.isImpactCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactCost());
			if (dto.isImpactScheduleNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactSchedule());
			if (dto.isImpactTechnicalNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactTechnical());
			if (dto.isRankingNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getRanking());
			stmt.setTimestamp(index++, dto.getIdentificationDate()==null ? null : new Timestamp((dto.getIdentificationDate().getTime())) );
			stmt.setTimestamp(index++, dto.getEarlyImpactDate()==null ? null : new Timestamp((dto.getEarlyImpactDate().getTime())) );
			stmt.setTimestamp(index++, dto.getLastImpactDate()==null ? null : new Timestamp((dto.getLastImpactDate().getTime())) );
			if (dto.isOwnerNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getOwner());
			stmt.setString(index++, dto.getProgramAreas());
			stmt.setString(index++, dto.getContingencyPlan());
			stmt.setString(index++, dto.getMitigationDescription());
			stmt.setInt(index++, dto.getRiskOrder());
			stmt.setString(index++, dto.getCriticalPath());
			if (dto.isSourcePersonNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getSourcePerson());
			stmt.setString(index++, dto.getRootCause());
			stmt.setInt(index++, dto.getAffectedPhase());
			stmt.setInt(index++, dto.getControl());
			stmt.setInt(index++, dto.getSource());
			stmt.setInt(index++, dto.getRiskStatus());
			stmt.setString(index++, dto.getFunctionalArea());
			stmt.setTimestamp(index++, dto.getStatusDate()==null ? null : new Timestamp((dto.getStatusDate().getTime())) );
			stmt.setInt(index++, dto.getRiskCategoryID());
			if (dto.isMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getMilestoneAffected());
			if (dto.isSecondaryMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getSecondaryMilestoneAffected());
			if (dto.isTertiaryMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getTertiaryMilestoneAffected());
			stmt.setInt(index++, dto.getSecurityClassification());
			stmt.setShort(index++, dto.getState());
			if (dto.isOpportunityCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getOpportunityCost());
			if (dto.isOccurrenceCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getOccurrenceCost());
			stmt.setTimestamp(index++, dto.getNextUpdate()==null ? null : new Timestamp((dto.getNextUpdate().getTime())) );
			stmt.setString(index++, dto.getWbsSpecification());
			if (dto.isMitigationCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getMitigationCost());
			stmt.setString(index++, dto.getTrendLevel());
			if (dto.isContingencyCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getContingencyCost());
			stmt.setInt(index++, dto.getAttentionLevel());
	
			System.out.println("Executing " + SQL + " with DTO: " + dto);
			
			// execute the INSERT statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println(rows + " rows affected (" + (t2-t1) + " ms)");
	
			// get the generated key for the id
			rs = stmt.getGeneratedKeys();
			// When the driver returns no generated key, the DTO keeps the auditID it was inserted
			// with, and createPk uses that. Only the first column of the first key row is read.
			if (rs != null && rs.next()) {
				dto.setAuditID(rs.getInt(1));
			}
	
			// reset any DTO dirty bits
			reset(dto);
	
			// return the generated pk
			return dto.createPk();
		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new AuditrecordDaoException("Exception: " + _e.getMessage(), _e);
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * @see com.sollaza.riskradar.j2ee.dao.AuditrecordDao#update(com.sollaza.riskradar.j2ee.dto.AuditrecordPk, Auditrecord dto)
	 */
	public void update(AuditrecordPk pk, Auditrecord dto) throws AuditrecordDaoException { 
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		Connection conn = null;
		PreparedStatement stmt = null;
		int rows;
	
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();
	
			// construct the SQL statement
			final String SQL = SQL_UPDATE;
	
			System.out.println("Executing " + SQL + " with DTO: " + dto);
	
			// prepare statement
			stmt = conn.prepareStatement(SQL);
	
			// bind parameters
			int index=1;
			// This follows the order of SQL_UPDATE's SET list, which is the same as SQL_INSERT's
			// column list, so this block and the insert block change together.
			stmt.setString(index++, dto.getWho());
			stmt.setTimestamp(index++, dto.getWhenChanged()==null ? null : new Timestamp((dto.getWhenChanged().getTime())) );
			stmt.setInt(index++, dto.getAuditID());
			stmt.setInt(index++, dto.getProjectID());
			stmt.setInt(index++, dto.getRiskID());
			stmt.setString(index++, dto.getTitle());
			stmt.setString(index++, dto.getDescription());
			if (dto.isProbabilityNull())
				stmt.setNull(index++, Types.FLOAT);
			else
				stmt.setFloat(index++, dto.getProbability());
			if (dto.isImpactOtherNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactOther());
			if (dto.isImpactCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactCost());
			if (dto.isImpactScheduleNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactSchedule());
			if (dto.isImpactTechnicalNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getImpactTechnical());
			if (dto.isRankingNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getRanking());
			stmt.setTimestamp(index++, dto.getIdentificationDate()==null ? null : new Timestamp((dto.getIdentificationDate().getTime())) );
			stmt.setTimestamp(index++, dto.getEarlyImpactDate()==null ? null : new Timestamp((dto.getEarlyImpactDate().getTime())) );
			stmt.setTimestamp(index++, dto.getLastImpactDate()==null ? null : new Timestamp((dto.getLastImpactDate().getTime())) );
			if (dto.isOwnerNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getOwner());
			stmt.setString(index++, dto.getProgramAreas());
			stmt.setString(index++, dto.getContingencyPlan());
			stmt.setString(index++, dto.getMitigationDescription());
			stmt.setInt(index++, dto.getRiskOrder());
			stmt.setString(index++, dto.getCriticalPath());
			if (dto.isSourcePersonNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getSourcePerson());
			stmt.setString(index++, dto.getRootCause());
			stmt.setInt(index++, dto.getAffectedPhase());
			stmt.setInt(index++, dto.getControl());
			stmt.setInt(index++, dto.getSource());
			stmt.setInt(index++, dto.getRiskStatus());
			stmt.setString(index++, dto.getFunctionalArea());
			stmt.setTimestamp(index++, dto.getStatusDate()==null ? null : new Timestamp((dto.getStatusDate().getTime())) );
			stmt.setInt(index++, dto.getRiskCategoryID());
			if (dto.isMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getMilestoneAffected());
			if (dto.isSecondaryMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getSecondaryMilestoneAffected());
			if (dto.isTertiaryMilestoneAffectedNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setInt(index++, dto.getTertiaryMilestoneAffected());
			stmt.setInt(index++, dto.getSecurityClassification());
			stmt.setShort(index++, dto.getState());
			if (dto.isOpportunityCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getOpportunityCost());
			if (dto.isOccurrenceCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getOccurrenceCost());
			stmt.setTimestamp(index++, dto.getNextUpdate()==null ? null : new Timestamp((dto.getNextUpdate().getTime())) );
			stmt.setString(index++, dto.getWbsSpecification());
			if (dto.isMitigationCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getMitigationCost());
			stmt.setString(index++, dto.getTrendLevel());
			if (dto.isContingencyCostNull())
				stmt.setNull(index++, Types.INTEGER);
			else
				stmt.setLong(index++, dto.getContingencyCost());
			stmt.setInt(index++, dto.getAttentionLevel());
			// Parameter 45 is the auditID in the WHERE clause, right after the 44 SET
			// placeholders. The row is picked by pk, while the SET list writes dto's auditID, so
			// an update can move a row to a new key. Adding or removing a column means changing
			// this number as well.
			stmt.setInt(45, pk.getAuditID());
	
			// execute the UPDATE statement
			rows = stmt.executeUpdate();
	
			// reset the dirty bits in the DTO
			reset(dto);
	
			long t2 = System.currentTimeMillis();
			// A count of 0, when no row has pk's auditID, is only logged; no exception is raised.
			System.out.println(rows + " rows affected (" + (t2-t1) + " ms)");
		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new AuditrecordDaoException("Exception: " + _e.getMessage(), _e);
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * Reset any DTO dirty bits
	 */
	protected void reset(Auditrecord dto) {
	}

	/** 
	 * @see com.sollaza.riskradar.j2ee.dao.AuditrecordDao#delete(com.sollaza.riskradar.j2ee.dto.AuditrecordPk)
	 */
	public void delete(AuditrecordPk pk) throws AuditrecordDaoException { 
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
	
			System.out.println("Executing " + SQL + " with PK: " + pk);
	
			// prepare statement
			stmt = conn.prepareStatement(SQL);
	
			// bind parameters
			stmt.setInt(1, pk.getAuditID());
	
			// execute the DELETE statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			// Deleting a key that does not exist logs 0 rows and raises no exception.
			System.out.println(rows + " rows affected (" + (t2-t1) + " ms)");
		}
		catch (Exception _e) {
			_e.printStackTrace();
			throw new AuditrecordDaoException("Exception: " + _e.getMessage(), _e);
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) {
				ResourceManager.close(conn);
			}
		}
	}

	/** 
	 * Sets the value of maxRows
	 */
	public void setMaxRows(int maxRows) {
		// 0 means no limit. The value affects only the find methods, not insert, update or delete.
		this.maxRows = maxRows;
	}

	/**
	 * Gets the value of maxRows
	 */
	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * When this is non-null, every method uses this connection and leaves it open.
	 */
	protected java.sql.Connection userConn;

	/**
	 * The column order here defines result positions 1 to 44, which populateDto reads through the
	 * COLUMN_ constants, so a column moved or added here must be matched there. getTableName()
	 * runs while the instance is being initialised, so an override must not depend on subclass
	 * fields.
	 */
	protected final String SQL_SELECT = "SELECT who, whenChanged, auditID, projectID, riskID, title, description, probability, impactOther, impactCost, impactSchedule, impactTechnical, ranking, identificationDate, earlyImpactDate, lastImpactDate, owner, programAreas, contingencyPlan, mitigationDescription, riskOrder, criticalPath, sourcePerson, rootCause, affectedPhase, control, source, riskStatus, functionalArea, statusDate, riskCategoryID, milestoneAffected, secondaryMilestoneAffected, tertiaryMilestoneAffected, securityClassification, state, opportunityCost, occurrenceCost, nextUpdate, wbsSpecification, mitigationCost, trendLevel, contingencyCost, attentionLevel FROM " + getTableName() + "";

	/** 
	 * Index of primary-key column 
	 */
	protected final static int PK_COLUMN_AUDIT_I_D = 1;

	/** 
	 * Inserts a new row in the auditrecord table.
	 */
	protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( who, whenChanged, auditID, projectID, riskID, title, description, probability, impactOther, impactCost, impactSchedule, impactTechnical, ranking, identificationDate, earlyImpactDate, lastImpactDate, owner, programAreas, contingencyPlan, mitigationDescription, riskOrder, criticalPath, sourcePerson, rootCause, affectedPhase, control, source, riskStatus, functionalArea, statusDate, riskCategoryID, milestoneAffected, secondaryMilestoneAffected, tertiaryMilestoneAffected, securityClassification, state, opportunityCost, occurrenceCost, nextUpdate, wbsSpecification, mitigationCost, trendLevel, contingencyCost, attentionLevel ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

	/** 
	 * Updates a single row in the auditrecord table.
	 */
	protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET who = ?, whenChanged = ?, auditID = ?, projectID = ?, riskID = ?, title = ?, description = ?, probability = ?, impactOther = ?, impactCost = ?, impactSchedule = ?, impactTechnical = ?, ranking = ?, identificationDate = ?, earlyImpactDate = ?, lastImpactDate = ?, owner = ?, programAreas = ?, contingencyPlan = ?, mitigationDescription = ?, riskOrder = ?, criticalPath = ?, sourcePerson = ?, rootCause = ?, affectedPhase = ?, control = ?, source = ?, riskStatus = ?, functionalArea = ?, statusDate = ?, riskCategoryID = ?, milestoneAffected = ?, secondaryMilestoneAffected = ?, tertiaryMilestoneAffected = ?, securityClassification = ?, state = ?, opportunityCost = ?, occurrenceCost = ?, nextUpdate = ?, wbsSpecification = ?, mitigationCost = ?, trendLevel = ?, contingencyCost = ?, attentionLevel = ? WHERE auditID = ?";

	/** 
	 * Deletes a single row in the auditrecord table.
	 */
	protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE auditID = ?";

	/** 
	 * Index of column who
	 */
	protected final static int COLUMN_WHO = 1;

	/** 
	 * Index of column whenChanged
	 */
	protected final static int COLUMN_WHEN_CHANGED = 2;

	/** 
	 * Index of column auditID
	 */
	protected final static int COLUMN_AUDIT_I_D = 3;

	/** 
	 * Index of column projectID
	 */
	protected final static int COLUMN_PROJECT_I_D = 4;

	/** 
	 * Index of column riskID
	 */
	protected final static int COLUMN_RISK_I_D = 5;

	/** 
	 * Index of column title
	 */
	protected final static int COLUMN_TITLE = 6;

	/** 
	 * Index of column description
	 */
	protected final static int COLUMN_DESCRIPTION = 7;

	/** 
	 * Index of column probability
	 */
	protected final static int COLUMN_PROBABILITY = 8;

	/** 
	 * Index of column impactOther
	 */
	protected final static int COLUMN_IMPACT_OTHER = 9;

	/** 
	 * Index of column impactCost
	 */
	protected final static int COLUMN_IMPACT_COST = 10;

	/** 
	 * Index of column impactSchedule
	 */
	protected final static int COLUMN_IMPACT_SCHEDULE = 11;

	/** 
	 * Index of column impactTechnical
	 */
	protected final static int COLUMN_IMPACT_TECHNICAL = 12;

	/** 
	 * Index of column ranking
	 */
	protected final static int COLUMN_RANKING = 13;

	/** 
	 * Index of column identificationDate
	 */
	protected final static int COLUMN_IDENTIFICATION_DATE = 14;

	/** 
	 * Index of column earlyImpactDate
	 */
	protected final static int COLUMN_EARLY_IMPACT_DATE = 15;

	/** 
	 * Index of column lastImpactDate
	 */
	protected final static int COLUMN_LAST_IMPACT_DATE = 16;

	/** 
	 * Index of column owner
	 */
	protected final static int COLUMN_OWNER = 17;

	/** 
	 * Index of column programAreas
	 */
	protected final static int COLUMN_PROGRAM_AREAS = 18;

	/** 
	 * Index of column contingencyPlan
	 */
	protected final static int COLUMN_CONTINGENCY_PLAN = 19;

	/** 
	 * Index of column mitigationDescription
	 */
	protected final static int COLUMN_MITIGATION_DESCRIPTION = 20;

	/** 
	 * Index of column riskOrder
	 */
	protected final static int COLUMN_RISK_ORDER = 21;

	/** 
	 * Index of column criticalPath
	 */
	protected final static int COLUMN_CRITICAL_PATH = 22;

	/** 
	 * Index of column sourcePerson
	 */
	protected final static int COLUMN_SOURCE_PERSON = 23;

	/** 
	 * Index of column rootCause
	 */
	protected final static int COLUMN_ROOT_CAUSE = 24;

	/** 
	 * Index of column affectedPhase
	 */
	protected final static int COLUMN_AFFECTED_PHASE = 25;

	/** 
	 * Index of column control
	 */
	protected final static int COLUMN_CONTROL = 26;

	/** 
	 * Index of column source
	 */
	protected final static int COLUMN_SOURCE = 27;

	/** 
	 * Index of column riskStatus
	 */
	protected final static int COLUMN_RISK_STATUS = 28;

	/** 
	 * Index of column functionalArea
	 */
	protected final static int COLUMN_FUNCTIONAL_AREA = 29;

	/** 
	 * Index of column statusDate
	 */
	protected final static int COLUMN_STATUS_DATE = 30;

	/** 
	 * Index of column riskCategoryID
	 */
	protected final static int COLUMN_RISK_CATEGORY_I_D = 31;

	/** 
	 * Index of column milestoneAffected
	 */
	protected final static int COLUMN_MILESTONE_AFFECTED = 32;

	/** 
	 * Index of column secondaryMilestoneAffected
	 */
	protected final static int COLUMN_SECONDARY_MILESTONE_AFFECTED = 33;

	/** 
	 * Index of column tertiaryMilestoneAffected
	 */
	protected final static int COLUMN_TERTIARY_MILESTONE_AFFECTED = 34;

	/** 
	 * Index of column securityClassification
	 */
	protected final static int COLUMN_SECURITY_CLASSIFICATION = 35;

	/** 
	 * Index of column state
	 */
	protected final static int COLUMN_STATE = 36;

	/** 
	 * Index of column opportunityCost
	 */
	protected final static int COLUMN_OPPORTUNITY_COST = 37;

	/** 
	 * Index of column occurrenceCost
	 */
	protected final static int COLUMN_OCCURRENCE_COST = 38;

	/** 
	 * Index of column nextUpdate
	 */
	protected final static int COLUMN_NEXT_UPDATE = 39;

	/** 
	 * Index of column wbsSpecification
	 */
	protected final static int COLUMN_WBS_SPECIFICATION = 40;

	/** 
	 * Index of column mitigationCost
	 */
	protected final static int COLUMN_MITIGATION_COST = 41;

	/** 
	 * Index of column trendLevel
	 */
	protected final static int COLUMN_TREND_LEVEL = 42;

	/** 
	 * Index of column contingencyCost
	 */
	protected final static int COLUMN_CONTINGENCY_COST = 43;

	/** 
	 * Index of column attentionLevel
	 */
	protected final static int COLUMN_ATTENTION_LEVEL = 44;

	/** 
	 * Number of columns
	 */
	protected final static int NUMBER_OF_COLUMNS = 44;

	/** 
	 * The maximum number of rows to return from a query; 0 means return all rows
	 */
	protected int maxRows = 0;

}
