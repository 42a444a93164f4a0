package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.MitigationstepDao;
import com.sollaza.riskradar.j2ee.dto.Mitigationstep;
import com.sollaza.riskradar.j2ee.dto.MitigationstepPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationstepDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the mitigationstep table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class MitigationstepDaoImpl extends AbstractDAO implements MitigationstepDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, riskID, mitigationStepID, probability, impactOther, impactCost, impactSchedule, impactTechnical, stepNumber, title, description, responsiblePerson, startDate, dueDate, completedDate, completed, mitigationSetID FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, mitigationStepID, probability, impactOther, impactCost, impactSchedule, impactTechnical, stepNumber, title, description, responsiblePerson, startDate, dueDate, completedDate, completed, mitigationSetID ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, mitigationStepID = ?, probability = ?, impactOther = ?, impactCost = ?, impactSchedule = ?, impactTechnical = ?, stepNumber = ?, title = ?, description = ?, responsiblePerson = ?, startDate = ?, dueDate = ?, completedDate = ?, completed = ?, mitigationSetID = ? WHERE mitigationSetID = ? AND mitigationStepID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE mitigationSetID = ? AND mitigationStepID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_RISK_I_D = 2;
    protected static final int COLUMN_MITIGATION_STEP_I_D = 3;
    protected static final int COLUMN_PROBABILITY = 4;
    protected static final int COLUMN_IMPACT_OTHER = 5;
    protected static final int COLUMN_IMPACT_COST = 6;
    protected static final int COLUMN_IMPACT_SCHEDULE = 7;
    protected static final int COLUMN_IMPACT_TECHNICAL = 8;
    protected static final int COLUMN_STEP_NUMBER = 9;
    protected static final int COLUMN_TITLE = 10;
    protected static final int COLUMN_DESCRIPTION = 11;
    protected static final int COLUMN_RESPONSIBLE_PERSON = 12;
    protected static final int COLUMN_START_DATE = 13;
    protected static final int COLUMN_DUE_DATE = 14;
    protected static final int COLUMN_COMPLETED_DATE = 15;
    protected static final int COLUMN_COMPLETED = 16;
    protected static final int COLUMN_MITIGATION_SET_I_D = 17;
    protected static final int NUMBER_OF_COLUMNS = 17;

    protected static final int PK_COLUMN_MITIGATION_SET_I_D = 1;
    protected static final int PK_COLUMN_MITIGATION_STEP_I_D = 2;

	/** 
	 * Inserts a new row in the mitigationstep table.
	 */
	@Override
	public MitigationstepPk insert(Mitigationstep dto) throws MitigationstepDaoException
	{
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_INSERT;

			// prepare the statement
			stmt = conn.prepareStatement( SQL, java.sql.Statement.RETURN_GENERATED_KEYS );
			int index=1;
			if (dto.isProjectIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getMitigationStepID() );
			if (dto.isProbabilityNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getProbability() );
			if (dto.isImpactOtherNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactOther() );
			if (dto.isImpactCostNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactCost() );
			if (dto.isImpactScheduleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactSchedule() );
			if (dto.isImpactTechnicalNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactTechnical() );
			if (dto.isStepNumberNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getStepNumber() );
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getDescription() );
			stmt.setString( index++, dto.getResponsiblePerson() );
			stmt.setTimestamp( index++, dto.getStartDate() == null ? null : new java.sql.Timestamp( dto.getStartDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getDueDate() == null ? null : new java.sql.Timestamp( dto.getDueDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getCompletedDate() == null ? null : new java.sql.Timestamp( dto.getCompletedDate().getTime() ) );
			stmt.setString( index++, dto.getCompleted() );
			stmt.setInt( index++, dto.getMitigationSetID() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the mitigationStepID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setMitigationStepID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationstepDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the mitigationstep table.
	 */
	@Override
	public void update(MitigationstepPk pk, Mitigationstep dto) throws MitigationstepDaoException
	{
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_UPDATE;

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			stmt = conn.prepareStatement( SQL );
			int index=1;
			if (dto.isProjectIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getMitigationStepID() );
			if (dto.isProbabilityNull())
				stmt.setNull( index++, java.sql.Types.FLOAT );
			else
				stmt.setFloat( index++, dto.getProbability() );
			if (dto.isImpactOtherNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactOther() );
			if (dto.isImpactCostNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactCost() );
			if (dto.isImpactScheduleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactSchedule() );
			if (dto.isImpactTechnicalNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getImpactTechnical() );
			if (dto.isStepNumberNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getStepNumber() );
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getDescription() );
			stmt.setString( index++, dto.getResponsiblePerson() );
			stmt.setTimestamp( index++, dto.getStartDate() == null ? null : new java.sql.Timestamp( dto.getStartDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getDueDate() == null ? null : new java.sql.Timestamp( dto.getDueDate().getTime() ) );
			stmt.setTimestamp( index++, dto.getCompletedDate() == null ? null : new java.sql.Timestamp( dto.getCompletedDate().getTime() ) );
			stmt.setString( index++, dto.getCompleted() );
			stmt.setInt( index++, dto.getMitigationSetID() );
			stmt.setInt(18, pk.getMitigationSetID() );
			stmt.setInt(19, pk.getMitigationStepID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationstepDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the mitigationstep table.
	 */
	@Override
	public void delete(MitigationstepPk pk) throws MitigationstepDaoException
	{
		long t1 = System.currentTimeMillis();
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_DELETE;

			System.out.println( "Executing " + SQL + " with PK: " + pk );

			// prepare the statement
			stmt = conn.prepareStatement( SQL );
			stmt.setInt( 1, pk.getMitigationSetID() );
			stmt.setInt( 2, pk.getMitigationStepID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationstepDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the mitigationstep table that matches the specified primary-key value.
	 */
	@Override
	public Mitigationstep findByPrimaryKey(MitigationstepPk pk) throws MitigationstepDaoException
	{
		return findByPrimaryKey( pk.getMitigationSetID(), pk.getMitigationStepID() );
	}

	/** 
	 * Returns the first row from the mitigationstep table that matches the criteria 'mitigationSetID = :mitigationSetID and mitigationStepID = :mitigationStepID', or null.
	 */
	@Override
	public Mitigationstep findByPrimaryKey(int mitigationSetID, int mitigationStepID) throws MitigationstepDaoException
	{
		// The arguments follow the MitigationstepPk constructor (mitigationSetID, mitigationStepID),
		// as createPk and the FindByPrimaryKey action pass them, not the interface names (mitigationStepID, projectID).
		Mitigationstep ret[] = findByDynamicSelect( SQL_SELECT + " WHERE mitigationSetID = ? AND mitigationStepID = ?", new Object[] { new Integer(mitigationSetID), new Integer(mitigationStepID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the mitigationstep table.
	 */
	@Override
	public Mitigationstep[] findAll() throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY mitigationSetID, mitigationStepID", null );
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Mitigationstep[] findWhereProjectIDEquals(int projectID) throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Mitigationstep[] findWhereRiskIDEquals(int riskID) throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the criteria 'mitigationStepID = :mitigationStepID'.
	 */
	@Override
	public Mitigationstep[] findWhereMitigationStepIDEquals(int mitigationStepID) throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE mitigationStepID = ? ORDER BY mitigationStepID", new Object[] {  new Integer(mitigationStepID) } );
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the criteria 'stepNumber = :stepNumber'.
	 */
	@Override
	public Mitigationstep[] findWhereStepNumberEquals(int stepNumber) throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE stepNumber = ? ORDER BY stepNumber", new Object[] {  new Integer(stepNumber) } );
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the criteria 'mitigationSetID = :mitigationSetID'.
	 */
	@Override
	public Mitigationstep[] findWhereMitigationSetIDEquals(int mitigationSetID) throws MitigationstepDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE mitigationSetID = ? ORDER BY mitigationSetID", new Object[] {  new Integer(mitigationSetID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public MitigationstepDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public MitigationstepDaoImpl(java.sql.Connection userConn)
	{
		this.userConn = userConn;
	}

	/**
	 * Sets the value of maxRows
	 */
	@Override
	public void setMaxRows(int maxRows)
	{
		this.maxRows = maxRows;
	}

	/**
	 * Gets the value of maxRows
	 */
	@Override
	public int getMaxRows()
	{
		return maxRows;
	}

	/**
	 * Method 'getTableName'
	 */
	public String getTableName()
	{
		return "mitigationstep";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Mitigationstep fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Mitigationstep dto = new Mitigationstep();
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
	protected Mitigationstep[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Mitigationstep dto = new Mitigationstep();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Mitigationstep ret[] = new Mitigationstep[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Mitigationstep dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		if (rs.wasNull()) dto.setProjectIDNull( true );
		
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		if (rs.wasNull()) dto.setRiskIDNull( true );
		
		dto.setMitigationStepID( rs.getInt( COLUMN_MITIGATION_STEP_I_D ) );
		dto.setProbability( rs.getFloat( COLUMN_PROBABILITY ) );
		if (rs.wasNull()) dto.setProbabilityNull( true );
		
		dto.setImpactOther( rs.getInt( COLUMN_IMPACT_OTHER ) );
		if (rs.wasNull()) dto.setImpactOtherNull( true );
		
		dto.setImpactCost( rs.getInt( COLUMN_IMPACT_COST ) );
		if (rs.wasNull()) dto.setImpactCostNull( true );
		
		dto.setImpactSchedule( rs.getInt( COLUMN_IMPACT_SCHEDULE ) );
		if (rs.wasNull()) dto.setImpactScheduleNull( true );
		
		dto.setImpactTechnical( rs.getInt( COLUMN_IMPACT_TECHNICAL ) );
		if (rs.wasNull()) dto.setImpactTechnicalNull( true );
		
		dto.setStepNumber( rs.getInt( COLUMN_STEP_NUMBER ) );
		if (rs.wasNull()) dto.setStepNumberNull( true );
		
		dto.setTitle( rs.getString( COLUMN_TITLE ) );
		dto.setDescription( rs.getString( COLUMN_DESCRIPTION ) );
		dto.setResponsiblePerson( rs.getString( COLUMN_RESPONSIBLE_PERSON ) );
		dto.setStartDate( rs.getTimestamp( COLUMN_START_DATE ) );
		dto.setDueDate( rs.getTimestamp( COLUMN_DUE_DATE ) );
		dto.setCompletedDate( rs.getTimestamp( COLUMN_COMPLETED_DATE ) );
		dto.setCompleted( rs.getString( COLUMN_COMPLETED ) );
		dto.setMitigationSetID( rs.getInt( COLUMN_MITIGATION_SET_I_D ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Mitigationstep dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Mitigationstep[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationstepDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = sql;

			System.out.println( "Executing " + SQL );

			// prepare the statement
			stmt = conn.prepareStatement(SQL);
			stmt.setMaxRows(maxRows);
			
			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++)  {
				stmt.setObject(i+1, sqlParams[i]);
			}

			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationstepDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the mitigationstep table that match the given WHERE clause.
	 */
	@Override
	public Mitigationstep[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationstepDaoException
	{
		// declare variables
		final boolean isConnSupplied = (userConn != null);
		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		
		try {
			// get the user-specified connection or get a connection from the ResourceManager
			conn = isConnSupplied ? userConn : ResourceManager.getConnection();

			// construct the SQL statement
			final String SQL = SQL_SELECT + " WHERE " + sql;

			System.out.println( "Executing " + SQL );

			// prepare the statement
			stmt = conn.prepareStatement(SQL);
			stmt.setMaxRows(maxRows);
			
			// bind parameters
			for (int i=0; sqlParams!=null && i<sqlParams.length; i++)  {
				stmt.setObject(i+1, sqlParams[i]);
			}

			rs = stmt.executeQuery();

			// fetch the results
			return fetchMultiResults(rs);
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationstepDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
