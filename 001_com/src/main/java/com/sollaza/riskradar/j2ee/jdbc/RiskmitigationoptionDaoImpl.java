package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.RiskmitigationoptionDao;
import com.sollaza.riskradar.j2ee.dto.Riskmitigationoption;
import com.sollaza.riskradar.j2ee.dto.RiskmitigationoptionPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskmitigationoptionDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the riskmitigationoption table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class RiskmitigationoptionDaoImpl extends AbstractDAO implements RiskmitigationoptionDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, riskID, mitigationOptionID, description, enabled, newRiskLevel FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, mitigationOptionID, description, enabled, newRiskLevel ) VALUES ( ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, mitigationOptionID = ?, description = ?, enabled = ?, newRiskLevel = ? WHERE projectID = ? AND riskID = ? AND mitigationOptionID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE projectID = ? AND riskID = ? AND mitigationOptionID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_RISK_I_D = 2;
    protected static final int COLUMN_MITIGATION_OPTION_I_D = 3;
    protected static final int COLUMN_DESCRIPTION = 4;
    protected static final int COLUMN_ENABLED = 5;
    protected static final int COLUMN_NEW_RISK_LEVEL = 6;
    protected static final int NUMBER_OF_COLUMNS = 6;

    protected static final int PK_COLUMN_PROJECT_I_D = 1;
    protected static final int PK_COLUMN_RISK_I_D = 2;
    protected static final int PK_COLUMN_MITIGATION_OPTION_I_D = 3;

	/** 
	 * Inserts a new row in the riskmitigationoption table.
	 */
	@Override
	public RiskmitigationoptionPk insert(Riskmitigationoption dto) throws RiskmitigationoptionDaoException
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
			final String SQL = SQL_INSERT;

			// prepare the statement
			// The table has no generated column, so no key is asked back.
			stmt = conn.prepareStatement( SQL );
			int index=1;
			stmt.setInt( index++, dto.getProjectID() );
			stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getMitigationOptionID() );
			stmt.setString( index++, dto.getDescription() );
			stmt.setString( index++, dto.getEnabled() );
			stmt.setString( index++, dto.getNewRiskLevel() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskmitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the riskmitigationoption table.
	 */
	@Override
	public void update(RiskmitigationoptionPk pk, Riskmitigationoption dto) throws RiskmitigationoptionDaoException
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
			stmt.setInt( index++, dto.getMitigationOptionID() );
			stmt.setString( index++, dto.getDescription() );
			stmt.setString( index++, dto.getEnabled() );
			stmt.setString( index++, dto.getNewRiskLevel() );
			stmt.setInt(7, pk.getProjectID() );
			stmt.setInt(8, pk.getRiskID() );
			stmt.setInt(9, pk.getMitigationOptionID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskmitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the riskmitigationoption table.
	 */
	@Override
	public void delete(RiskmitigationoptionPk pk) throws RiskmitigationoptionDaoException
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
			stmt.setInt( 2, pk.getRiskID() );
			stmt.setInt( 3, pk.getMitigationOptionID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RiskmitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the riskmitigationoption table that matches the specified primary-key value.
	 */
	@Override
	public Riskmitigationoption findByPrimaryKey(RiskmitigationoptionPk pk) throws RiskmitigationoptionDaoException
	{
		return findByPrimaryKey( pk.getProjectID(), pk.getRiskID(), pk.getMitigationOptionID() );
	}

	/** 
	 * Returns the first row from the riskmitigationoption table that matches the criteria 'projectID = :projectID and riskID = :riskID and mitigationOptionID = :mitigationOptionID', or null.
	 */
	@Override
	public Riskmitigationoption findByPrimaryKey(int projectID, int riskID, int mitigationOptionID) throws RiskmitigationoptionDaoException
	{
		Riskmitigationoption ret[] = findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? AND riskID = ? AND mitigationOptionID = ?", new Object[] { new Integer(projectID), new Integer(riskID), new Integer(mitigationOptionID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the riskmitigationoption table.
	 */
	@Override
	public Riskmitigationoption[] findAll() throws RiskmitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY projectID, riskID, mitigationOptionID", null );
	}

	/** 
	 * Returns all rows from the riskmitigationoption table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Riskmitigationoption[] findWhereProjectIDEquals(int projectID) throws RiskmitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the riskmitigationoption table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Riskmitigationoption[] findWhereRiskIDEquals(int riskID) throws RiskmitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the riskmitigationoption table that match the criteria 'mitigationOptionID = :mitigationOptionID'.
	 */
	@Override
	public Riskmitigationoption[] findWhereMitigationOptionIDEquals(int mitigationOptionID) throws RiskmitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE mitigationOptionID = ? ORDER BY mitigationOptionID", new Object[] {  new Integer(mitigationOptionID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public RiskmitigationoptionDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public RiskmitigationoptionDaoImpl(java.sql.Connection userConn)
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
		return "riskmitigationoption";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Riskmitigationoption fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Riskmitigationoption dto = new Riskmitigationoption();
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
	protected Riskmitigationoption[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Riskmitigationoption dto = new Riskmitigationoption();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Riskmitigationoption ret[] = new Riskmitigationoption[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Riskmitigationoption dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		dto.setMitigationOptionID( rs.getInt( COLUMN_MITIGATION_OPTION_I_D ) );
		dto.setDescription( rs.getString( COLUMN_DESCRIPTION ) );
		dto.setEnabled( rs.getString( COLUMN_ENABLED ) );
		dto.setNewRiskLevel( rs.getString( COLUMN_NEW_RISK_LEVEL ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Riskmitigationoption dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Riskmitigationoption[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskmitigationoptionDaoException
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
			throw new RiskmitigationoptionDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the riskmitigationoption table that match the given WHERE clause.
	 */
	@Override
	public Riskmitigationoption[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskmitigationoptionDaoException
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
			throw new RiskmitigationoptionDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
