/*
 * Declares Transferrisk data access keyed by riskID, originalProjectID and destinationProjectID,
 * with an array finder for each. insert returns the TransferriskPk that update, delete and
 * findByPrimaryKey accept.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Transferrisk;
import com.sollaza.riskradar.j2ee.dto.TransferriskPk;
import com.sollaza.riskradar.j2ee.exceptions.TransferriskDaoException;

public interface TransferriskDao
{
	public TransferriskPk insert(Transferrisk dto) throws TransferriskDaoException;
	
	
	public void update(TransferriskPk pk, Transferrisk dto) throws TransferriskDaoException;
	
	
	public void delete(TransferriskPk pk) throws TransferriskDaoException;
	
	
	public Transferrisk findByPrimaryKey(TransferriskPk pk) throws TransferriskDaoException;
	
	
	/**
	 * Unlike the risk-related DAOs here that start with projectID, this key starts with riskID,
	 * then originalProjectID, then destinationProjectID; all three are int, so a misordered call
	 * compiles.
	 */
	public Transferrisk findByPrimaryKey(int riskID, int originalProjectID, int destinationProjectID) throws TransferriskDaoException;
	
	
	public Transferrisk[] findAll() throws TransferriskDaoException;
	
	
	public Transferrisk[] findWhereRiskIDEquals(int riskID) throws TransferriskDaoException;
	
	
	public Transferrisk[] findWhereOriginalProjectIDEquals(int originalProjectID) throws TransferriskDaoException;
	
	
	/**
	 * Takes the destination project id and returns an array, so several rows may point to one
	 * destination.
	 */
	public Transferrisk[] findWhereDestinationProjectIDEquals(int destinationProjectID) throws TransferriskDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Transferrisk[] findByDynamicSelect(String sql, Object[] sqlParams) throws TransferriskDaoException;
	
	
	public Transferrisk[] findByDynamicWhere(String sql, Object[] sqlParams) throws TransferriskDaoException;
}
