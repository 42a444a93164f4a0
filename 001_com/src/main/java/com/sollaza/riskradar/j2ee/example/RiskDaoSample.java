/*
 * Command-line helpers that run risk queries through a DAO from RiskDaoFactory and print each
 * returned risk to standard output as a single comma-separated line. Each finder obtains a DAO,
 * calls the DAO method of the same name with its one argument, and passes the result to display,
 * element by element when the result is an array. No state is kept between calls, so the methods
 * can run in any order. Every failure is swallowed after its stack trace is printed to standard
 * error.
 */
package com.sollaza.riskradar.j2ee.example;

import com.sollaza.riskradar.j2ee.dao.RiskDao;
import com.sollaza.riskradar.j2ee.dto.Risk;
import com.sollaza.riskradar.j2ee.factory.RiskDaoFactory;

/**
 * The sample class for the RiskDao
 */

public class RiskDaoSample {	

	/**
	 * Method 'RiskDaoSample'
	 * 
	 */
	public RiskDaoSample()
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
		// Both factory creation and the query sit inside the try, so neither can throw out of this
		// method; only an Error would escape the catch.
		try {
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findAll();
			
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
			RiskDao _dao = getRiskDao();
			
			// projectID can select many risks, so the result is an array; an empty array prints
			// nothing.
			Risk[] _result = _dao.findWhereProjectIDEquals(projectID);
			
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
			RiskDao _dao = getRiskDao();
			
			// This is the only finder here that returns a single Risk rather than an array, so
			// there is no loop. If the DAO returns null for a missing ID, display throws
			// NullPointerException on its first getter, and the catch prints it.
			Risk _result = _dao.findWhereRiskIDEquals(riskID);
			
			display(_result);
		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereProbabilityEquals'
	 * 	 *
	 * @param probability
	 */
	public static void findWhereProbabilityEquals(float probability)
	{
		try {
			RiskDao _dao = getRiskDao();
			
			// The float is handed to the DAO as is; how closely a stored probability must match it
			// is decided there, not here.
			Risk[] _result = _dao.findWhereProbabilityEquals(probability);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereOwnerEquals'
	 * 	 *
	 * @param owner
	 */
	public static void findWhereOwnerEquals(int owner)
	{
		try {
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findWhereOwnerEquals(owner);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereRiskOrderEquals'
	 * 	 *
	 * @param riskOrder
	 */
	public static void findWhereRiskOrderEquals(int riskOrder)
	{
		try {
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findWhereRiskOrderEquals(riskOrder);
			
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
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findWhereRiskStatusEquals(riskStatus);
			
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
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findWhereSecurityClassificationEquals(securityClassification);
			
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
			RiskDao _dao = getRiskDao();
			
			Risk[] _result = _dao.findWhereStateEquals(state);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereSecurityClassificationGreater'
	 * 	 *
	 * @param securityClassification
	 */
	public static void findWhereSecurityClassificationGreater(int securityClassification)
	{
		try {
			RiskDao _dao = getRiskDao();
			
			// This has the same argument as findWhereSecurityClassificationEquals but calls a
			// different DAO method; whether the bound itself is included depends on that method.
			Risk[] _result = _dao.findWhereSecurityClassificationGreater(securityClassification);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'getRiskDao'
	 * 	 * @return RiskDao
	 */
	public static RiskDao getRiskDao()
	{
		// No DAO is cached; each finder asks the factory anew.
		return RiskDaoFactory.create();
	}

	/**
	 * Method 'display'
	 * @param dto
	 */
	public static void display(Risk dto)
	{
		// Emits 41 values in a fixed order separated by ", " with no trailing separator, starting
		// with projectID and riskID. AuditrecordDaoSample.display prints these same 41 values in
		// the same order after its who, whenChanged and auditID columns.
		StringBuffer buf = new StringBuffer();
		
		buf.append(dto.getProjectID());
		buf.append(", ");
		buf.append(dto.getRiskID());
		buf.append(", ");
		buf.append(dto.getTitle());
		buf.append(", ");
		buf.append(dto.getDescription());
		buf.append(", ");
		// Values are written without quoting, so a title or description that contains ", " shifts
		// the apparent column boundaries for anyone splitting the line on the separator.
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
		
		// Printing once, after the buffer is complete, keeps each risk on a single line; null
		// references appear as the text null because of how StringBuffer.append handles them.
		System.out.println( buf.toString() );
	}

}
