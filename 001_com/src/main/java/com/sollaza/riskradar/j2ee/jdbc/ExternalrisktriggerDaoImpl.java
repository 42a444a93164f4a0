package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.ExternalrisktriggerDao;
import com.sollaza.riskradar.j2ee.dto.Externalrisktrigger;
import com.sollaza.riskradar.j2ee.dto.ExternalrisktriggerPk;
import com.sollaza.riskradar.j2ee.exceptions.ExternalrisktriggerDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the externalrisktrigger table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class ExternalrisktriggerDaoImpl extends AbstractDAO implements ExternalrisktriggerDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, riskID, externalTriggerID, externalTriggerRule, name, triggerValue, currentValue FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, externalTriggerID, externalTriggerRule, name, triggerValue, currentValue ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, externalTriggerID = ?, externalTriggerRule = ?, name = ?, triggerValue = ?, currentValue = ? WHERE projectID = ? AND externalTriggerID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE projectID = ? AND externalTriggerID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_RISK_I_D = 2;
    protected static final int COLUMN_EXTERNAL_TRIGGER_I_D = 3;
    protected static final int COLUMN_EXTERNAL_TRIGGER_RULE = 4;
    protected static final int COLUMN_NAME = 5;
    protected static final int COLUMN_TRIGGER_VALUE = 6;
    protected static final int COLUMN_CURRENT_VALUE = 7;
    protected static final int NUMBER_OF_COLUMNS = 7;

    protected static final int PK_COLUMN_PROJECT_I_D = 1;
    protected static final int PK_COLUMN_EXTERNAL_TRIGGER_I_D = 2;

	/** 
	 * Inserts a new row in the externalrisktrigger table.
	 */
	@Override
	public ExternalrisktriggerPk insert(Externalrisktrigger dto) throws ExternalrisktriggerDaoException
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
			stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getExternalTriggerID() );
			if (dto.isExternalTriggerRuleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getExternalTriggerRule() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getTriggerValue() );
			stmt.setString( index++, dto.getCurrentValue() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the externalTriggerID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setExternalTriggerID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ExternalrisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the externalrisktrigger table.
	 */
	@Override
	public void update(ExternalrisktriggerPk pk, Externalrisktrigger dto) throws ExternalrisktriggerDaoException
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
			stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getExternalTriggerID() );
			if (dto.isExternalTriggerRuleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getExternalTriggerRule() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getTriggerValue() );
			stmt.setString( index++, dto.getCurrentValue() );
			stmt.setInt(8, pk.getProjectID() );
			stmt.setInt(9, pk.getExternalTriggerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ExternalrisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the externalrisktrigger table.
	 */
	@Override
	public void delete(ExternalrisktriggerPk pk) throws ExternalrisktriggerDaoException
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
			stmt.setInt( 1, pk.getProjectID() );
			stmt.setInt( 2, pk.getExternalTriggerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ExternalrisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the externalrisktrigger table that matches the specified primary-key value.
	 */
	@Override
	public Externalrisktrigger findByPrimaryKey(ExternalrisktriggerPk pk) throws ExternalrisktriggerDaoException
	{
		return findByPrimaryKey( pk.getProjectID(), pk.getExternalTriggerID() );
	}

	/** 
	 * Returns the first row from the externalrisktrigger table that matches the criteria 'projectID = :projectID and externalTriggerID = :externalTriggerID', or null.
	 */
	@Override
	public Externalrisktrigger findByPrimaryKey(int projectID, int externalTriggerID) throws ExternalrisktriggerDaoException
	{
		// The arguments follow the ExternalrisktriggerPk constructor (projectID, externalTriggerID),
		// as createPk and the FindByPrimaryKey action pass them, not the interface names (projectID, riskID).
		Externalrisktrigger ret[] = findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? AND externalTriggerID = ?", new Object[] { new Integer(projectID), new Integer(externalTriggerID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the externalrisktrigger table.
	 */
	@Override
	public Externalrisktrigger[] findAll() throws ExternalrisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY projectID, externalTriggerID", null );
	}

	/** 
	 * Returns all rows from the externalrisktrigger table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Externalrisktrigger[] findWhereProjectIDEquals(int projectID) throws ExternalrisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the externalrisktrigger table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Externalrisktrigger[] findWhereRiskIDEquals(int riskID) throws ExternalrisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the externalrisktrigger table that match the criteria 'externalTriggerID = :externalTriggerID'.
	 */
	@Override
	public Externalrisktrigger[] findWhereExternalTriggerIDEquals(int externalTriggerID) throws ExternalrisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE externalTriggerID = ? ORDER BY externalTriggerID", new Object[] {  new Integer(externalTriggerID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public ExternalrisktriggerDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public ExternalrisktriggerDaoImpl(java.sql.Connection userConn)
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
		return "externalrisktrigger";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Externalrisktrigger fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Externalrisktrigger dto = new Externalrisktrigger();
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
	protected Externalrisktrigger[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Externalrisktrigger dto = new Externalrisktrigger();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Externalrisktrigger ret[] = new Externalrisktrigger[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Externalrisktrigger dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		if (rs.wasNull()) dto.setRiskIDNull( true );
		
		dto.setExternalTriggerID( rs.getInt( COLUMN_EXTERNAL_TRIGGER_I_D ) );
		dto.setExternalTriggerRule( rs.getShort( COLUMN_EXTERNAL_TRIGGER_RULE ) );
		if (rs.wasNull()) dto.setExternalTriggerRuleNull( true );
		
		dto.setName( rs.getString( COLUMN_NAME ) );
		dto.setTriggerValue( rs.getString( COLUMN_TRIGGER_VALUE ) );
		dto.setCurrentValue( rs.getString( COLUMN_CURRENT_VALUE ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Externalrisktrigger dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Externalrisktrigger[] findByDynamicSelect(String sql, Object[] sqlParams) throws ExternalrisktriggerDaoException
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
			throw new ExternalrisktriggerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the externalrisktrigger table that match the given WHERE clause.
	 */
	@Override
	public Externalrisktrigger[] findByDynamicWhere(String sql, Object[] sqlParams) throws ExternalrisktriggerDaoException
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
			throw new ExternalrisktriggerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
