package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.LicensesDao;
import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.sollaza.riskradar.j2ee.dto.LicensesPk;
import com.sollaza.riskradar.j2ee.exceptions.LicensesDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the licenses table. The licence object is stored as bytes.
 */
public class LicensesDaoImpl extends AbstractDAO implements LicensesDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT licenseID, licensekey, licenseobject " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( licenseID, licensekey, licenseobject ) VALUES ( ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET licenseID = ?, licensekey = ?, licenseobject = ? WHERE licenseID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE licenseID = ?";

    protected static final int COLUMN_LICENSE_I_D = 1;
    protected static final int COLUMN_LICENSEKEY = 2;
    protected static final int COLUMN_LICENSEOBJECT = 3;
    protected static final int NUMBER_OF_COLUMNS = 3;
    protected static final int PK_COLUMN_LICENSE_I_D = 1;


	/** 
	 * Inserts a new row in the licenses table.
	 */
	@Override
	public LicensesPk insert(Licenses dto) throws LicensesDaoException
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
			stmt.setInt( index++, dto.getLicenseID() );
			stmt.setString( index++, dto.getLicensekey() );
			stmt.setBytes( index++, dto.getLicenseobject() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// get the generated key
			rs = stmt.getGeneratedKeys();
			if (rs != null && rs.next())
				dto.setLicenseID( rs.getInt(1) );
			
			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new LicensesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the licenses table.
	 */
	@Override
	public void update(LicensesPk pk, Licenses dto) throws LicensesDaoException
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
			stmt.setInt( index++, dto.getLicenseID() );
			stmt.setString( index++, dto.getLicensekey() );
			stmt.setBytes( index++, dto.getLicenseobject() );
			// the key follows the 3 SET values
			stmt.setInt(4, pk.getLicenseID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new LicensesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the licenses table.
	 */
	@Override
	public void delete(LicensesPk pk) throws LicensesDaoException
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
			stmt.setInt( 1, pk.getLicenseID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new LicensesDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the licenses table that matches the specified primary-key value.
	 */
	@Override
	public Licenses findByPrimaryKey(LicensesPk pk) throws LicensesDaoException
	{
		return findByPrimaryKey( pk.getLicenseID() );
	}

	/** 
	 * Returns all rows from the licenses table that match the criteria 'licenseID = :licenseID'.
	 */
	@Override
	public Licenses findByPrimaryKey(int licenseID) throws LicensesDaoException
	{
		Licenses ret[] = findByDynamicSelect( SQL_SELECT + " WHERE licenseID = ?", new Object[] { new Integer(licenseID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the licenses table.
	 */
	@Override
	public Licenses[] findAll() throws LicensesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY licenseID", null );
	}

	/** 
	 * Returns all rows from the licenses table that match the criteria 'licenseID = :licenseID'.
	 */
	@Override
	public Licenses[] findWhereLicenseIDEquals(int licenseID) throws LicensesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE licenseID = ? ORDER BY licenseID", new Object[] { new Integer(licenseID) } );
	}

	/** 
	 * Returns all rows from the licenses table that match the criteria 'licensekey = :licensekey'.
	 */
	@Override
	public Licenses[] findWhereLicensekeyEquals(String licensekey) throws LicensesDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE licensekey = ? ORDER BY licensekey", new Object[] {  licensekey } );
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public LicensesDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public LicensesDaoImpl(java.sql.Connection userConn)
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
		return "licenses";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Licenses fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Licenses dto = new Licenses();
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
	protected Licenses[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Licenses dto = new Licenses();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Licenses ret[] = new Licenses[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Licenses dto, ResultSet rs) throws SQLException
	{
		dto.setLicenseID( rs.getInt( COLUMN_LICENSE_I_D ) );
		dto.setLicensekey( rs.getString( COLUMN_LICENSEKEY ) );
		dto.setLicenseobject( rs.getBytes( COLUMN_LICENSEOBJECT ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Licenses dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Licenses[] findByDynamicSelect(String sql, Object[] sqlParams) throws LicensesDaoException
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
			throw new LicensesDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the licenses table that match the given WHERE clause.
	 */
	@Override
	public Licenses[] findByDynamicWhere(String sql, Object[] sqlParams) throws LicensesDaoException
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
			throw new LicensesDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
