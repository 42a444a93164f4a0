package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.RisktriggerDao;
import com.sollaza.riskradar.j2ee.dto.Risktrigger;
import com.sollaza.riskradar.j2ee.dto.RisktriggerPk;
import com.sollaza.riskradar.j2ee.exceptions.RisktriggerDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the risktrigger table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class RisktriggerDaoImpl extends AbstractDAO implements RisktriggerDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT projectID, riskID, triggerID, triggerRule, triggerValue, triggerField FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( projectID, riskID, triggerID, triggerRule, triggerValue, triggerField ) VALUES ( ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET projectID = ?, riskID = ?, triggerID = ?, triggerRule = ?, triggerValue = ?, triggerField = ? WHERE projectID = ? AND triggerID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE projectID = ? AND triggerID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_PROJECT_I_D = 1;
    protected static final int COLUMN_RISK_I_D = 2;
    protected static final int COLUMN_TRIGGER_I_D = 3;
    protected static final int COLUMN_TRIGGER_RULE = 4;
    protected static final int COLUMN_TRIGGER_VALUE = 5;
    protected static final int COLUMN_TRIGGER_FIELD = 6;
    protected static final int NUMBER_OF_COLUMNS = 6;

    protected static final int PK_COLUMN_PROJECT_I_D = 1;
    protected static final int PK_COLUMN_TRIGGER_I_D = 2;

	/** 
	 * Inserts a new row in the risktrigger table.
	 */
	@Override
	public RisktriggerPk insert(Risktrigger dto) throws RisktriggerDaoException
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
			stmt.setInt( index++, dto.getTriggerID() );
			if (dto.isTriggerRuleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getTriggerRule() );
			stmt.setString( index++, dto.getTriggerValue() );
			if (dto.isTriggerFieldNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getTriggerField() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the triggerID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setTriggerID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the risktrigger table.
	 */
	@Override
	public void update(RisktriggerPk pk, Risktrigger dto) throws RisktriggerDaoException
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
			stmt.setInt( index++, dto.getTriggerID() );
			if (dto.isTriggerRuleNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setShort( index++, dto.getTriggerRule() );
			stmt.setString( index++, dto.getTriggerValue() );
			if (dto.isTriggerFieldNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getTriggerField() );
			stmt.setInt(7, pk.getProjectID() );
			stmt.setInt(8, pk.getTriggerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the risktrigger table.
	 */
	@Override
	public void delete(RisktriggerPk pk) throws RisktriggerDaoException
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
			stmt.setInt( 2, pk.getTriggerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new RisktriggerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the risktrigger table that matches the specified primary-key value.
	 */
	@Override
	public Risktrigger findByPrimaryKey(RisktriggerPk pk) throws RisktriggerDaoException
	{
		return findByPrimaryKey( pk.getProjectID(), pk.getTriggerID() );
	}

	/** 
	 * Returns the first row from the risktrigger table that matches the criteria 'projectID = :projectID and triggerID = :triggerID', or null.
	 */
	@Override
	public Risktrigger findByPrimaryKey(int projectID, int triggerID) throws RisktriggerDaoException
	{
		// The arguments follow the RisktriggerPk constructor (projectID, triggerID),
		// as createPk and the FindByPrimaryKey action pass them, not the interface names (projectID, riskID).
		Risktrigger ret[] = findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? AND triggerID = ?", new Object[] { new Integer(projectID), new Integer(triggerID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the risktrigger table.
	 */
	@Override
	public Risktrigger[] findAll() throws RisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY projectID, triggerID", null );
	}

	/** 
	 * Returns all rows from the risktrigger table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Risktrigger[] findWhereProjectIDEquals(int projectID) throws RisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the risktrigger table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Risktrigger[] findWhereRiskIDEquals(int riskID) throws RisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/** 
	 * Returns all rows from the risktrigger table that match the criteria 'triggerID = :triggerID'.
	 */
	@Override
	public Risktrigger[] findWhereTriggerIDEquals(int triggerID) throws RisktriggerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE triggerID = ? ORDER BY triggerID", new Object[] {  new Integer(triggerID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public RisktriggerDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public RisktriggerDaoImpl(java.sql.Connection userConn)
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
		return "risktrigger";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Risktrigger fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Risktrigger dto = new Risktrigger();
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
	protected Risktrigger[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Risktrigger dto = new Risktrigger();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Risktrigger ret[] = new Risktrigger[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Risktrigger dto, ResultSet rs) throws SQLException
	{
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setRiskID( rs.getInt( COLUMN_RISK_I_D ) );
		if (rs.wasNull()) dto.setRiskIDNull( true );
		
		dto.setTriggerID( rs.getInt( COLUMN_TRIGGER_I_D ) );
		dto.setTriggerRule( rs.getShort( COLUMN_TRIGGER_RULE ) );
		if (rs.wasNull()) dto.setTriggerRuleNull( true );
		
		dto.setTriggerValue( rs.getString( COLUMN_TRIGGER_VALUE ) );
		dto.setTriggerField( rs.getInt( COLUMN_TRIGGER_FIELD ) );
		if (rs.wasNull()) dto.setTriggerFieldNull( true );
		
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Risktrigger dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Risktrigger[] findByDynamicSelect(String sql, Object[] sqlParams) throws RisktriggerDaoException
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
			throw new RisktriggerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the risktrigger table that match the given WHERE clause.
	 */
	@Override
	public Risktrigger[] findByDynamicWhere(String sql, Object[] sqlParams) throws RisktriggerDaoException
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
			throw new RisktriggerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
