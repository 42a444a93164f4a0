package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.TransferriskDao;
import com.sollaza.riskradar.j2ee.dto.Transferrisk;
import com.sollaza.riskradar.j2ee.dto.TransferriskPk;
import com.sollaza.riskradar.j2ee.exceptions.TransferriskDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the transferrisk table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class TransferriskDaoImpl extends AbstractDAO implements TransferriskDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT riskID, originalProjectID, destinationProjectID FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( riskID, originalProjectID, destinationProjectID ) VALUES ( ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET riskID = ?, originalProjectID = ?, destinationProjectID = ? WHERE riskID = ? AND originalProjectID = ? AND destinationProjectID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE riskID = ? AND originalProjectID = ? AND destinationProjectID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_RISK_I_D = 1;
    protected static final int COLUMN_ORIGINAL_PROJECT_I_D = 2;
    protected static final int COLUMN_DESTINATION_PROJECT_I_D = 3;
    protected static final int NUMBER_OF_COLUMNS = 3;

    protected static final int PK_COLUMN_RISK_I_D = 1;
    protected static final int PK_COLUMN_ORIGINAL_PROJECT_I_D = 2;
    protected static final int PK_COLUMN_DESTINATION_PROJECT_I_D = 3;

	/** 
	 * Inserts a new row in the transferrisk table.
	 */
	@Override
	public TransferriskPk insert(Transferrisk dto) throws TransferriskDaoException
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
			stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getOriginalProjectID() );
			stmt.setInt( index++, dto.getDestinationProjectID() );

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
			throw new TransferriskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the transferrisk table.
	 */
	@Override
	public void update(TransferriskPk pk, Transferrisk dto) throws TransferriskDaoException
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
			stmt.setInt( index++, dto.getRiskID() );
			stmt.setInt( index++, dto.getOriginalProjectID() );
			stmt.setInt( index++, dto.getDestinationProjectID() );
			stmt.setInt(4, pk.getRiskID() );
			stmt.setInt(5, pk.getOriginalProjectID() );
			stmt.setInt(6, pk.getDestinationProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new TransferriskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the transferrisk table.
	 */
	@Override
	public void delete(TransferriskPk pk) throws TransferriskDaoException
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
			stmt.setInt( 1, pk.getRiskID() );
			stmt.setInt( 2, pk.getOriginalProjectID() );
			stmt.setInt( 3, pk.getDestinationProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new TransferriskDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the transferrisk table that matches the specified primary-key value.
	 */
	@Override
	public Transferrisk findByPrimaryKey(TransferriskPk pk) throws TransferriskDaoException
	{
		return findByPrimaryKey( pk.getRiskID(), pk.getOriginalProjectID(), pk.getDestinationProjectID() );
	}

	/** 
	 * Returns the first row from the transferrisk table that matches the criteria 'riskID = :riskID and originalProjectID = :originalProjectID and destinationProjectID = :destinationProjectID', or null.
	 */
	@Override
	public Transferrisk findByPrimaryKey(int riskID, int originalProjectID, int destinationProjectID) throws TransferriskDaoException
	{
		Transferrisk ret[] = findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? AND originalProjectID = ? AND destinationProjectID = ?", new Object[] { new Integer(riskID), new Integer(originalProjectID), new Integer(destinationProjectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the transferrisk table.
	 */
	@Override
	public Transferrisk[] findAll() throws TransferriskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY riskID, originalProjectID, destinationProjectID", null );
	}

	/** 
	 * Returns all rows from the transferrisk table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Transferrisk[] findWhereRiskIDEquals(int riskID) throws TransferriskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the transferrisk table that match the criteria 'originalProjectID = :originalProjectID'.
	 */
	@Override
	public Transferrisk[] findWhereOriginalProjectIDEquals(int originalProjectID) throws TransferriskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE originalProjectID = ? ORDER BY originalProjectID", new Object[] {  new Integer(originalProjectID) } );
	}

	/** 
	 * Returns all rows from the transferrisk table that match the criteria 'destinationProjectID = :destinationProjectID'.
	 */
	@Override
	public Transferrisk[] findWhereDestinationProjectIDEquals(int destinationProjectID) throws TransferriskDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE destinationProjectID = ? ORDER BY destinationProjectID", new Object[] {  new Integer(destinationProjectID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public TransferriskDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public TransferriskDaoImpl(java.sql.Connection userConn)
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
		return "transferrisk";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Transferrisk fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Transferrisk dto = new Transferrisk();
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
	protected Transferrisk[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Transferrisk dto = new Transferrisk();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Transferrisk ret[] = new Transferrisk[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Transferrisk dto, ResultSet rs) throws SQLException
	{
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		dto.setOriginalProjectID( rs.getInt( COLUMN_ORIGINAL_PROJECT_I_D ) );
		dto.setDestinationProjectID( rs.getInt( COLUMN_DESTINATION_PROJECT_I_D ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Transferrisk dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Transferrisk[] findByDynamicSelect(String sql, Object[] sqlParams) throws TransferriskDaoException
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
			throw new TransferriskDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the transferrisk table that match the given WHERE clause.
	 */
	@Override
	public Transferrisk[] findByDynamicWhere(String sql, Object[] sqlParams) throws TransferriskDaoException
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
			throw new TransferriskDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
