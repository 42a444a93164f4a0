/*
 * Declares Banner data access: insert returns a BannerPk that update, delete and findByPrimaryKey
 * accept, finders return Banner arrays, and a maxRows setting is held on the DAO.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Banner;
import com.sollaza.riskradar.j2ee.dto.BannerPk;
import com.sollaza.riskradar.j2ee.exceptions.BannerDaoException;

public interface BannerDao
{
	public BannerPk insert(Banner dto) throws BannerDaoException;
	
	
	public void update(BannerPk pk, Banner dto) throws BannerDaoException;
	
	
	public void delete(BannerPk pk) throws BannerDaoException;
	
	
	public Banner findByPrimaryKey(BannerPk pk) throws BannerDaoException;
	
	
	public Banner findByPrimaryKey(int bannerID) throws BannerDaoException;
	
	
	public Banner[] findAll() throws BannerDaoException;
	
	
	/**
	 * Returns an array, although findByPrimaryKey(int) takes the same bannerID and returns a
	 * single Banner.
	 */
	public Banner[] findWhereBannerIDEquals(int bannerID) throws BannerDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Banner[] findByDynamicSelect(String sql, Object[] sqlParams) throws BannerDaoException;
	
	
	public Banner[] findByDynamicWhere(String sql, Object[] sqlParams) throws BannerDaoException;
}
