/*
 * Declares Riskmitigationoption data access keyed by three ints, projectID, riskID and
 * mitigationOptionID, each with its own array finder. insert returns the RiskmitigationoptionPk
 * that update, delete and findByPrimaryKey accept.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Riskmitigationoption;
import com.sollaza.riskradar.j2ee.dto.RiskmitigationoptionPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskmitigationoptionDaoException;

public interface RiskmitigationoptionDao
{
	public RiskmitigationoptionPk insert(Riskmitigationoption dto) throws RiskmitigationoptionDaoException;
	
	
	public void update(RiskmitigationoptionPk pk, Riskmitigationoption dto) throws RiskmitigationoptionDaoException;
	
	
	public void delete(RiskmitigationoptionPk pk) throws RiskmitigationoptionDaoException;
	
	
	public Riskmitigationoption findByPrimaryKey(RiskmitigationoptionPk pk) throws RiskmitigationoptionDaoException;
	
	
	/**
	 * The order is projectID, riskID, mitigationOptionID; all are int, so the compiler does not
	 * catch a swap.
	 */
	public Riskmitigationoption findByPrimaryKey(int projectID, int riskID, int mitigationOptionID) throws RiskmitigationoptionDaoException;
	
	
	public Riskmitigationoption[] findAll() throws RiskmitigationoptionDaoException;
	
	
	public Riskmitigationoption[] findWhereProjectIDEquals(int projectID) throws RiskmitigationoptionDaoException;
	
	
	public Riskmitigationoption[] findWhereRiskIDEquals(int riskID) throws RiskmitigationoptionDaoException;
	
	
	/**
	 * Takes a mitigationOptionID and returns an array, so any number of rows here may carry the
	 * same option id.
	 */
	public Riskmitigationoption[] findWhereMitigationOptionIDEquals(int mitigationOptionID) throws RiskmitigationoptionDaoException;
	
	
	/**
	 * Setter for the per-instance row setting that getMaxRows reads back.
	 */
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Riskmitigationoption[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskmitigationoptionDaoException;
	
	
	public Riskmitigationoption[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskmitigationoptionDaoException;
}
