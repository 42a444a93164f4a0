/*
 * Declares the data-access contract for Auditrecord rows. insert returns an AuditrecordPk, and
 * update, delete and findByPrimaryKey take that same type as their key. Every finder except
 * findByPrimaryKey returns Auditrecord[], so it may give back any number of matches. The only
 * setting it exposes is the maxRows setter and getter, which is held on the DAO instance rather
 * than passed with each call.
 */
package com.sollaza.riskradar.j2ee.dao;

import com.sollaza.riskradar.j2ee.dto.Auditrecord;
import com.sollaza.riskradar.j2ee.dto.AuditrecordPk;
import com.sollaza.riskradar.j2ee.exceptions.AuditrecordDaoException;

import java.util.Date;

public interface AuditrecordDao
{
	/**
	 * Returns the new row's key as an AuditrecordPk, the type that update, delete and
	 * findByPrimaryKey expect, so the result can be passed to them directly.
	 */
	public AuditrecordPk insert(Auditrecord dto) throws AuditrecordDaoException;
	
	
	public void update(AuditrecordPk pk, Auditrecord dto) throws AuditrecordDaoException;
	
	
	public void delete(AuditrecordPk pk) throws AuditrecordDaoException;
	
	
	public Auditrecord findByPrimaryKey(AuditrecordPk pk) throws AuditrecordDaoException;
	
	
	/**
	 * Overload that takes the bare auditRecordID int, for callers that have no AuditrecordPk
	 * object.
	 */
	public Auditrecord findByPrimaryKey(int auditRecordID) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findAll() throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereWhoEquals(String who) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereWhenChangedEquals(Date whenChanged) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereAuditIDEquals(int auditID) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereProjectIDEquals(int projectID) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereRiskIDEquals(int riskID) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereRiskStatusEquals(int riskStatus) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereStatusDateEquals(Date statusDate) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereSecurityClassificationEquals(int securityClassification) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findWhereStateEquals(short state) throws AuditrecordDaoException;
	
	
	public void setMaxRows(int maxRows);
	
	
	public int getMaxRows();
	
	
	
	public Auditrecord[] findByDynamicSelect(String sql, Object[] sqlParams) throws AuditrecordDaoException;
	
	
	public Auditrecord[] findByDynamicWhere(String sql, Object[] sqlParams) throws AuditrecordDaoException;
}
