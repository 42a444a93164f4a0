package com.sollaza.riskradar.j2ee.jdbc;

import com.sollaza.riskradar.j2ee.dao.UsersDao;
import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.j2ee.dto.UsersPk;
import com.sollaza.riskradar.j2ee.exceptions.UsersDaoException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This is the JDBC access class for the users table. Only the DTO's 13 columns are read and written; the table's
 * other columns (pkiUserName, passwordDate, isNewUser) keep their values, or their defaults on insert.
 */
public class UsersDaoImpl extends AbstractDAO implements UsersDao {

    protected java.sql.Connection userConn;

    protected final String SQL_SELECT = "SELECT userName, password, userID, isLicensed, isAdmin, employeeNumber, department, phone, firstName, lastName, securityClearance, emailAddress, isEnterpriseUser " + "FROM " + getTableName() + "";

    protected int maxRows;

    protected final String SQL_INSERT = "INSERT INTO " + getTableName() + " ( userName, password, userID, isLicensed, isAdmin, employeeNumber, department, phone, firstName, lastName, securityClearance, emailAddress, isEnterpriseUser ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    protected final String SQL_UPDATE = "UPDATE " + getTableName() + " SET userName = ?, password = ?, userID = ?, isLicensed = ?, isAdmin = ?, employeeNumber = ?, department = ?, phone = ?, firstName = ?, lastName = ?, securityClearance = ?, emailAddress = ?, isEnterpriseUser = ? WHERE userID = ?";

    protected final String SQL_DELETE = "DELETE FROM " + getTableName() + " WHERE userID = ?";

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
    protected static final int NUMBER_OF_COLUMNS = 13;
    protected static final int PK_COLUMN_USER_I_D = 1;


	/** 
	 * Inserts a new row in the users table.
	 */
	@Override
	public UsersPk insert(Users dto) throws UsersDaoException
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
			stmt.setString( index++, dto.getUserName() );
			stmt.setString( index++, dto.getPassword() );
			stmt.setInt( index++, dto.getUserID() );
			stmt.setString( index++, dto.getIsLicensed() );
			stmt.setString( index++, dto.getIsAdmin() );
			stmt.setString( index++, dto.getEmployeeNumber() );
			stmt.setString( index++, dto.getDepartment() );
			stmt.setString( index++, dto.getPhone() );
			stmt.setString( index++, dto.getFirstName() );
			stmt.setString( index++, dto.getLastName() );
			stmt.setString( index++, dto.getSecurityClearance() );
			stmt.setString( index++, dto.getEmailAddress() );
			stmt.setString( index++, dto.getIsEnterpriseUser() );

