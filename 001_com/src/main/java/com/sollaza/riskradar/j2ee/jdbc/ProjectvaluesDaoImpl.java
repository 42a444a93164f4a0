package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.ProjectvaluesDao;
import com.sollaza.riskradar.j2ee.dto.Projectvalues;
import com.sollaza.riskradar.j2ee.dto.ProjectvaluesPk;
import com.sollaza.riskradar.j2ee.exceptions.ProjectvaluesDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the projectvalues table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class ProjectvaluesDaoImpl extends AbstractDAO implements ProjectvaluesDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, valueID, valueType, name, displaySeq, workflowSeq FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, valueID, valueType, name, displaySeq, workflowSeq ) VALUES ( ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, valueID = ?, valueType = ?, name = ?, displaySeq = ?, workflowSeq = ? WHERE valueID = ? AND projectID = ? AND valueType = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE valueID = ? AND projectID = ? AND valueType = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_VALUE_I_D = 2;
    protected static final int COLUMN_VALUE_TYPE = 3;
    protected static final int COLUMN_NAME = 4;
    protected static final int COLUMN_DISPLAY_SEQ = 5;
    protected static final int COLUMN_WORKFLOW_SEQ = 6;
    protected static final int NUMBER_OF_COLUMNS = 6;

    protected static final int PK_COLUMN_VALUE_I_D = 1;
    protected static final int PK_COLUMN_PROJECT_I_D = 2;
    protected static final int PK_COLUMN_VALUE_TYPE = 3;

	/** 
	 * Inserts a new row in the projectvalues table.
	 */
	@Override
	public ProjectvaluesPk insert(Projectvalues dto) throws ProjectvaluesDaoException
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
			stmt.setInt( index++, dto.getValueID() );
			stmt.setInt( index++, dto.getValueType() );
			stmt.setString( index++, dto.getName() );
			stmt.setInt( index++, dto.getDisplaySeq() );
			stmt.setInt( index++, dto.getWorkflowSeq() );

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
			throw new ProjectvaluesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the projectvalues table.
	 */
	@Override
	public void update(ProjectvaluesPk pk, Projectvalues dto) throws ProjectvaluesDaoException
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
			stmt.setInt( index++, dto.getValueID() );
			stmt.setInt( index++, dto.getValueType() );
			stmt.setString( index++, dto.getName() );
			stmt.setInt( index++, dto.getDisplaySeq() );
			stmt.setInt( index++, dto.getWorkflowSeq() );
			stmt.setInt(7, pk.getValueID() );
			stmt.setInt(8, pk.getProjectID() );
			stmt.setInt(9, pk.getValueType() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ProjectvaluesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the projectvalues table.
	 */
	@Override
	public void delete(ProjectvaluesPk pk) throws ProjectvaluesDaoException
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
			stmt.setInt( 1, pk.getValueID() );
			stmt.setInt( 2, pk.getProjectID() );
			stmt.setInt( 3, pk.getValueType() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new ProjectvaluesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the projectvalues table that matches the specified primary-key value.
	 */
	@Override
	public Projectvalues findByPrimaryKey(ProjectvaluesPk pk) throws ProjectvaluesDaoException
	{
		return findByPrimaryKey( pk.getValueID(), pk.getProjectID(), pk.getValueType() );
	}

	/** 
	 * Returns the first row from the projectvalues table that matches the criteria 'valueID = :valueID and projectID = :projectID and valueType = :valueType', or null.
	 */
	@Override
	public Projectvalues findByPrimaryKey(int valueID, int projectID, int valueType) throws ProjectvaluesDaoException
	{
		// The arguments follow the ProjectvaluesPk constructor (valueID, projectID, valueType),
		// as createPk and the FindByPrimaryKey action pass them, not the interface names (projectID, valueID, valueType).
		Projectvalues ret[] = findByDynamicSelect( SQL_SELECT + " WHERE valueID = ? AND projectID = ? AND valueType = ?", new Object[] { new Integer(valueID), new Integer(projectID), new Integer(valueType) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the projectvalues table.
	 */
	@Override
	public Projectvalues[] findAll() throws ProjectvaluesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY valueID, projectID, valueType", null );
	}

	/** 
	 * Returns all rows from the projectvalues table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Projectvalues[] findWhereProjectIDEquals(int projectID) throws ProjectvaluesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the projectvalues table that match the criteria 'valueID = :valueID'.
	 */
	@Override
	public Projectvalues[] findWhereValueIDEquals(int valueID) throws ProjectvaluesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE valueID = ? ORDER BY valueID", new Object[] {  new Integer(valueID) } );
	}

	/** 
	 * Returns all rows from the projectvalues table that match the criteria 'valueType = :valueType'.
	 */
	@Override
	public Projectvalues[] findWhereValueTypeEquals(int valueType) throws ProjectvaluesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE valueType = ? ORDER BY valueType", new Object[] {  new Integer(valueType) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public ProjectvaluesDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public ProjectvaluesDaoImpl(java.sql.Connection userConn)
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
		return "projectvalues";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Projectvalues fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Projectvalues dto = new Projectvalues();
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
	protected Projectvalues[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Projectvalues dto = new Projectvalues();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Projectvalues ret[] = new Projectvalues[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Projectvalues dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setValueID( rs.getInt( COLUMN_VALUE_I_D ) );
		dto.setValueType( rs.getInt( COLUMN_VALUE_TYPE ) );
		dto.setName( rs.getString( COLUMN_NAME ) );
		dto.setDisplaySeq( rs.getInt( COLUMN_DISPLAY_SEQ ) );
		dto.setWorkflowSeq( rs.getInt( COLUMN_WORKFLOW_SEQ ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Projectvalues dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Projectvalues[] findByDynamicSelect(String sql, Object[] sqlParams) throws ProjectvaluesDaoException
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
			throw new ProjectvaluesDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the projectvalues table that match the given WHERE clause.
	 */
	@Override
	public Projectvalues[] findByDynamicWhere(String sql, Object[] sqlParams) throws ProjectvaluesDaoException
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
			throw new ProjectvaluesDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
