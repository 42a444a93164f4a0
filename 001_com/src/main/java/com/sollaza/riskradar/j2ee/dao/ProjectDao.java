/*
 * Declares Project data access keyed by projectID, with finders by java.util.Date start and end
 * dates, parentProjectID and a String clientProjectID. insert returns the ProjectPk that update,
 * delete and findByPrimaryKey use.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.dto.ProjectPk;
import com.sollaza.riskradar.j2ee.exceptions.ProjectDaoException;

import java.util.Date;

public interface ProjectDao
{
	public ProjectPk insert(Project dto) throws ProjectDaoException;
	
	
	public void update(ProjectPk pk, Project dto) throws ProjectDaoException;
	
	
	public void delete(ProjectPk pk) throws ProjectDaoException;
	
	
	public Project findByPrimaryKey(ProjectPk pk) throws ProjectDaoException;
	
	
	public Project findByPrimaryKey(int projectID) throws ProjectDaoException;
	
	
	public Project[] findAll() throws ProjectDaoException;
	
	
	/**
	 * Unlike the other finders here, this one returns a single Project rather than an array, like
	 * findByPrimaryKey(int) for the same projectID.
	 */
	public Project findWhereProjectIDEquals(int projectID) throws ProjectDaoException;
	
	
	public Project[] findWhereStartDateEquals(Date startDate) throws ProjectDaoException;
	
	
	public Project[] findWhereEndDateEquals(Date endDate) throws ProjectDaoException;
	
	
	/**
	 * Takes an int parentProjectID and returns an array, so any number of projects may share one
	 * parent value.
	 */
	public Project[] findWhereParentProjectIDEquals(int parentProjectID) throws ProjectDaoException;
	
	
	public Project[] findWhereClientProjectIDEquals(String clientProjectID) throws ProjectDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Project[] findByDynamicSelect(String sql, Object[] sqlParams) throws ProjectDaoException;
	
	
	public Project[] findByDynamicWhere(String sql, Object[] sqlParams) throws ProjectDaoException;
}
