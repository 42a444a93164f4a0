package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.UserprojectDao;
import com.sollaza.riskradar.j2ee.dto.Userproject;
import com.sollaza.riskradar.j2ee.dto.UserprojectPk;
import com.sollaza.riskradar.j2ee.exceptions.UserprojectDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the userproject table, keyed by (userID, projectID).
 */
public class UserprojectDaoImpl extends AbstractDAO implements UserprojectDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT userID, projectID, accessLevelID " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( userID, projectID, accessLevelID ) VALUES ( ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET userID = ?, projectID = ?, accessLevelID = ? WHERE userID = ? AND projectID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE userID = ? AND projectID = ?";

    protected static final int COLUMN_USER_I_D = 1;
    protected static final int COLUMN_PROJECT_I_D = 2;
    protected static final int COLUMN_ACCESS_LEVEL_I_D = 3;
    protected static final int NUMBER_OF_COLUMNS = 3;
    protected static final int PK_COLUMN_USER_I_D = 1;
    protected static final int PK_COLUMN_PROJECT_I_D = 2;


	/** 
	 * Inserts a new row in the userproject table.
	 */
	@Override
	public UserprojectPk insert(Userproject dto) throws UserprojectDaoException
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
			stmt = conn.prepareStatement( SQL );
			int index=1;
			stmt.setInt( index++, dto.getUserID() );
			stmt.setInt( index++, dto.getProjectID() );
			stmt.setInt( index++, dto.getAccessLevelID() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// the key columns are all given by the caller: nothing is generated
			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UserprojectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the userproject table.
	 */
	@Override
	public void update(UserprojectPk pk, Userproject dto) throws UserprojectDaoException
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
			stmt.setInt( index++, dto.getUserID() );
			stmt.setInt( index++, dto.getProjectID() );
			stmt.setInt( index++, dto.getAccessLevelID() );
			// the key follows the 3 SET values
			stmt.setInt(4, pk.getUserID() );
			stmt.setInt(5, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UserprojectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the userproject table.
	 */
	@Override
	public void delete(UserprojectPk pk) throws UserprojectDaoException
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
			stmt.setInt( 1, pk.getUserID() );
			stmt.setInt( 2, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UserprojectDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the userproject table that matches the specified primary-key value.
	 */
	@Override
	public Userproject findByPrimaryKey(UserprojectPk pk) throws UserprojectDaoException
	{
		return findByPrimaryKey( pk.getUserID(), pk.getProjectID() );
	}

	/** 
	 * Returns all rows from the userproject table that match the criteria 'userID = :userID AND projectID = :projectID'.
	 */
	@Override
	public Userproject findByPrimaryKey(int userID, int projectID) throws UserprojectDaoException
	{
		Userproject ret[] = findByDynamicSelect( SQL_SELECT + " WHERE userID = ? AND projectID = ?", new Object[] { new Integer(userID), new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the userproject table.
	 */
	@Override
	public Userproject[] findAll() throws UserprojectDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY userID, projectID", null );
	}

	/** 
	 * Returns all rows from the userproject table that match the criteria 'userID = :userID'.
	 */
	@Override
	public Userproject[] findWhereUserIDEquals(int userID) throws UserprojectDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userID = ? ORDER BY userID", new Object[] { new Integer(userID) } );
	}

	/** 
	 * Returns all rows from the userproject table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Userproject[] findWhereProjectIDEquals(int projectID) throws UserprojectDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] { new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the userproject table that match the criteria 'accessLevelID = :accessLevelID'.
	 */
	@Override
	public Userproject[] findWhereAccessLevelIDEquals(int accessLevelID) throws UserprojectDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE accessLevelID = ? ORDER BY accessLevelID", new Object[] { new Integer(accessLevelID) } );
	}

	/** 
	 * Returns the first row from the userproject table that matches the criteria 'userID = :userID AND projectID = :projectID', or null.
	 */
	@Override
	public Userproject findWhereUserIDProjectIDEquals(int userID, int projectID) throws UserprojectDaoException
	{
		Userproject ret[] = findByDynamicSelect( SQL_SELECT + " WHERE userID = ? AND projectID = ?", new Object[] { new Integer(userID), new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public UserprojectDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public UserprojectDaoImpl(java.sql.Connection userConn)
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
		return "userproject";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Userproject fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Userproject dto = new Userproject();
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
	protected Userproject[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Userproject dto = new Userproject();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Userproject ret[] = new Userproject[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Userproject dto, ResultSet rs) throws SQLException
	{
		dto.setUserID( rs.getInt( COLUMN_USER_I_D ) );
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setAccessLevelID( rs.getInt( COLUMN_ACCESS_LEVEL_I_D ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Userproject dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Userproject[] findByDynamicSelect(String sql, Object[] sqlParams) throws UserprojectDaoException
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
			throw new UserprojectDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the userproject table that match the given WHERE clause.
	 */
	@Override
	public Userproject[] findByDynamicWhere(String sql, Object[] sqlParams) throws UserprojectDaoException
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
			throw new UserprojectDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
