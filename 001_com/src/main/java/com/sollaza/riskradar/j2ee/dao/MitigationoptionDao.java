/*
 * Declares Mitigationoption data access with a single int key. insert returns a MitigationoptionPk
 * that update, delete and findByPrimaryKey accept, and every other lookup returns an array.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Mitigationoption;
import com.sollaza.riskradar.j2ee.dto.MitigationoptionPk;
import com.sollaza.riskradar.j2ee.exceptions.MitigationoptionDaoException;

public interface MitigationoptionDao
{
	public MitigationoptionPk insert(Mitigationoption dto) throws MitigationoptionDaoException;
	
	
	public void update(MitigationoptionPk pk, Mitigationoption dto) throws MitigationoptionDaoException;
	
	
	public void delete(MitigationoptionPk pk) throws MitigationoptionDaoException;
	
	
	public Mitigationoption findByPrimaryKey(MitigationoptionPk pk) throws MitigationoptionDaoException;
	
	
	public Mitigationoption findByPrimaryKey(int mitigationOptionID) throws MitigationoptionDaoException;
	
	
	public Mitigationoption[] findAll() throws MitigationoptionDaoException;
	
	
	/**
	 * Takes the same mitigationOptionID as findByPrimaryKey(int) but returns an array instead of
	 * one object.
	 */
	public Mitigationoption[] findWhereMitigationOptionIDEquals(int mitigationOptionID) throws MitigationoptionDaoException;
	
	
	/**
	 * Stored on the DAO instance and read back through getMaxRows; nothing in this contract ties
	 * it to a particular finder.
	 */
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Mitigationoption[] findByDynamicSelect(String sql, Object[] sqlParams) throws MitigationoptionDaoException;
	
	
	public Mitigationoption[] findByDynamicWhere(String sql, Object[] sqlParams) throws MitigationoptionDaoException;
}
