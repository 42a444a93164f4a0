package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Userproject;
import com.sollaza.riskradar.j2ee.dto.UserprojectPk;
import com.sollaza.riskradar.j2ee.exceptions.UserprojectDaoException;

/**
 * Rows here are keyed by the pair userID and projectID, so both lookups by key name the same row,
 * and insert returns that pair as a UserprojectPk. findWhereUserIDProjectIDEquals filters on the
 * same two columns but returns one Userproject, not an array. In the dynamic finders, sqlParams
 * bind to the '?' placeholders in order, so the array must hold exactly one value per placeholder.
 * Every failure reaches the caller as a UserprojectDaoException.
 */
public interface UserprojectDao
{

	/** 
	 * Inserts a new row in the userproject table.
	 */
	public UserprojectPk insert(Userproject dto) throws UserprojectDaoException;


	/** 
	 * Updates a single row in the userproject table.
	 */
	public void update(UserprojectPk pk, Userproject dto) throws UserprojectDaoException;


	/** 
	 * Deletes a single row in the userproject table.
	 */
	public void delete(UserprojectPk pk) throws UserprojectDaoException;


	/** 
	 * Returns the row from the userproject table that matches the specified primary-key value.
	 */
	public Userproject findByPrimaryKey(UserprojectPk pk) throws UserprojectDaoException;


	/** 
	 * Returns the row from the userproject table that matches the specified primary-key value.
	 */
	public Userproject findByPrimaryKey(int userID, int projectID) throws UserprojectDaoException;


	/** 
	 * Returns all rows from the userproject table.
	 */
	public Userproject[] findAll() throws UserprojectDaoException;


	/** 
	 * Returns all rows from the userproject table that match the criteria 'userID = :userID'.
	 */
	public Userproject[] findWhereUserIDEquals(int userID) throws UserprojectDaoException;


	/** 
	 * Returns all rows from the userproject table that match the criteria 'projectID = :projectID'.
	 */
	public Userproject[] findWhereProjectIDEquals(int projectID) throws UserprojectDaoException;


	/** 
	 * Returns all rows from the userproject table that match the criteria 'accessLevelID = :accessLevelID'.
	 */
	public Userproject[] findWhereAccessLevelIDEquals(int accessLevelID) throws UserprojectDaoException;


	/** 
	 * Returns the rows from the userproject table that matches the specified number of columns values.
	 */
	public Userproject findWhereUserIDProjectIDEquals(int userID, int projectID) throws UserprojectDaoException;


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
	public Userproject[] findByDynamicSelect(String sql, Object[] sqlParams) throws UserprojectDaoException;


	/**
	 * Method 'findByDynamicWhere'
	 * 
	 * @param sql The SQL where clause string fragment. ie: "column = ? AND column2 = ?"
	 * @param sqlParams The parameters that correspond to the '?' placeholders in the sql
	 */
	public Userproject[] findByDynamicWhere(String sql, Object[] sqlParams) throws UserprojectDaoException;


}
