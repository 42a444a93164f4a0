/*
 * Declares Projectvalues data access with a three-int key of projectID, valueID and valueType, and
 * each part has its own array finder. insert returns the ProjectvaluesPk that update, delete and
 * findByPrimaryKey take.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Projectvalues;
import com.sollaza.riskradar.j2ee.dto.ProjectvaluesPk;
import com.sollaza.riskradar.j2ee.exceptions.ProjectvaluesDaoException;

public interface ProjectvaluesDao
{
	public ProjectvaluesPk insert(Projectvalues dto) throws ProjectvaluesDaoException;
	
	
	public void update(ProjectvaluesPk pk, Projectvalues dto) throws ProjectvaluesDaoException;
	
	
	public void delete(ProjectvaluesPk pk) throws ProjectvaluesDaoException;
	
	
	public Projectvalues findByPrimaryKey(ProjectvaluesPk pk) throws ProjectvaluesDaoException;
	
	
	/**
	 * All three ints are required, in the order projectID, valueID, valueType; they share a type,
	 * so a misordered call still compiles.
	 */
	public Projectvalues findByPrimaryKey(int projectID, int valueID, int valueType) throws ProjectvaluesDaoException;
	
	
	public Projectvalues[] findAll() throws ProjectvaluesDaoException;
	
	
	public Projectvalues[] findWhereProjectIDEquals(int projectID) throws ProjectvaluesDaoException;
	
	
	public Projectvalues[] findWhereValueIDEquals(int valueID) throws ProjectvaluesDaoException;
	
	
	/**
	 * Returns an array, since valueType is only one of the three key parts.
	 */
	public Projectvalues[] findWhereValueTypeEquals(int valueType) throws ProjectvaluesDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Projectvalues[] findByDynamicSelect(String sql, Object[] sqlParams) throws ProjectvaluesDaoException;
	
	
	public Projectvalues[] findByDynamicWhere(String sql, Object[] sqlParams) throws ProjectvaluesDaoException;
}
