package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.UsersuserprojectView;
import com.sollaza.riskradar.j2ee.exceptions.UsersuserprojectViewDaoException;

/**
 * This DAO reads a view, so it has no insert, update, delete or primary-key lookup. Every finder
 * returns an array. findWhereProjectIDAccessIDGreater uses a strict comparison: an accessID of 2
 * returns rows whose AccessID is 3 or more, not 2. The dynamic finders bind sqlParams to the '?'
 * placeholders in order.
 */
public interface UsersuserprojectViewDao
{


	/** 
	 * Returns all rows from the usersuserproject_view view.
	 */
	public UsersuserprojectView[] findAll() throws UsersuserprojectViewDaoException;


	/** 
	 * Returns all rows from the usersuserproject_view view that match the criteria 'userName = :userName'.
	 */
	public UsersuserprojectView[] findWhereUserNameEquals(String userName) throws UsersuserprojectViewDaoException;


	/** 
	 * Returns all rows from the usersuserproject_view view that match the criteria 'userID = :userID'.
	 */
	public UsersuserprojectView[] findWhereUserIDEquals(int userID) throws UsersuserprojectViewDaoException;


	/** 
	 * Returns all rows from the usersuserproject_view view that match the criteria 'projectID = :projectID'.
	 */
	public UsersuserprojectView[] findWhereProjectIDEquals(int projectID) throws UsersuserprojectViewDaoException;


	/** 
	 * Returns all rows from the usersuserproject_view view that match the criteria 'ProjectID = :projectID AND AccessID > :accessID'.
	 */
	public UsersuserprojectView[] findWhereProjectIDAccessIDGreater(int projectID, int accessID) throws UsersuserprojectViewDaoException;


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
	public UsersuserprojectView[] findByDynamicSelect(String sql, Object[] sqlParams) throws UsersuserprojectViewDaoException;


	/**
	 * Method 'findByDynamicWhere'
	 * 
	 * @param sql The SQL where clause string fragment. ie: "column = ? AND column2 = ?"
	 * @param sqlParams The parameters that correspond to the '?' placeholders in the sql
	 */
	public UsersuserprojectView[] findByDynamicWhere(String sql, Object[] sqlParams) throws UsersuserprojectViewDaoException;


}
