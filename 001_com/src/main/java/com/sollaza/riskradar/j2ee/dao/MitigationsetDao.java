/*
 * Declares Mitigationset data access keyed by mitigationSetID alone. Array finders by
 * mitigationSetID, projectID and riskID let callers list the sets that match one value. The
 * MitigationsetPk returned by insert is the key for update, delete and findByPrimaryKey.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Mitigationset;
import com.sollaza.riskradar.j2ee.dto.MitigationsetPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationsetDaoException;

public interface MitigationsetDao
{
	public MitigationsetPk insert(Mitigationset dto) throws MitigationsetDaoException;
	
	
	public void update(MitigationsetPk pk, Mitigationset dto) throws MitigationsetDaoException;
	
	
	public void delete(MitigationsetPk pk) throws MitigationsetDaoException;
	
	
	public Mitigationset findByPrimaryKey(MitigationsetPk pk) throws MitigationsetDaoException;
	
	
	/**
	 * Int overload of the MitigationsetPk lookup that takes only mitigationSetID.
	 */
	public Mitigationset findByPrimaryKey(int mitigationSetID) throws MitigationsetDaoException;
	
	
	public Mitigationset[] findAll() throws MitigationsetDaoException;
	
	
	public Mitigationset[] findWhereMitigationSetIDEquals(int mitigationSetID) throws MitigationsetDaoException;
	
	
	/**
	 * Takes a projectID and returns an array; projectID is not among this DAO's findByPrimaryKey
	 * arguments.
	 */
	public Mitigationset[] findWhereProjectIDEquals(int projectID) throws MitigationsetDaoException;
	
	
	public Mitigationset[] findWhereRiskIdEquals(int riskID) throws MitigationsetDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Mitigationset[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationsetDaoException;
	
	
	public Mitigationset[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationsetDaoException;
}
