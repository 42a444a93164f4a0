package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.MitigationoptionDao;
import com.sollaza.riskradar.j2ee.dto.Mitigationoption;
import com.sollaza.riskradar.j2ee.dto.MitigationoptionPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationoptionDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the mitigationoption table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class MitigationoptionDaoImpl extends AbstractDAO implements MitigationoptionDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT mitigationOptionID, name FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( mitigationOptionID, name ) VALUES ( ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET mitigationOptionID = ?, name = ? WHERE mitigationOptionID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE mitigationOptionID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_MITIGATION_OPTION_I_D = 1;
    protected static final int COLUMN_NAME = 2;
    protected static final int NUMBER_OF_COLUMNS = 2;

    protected static final int PK_COLUMN_MITIGATION_OPTION_I_D = 1;

	/** 
	 * Inserts a new row in the mitigationoption table.
	 */
	@Override
	public MitigationoptionPk insert(Mitigationoption dto) throws MitigationoptionDaoException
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
			stmt.setInt( index++, dto.getMitigationOptionID() );
			stmt.setString( index++, dto.getName() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the mitigationOptionID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setMitigationOptionID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the mitigationoption table.
	 */
	@Override
	public void update(MitigationoptionPk pk, Mitigationoption dto) throws MitigationoptionDaoException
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
			stmt.setInt( index++, dto.getMitigationOptionID() );
			stmt.setString( index++, dto.getName() );
			stmt.setInt(3, pk.getMitigationOptionID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the mitigationoption table.
	 */
	@Override
	public void delete(MitigationoptionPk pk) throws MitigationoptionDaoException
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
			stmt.setInt( 1, pk.getMitigationOptionID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationoptionDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the mitigationoption table that matches the specified primary-key value.
	 */
	@Override
	public Mitigationoption findByPrimaryKey(MitigationoptionPk pk) throws MitigationoptionDaoException
	{
		return findByPrimaryKey( pk.getMitigationOptionID() );
	}

	/** 
	 * Returns the first row from the mitigationoption table that matches the criteria 'mitigationOptionID = :mitigationOptionID', or null.
	 */
	@Override
	public Mitigationoption findByPrimaryKey(int mitigationOptionID) throws MitigationoptionDaoException
	{
		Mitigationoption ret[] = findByDynamicSelect( SQL_SELECT + " WHERE mitigationOptionID = ?", new Object[] { new Integer(mitigationOptionID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the mitigationoption table.
	 */
	@Override
	public Mitigationoption[] findAll() throws MitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY mitigationOptionID", null );
	}

	/** 
	 * Returns all rows from the mitigationoption table that match the criteria 'mitigationOptionID = :mitigationOptionID'.
	 */
	@Override
	public Mitigationoption[] findWhereMitigationOptionIDEquals(int mitigationOptionID) throws MitigationoptionDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE mitigationOptionID = ? ORDER BY mitigationOptionID", new Object[] {  new Integer(mitigationOptionID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public MitigationoptionDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public MitigationoptionDaoImpl(java.sql.Connection userConn)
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
		return "mitigationoption";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Mitigationoption fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Mitigationoption dto = new Mitigationoption();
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
	protected Mitigationoption[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Mitigationoption dto = new Mitigationoption();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Mitigationoption ret[] = new Mitigationoption[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Mitigationoption dto, ResultSet rs) throws SQLException
	{
		dto.setMitigationOptionID( rs.getInt( COLUMN_MITIGATION_OPTION_I_D ) );
		dto.setName( rs.getString( COLUMN_NAME ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Mitigationoption dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Mitigationoption[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationoptionDaoException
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
			throw new MitigationoptionDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the mitigationoption table that match the given WHERE clause.
	 */
	@Override
	public Mitigationoption[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationoptionDaoException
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
			throw new MitigationoptionDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
