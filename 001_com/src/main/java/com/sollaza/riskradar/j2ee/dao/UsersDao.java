package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.j2ee.dto.UsersPk;
import com.sollaza.riskradar.j2ee.exceptions.UsersDaoException;

/**
 * A user row is keyed by userID alone; findByPrimaryKey(int) and findByPrimaryKey(UsersPk) name
 * the same row. findWhereUserIDEquals still returns an array, which is empty or holds one element.
 * The flags isLicensed, isAdmin and isEnterpriseUser are passed as Strings and matched by
 * equality, so a caller must pass the exact text stored in the column. findWhereUserNameLike
 * matches on part of the name, while findWhereUserNameEquals needs the whole name. In the dynamic
 * finders, each entry of sqlParams fills the next '?' in the fragment. maxRows is a setting held
 * by the implementation, and failures are raised as UsersDaoException.
 */
public interface UsersDao
{

	/** 
	 * Inserts a new row in the users table.
	 */
	public UsersPk insert(Users dto) throws UsersDaoException;


	/** 
	 * Updates a single row in the users table.
	 */
	public void update(UsersPk pk, Users dto) throws UsersDaoException;


	/** 
	 * Deletes a single row in the users table.
	 */
	public void delete(UsersPk pk) throws UsersDaoException;


	/** 
	 * Returns the row from the users table that matches the specified primary-key value.
	 */
	public Users findByPrimaryKey(UsersPk pk) throws UsersDaoException;


	/** 
	 * Returns the row from the users table that matches the specified primary-key value.
	 */
	public Users findByPrimaryKey(int userID) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table.
	 */
	public Users[] findAll() throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'userName = :userName'.
	 */
	public Users[] findWhereUserNameEquals(String userName) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'password = :password'.
	 */
	public Users[] findWherePasswordEquals(String password) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'userID = :userID'.
	 */
	public Users[] findWhereUserIDEquals(int userID) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'isLicensed = :isLicensed'.
	 */
	public Users[] findWhereIsLicensedEquals(String isLicensed) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'isAdmin = :isAdmin'.
	 */
	public Users[] findWhereIsAdminEquals(String isAdmin) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'employeeNumber = :employeeNumber'.
	 */
	public Users[] findWhereEmployeeNumberEquals(String employeeNumber) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'department = :department'.
	 */
	public Users[] findWhereDepartmentEquals(String department) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'phone = :phone'.
	 */
	public Users[] findWherePhoneEquals(String phone) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'firstName = :firstName'.
	 */
	public Users[] findWhereFirstNameEquals(String firstName) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'lastName = :lastName'.
	 */
	public Users[] findWhereLastNameEquals(String lastName) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'securityClearance = :securityClearance'.
	 */
	public Users[] findWhereSecurityClearanceEquals(String securityClearance) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'emailAddress = :emailAddress'.
	 */
	public Users[] findWhereEmailAddressEquals(String emailAddress) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table that match the criteria 'isEnterpriseUser = :isEnterpriseUser'.
	 */
	public Users[] findWhereIsEnterpriseUserEquals(String isEnterpriseUser) throws UsersDaoException;


	/** 
	 * Returns all rows from the users table whose user name contains the given text.
	 */
	public Users[] findWhereUserNameLike(String userName) throws UsersDaoException;


	/**
	 * Sets the value of maxRows
	 */
	public void setMaxRows(int maxRows);


	/**
	 * Gets the value of maxRows
	 */
	public int getMaxRows();


	/**
	 * Method 'findByDynamicSelect'
	 * 
	 * @param sql The SQL select string fragment. For example, to get all columns use "*"
	 * @param sqlParams The parameters that correspond to the '?' placeholders in the sql
	 */
	public Users[] findByDynamicSelect(String sql, Object[] sqlParams) throws UsersDaoException;


	/**
	 * Method 'findByDynamicWhere'
	 * 
	 * @param sql The SQL where clause string fragment. ie: "column = ? AND column2 = ?"
	 * @param sqlParams The parameters that correspond to the '?' placeholders in the sql
	 */
	public Users[] findByDynamicWhere(String sql, Object[] sqlParams) throws UsersDaoException;


}
