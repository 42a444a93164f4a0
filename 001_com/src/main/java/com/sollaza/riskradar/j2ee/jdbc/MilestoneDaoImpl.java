package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.MilestoneDao;
import com.sollaza.riskradar.j2ee.dto.Milestone;
import com.sollaza.riskradar.j2ee.dto.MilestonePk;
import com.sollaza.riskradar.j2ee.exceptions.MilestoneDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the milestone table. The key is (milestoneID, projectID), in the order of the
 * MilestonePk constructor and of the callers.
 */
public class MilestoneDaoImpl extends AbstractDAO implements MilestoneDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, milestoneID, milestoneDate, name, description " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, milestoneID, milestoneDate, name, description ) VALUES ( ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, milestoneID = ?, milestoneDate = ?, name = ?, description = ? WHERE milestoneID = ? AND projectID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE milestoneID = ? AND projectID = ?";

    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_MILESTONE_I_D = 2;
    protected static final int COLUMN_MILESTONE_DATE = 3;
    protected static final int COLUMN_NAME = 4;
    protected static final int COLUMN_DESCRIPTION = 5;
    protected static final int NUMBER_OF_COLUMNS = 5;
    protected static final int PK_COLUMN_MILESTONE_I_D = 1;
    protected static final int PK_COLUMN_PROJECT_I_D = 2;


	/** 
	 * Inserts a new row in the milestone table.
	 */
	@Override
	public MilestonePk insert(Milestone dto) throws MilestoneDaoException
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
			stmt.setInt( index++, dto.getMilestoneID() );
			stmt.setTimestamp( index++, dto.getMilestoneDate() == null ? null : new java.sql.Timestamp( dto.getMilestoneDate().getTime() ) );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getDescription() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// get the generated key
			rs = stmt.getGeneratedKeys();
			if (rs != null && rs.next())
				dto.setMilestoneID( rs.getInt(1) );
			
			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MilestoneDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the milestone table.
	 */
	@Override
	public void update(MilestonePk pk, Milestone dto) throws MilestoneDaoException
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
			stmt.setInt( index++, dto.getMilestoneID() );
			stmt.setTimestamp( index++, dto.getMilestoneDate() == null ? null : new java.sql.Timestamp( dto.getMilestoneDate().getTime() ) );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getDescription() );
			// the key follows the 5 SET values
			stmt.setInt(6, pk.getMilestoneID() );
			stmt.setInt(7, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MilestoneDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the milestone table.
	 */
	@Override
	public void delete(MilestonePk pk) throws MilestoneDaoException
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
			stmt.setInt( 1, pk.getMilestoneID() );
			stmt.setInt( 2, pk.getProjectID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MilestoneDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the milestone table that matches the specified primary-key value.
	 */
	@Override
	public Milestone findByPrimaryKey(MilestonePk pk) throws MilestoneDaoException
	{
		return findByPrimaryKey( pk.getMilestoneID(), pk.getProjectID() );
	}

	/** 
	 * Returns all rows from the milestone table that match the criteria 'milestoneID = :milestoneID AND projectID = :projectID'.
	 */
	@Override
	public Milestone findByPrimaryKey(int milestoneID, int projectID) throws MilestoneDaoException
	{
		Milestone ret[] = findByDynamicSelect( SQL_SELECT + " WHERE milestoneID = ? AND projectID = ?", new Object[] { new Integer(milestoneID), new Integer(projectID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the milestone table.
	 */
	@Override
	public Milestone[] findAll() throws MilestoneDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY milestoneID, projectID", null );
	}

	/** 
	 * Returns all rows from the milestone table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Milestone[] findWhereProjectIDEquals(int projectID) throws MilestoneDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] { new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the milestone table that match the criteria 'milestoneID = :milestoneID'.
	 */
	@Override
	public Milestone[] findWhereMilestoneIDEquals(int milestoneID) throws MilestoneDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE milestoneID = ? ORDER BY milestoneID", new Object[] { new Integer(milestoneID) } );
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public MilestoneDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public MilestoneDaoImpl(java.sql.Connection userConn)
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
		return "milestone";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Milestone fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Milestone dto = new Milestone();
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
	protected Milestone[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Milestone dto = new Milestone();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Milestone ret[] = new Milestone[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Milestone dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setMilestoneID( rs.getInt( COLUMN_MILESTONE_I_D ) );
		dto.setMilestoneDate( rs.getTimestamp( COLUMN_MILESTONE_DATE ) );
		dto.setName( rs.getString( COLUMN_NAME ) );
		dto.setDescription( rs.getString( COLUMN_DESCRIPTION ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Milestone dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Milestone[] findByDynamicSelect(String sql, Object[] sqlParams) throws MilestoneDaoException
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
			throw new MilestoneDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the milestone table that match the given WHERE clause.
	 */
	@Override
	public Milestone[] findByDynamicWhere(String sql, Object[] sqlParams) throws MilestoneDaoException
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
			throw new MilestoneDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
