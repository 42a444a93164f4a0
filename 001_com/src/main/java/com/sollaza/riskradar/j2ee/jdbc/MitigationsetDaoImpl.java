package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.MitigationsetDao;
import com.sollaza.riskradar.j2ee.dto.Mitigationset;
import com.sollaza.riskradar.j2ee.dto.MitigationsetPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationsetDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the mitigationset table. Each operation uses either the connection
 * given to the constructor or a fresh one per call.
 */
public class MitigationsetDaoImpl extends AbstractDAO implements MitigationsetDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT mitigationSetID, projectID, riskID, title, affectedPhase, control, category, source, secondaryAffectedPhase, secondaryCategory, secondarySource FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( mitigationSetID, projectID, riskID, title, affectedPhase, control, category, source, secondaryAffectedPhase, secondaryCategory, secondarySource ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET mitigationSetID = ?, projectID = ?, riskID = ?, title = ?, affectedPhase = ?, control = ?, category = ?, source = ?, secondaryAffectedPhase = ?, secondaryCategory = ?, secondarySource = ? WHERE mitigationSetID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE mitigationSetID = ?";

    /**
     * These are 1-based JDBC positions in the SQL_SELECT column list, not column names.
     */
    protected static final int COLUMN_MITIGATION_SET_I_D = 1;
    protected static final int COLUMN_PROJECT_I_D = 2;
    protected static final int COLUMN_RISK_I_D = 3;
    protected static final int COLUMN_TITLE = 4;
    protected static final int COLUMN_AFFECTED_PHASE = 5;
    protected static final int COLUMN_CONTROL = 6;
    protected static final int COLUMN_CATEGORY = 7;
    protected static final int COLUMN_SOURCE = 8;
    protected static final int COLUMN_SECONDARY_AFFECTED_PHASE = 9;
    protected static final int COLUMN_SECONDARY_CATEGORY = 10;
    protected static final int COLUMN_SECONDARY_SOURCE = 11;
    protected static final int NUMBER_OF_COLUMNS = 11;

    protected static final int PK_COLUMN_MITIGATION_SET_I_D = 1;

	/** 
	 * Inserts a new row in the mitigationset table.
	 */
	@Override
	public MitigationsetPk insert(Mitigationset dto) throws MitigationsetDaoException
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
			stmt.setInt( index++, dto.getMitigationSetID() );
			if (dto.isProjectIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIdNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskId() );
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getAffectedPhase() );
			stmt.setString( index++, dto.getControl() );
			stmt.setString( index++, dto.getCategory() );
			stmt.setString( index++, dto.getSource() );
			stmt.setString( index++, dto.getSecondaryAffectedPhase() );
			stmt.setString( index++, dto.getSecondaryCategory() );
			stmt.setString( index++, dto.getSecondarySource() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// When the driver returns a generated key, it overwrites the mitigationSetID in dto.
			rs = stmt.getGeneratedKeys();

			// get the generated key
			if (rs != null && rs.next())
				dto.setMitigationSetID( rs.getInt(1) );

			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationsetDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the mitigationset table.
	 */
	@Override
	public void update(MitigationsetPk pk, Mitigationset dto) throws MitigationsetDaoException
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
			stmt.setInt( index++, dto.getMitigationSetID() );
			if (dto.isProjectIDNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getProjectID() );
			if (dto.isRiskIdNull())
				stmt.setNull( index++, java.sql.Types.INTEGER );
			else
				stmt.setInt( index++, dto.getRiskId() );
			stmt.setString( index++, dto.getTitle() );
			stmt.setString( index++, dto.getAffectedPhase() );
			stmt.setString( index++, dto.getControl() );
			stmt.setString( index++, dto.getCategory() );
			stmt.setString( index++, dto.getSource() );
			stmt.setString( index++, dto.getSecondaryAffectedPhase() );
			stmt.setString( index++, dto.getSecondaryCategory() );
			stmt.setString( index++, dto.getSecondarySource() );
			stmt.setInt(12, pk.getMitigationSetID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationsetDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the mitigationset table.
	 */
	@Override
	public void delete(MitigationsetPk pk) throws MitigationsetDaoException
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

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new MitigationsetDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the row from the mitigationset table that matches the specified primary-key value.
	 */
	@Override
	public Mitigationset findByPrimaryKey(MitigationsetPk pk) throws MitigationsetDaoException
	{
		return findByPrimaryKey( pk.getMitigationSetID() );
	}

	/** 
	 * Returns the first row from the mitigationset table that matches the criteria 'mitigationSetID = :mitigationSetID', or null.
	 */
	@Override
	public Mitigationset findByPrimaryKey(int mitigationSetID) throws MitigationsetDaoException
	{
		Mitigationset ret[] = findByDynamicSelect( SQL_SELECT + " WHERE mitigationSetID = ?", new Object[] { new Integer(mitigationSetID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the mitigationset table.
	 */
	@Override
	public Mitigationset[] findAll() throws MitigationsetDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY mitigationSetID", null );
	}

	/** 
	 * Returns all rows from the mitigationset table that match the criteria 'mitigationSetID = :mitigationSetID'.
	 */
	@Override
	public Mitigationset[] findWhereMitigationSetIDEquals(int mitigationSetID) throws MitigationsetDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE mitigationSetID = ? ORDER BY mitigationSetID", new Object[] {  new Integer(mitigationSetID) } );
	}

	/** 
	 * Returns all rows from the mitigationset table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public Mitigationset[] findWhereProjectIDEquals(int projectID) throws MitigationsetDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] {  new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the mitigationset table that match the criteria 'riskID = :riskID'.
	 */
	@Override
	public Mitigationset[] findWhereRiskIdEquals(int riskID) throws MitigationsetDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE riskID = ? ORDER BY riskID", new Object[] {  new Integer(riskID) } );
	}

	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public MitigationsetDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public MitigationsetDaoImpl(java.sql.Connection userConn)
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
		return "mitigationset";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Mitigationset fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Mitigationset dto = new Mitigationset();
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
	protected Mitigationset[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Mitigationset dto = new Mitigationset();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Mitigationset ret[] = new Mitigationset[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Mitigationset dto, ResultSet rs) throws SQLException
	{
		dto.setMitigationSetID( rs.getInt( COLUMN_MITIGATION_SET_I_D ) );
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		if (rs.wasNull()) dto.setProjectIDNull( true );
		
		dto.setRiskId( rs.getInt( COLUMN_RISK_I_D ) );
		if (rs.wasNull()) dto.setRiskIdNull( true );
		
		dto.setTitle( rs.getString( COLUMN_TITLE ) );
		dto.setAffectedPhase( rs.getString( COLUMN_AFFECTED_PHASE ) );
		dto.setControl( rs.getString( COLUMN_CONTROL ) );
		dto.setCategory( rs.getString( COLUMN_CATEGORY ) );
		dto.setSource( rs.getString( COLUMN_SOURCE ) );
		dto.setSecondaryAffectedPhase( rs.getString( COLUMN_SECONDARY_AFFECTED_PHASE ) );
		dto.setSecondaryCategory( rs.getString( COLUMN_SECONDARY_CATEGORY ) );
		dto.setSecondarySource( rs.getString( COLUMN_SECONDARY_SOURCE ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Mitigationset dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Mitigationset[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationsetDaoException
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
			throw new MitigationsetDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the mitigationset table that match the given WHERE clause.
	 */
	@Override
	public Mitigationset[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationsetDaoException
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
			throw new MitigationsetDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
