/*
 * Declares Mitigationstep data access with a two-int key of mitigationStepID and projectID. Array
 * finders cover project, risk, step id, step number and mitigationSetID. insert returns the
 * MitigationstepPk that update, delete and findByPrimaryKey take, and maxRows is a setting kept on
 * the DAO instance.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Mitigationstep;
import com.sollaza.riskradar.j2ee.dto.MitigationstepPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationstepDaoException;

public interface MitigationstepDao
{
	public MitigationstepPk insert(Mitigationstep dto) throws MitigationstepDaoException;
	
	
	public void update(MitigationstepPk pk, Mitigationstep dto) throws MitigationstepDaoException;
	
	
	public void delete(MitigationstepPk pk) throws MitigationstepDaoException;
	
	
	public Mitigationstep findByPrimaryKey(MitigationstepPk pk) throws MitigationstepDaoException;
	
	
	/**
	 * The key order is mitigationStepID first and projectID second, the reverse of the
	 * projectID-first keys in the Milestone, Risk and Risktrigger DAOs; both are int, so a swap
	 * compiles without warning.
	 */
	public Mitigationstep findByPrimaryKey(int mitigationStepID, int projectID) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findAll() throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findWhereProjectIDEquals(int projectID) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findWhereRiskIDEquals(int riskID) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findWhereMitigationStepIDEquals(int mitigationStepID) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findWhereStepNumberEquals(int stepNumber) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findWhereMitigationSetIDEquals(int mitigationSetID) throws MitigationstepDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Mitigationstep[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationstepDaoException;
	
	
	public Mitigationstep[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationstepDaoException;
}
