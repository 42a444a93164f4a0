package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.RiskhistoricallogDao;
import com.sollaza.riskradar.j2ee.dto.Riskhistoricallog;
import com.sollaza.riskradar.j2ee.dto.RiskhistoricallogPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskhistoricallogDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the riskhistoricallog table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class RiskhistoricallogDaoImpl extends AbstractDAO implements RiskhistoricallogDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, riskID, historicalLogID, who, whenEntered, comments FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, historicalLogID, who, whenEntered, comments ) VALUES ( ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, historicalLogID = ?, who = ?, whenEntered = ?, comments = ? WHERE historicalLogID = ? AND projectID = ? AND riskID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE historicalLogID = ? AND projectID = ? AND riskID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_RISK_I_D = 2;
    protected static final int COLUMN_HISTORICAL_LOG_I_D = 3;
    protected static final int COLUMN_WHO = 4;
    protected static final int COLUMN_WHEN_ENTERED = 5;
    protected static final int COLUMN_COMMENTS = 6;
    protected static final int NUMBER_OF_COLUMNS = 6;

    protected static final int PK_COLUMN_HISTORICAL_LOG_I_D = 1;
    protected static final int PK_COLUMN_PROJECT_I_D = 2;
    protected static final int PK_COLUMN_RISK_I_D = 3;

	/** 
	 * Inserts a new row in the riskhistoricallog table.
	 */
	@Override
	public RiskhistoricallogPk insert(Riskhistoricallog dto) throws RiskhistoricallogDaoException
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
			stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getHistoricalLogID() );
			stmt.setString( index++, dto.getWho() );
			stmt.setTimestamp( index++, dto.getWhenEntered() == null ? null : new java.sql.Timestamp( dto.getWhenEntered().getTime() ) );
			stmt.setString( index++, dto.getComments() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the historicalLogID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setHistoricalLogID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskhistoricallogDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the riskhistoricallog table.
	 */
	@Override
	public void update(RiskhistoricallogPk pk, Riskhistoricallog dto) throws RiskhistoricallogDaoException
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
			stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getHistoricalLogID() );
			stmt.setString( index++, dto.getWho() );
			stmt.setTimestamp( index++, dto.getWhenEntered() == null ? null : new java.sql.Timestamp( dto.getWhenEntered().getTime() ) );
			stmt.setString( index++, dto.getComments() );
			stmt.setInt(7, pk.getHistoricalLogID() );
			stmt.setInt(8, pk.getProjectID() );
			stmt.setInt(9, pk.getRiskID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskhistoricallogDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the riskhistoricallog table.
	 */
	@Override
	public void delete(RiskhistoricallogPk pk) throws RiskhistoricallogDaoException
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
			stmt.setInt( 1, pk.getHistoricalLogID() );
			stmt.setInt( 2, pk.getProjectID() );
			stmt.setInt( 3, pk.getRiskID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskhistoricallogDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the riskhistoricallog table that matches the specified primary-key value.
	 */
	@Override
	public Riskhistoricallog findByPrimaryKey(RiskhistoricallogPk pk) throws RiskhistoricallogDaoException
	{
		return findByPrimaryKey( pk.getHistoricalLogID(), pk.getProjectID(), pk.getRiskID() );
	}

	/** 
	 * Returns the first row from the riskhistoricallog table that matches the criteria 'historicalLogID = :historicalLogID and projectID = :projectID and riskID = :riskID', or null.
	 */
	@Override
	public Riskhistoricallog findByPrimaryKey(int historicalLogID, int projectID, int riskID) throws RiskhistoricallogDaoException
	{
		// The arguments follow the RiskhistoricallogPk constructor (historicalLogID, projectID, riskID),
		// as createPk and the FindByPrimaryKey action pass them, not the interface names (projectID, riskID, historicalLogID).
		Riskhistoricallog ret[] = findByDynamicSelect( SQL_SELECT + " WHERE historicalLogID = ? AND projectID = ? AND riskID = ?", new Object[] { new Integer(historicalLogID), new Integer(projectID), new Integer(riskID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the riskhistoricallog table.
	 */
	@Override
	public Riskhistoricallog[] findAll() throws RiskhistoricallogDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY historicalLogID, projectID, riskID", null );
	}

	/** 
	 * Returns all rows from the riskhistoricallog table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Riskhistoricallog[] findWhereProjectIDEquals(int projectID) throws RiskhistoricallogDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the riskhistoricallog table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Riskhistoricallog[] findWhereRiskIDEquals(int riskID) throws RiskhistoricallogDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the riskhistoricallog table that match the criteria 'historicalLogID = :historicalLogID'.
	 */
	@Override
	public Riskhistoricallog[] findWhereHistoricalLogIDEquals(int historicalLogID) throws RiskhistoricallogDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE historicalLogID = ? ORDER BY historicalLogID", new Object[] {  new Integer(historicalLogID) } );
	}

	/** 
	 * Returns all rows from the riskhistoricallog table that match the criteria 'who = :who'.
	 */
	@Override
	public Riskhistoricallog[] findWhereWhoEquals(String who) throws RiskhistoricallogDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE who = ? ORDER BY who", new Object[] {  who } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public RiskhistoricallogDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public RiskhistoricallogDaoImpl(java.sql.Connection userConn)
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
		return "riskhistoricallog";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Riskhistoricallog fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Riskhistoricallog dto = new Riskhistoricallog();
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
	protected Riskhistoricallog[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Riskhistoricallog dto = new Riskhistoricallog();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Riskhistoricallog ret[] = new Riskhistoricallog[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Riskhistoricallog dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		dto.setHistoricalLogID( rs.getInt( COLUMN_HISTORICAL_LOG_I_D ) );
		dto.setWho( rs.getString( COLUMN_WHO ) );
		dto.setWhenEntered( rs.getTimestamp( COLUMN_WHEN_ENTERED ) );
		dto.setComments( rs.getString( COLUMN_COMMENTS ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Riskhistoricallog dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Riskhistoricallog[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskhistoricallogDaoException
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
			throw new RiskhistoricallogDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the riskhistoricallog table that match the given WHERE clause.
	 */
	@Override
	public Riskhistoricallog[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskhistoricallogDaoException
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
			throw new RiskhistoricallogDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
