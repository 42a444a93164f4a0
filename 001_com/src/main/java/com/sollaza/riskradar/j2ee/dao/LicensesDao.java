/*
 * Declares Licenses data access. insert returns a LicensesPk for later update, delete and
 * findByPrimaryKey calls, and the finders search by licenseID or licensekey and return arrays.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.sollaza.riskradar.j2ee.dto.LicensesPk;
import com.sollaza.riskradar.j2ee.exceptions.LicensesDaoException;

public interface LicensesDao
{
	public LicensesPk insert(Licenses dto) throws LicensesDaoException;
	
	
	public void update(LicensesPk pk, Licenses dto) throws LicensesDaoException;
	
	
	public void delete(LicensesPk pk) throws LicensesDaoException;
	
	
	public Licenses findByPrimaryKey(LicensesPk pk) throws LicensesDaoException;
	
	
	/**
	 * Int overload of the LicensesPk lookup, for callers that hold only a licenseID.
	 */
	public Licenses findByPrimaryKey(int licenseID) throws LicensesDaoException;
	
	
	public Licenses[] findAll() throws LicensesDaoException;
	
	
	public Licenses[] findWhereLicenseIDEquals(int licenseID) throws LicensesDaoException;
	
	
	/**
	 * Takes the licensekey as a String and returns an array, so callers must handle zero or
	 * several matches.
	 */
	public Licenses[] findWhereLicensekeyEquals(String licensekey) throws LicensesDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Licenses[] findByDynamicSelect(String sql, Object[] sqlParams) throws LicensesDaoException;
	
	
	public Licenses[] findByDynamicWhere(String sql, Object[] sqlParams) throws LicensesDaoException;
}
