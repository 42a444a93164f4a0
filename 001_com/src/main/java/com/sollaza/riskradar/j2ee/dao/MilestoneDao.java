/*
 * Declares Milestone data access with a two-part key: findByPrimaryKey(int, int) needs both a
 * projectID and a milestoneID, while either one alone goes through an array finder.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Milestone;
import com.sollaza.riskradar.j2ee.dto.MilestonePk;
import com.sollaza.riskradar.j2ee.exceptions.MilestoneDaoException;

public interface MilestoneDao
{
	public MilestonePk insert(Milestone dto) throws MilestoneDaoException;
	
	
	public void update(MilestonePk pk, Milestone dto) throws MilestoneDaoException;
	
	
	public void delete(MilestonePk pk) throws MilestoneDaoException;
	
	
	public Milestone findByPrimaryKey(MilestonePk pk) throws MilestoneDaoException;
	
	
	/**
	 * The order is projectID, then milestoneID; both are int, so a swapped call still compiles.
	 */
	public Milestone findByPrimaryKey(int projectID, int milestoneID) throws MilestoneDaoException;
	
	
	public Milestone[] findAll() throws MilestoneDaoException;
	
	
	public Milestone[] findWhereProjectIDEquals(int projectID) throws MilestoneDaoException;
	
	
	/**
	 * Returns an array, since milestoneID alone is only half of the key that findByPrimaryKey
	 * takes.
	 */
	public Milestone[] findWhereMilestoneIDEquals(int milestoneID) throws MilestoneDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Milestone[] findByDynamicSelect(String sql, Object[] sqlParams) throws MilestoneDaoException;
	
	
	public Milestone[] findByDynamicWhere(String sql, Object[] sqlParams) throws MilestoneDaoException;
}
