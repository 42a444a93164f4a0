/*
 * Declares Risk data access keyed by projectID and riskID. Finders cover probability, owner, risk
 * order, status, security classification and state, and a Greater variant sits beside the Equals
 * one for security classification. insert returns the RiskPk that update, delete and
 * findByPrimaryKey take.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Risk;
import com.sollaza.riskradar.j2ee.dto.RiskPk;
import com.sollaza.riskradar.j2ee.exceptions.RiskDaoException;

public interface RiskDao
{
	public RiskPk insert(Risk dto) throws RiskDaoException;
	
	
	public void update(RiskPk pk, Risk dto) throws RiskDaoException;
	
	
	public void delete(RiskPk pk) throws RiskDaoException;
	
	
	public Risk findByPrimaryKey(RiskPk pk) throws RiskDaoException;
	
	
	public Risk findByPrimaryKey(int projectID, int riskID) throws RiskDaoException;
	
	
	public Risk[] findAll() throws RiskDaoException;
	
	
	public Risk[] findWhereProjectIDEquals(int projectID) throws RiskDaoException;
	
	
	/**
	 * Returns one Risk, not an array, even though riskID alone is only half of the
	 * findByPrimaryKey(int, int) key.
	 */
	public Risk findWhereRiskIDEquals(int riskID) throws RiskDaoException;
	
	
	public Risk[] findWhereProbabilityEquals(float probability) throws RiskDaoException;
	
	
	public Risk[] findWhereOwnerEquals(int owner) throws RiskDaoException;
	
	
	public Risk[] findWhereRiskOrderEquals(int riskOrder) throws RiskDaoException;
	
	
	public Risk[] findWhereRiskStatusEquals(int riskStatus) throws RiskDaoException;
	
	
	public Risk[] findWhereSecurityClassificationEquals(int securityClassification) throws RiskDaoException;
	
	
	/**
	 * state is a short here, as in AuditrecordDao.findWhereStateEquals, so callers passing an int
	 * value need a cast.
	 */
	public Risk[] findWhereStateEquals(short state) throws RiskDaoException;
	
	
	public Risk[] findWhereSecurityClassificationGreater(int securityClassification) throws RiskDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Risk[] findByDynamicSelect(String sql, Object[] sqlParams) throws RiskDaoException;
	
	
	public Risk[] findByDynamicWhere(String sql, Object[] sqlParams) throws RiskDaoException;
}
