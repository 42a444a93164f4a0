package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.UsersuserprojectViewDao;
import com.sollaza.riskradar.j2ee.dto.UsersuserprojectView;
import com.sollaza.riskradar.j2ee.exceptions.UsersuserprojectViewDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the usersuserproject_view view. It is read-only: there is no insert, update,
 * delete or primary-key lookup.
 */
public class UsersuserprojectViewDaoImpl extends AbstractDAO implements UsersuserprojectViewDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT userName, password, userID, isLicensed, isAdmin, employeeNumber, department, phone, firstName, lastName, securityClearance, emailAddress, isEnterpriseUser, projectID, accessLevelID " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected static final int COLUMN_USER_NAME = 1;
    protected static final int COLUMN_PASSWORD = 2;
    protected static final int COLUMN_USER_I_D = 3;
    protected static final int COLUMN_IS_LICENSED = 4;
    protected static final int COLUMN_IS_ADMIN = 5;
    protected static final int COLUMN_EMPLOYEE_NUMBER = 6;
    protected static final int COLUMN_DEPARTMENT = 7;
    protected static final int COLUMN_PHONE = 8;
    protected static final int COLUMN_FIRST_NAME = 9;
    protected static final int COLUMN_LAST_NAME = 10;
    protected static final int COLUMN_SECURITY_CLEARANCE = 11;
    protected static final int COLUMN_EMAIL_ADDRESS = 12;
    protected static final int COLUMN_IS_ENTERPRISE_USER = 13;
    protected static final int COLUMN_PROJECT_I_D = 14;
    protected static final int COLUMN_ACCESS_LEVEL_I_D = 15;
    protected static final int NUMBER_OF_COLUMNS = 15;


	/** 
	 * Returns all rows from the usersuserproject_view table.
	 */
	@Override
	public UsersuserprojectView[] findAll() throws UsersuserprojectViewDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY userID, projectID", null );
	}

	/** 
	 * Returns all rows from the usersuserproject_view table that match the criteria 'userName = :userName'.
	 */
	@Override
	public UsersuserprojectView[] findWhereUserNameEquals(String userName) throws UsersuserprojectViewDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userName = ? ORDER BY userName", new Object[] {  userName } );
	}

	/** 
	 * Returns all rows from the usersuserproject_view table that match the criteria 'userID = :userID'.
	 */
	@Override
	public UsersuserprojectView[] findWhereUserIDEquals(int userID) throws UsersuserprojectViewDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userID = ? ORDER BY userID", new Object[] { new Integer(userID) } );
	}

	/** 
	 * Returns all rows from the usersuserproject_view table that match the criteria 'projectID = :projectID'.
	 */
	@Override
	public UsersuserprojectView[] findWhereProjectIDEquals(int projectID) throws UsersuserprojectViewDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? ORDER BY projectID", new Object[] { new Integer(projectID) } );
	}

	/** 
	 * Returns all rows from the usersuserproject_view view that match the criteria 'projectID = :projectID AND accessLevelID > :accessID'.
	 */
	@Override
	public UsersuserprojectView[] findWhereProjectIDAccessIDGreater(int projectID, int accessID) throws UsersuserprojectViewDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE projectID = ? AND accessLevelID > ?", new Object[] { new Integer(projectID), new Integer(accessID) } );
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public UsersuserprojectViewDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public UsersuserprojectViewDaoImpl(java.sql.Connection userConn)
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
		return "usersuserproject_view";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected UsersuserprojectView fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			UsersuserprojectView dto = new UsersuserprojectView();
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
	protected UsersuserprojectView[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			UsersuserprojectView dto = new UsersuserprojectView();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		UsersuserprojectView ret[] = new UsersuserprojectView[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(UsersuserprojectView dto, ResultSet rs) throws SQLException
	{
		dto.setUserName( rs.getString( COLUMN_USER_NAME ) );
		dto.setPassword( rs.getString( COLUMN_PASSWORD ) );
		dto.setUserID( rs.getInt( COLUMN_USER_I_D ) );
		dto.setIsLicensed( rs.getString( COLUMN_IS_LICENSED ) );
		dto.setIsAdmin( rs.getString( COLUMN_IS_ADMIN ) );
		dto.setEmployeeNumber( rs.getString( COLUMN_EMPLOYEE_NUMBER ) );
		dto.setDepartment( rs.getString( COLUMN_DEPARTMENT ) );
		dto.setPhone( rs.getString( COLUMN_PHONE ) );
		dto.setFirstName( rs.getString( COLUMN_FIRST_NAME ) );
		dto.setLastName( rs.getString( COLUMN_LAST_NAME ) );
		dto.setSecurityClearance( rs.getString( COLUMN_SECURITY_CLEARANCE ) );
		dto.setEmailAddress( rs.getString( COLUMN_EMAIL_ADDRESS ) );
		dto.setIsEnterpriseUser( rs.getString( COLUMN_IS_ENTERPRISE_USER ) );
		dto.setProjectID( rs.getInt( COLUMN_PROJECT_I_D ) );
		dto.setAccessLevelID( rs.getInt( COLUMN_ACCESS_LEVEL_I_D ) );
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(UsersuserprojectView dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public UsersuserprojectView[] findByDynamicSelect(String sql, Object[] sqlParams) throws UsersuserprojectViewDaoException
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
			throw new UsersuserprojectViewDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the usersuserproject_view table that match the given WHERE clause.
	 */
	@Override
	public UsersuserprojectView[] findByDynamicWhere(String sql, Object[] sqlParams) throws UsersuserprojectViewDaoException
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
			throw new UsersuserprojectViewDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
