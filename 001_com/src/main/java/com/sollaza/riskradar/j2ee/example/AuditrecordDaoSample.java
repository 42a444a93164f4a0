/*
 * Command-line helpers that run each audit-record query through a DAO from AuditrecordDaoFactory
 * and print every returned record to standard output, one comma-separated line per record. Each
 * finder follows the same path: get a DAO, call the DAO finder of the same name with its single
 * argument, then pass each array element to display. The class keeps no fields, so the methods
 * share no state and can be called in any order. Failures never reach the caller, because every
 * finder catches Exception and prints the stack trace to standard error.
 */
package com.sollaza.riskradar.j2ee.example;

import com.sollaza.riskradar.j2ee.dao.AuditrecordDao;
import com.sollaza.riskradar.j2ee.dto.Auditrecord;
import com.sollaza.riskradar.j2ee.factory.AuditrecordDaoFactory;

import java.util.Date;

/**
 * The sample class for the AuditrecordDao
 */

public class AuditrecordDaoSample {	

	/**
	 * Method 'AuditrecordDaoSample'
	 * 
	 */
	public AuditrecordDaoSample()
	{
	}
	
	/**
	 * Method 'main'
	 * 
	 * @param arg
	 */
	public static void main(String[] arg) throws Exception
	{
	}
	
