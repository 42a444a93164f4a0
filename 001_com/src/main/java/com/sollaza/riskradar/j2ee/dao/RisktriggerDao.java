/*
 * Declares Risktrigger data access keyed by projectID and riskID, with array finders by each key
 * part and by triggerID. insert returns the RisktriggerPk that update, delete and findByPrimaryKey
 * accept.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Risktrigger;
import com.sollaza.riskradar.j2ee.dto.RisktriggerPk;
import com.sollaza.riskradar.j2ee.exceptions.RisktriggerDaoException;

public interface RisktriggerDao
{
	public RisktriggerPk insert(Risktrigger dto) throws RisktriggerDaoException;
	
	
	public void update(RisktriggerPk pk, Risktrigger dto) throws RisktriggerDaoException;
	
	
	public void delete(RisktriggerPk pk) throws RisktriggerDaoException;
	
	
	/**
	 * Key-object form; the RisktriggerPk returned by insert can be passed here directly.
	 */
	public Risktrigger findByPrimaryKey(RisktriggerPk pk) throws RisktriggerDaoException;
	
	
	/**
	 * projectID comes first and riskID second, the same order as RiskDao.findByPrimaryKey(int,
	 * int).
	 */
	public Risktrigger findByPrimaryKey(int projectID, int riskID) throws RisktriggerDaoException;
	
	
	public Risktrigger[] findAll() throws RisktriggerDaoException;
	
	
	public Risktrigger[] findWhereProjectIDEquals(int projectID) throws RisktriggerDaoException;
	
	
	public Risktrigger[] findWhereRiskIDEquals(int riskID) throws RisktriggerDaoException;
	
	
	/**
	 * triggerID is not part of the key, so this lookup returns an array.
	 */
	public Risktrigger[] findWhereTriggerIDEquals(int triggerID) throws RisktriggerDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Risktrigger[] findByDynamicSelect(String sql, Object[] sqlParams) throws RisktriggerDaoException;
	
	
	public Risktrigger[] findByDynamicWhere(String sql, Object[] sqlParams) throws RisktriggerDaoException;
}
