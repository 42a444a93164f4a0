/*
 * Declares Riskhistoricallog data access with a three-int key of projectID, riskID and
 * historicalLogID, plus array finders for each key part and for the String who value. insert
 * returns the RiskhistoricallogPk that update, delete and findByPrimaryKey take, and maxRows is
 * held on the DAO instance.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Riskhistoricallog;
import com.sollaza.riskradar.j2ee.dto.RiskhistoricallogPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskhistoricallogDaoException;

public interface RiskhistoricallogDao
{
	public RiskhistoricallogPk insert(Riskhistoricallog dto) throws RiskhistoricallogDaoException;
	
	
	public void update(RiskhistoricallogPk pk, Riskhistoricallog dto) throws RiskhistoricallogDaoException;
	
	
	public void delete(RiskhistoricallogPk pk) throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog findByPrimaryKey(RiskhistoricallogPk pk) throws RiskhistoricallogDaoException;
	
	
	/**
	 * The ints go in the order projectID, riskID, historicalLogID; all three are int, so a
	 * misordered call still compiles.
	 */
	public Riskhistoricallog findByPrimaryKey(int projectID, int riskID, int historicalLogID) throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog[] findAll() throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog[] findWhereProjectIDEquals(int projectID) throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog[] findWhereRiskIDEquals(int riskID) throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog[] findWhereHistoricalLogIDEquals(int historicalLogID) throws RiskhistoricallogDaoException;
	
	
	/**
	 * Takes who as a String and returns an array, the same shape as
	 * AuditrecordDao.findWhereWhoEquals.
	 */
	public Riskhistoricallog[] findWhereWhoEquals(String who) throws RiskhistoricallogDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Riskhistoricallog[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskhistoricallogDaoException;
	
	
	public Riskhistoricallog[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskhistoricallogDaoException;
}