	/**
	 * Method 'findAll'
	 * 	
	 */
	public static void findAll()
	{
		// The try covers both DAO creation and the query, so a failure in either is reported the
		// same way and the method just returns.
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findAll();
			
			// An empty result array skips the loop, so a query with no matches prints nothing to
			// standard output, which is also all that standard output shows when the query fails.
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			// printStackTrace writes to standard error, not standard output, so results and errors
			// go to different streams; only Exception subclasses are caught, so an Error still
			// propagates.
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereWhoEquals'
	 * 	 *
	 * @param who
	 */
	public static void findWhereWhoEquals(java.lang.String who)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			// The who value is passed to the DAO unchanged; how it is matched, including for null,
			// is decided by the DAO.
			Auditrecord[] _result = _dao.findWhereWhoEquals(who);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereWhenChangedEquals'
	 * 	 *
	 * @param whenChanged
	 */
	public static void findWhereWhenChangedEquals(Date whenChanged)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereWhenChangedEquals(whenChanged);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereAuditIDEquals'
	 * 	 *
	 * @param auditID
	 */
	public static void findWhereAuditIDEquals(int auditID)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			// Although auditID looks like a key, the DAO returns an array here, so the loop still
			// handles zero, one or many rows.
			Auditrecord[] _result = _dao.findWhereAuditIDEquals(auditID);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereProjectIDEquals'
	 * 	 *
	 * @param projectID
	 */
	public static void findWhereProjectIDEquals(int projectID)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereProjectIDEquals(projectID);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereRiskIDEquals'
	 * 	 *
	 * @param riskID
	 */
	public static void findWhereRiskIDEquals(int riskID)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereRiskIDEquals(riskID);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereRiskStatusEquals'
	 * 	 *
	 * @param riskStatus
	 */
	public static void findWhereRiskStatusEquals(int riskStatus)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereRiskStatusEquals(riskStatus);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereStatusDateEquals'
	 * 	 *
	 * @param statusDate
	 */
	public static void findWhereStatusDateEquals(Date statusDate)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereStatusDateEquals(statusDate);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereSecurityClassificationEquals'
	 * 	 *
	 * @param securityClassification
	 */
	public static void findWhereSecurityClassificationEquals(int securityClassification)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereSecurityClassificationEquals(securityClassification);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereStateEquals'
	 * 	 *
	 * @param state
	 */
	public static void findWhereStateEquals(short state)
	{
		try {
			AuditrecordDao _dao = getAuditrecordDao();
			
			Auditrecord[] _result = _dao.findWhereStateEquals(state);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'getAuditrecordDao'
	 * 	 * @return AuditrecordDao
	 */
	public static AuditrecordDao getAuditrecordDao()
	{
		// Every finder calls this again instead of caching a DAO, so each query uses whatever
		// instance the factory returns at that moment.
		return AuditrecordDaoFactory.create();
	}

	/**
	 * Method 'display'
	 * @param dto
	 */
	public static void display(Auditrecord dto)
	{
		// Fields are appended in a fixed order with ", " between neighbours and no trailing
		// separator, giving 44 values and 43 separators on one line. The first three are who,
		// whenChanged and auditID. The other 41 follow the order that RiskDaoSample.display uses,
		// so the two outputs line up column for column after the third field.
		StringBuffer buf = new StringBuffer();
		
		// dto must not be null, because this first getter call would throw NullPointerException;
		// in the finders that exception is caught and printed. Values are written without quoting
		// or escaping.
		buf.append(dto.getWho());
		buf.append(", ");
		buf.append(dto.getWhenChanged());
		buf.append(", ");
		buf.append(dto.getAuditID());
		buf.append(", ");
		buf.append(dto.getProjectID());
		buf.append(", ");
		buf.append(dto.getRiskID());
		buf.append(", ");
		buf.append(dto.getTitle());
		buf.append(", ");
		buf.append(dto.getDescription());
		buf.append(", ");
		buf.append(dto.getProbability());
		buf.append(", ");
		buf.append(dto.getImpactOther());
		buf.append(", ");
		buf.append(dto.getImpactCost());
		buf.append(", ");
		buf.append(dto.getImpactSchedule());
		buf.append(", ");
		buf.append(dto.getImpactTechnical());
		buf.append(", ");
		buf.append(dto.getRanking());
		buf.append(", ");
		buf.append(dto.getIdentificationDate());
		buf.append(", ");
		buf.append(dto.getEarlyImpactDate());
		buf.append(", ");
		buf.append(dto.getLastImpactDate());
		buf.append(", ");
		buf.append(dto.getOwner());
		buf.append(", ");
		buf.append(dto.getProgramAreas());
		buf.append(", ");
		buf.append(dto.getContingencyPlan());
		buf.append(", ");
		buf.append(dto.getMitigationDescription());
		buf.append(", ");
		buf.append(dto.getRiskOrder());
		buf.append(", ");
		buf.append(dto.getCriticalPath());
		buf.append(", ");
		buf.append(dto.getSourcePerson());
		buf.append(", ");
		buf.append(dto.getRootCause());
		buf.append(", ");
		buf.append(dto.getAffectedPhase());
		buf.append(", ");
		buf.append(dto.getControl());
		buf.append(", ");
		buf.append(dto.getSource());
		buf.append(", ");
		buf.append(dto.getRiskStatus());
		buf.append(", ");
		buf.append(dto.getFunctionalArea());
		buf.append(", ");
		buf.append(dto.getStatusDate());
		buf.append(", ");
		buf.append(dto.getRiskCategoryID());
		buf.append(", ");
		buf.append(dto.getMilestoneAffected());
		buf.append(", ");
		buf.append(dto.getSecondaryMilestoneAffected());
		buf.append(", ");
		buf.append(dto.getTertiaryMilestoneAffected());
		buf.append(", ");
		buf.append(dto.getSecurityClassification());
		buf.append(", ");
		buf.append(dto.getState());
		buf.append(", ");
		buf.append(dto.getOpportunityCost());
		buf.append(", ");
		buf.append(dto.getOccurrenceCost());
		buf.append(", ");
		buf.append(dto.getNextUpdate());
		buf.append(", ");
		buf.append(dto.getWbsSpecification());
		buf.append(", ");
		buf.append(dto.getMitigationCost());
		buf.append(", ");
		buf.append(dto.getTrendLevel());
		buf.append(", ");
		buf.append(dto.getContingencyCost());
		buf.append(", ");
		buf.append(dto.getAttentionLevel());
		
		// The record is built in full before one println, so each record appears on exactly one
		// line.
		System.out.println( buf.toString() );
	}

}