			System.out.println( "Executing " + SQL + " with DTO: " + dto );
			
			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );

			// get the generated key
			rs = stmt.getGeneratedKeys();
			if (rs != null && rs.next())
				dto.setUserID( rs.getInt(1) );
			
			reset(dto);

			return dto.createPk();
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UsersDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Updates a single row in the users table.
	 */
	@Override
	public void update(UsersPk pk, Users dto) throws UsersDaoException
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
			stmt.setString( index++, dto.getUserName() );
			stmt.setString( index++, dto.getPassword() );
			stmt.setInt( index++, dto.getUserID() );
			stmt.setString( index++, dto.getIsLicensed() );
			stmt.setString( index++, dto.getIsAdmin() );
			stmt.setString( index++, dto.getEmployeeNumber() );
			stmt.setString( index++, dto.getDepartment() );
			stmt.setString( index++, dto.getPhone() );
			stmt.setString( index++, dto.getFirstName() );
			stmt.setString( index++, dto.getLastName() );
			stmt.setString( index++, dto.getSecurityClearance() );
			stmt.setString( index++, dto.getEmailAddress() );
			stmt.setString( index++, dto.getIsEnterpriseUser() );
			// the key follows the 13 SET values
			stmt.setInt(14, pk.getUserID() );

			// execute the statement
			int rows = stmt.executeUpdate();
			reset(dto);
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UsersDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Deletes a single row in the users table.
	 */
	@Override
	public void delete(UsersPk pk) throws UsersDaoException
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

			// execute the statement
			int rows = stmt.executeUpdate();
			long t2 = System.currentTimeMillis();
			System.out.println( rows + " rows affected (" + (t2-t1) + " ms)" );
		} 
		catch (Exception _e) {
			_e.printStackTrace();
			throw new UsersDaoException( "Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns the rows from the users table that matches the specified primary-key value.
	 */
	@Override
	public Users findByPrimaryKey(UsersPk pk) throws UsersDaoException
	{
		return findByPrimaryKey( pk.getUserID() );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'userID = :userID'.
	 */
	@Override
	public Users findByPrimaryKey(int userID) throws UsersDaoException
	{
		Users ret[] = findByDynamicSelect( SQL_SELECT + " WHERE userID = ?", new Object[] { new Integer(userID) } );
		return ret.length==0 ? null : ret[0];
	}

	/** 
	 * Returns all rows from the users table.
	 */
	@Override
	public Users[] findAll() throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " ORDER BY userID", null );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'userName = :userName'.
	 */
	@Override
	public Users[] findWhereUserNameEquals(String userName) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userName = ? ORDER BY userName", new Object[] {  userName } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'password = :password'.
	 */
	@Override
	public Users[] findWherePasswordEquals(String password) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE password = ? ORDER BY password", new Object[] {  password } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'userID = :userID'.
	 */
	@Override
	public Users[] findWhereUserIDEquals(int userID) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userID = ? ORDER BY userID", new Object[] { new Integer(userID) } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'isLicensed = :isLicensed'.
	 */
	@Override
	public Users[] findWhereIsLicensedEquals(String isLicensed) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE isLicensed = ? ORDER BY isLicensed", new Object[] {  isLicensed } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'isAdmin = :isAdmin'.
	 */
	@Override
	public Users[] findWhereIsAdminEquals(String isAdmin) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE isAdmin = ? ORDER BY isAdmin", new Object[] {  isAdmin } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'employeeNumber = :employeeNumber'.
	 */
	@Override
	public Users[] findWhereEmployeeNumberEquals(String employeeNumber) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE employeeNumber = ? ORDER BY employeeNumber", new Object[] {  employeeNumber } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'department = :department'.
	 */
	@Override
	public Users[] findWhereDepartmentEquals(String department) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE department = ? ORDER BY department", new Object[] {  department } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'phone = :phone'.
	 */
	@Override
	public Users[] findWherePhoneEquals(String phone) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE phone = ? ORDER BY phone", new Object[] {  phone } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'firstName = :firstName'.
	 */
	@Override
	public Users[] findWhereFirstNameEquals(String firstName) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE firstName = ? ORDER BY firstName", new Object[] {  firstName } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'lastName = :lastName'.
	 */
	@Override
	public Users[] findWhereLastNameEquals(String lastName) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE lastName = ? ORDER BY lastName", new Object[] {  lastName } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'securityClearance = :securityClearance'.
	 */
	@Override
	public Users[] findWhereSecurityClearanceEquals(String securityClearance) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE securityClearance = ? ORDER BY securityClearance", new Object[] {  securityClearance } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'emailAddress = :emailAddress'.
	 */
	@Override
	public Users[] findWhereEmailAddressEquals(String emailAddress) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE emailAddress = ? ORDER BY emailAddress", new Object[] {  emailAddress } );
	}

	/** 
	 * Returns all rows from the users table that match the criteria 'isEnterpriseUser = :isEnterpriseUser'.
	 */
	@Override
	public Users[] findWhereIsEnterpriseUserEquals(String isEnterpriseUser) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE isEnterpriseUser = ? ORDER BY isEnterpriseUser", new Object[] {  isEnterpriseUser } );
	}

	/** 
	 * Returns all rows from the users table whose userName matches the given LIKE pattern. The pattern is
	 * used as given: the caller builds it (Util.convertSQLString makes a prefix pattern).
	 */
	@Override
	public Users[] findWhereUserNameLike(String userName) throws UsersDaoException
	{
		return findByDynamicSelect( SQL_SELECT + " WHERE userName LIKE ? ORDER BY userName", new Object[] {  userName } );
	}


	/**
	 * With no connection supplied, every operation obtains and closes its own connection.
	 */
	public UsersDaoImpl()
	{
	}

	/**
	 * Creates a DAO that works on the given connection instead of one from the ResourceManager.
	 */
	public UsersDaoImpl(java.sql.Connection userConn)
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
		return "users";
	}

	/** 
	 * Fetches a single row from the result set
	 */
	protected Users fetchSingleResult(ResultSet rs) throws SQLException
	{
		if (rs.next()) {
			Users dto = new Users();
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
	protected Users[] fetchMultiResults(ResultSet rs) throws SQLException
	{
		java.util.Collection resultList = new ArrayList();
		while (rs.next()) {
			Users dto = new Users();
			populateDto( dto, rs );
			resultList.add(dto);
		}

		// copy the list values to the array
		Users ret[] = new Users[ resultList.size() ];
		resultList.toArray(ret);
		return ret;
	}

	/** 
	 * Populates a DTO with data from a ResultSet
	 */
	protected void populateDto(Users dto, ResultSet rs) throws SQLException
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
	}

	/** 
	 * Called after an insert or update; does nothing here.
	 */
	protected void reset(Users dto)
	{
	}

	/** 
	 * Returns all rows selected by the given SQL statement.
	 */
	@Override
	public Users[] findByDynamicSelect(String sql, Object[] sqlParams) throws UsersDaoException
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
			throw new UsersDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

	/** 
	 * Returns all rows from the users table that match the given WHERE clause.
	 */
	@Override
	public Users[] findByDynamicWhere(String sql, Object[] sqlParams) throws UsersDaoException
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
			throw new UsersDaoException("Exception: " + _e.getMessage(), _e );
		}
		finally {
			ResourceManager.close(rs);
			ResourceManager.close(stmt);
			if (!isConnSupplied) ResourceManager.close(conn);
		}
	}

}
