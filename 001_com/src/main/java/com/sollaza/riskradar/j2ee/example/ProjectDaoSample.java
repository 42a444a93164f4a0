/*
 * Command-line helpers that run project queries through a DAO from ProjectDaoFactory and print
 * each matching project to standard output as one comma-separated line. Every finder gets a DAO,
 * calls the DAO method of the same name and hands the result to display. Exceptions are caught and
 * printed to standard error, so callers get neither a return value nor an error signal. The class
 * holds no fields, so the methods share no state and need no call order.
 */
package com.sollaza.riskradar.j2ee.example;

import com.sollaza.riskradar.j2ee.dao.ProjectDao;
import com.sollaza.riskradar.j2ee.dto.Project;
import com.sollaza.riskradar.j2ee.factory.ProjectDaoFactory;

import java.util.Date;

/**
 * The sample class for the ProjectDao
 */

public class ProjectDaoSample {	

	/**
	 * Method 'ProjectDaoSample'
	 * 
	 */
	public ProjectDaoSample()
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
		try {
			ProjectDao _dao = getProjectDao();
			
			Project[] _result = _dao.findAll();
			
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
			ProjectDao _dao = getProjectDao();
			
			// Unlike the other finders, the DAO returns a single Project here rather than an
			// array, so display is called once with no loop. If the DAO returns null when nothing
			// matches, display's first getter throws NullPointerException, and the catch below
			// prints it instead of any output.
			Project _result = _dao.findWhereProjectIDEquals(projectID);
			
			display(_result);
		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereStartDateEquals'
	 * 	 *
	 * @param startDate
	 */
	public static void findWhereStartDateEquals(Date startDate)
	{
		try {
			ProjectDao _dao = getProjectDao();
			
			Project[] _result = _dao.findWhereStartDateEquals(startDate);
			
			// With an empty array the loop body never runs and nothing is printed, so the only
			// visible difference from a failed query is the stack trace on standard error.
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereEndDateEquals'
	 * 	 *
	 * @param endDate
	 */
	public static void findWhereEndDateEquals(Date endDate)
	{
		try {
			ProjectDao _dao = getProjectDao();
			
			Project[] _result = _dao.findWhereEndDateEquals(endDate);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereParentProjectIDEquals'
	 * 	 *
	 * @param parentProjectID
	 */
	public static void findWhereParentProjectIDEquals(int parentProjectID)
	{
		try {
			ProjectDao _dao = getProjectDao();
			
			Project[] _result = _dao.findWhereParentProjectIDEquals(parentProjectID);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'findWhereClientProjectIDEquals'
	 * 	 *
	 * @param clientProjectID
	 */
	public static void findWhereClientProjectIDEquals(java.lang.String clientProjectID)
	{
		try {
			ProjectDao _dao = getProjectDao();
			
			// clientProjectID is a String, unlike the int projectID and parentProjectID; it is
			// passed through unchanged, and the DAO decides how it is compared.
			Project[] _result = _dao.findWhereClientProjectIDEquals(clientProjectID);
			
			for (int i=0 ; i<_result.length ; i++) {
				display(_result[i]);
			}

		}
		catch (Exception _e) {		
			_e.printStackTrace();
		}
	}

	/**
	 * Method 'getProjectDao'
	 * 	 * @return ProjectDao
	 */
	public static ProjectDao getProjectDao()
	{
		// No DAO is cached; each finder asks the factory anew.
		return ProjectDaoFactory.create();
	}

	/**
	 * Method 'display'
	 * @param dto
	 */
	public static void display(Project dto)
	{
		// Writes 40 values in a fixed order joined by ", " with no trailing separator: first
		// projectID through cubeSize, then the y-axis name, its five labels and its five factors,
		// then the x-axis group in the same shape, then the risk levels, the colours and the
		// burnoff.
		StringBuffer buf = new StringBuffer();
		
		buf.append(dto.getProjectID());
		buf.append(", ");
		buf.append(dto.getTitle());
		buf.append(", ");
		buf.append(dto.getStartDate());
		buf.append(", ");
		buf.append(dto.getEndDate());
		buf.append(", ");
		buf.append(dto.getLead());
		buf.append(", ");
		buf.append(dto.getShortTermImpactHorizon());
		buf.append(", ");
		buf.append(dto.getMidTermImpactHorizon());
		buf.append(", ");
		buf.append(dto.getParentProjectID());
		buf.append(", ");
		buf.append(dto.getName());
		buf.append(", ");
		buf.append(dto.getClientProjectID());
		buf.append(", ");
		buf.append(dto.getDepartment());
		buf.append(", ");
		buf.append(dto.getCubeSize());
		buf.append(", ");
		// Labels 1 to 5 come before factors 1 to 5, so label n and factor n sit five columns apart
		// instead of side by side.
		buf.append(dto.getYaxisname());
		buf.append(", ");
		buf.append(dto.getYaxisvalue1label());
		buf.append(", ");
		buf.append(dto.getYaxisvalue2label());
		buf.append(", ");
		buf.append(dto.getYaxisvalue3label());
		buf.append(", ");
		buf.append(dto.getYaxisvalue4label());
		buf.append(", ");
		buf.append(dto.getYaxisvalue5label());
		buf.append(", ");
		buf.append(dto.getYaxisvalue1factor());
		buf.append(", ");
		buf.append(dto.getYaxisvalue2factor());
		buf.append(", ");
		buf.append(dto.getYaxisvalue3factor());
		buf.append(", ");
		buf.append(dto.getYaxisvalue4factor());
		buf.append(", ");
		buf.append(dto.getYaxisvalue5factor());
		buf.append(", ");
		buf.append(dto.getXaxisname());
		buf.append(", ");
		buf.append(dto.getXaxisvalue1label());
		buf.append(", ");
		buf.append(dto.getXaxisvalue2label());
		buf.append(", ");
		buf.append(dto.getXaxisvalue3label());
		buf.append(", ");
		buf.append(dto.getXaxisvalue4label());
		buf.append(", ");
		buf.append(dto.getXaxisvalue5label());
		buf.append(", ");
		buf.append(dto.getXaxisvalue1factor());
		buf.append(", ");
		buf.append(dto.getXaxisvalue2factor());
		buf.append(", ");
		buf.append(dto.getXaxisvalue3factor());
		buf.append(", ");
		buf.append(dto.getXaxisvalue4factor());
		buf.append(", ");
		buf.append(dto.getXaxisvalue5factor());
		buf.append(", ");
		buf.append(dto.getMinMidRiskLevel());
		buf.append(", ");
		buf.append(dto.getMaxMidRiskLevel());
		buf.append(", ");
		buf.append(dto.getLowLevelColor());
		buf.append(", ");
		buf.append(dto.getMidLevelColor());
		buf.append(", ");
		buf.append(dto.getHighLevelColor());
		buf.append(", ");
		buf.append(dto.getRiskBurnoff());
		
		// StringBuffer.append writes a null object or string as the text null, so a missing value
		// still keeps its column.
		System.out.println( buf.toString() );
	}

}
