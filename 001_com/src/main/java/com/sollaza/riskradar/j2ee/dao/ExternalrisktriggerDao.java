/*
 * Declares data access for Externalrisktrigger records keyed by an ExternalrisktriggerPk. The int
 * form of findByPrimaryKey needs both projectID and riskID, so a single project or risk id only
 * reaches the array finders. insert returns the key that update and delete use.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Externalrisktrigger;
import com.sollaza.riskradar.j2ee.dto.ExternalrisktriggerPk;
import com.sollaza.riskradar.j2ee.exceptions.ExternalrisktriggerDaoException;

public interface ExternalrisktriggerDao
{
	public ExternalrisktriggerPk insert(Externalrisktrigger dto) throws ExternalrisktriggerDaoException;
	
	
	public void update(ExternalrisktriggerPk pk, Externalrisktrigger dto) throws ExternalrisktriggerDaoException;
	
	
	public void delete(ExternalrisktriggerPk pk) throws ExternalrisktriggerDaoException;
	
	
	public Externalrisktrigger findByPrimaryKey(ExternalrisktriggerPk pk) throws ExternalrisktriggerDaoException;
	
	
	/**
	 * Both ints are required, projectID first and riskID second; a swap still compiles but asks
	 * for a different key.
	 */
	public Externalrisktrigger findByPrimaryKey(int projectID, int riskID) throws ExternalrisktriggerDaoException;
	
	
	public Externalrisktrigger[] findAll() throws ExternalrisktriggerDaoException;
	
	
	public Externalrisktrigger[] findWhereProjectIDEquals(int projectID) throws ExternalrisktriggerDaoException;
	
	
	public Externalrisktrigger[] findWhereRiskIDEquals(int riskID) throws ExternalrisktriggerDaoException;
	
	
	/**
	 * externalTriggerID is not one of the findByPrimaryKey ints, so a lookup by it returns an
	 * array.
	 */
	public Externalrisktrigger[] findWhereExternalTriggerIDEquals(int externalTriggerID) throws ExternalrisktriggerDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Externalrisktrigger[] findByDynamicSelect(String sql, Object[] sqlParams) throws ExternalrisktriggerDaoException;
	
	
	public Externalrisktrigger[] findByDynamicWhere(String sql, Object[] sqlParams) throws ExternalrisktriggerDaoException;
}
