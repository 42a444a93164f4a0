package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.BannerDao;
import com.sollaza.riskradar.j2ee.dto.Banner;
import com.sollaza.riskradar.j2ee.dto.BannerPk;
import com.sollaza.riskradar.j2ee.exceptions.BannerDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the banner table.
 */
public class BannerDaoImpl extends AbstractDAO implements BannerDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT bannerID, name, text " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( bannerID, name, text ) VALUES ( ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET bannerID = ?, name = ?, text = ? WHERE bannerID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE bannerID = ?";

    protected static final int COLUMN_BANNER_I_D = 1;
    protected static final int COLUMN_NAME = 2;
    protected static final int COLUMN_TEXT = 3;
    protected static final int NUMBER_OF_COLUMNS = 3;
    protected static final int PK_COLUMN_BANNER_I_D = 1;


	/** 
	 * Inserts a new row in the banner table.
	 */
	@Override
	public BannerPk insert(Banner dto) throws BannerDaoException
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
			stmt.setInt( index++, dto.getBannerID() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getText() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// get the generated key
			rs = stmt.getGeneratedKeys();
			if (rs != null && rs.next())
				dto.setBannerID( rs.getInt(1) );
			
			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new BannerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the banner table.
	 */
	@Override
	public void update(BannerPk pk, Banner dto) throws BannerDaoException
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
			stmt.setInt( index++, dto.getBannerID() );
			stmt.setString( index++, dto.getName() );
			stmt.setString( index++, dto.getText() );
			// the key follows the 3 SET values
			stmt.setInt(4, pk.getBannerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new BannerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the banner table.
	 */
	@Override
	public void delete(BannerPk pk) throws BannerDaoException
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
			stmt.setInt( 1, pk.getBannerID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new BannerDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the banner table that matches the specified primary-key value.
	 */
	@Override
	public Banner findByPrimaryKey(BannerPk pk) throws BannerDaoException
	{
		return findByPrimaryKey( pk.getBannerID() );
	}

	/** 
	 * Returns all rows from the banner table that match the criteria 'bannerID = :bannerID'.
	 */
	@Override
	public Banner findByPrimaryKey(int bannerID) throws BannerDaoException
	{
		Banner ret[] = findByDynamicSelect( SQL_SELECT + " WHERE bannerID = ?", new Object[] { new Integer(bannerID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the banner table.
	 */
	@Override
	public Banner[] findAll() throws BannerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY bannerID", null );
	}

	/** 
	 * Returns all rows from the banner table that match the criteria 'bannerID = :bannerID'.
	 */
	@Override
	public Banner[] findWhereBannerIDEquals(int bannerID) throws BannerDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE bannerID = ? ORDER BY bannerID", new Object[] { new Integer(bannerID) } );
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public BannerDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public BannerDaoImpl(java.sql.Connection userConn)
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
		return "banner";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Banner fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Banner dto = new Banner();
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
	protected Banner[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Banner dto = new Banner();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Banner ret[] = new Banner[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Banner dto, ResultSet rs) throws SQLException
	{
		dto.setBannerID( rs.getInt( COLUMN_BANNER_I_D ) );
		dto.setName( rs.getString( COLUMN_NAME ) );
		dto.setText( rs.getString( COLUMN_TEXT ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Banner dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Banner[] findByDynamicSelect(String sql, Object[] sqlParams) throws BannerDaoException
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
			throw new BannerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the banner table that match the given WHERE clause.
	 */
	@Override
	public Banner[] findByDynamicWhere(String sql, Object[] sqlParams) throws BannerDaoException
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
			throw new BannerDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
