/*
 * Stores and loads mitigation steps for risks through one shared accessor object that getInstance
 * creates once and hands out. When the accessor is built, every SQL query below is prepared into a
 * statement that is kept and reused, so each public method first locks the shared instance, binds
 * all parameters and then runs the statement. The read methods turn each returned row, a Hashtable
 * keyed by column name, into a MitigationStep and append it to a MitigationSet. The write methods
 * insert or update a step depending on whether its id is -1, delete steps by step, by set or by
 * risk, and move a risk's steps to another project.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.servlets.ServletRRE;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MitigationStepAccessor extends DBAccessor {

	/**
	 * The one accessor object, assigned only inside the synchronized getInstance; every data
	 * method also uses it as its lock, because the prepared statements below are shared by all
	 * callers.
	 */
	protected static MitigationStepAccessor instance;
	
	/**
	 * Table and column names are upper-cased once here, and the read methods use these same
	 * strings as keys into each row Hashtable, so they must match the keys retrieveData produces.
	 */
	protected static final String mitigationStepTable = "mitigationstep".toUpperCase();
	protected static final String mitigationStepTable_projectID = "projectID".toUpperCase();
	protected static final String mitigationStepTable_riskID = "riskID".toUpperCase();
	protected static final String mitigationStepTable_mitigationSetID = "mitigationSetID".toUpperCase();
	protected static final String mitigationStepTable_id = "mitigationStepID".toUpperCase();
	protected static final String mitigationStepTable_probability = "probability".toUpperCase();
	protected static final String mitigationStepTable_impactOther = "impactOther".toUpperCase();
	protected static final String mitigationStepTable_impactCost = "impactCost".toUpperCase();
	protected static final String mitigationStepTable_impactSchedule = "impactSchedule".toUpperCase();
	protected static final String mitigationStepTable_impactTechnical = "impactTechnical".toUpperCase();
	protected static final String mitigationStepTable_stepNumber = "stepNumber".toUpperCase();
	protected static final String mitigationStepTable_title = "title".toUpperCase();
	protected static final String mitigationStepTable_description = "description".toUpperCase();
	protected static final String mitigationStepTable_responsiblePerson = "responsiblePerson".toUpperCase();
	protected static final String mitigationStepTable_startDate = "startDate".toUpperCase();
	protected static final String mitigationStepTable_dueDate = "dueDate".toUpperCase();
	protected static final String mitigationStepTable_completedDate = "completedDate".toUpperCase();
	protected static final String mitigationStepTable_completed = "completed".toUpperCase();

	// Queries
	
	private static final String deleteMitigationStepQuery = "DELETE FROM " + mitigationStepTable
			+ " WHERE " + mitigationStepTable_projectID + " = ? AND "
					    + mitigationStepTable_riskID + " = ? AND "  
					    + mitigationStepTable_id + " = ? AND "
					    + mitigationStepTable_mitigationSetID + " = ?"; 
		
	/**
	 * Matches only project and risk: the steps of one risk.
	 */
	private static final String	deleteMitigationStepsQuery = "DELETE FROM " + mitigationStepTable
	+ " WHERE " + mitigationStepTable_projectID + " = ? AND "
	+ mitigationStepTable_riskID + " = ? "; 
	
	/**
	 * Matches on the set id alone, so it removes every step of one set whatever project or risk is
	 * stored on those rows.
	 */
	private static final String	deleteSetMitigationStepsQuery = "DELETE FROM " + mitigationStepTable
	+ " WHERE " + mitigationStepTable_mitigationSetID + " = ?";
	
	/**
	 * Returns the steps of one risk across all of its mitigation sets, because the set id is not
	 * part of the filter.
	 */
	private static final String	getRiskMitigationStepsQuery = "SELECT * FROM " + mitigationStepTable
	+ " WHERE " + mitigationStepTable_projectID + " = ? AND "
	+ mitigationStepTable_riskID + " = ?"; 
			
	/**
	 * Filters on the set id only; loadMitigationSteps binds MitigationSet.getId() to its single
	 * placeholder.
	 */
	private static final String getMitigationStepsQuery = "SELECT * FROM " + mitigationStepTable
			+ " WHERE " + mitigationStepTable_mitigationSetID + " = ?";
	
	/**
	 * Sixteen placeholders in the order of the column list; the step id column is left out, and
	 * updateMitigationStep reads the new id back from executeUpdate, so its bind order must follow
	 * this list exactly.
	 */
	private static final String insertMitigationStepQuery = "INSERT INTO " + mitigationStepTable
			+ " (" + mitigationStepTable_projectID + "," + mitigationStepTable_riskID + ","
				 + mitigationStepTable_probability + "," + mitigationStepTable_impactOther + ","
				 + mitigationStepTable_impactCost + "," + mitigationStepTable_impactSchedule + ","
				 + mitigationStepTable_impactTechnical + "," + mitigationStepTable_stepNumber + ","
				 + mitigationStepTable_title + "," + mitigationStepTable_description + ","
				 + mitigationStepTable_responsiblePerson + "," + mitigationStepTable_startDate + ","
				 + mitigationStepTable_dueDate + "," + mitigationStepTable_completedDate + ","
				 + mitigationStepTable_completed + "," + mitigationStepTable_mitigationSetID 
				 + ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";
	
	/**
	 * Thirteen SET placeholders come first, then four WHERE keys (project, risk, step id, set id)
	 * as parameters 14 to 17; a row only matches if all four stored keys still equal the step's
	 * values.
	 */
	private static final String updateMitigationStepQuery = "UPDATE " + mitigationStepTable
			+ " SET " + mitigationStepTable_probability + " = ?, "  
					+ mitigationStepTable_impactOther + " = ?, "
					+ mitigationStepTable_impactCost + " = ?, "
					+ mitigationStepTable_impactSchedule + " = ?, "
					+ mitigationStepTable_impactTechnical + " = ?, "
					+ mitigationStepTable_stepNumber + " = ?, "
					+ mitigationStepTable_title + " = ?, "
					+ mitigationStepTable_description + " = ?, "
					+ mitigationStepTable_responsiblePerson + " = ?, "
					+ mitigationStepTable_startDate + " = ?, "
					+ mitigationStepTable_dueDate + " = ?, "
					+ mitigationStepTable_completedDate + " = ?, "
					+ mitigationStepTable_completed + " = ? " 
				+ "WHERE " + mitigationStepTable_projectID + " = ? AND "
						   + mitigationStepTable_riskID + " = ? AND "
						   + mitigationStepTable_id + " = ? AND "
						   + mitigationStepTable_mitigationSetID +" = ?";
	//update mitigationStep projectID risks
	private static final String updatePIDMitigationStepQuery = "UPDATE " + mitigationStepTable
	+ " SET " + mitigationStepTable_projectID + " = ?, " 
			+ mitigationStepTable_riskID +" = ? "
			+ "WHERE " + mitigationStepTable_projectID + " = ? AND "
					   + mitigationStepTable_riskID + " = ? ";
	
	
	// Prepared Statements
	private ConnectionPoolPreparedStatement updatePIDMitigationStepStatement;
	/**
	 * Each statement is prepared once in initialize and reused on every call, so parameters from
	 * an earlier call stay bound until overwritten; each method sets every placeholder before
	 * executing, and does so inside the instance lock.
	 */
	private ConnectionPoolPreparedStatement deleteMitigationStepStatement;
	private ConnectionPoolPreparedStatement deleteMitigationStepsStatement;
	private ConnectionPoolPreparedStatement deleteSetMitigationStepsStatement;
	private ConnectionPoolPreparedStatement getRiskMitigationStepsStatement;	
	private ConnectionPoolPreparedStatement insertMitigationStepStatement;
	private ConnectionPoolPreparedStatement updateMitigationStepStatement;
	
	private ConnectionPoolPreparedStatement getMitigationStepsStatement;
	
	/**
	 * Constructs the MitigationStepAccessor
	 * 
	 */
	private MitigationStepAccessor() {
		// Runs loadProperties before initialize, so the base setup has its properties when the
		// statements are prepared.
		super();
		try {
			loadProperties();
			initialize();
		} catch (Exception e) {
			// Exceptions are passed to handleException and not rethrown, so construction still
			// finishes; any statement that comes after the failing step in initialize is then left
			// null.
			handleException(e);
		}
	}
	
	@Override
	public void initialize() throws SQLException, Exception {
		// The base class initializes first, before any statement is prepared here.
		super.initialize();
		
		// One helper object prepares all eight statements; each result is stored in its own field
		// and registered under its query text.
		ConnectionPoolPreparedStatement pstatement = new ConnectionPoolPreparedStatement();
		getMitigationStepsStatement = pstatement.prepareStatement(getMitigationStepsQuery, 1);
		registerStatement(getMitigationStepsQuery, getMitigationStepsStatement);
		
		deleteMitigationStepStatement = pstatement.prepareStatement(deleteMitigationStepQuery, 1);
		registerStatement(deleteMitigationStepQuery, deleteMitigationStepStatement);
		
		deleteMitigationStepsStatement = pstatement.prepareStatement(deleteMitigationStepsQuery, 1);
		registerStatement(deleteMitigationStepsQuery, deleteMitigationStepsStatement);
		deleteSetMitigationStepsStatement = pstatement.prepareStatement(deleteSetMitigationStepsQuery, 1);
		registerStatement(deleteSetMitigationStepsQuery, deleteSetMitigationStepsStatement);
		
		getRiskMitigationStepsStatement = pstatement.prepareStatement(getRiskMitigationStepsQuery, 1);
		registerStatement(getRiskMitigationStepsQuery, getRiskMitigationStepsStatement);
		
		insertMitigationStepStatement = pstatement.prepareStatement(insertMitigationStepQuery, 1);
		registerStatement(insertMitigationStepQuery, insertMitigationStepStatement);
		
		updateMitigationStepStatement = pstatement.prepareStatement(updateMitigationStepQuery, 1);
		registerStatement(updateMitigationStepQuery, updateMitigationStepStatement);
		
		updatePIDMitigationStepStatement = pstatement.prepareStatement(updatePIDMitigationStepQuery,1);
		registerStatement(updatePIDMitigationStepQuery,updatePIDMitigationStepStatement);
		
	}
	
	/**
	 * Returns the instace of MitigationStepAccessor, constructing only if necessary
	 * 
	 * @return The instance of MitigationStepAccessor
	 */
	
	public static synchronized Accessor getInstance() {
		// Only the first call constructs the accessor; later calls pass the existing instance to
		// checkConnection. Because the method is static synchronized, two threads cannot both
		// construct one.
		if (instance == null)
			instance = new MitigationStepAccessor();
		else 
			checkConnection(instance);
		
		return instance;
	}
	
	/**
	 * Loads all of the mitigation steps of the provided risk into its mitigation set
	 * 
	 * @param risk				the risk whose mitigation set receives the steps
	 * @throws SQLException		controller should handle
	 */
	public void getRiskMitigationSteps(Risk risk) throws SQLException {
		// Steps are appended to the set that the risk already holds; nothing here clears steps
		// that are in it already.
		MitigationSet mitigationSet = risk.getMitigationSet();
		// The lock covers both binding and reading, because another thread binding the same shared
		// statement between these lines would change the query's parameters.
		synchronized (instance) {
		getRiskMitigationStepsStatement.setInt(1,risk.getProjectID());
		getRiskMitigationStepsStatement.setInt(2,risk.getId());
		// The second argument joins the table name and the risk id, so risk 42 gives
		// "MITIGATIONSTEP-42".
		Vector mitigationStepVector = retrieveData(getRiskMitigationStepsStatement, mitigationStepTable+ "-" + risk.getId(), false);
		Enumeration e = mitigationStepVector.elements();
		Hashtable mitigationStepData = null;
		MitigationStep mitigationStep = null;
			while (e.hasMoreElements()) {
				mitigationStepData = (Hashtable)e.nextElement();
				// The step gets the set both through its constructor and through setParent, and
				// its project reference, project id and risk id come from the risk rather than
				// from the row.
				mitigationStep = new MitigationStep(mitigationSet);
				mitigationStep.setParent(mitigationSet);
				mitigationStep.setProjectRef(risk.getProjectFromRef());
				mitigationStep.setProjectID(risk.getProjectID());
				mitigationStep.setRiskID(risk.getId());
				
				// get data from each column for this mitigation step
				mitigationStep.setMitigationSetID(((String)mitigationStepData.get(mitigationStepTable_mitigationSetID)).trim());
				mitigationStep.setId(((String)mitigationStepData.get(mitigationStepTable_id)).trim());
				mitigationStep.setProbability(((String)mitigationStepData.get(mitigationStepTable_probability)).trim());
				mitigationStep.setOtherRiskImpact(((String)mitigationStepData.get(mitigationStepTable_impactOther)).trim());
				mitigationStep.setCostImpact(((String)mitigationStepData.get(mitigationStepTable_impactCost)).trim());
				mitigationStep.setScheduleImpact(((String)mitigationStepData.get(mitigationStepTable_impactSchedule)).trim());
				mitigationStep.setTechPerformanceImpact(((String)mitigationStepData.get(mitigationStepTable_impactTechnical)).trim());
				mitigationStep.setOrder(((String)mitigationStepData.get(mitigationStepTable_stepNumber)).trim());
				mitigationStep.setTitle(((String)mitigationStepData.get(mitigationStepTable_title)).trim());
				mitigationStep.setDescription(((String)mitigationStepData.get(mitigationStepTable_description)).trim());
				mitigationStep.setResponsiblePerson(((String)mitigationStepData.get(mitigationStepTable_responsiblePerson)).trim());
				mitigationStep.setStartDate(((String)mitigationStepData.get(mitigationStepTable_startDate)).trim());
				mitigationStep.setDueDate(((String)mitigationStepData.get(mitigationStepTable_dueDate)).trim());
				mitigationStep.setCompletedDate(((String)mitigationStepData.get(mitigationStepTable_completedDate)).trim());
				mitigationStep.setIsCompleted(((String)mitigationStepData.get(mitigationStepTable_completed)).trim());
				
				// add mitigationStep to the mitigation set
				mitigationSet.addMitigationStep(mitigationStep);
			}
		}
	}
	/**
	 * Loads the steps of one set by its id; unlike getRiskMitigationSteps, each step is built with
	 * the no-argument constructor and gets no parent or project reference.
	 */
	public void loadMitigationSteps(MitigationSet mitigationSet) throws SQLException {
		synchronized (instance) {
		getMitigationStepsStatement.setInt(1,mitigationSet.getId());
		// The key passed here is just the set id as text, so set 7 gives "7".
		Vector mitigationStepVector = retrieveData(getMitigationStepsStatement,mitigationSet.getId() + "", false);
		Enumeration e = mitigationStepVector.elements();
		Hashtable mitigationStepData = null;
		MitigationStep mitigationStep = null;
			while (e.hasMoreElements()) {
				mitigationStepData = (Hashtable)e.nextElement();
				
				mitigationStep = new MitigationStep();
				mitigationStep.setProjectID(mitigationSet.getProjectID());
				mitigationStep.setRiskID(mitigationSet.getId());
				
				// get data from each column for this mitigation step
				mitigationStep.setMitigationSetID(((String)mitigationStepData.get(mitigationStepTable_mitigationSetID)).trim());
				mitigationStep.setId(((String)mitigationStepData.get(mitigationStepTable_id)).trim());
				mitigationStep.setProbability(((String)mitigationStepData.get(mitigationStepTable_probability)).trim());
				mitigationStep.setOtherRiskImpact(((String)mitigationStepData.get(mitigationStepTable_impactOther)).trim());
				mitigationStep.setCostImpact(((String)mitigationStepData.get(mitigationStepTable_impactCost)).trim());
				mitigationStep.setScheduleImpact(((String)mitigationStepData.get(mitigationStepTable_impactSchedule)).trim());
				mitigationStep.setTechPerformanceImpact(((String)mitigationStepData.get(mitigationStepTable_impactTechnical)).trim());
				mitigationStep.setOrder(((String)mitigationStepData.get(mitigationStepTable_stepNumber)).trim());
				mitigationStep.setTitle(((String)mitigationStepData.get(mitigationStepTable_title)).trim());
				mitigationStep.setDescription(((String)mitigationStepData.get(mitigationStepTable_description)).trim());
				mitigationStep.setResponsiblePerson(((String)mitigationStepData.get(mitigationStepTable_responsiblePerson)).trim());
				mitigationStep.setStartDate(((String)mitigationStepData.get(mitigationStepTable_startDate)).trim());
				mitigationStep.setDueDate(((String)mitigationStepData.get(mitigationStepTable_dueDate)).trim());
				mitigationStep.setCompletedDate(((String)mitigationStepData.get(mitigationStepTable_completedDate)).trim());
				mitigationStep.setIsCompleted(((String)mitigationStepData.get(mitigationStepTable_completed)).trim());
				
				// add mitigationStep to the mitigation set
				mitigationSet.addMitigationStep(mitigationStep);
			}
			
		}
	}
	/**
	 * Saves one step: it inserts when the id is -1 and updates the matching row otherwise. An
	 * insert writes the generated id back onto the step, so saving the same object again takes the
	 * update branch.
	 */
	public void updateMitigationStep(MitigationStep mitigationStep) throws SQLException {
		synchronized(instance) {
			int paramIndex=1;
			
			// The completed column holds "Y" or "N", taken from isCompleted().
			String completed = "N";
			if (mitigationStep.isCompleted())
				completed = "Y";
			
			//convert to index and update db as index values
			if (mitigationStep.getCubeSettingsUpdateFlag() == true) {
				Hashtable x = mitigationStep.getXAxisFactors();
				Hashtable y = mitigationStep.getYAxisFactors();
				// Logs the step's keys, its probability and both lookup tables before they are
				// converted.
				ServletRRE.logControllerStdout("mitigationstepAccessor updatemitigationStep project#:risk#:step#" + 
						mitigationStep.getProjectID() + ":" + mitigationStep.getRiskID() + ":" +
												mitigationStep.getId() + " :cubesettingsUpdateFlag=" + mitigationStep.getCubeSettingsUpdateFlag() + " mitigationStep.probability="
												+ mitigationStep.getProbability() + " x=" + x + " y=" +y);
				if (y.get(mitigationStep.getProbability()) != null) {
					mitigationStep.setProbability(y.get(mitigationStep.getProbability())+"");
				}
				else{
					mitigationStep.setProbability(new BigDecimal(0));
				}
				if (x.get(mitigationStep.getCostImpact()) != null) {
					mitigationStep.setCostImpact(x.get(mitigationStep.getCostImpact()) + "" );
				}
				else{
					mitigationStep.setCostImpact(0);
				}
				if (x.get(mitigationStep.getScheduleImpact()) != null) {
					mitigationStep.setScheduleImpact(x.get(mitigationStep.getScheduleImpact()) + "");
				}
				else{
					mitigationStep.setScheduleImpact(0);
				}
				
				if (x.get(mitigationStep.getTechPerformanceImpact()) != null) {
					mitigationStep.setTechPerformanceImpact(x.get(mitigationStep.getTechPerformanceImpact())+"");
				}
				else {
					mitigationStep.setTechPerformanceImpact(0);
				}
				
				
				if (x.get(mitigationStep.getOtherRiskImpact()) != null) {
					mitigationStep.setOtherRiskImpact(x.get(mitigationStep.getOtherRiskImpact())+"");
				}
				else {
					mitigationStep.setOtherRiskImpact(0);
				}
				// The flag is cleared after the conversion, so the next save stores these values
				// as they are and does not map them again.
				mitigationStep.setCubeSettingsUpdateFlag(false);
			}
		
			// An id of -1 marks a step that has not been saved yet.
			if (mitigationStep.getId() == -1) {// new mitigation Step
				// paramIndex rises by one with each bind, so the order of these calls must match
				// the column order in insertMitigationStepQuery; after the set id it reaches 17.
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getProjectID());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getRiskID());
				insertMitigationStepStatement.setBigDecimal(paramIndex++, mitigationStep.getProbability());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getOtherRiskImpact());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getCostImpact());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getScheduleImpact());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getTechPerformanceImpact());
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getOrder());
				insertMitigationStepStatement.setString(paramIndex++, mitigationStep.getTitle());
				insertMitigationStepStatement.setString(paramIndex++, mitigationStep.getDescription());
				insertMitigationStepStatement.setString(paramIndex++, mitigationStep.getResponsiblePerson());
					
				// A missing date is bound as a typed SQL NULL; otherwise the date's millisecond
				// time is wrapped in a java.sql.Date.
				if (mitigationStep.getStartDateObject() == null) {
					insertMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					insertMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getStartDateObject().getTime()));
				}
					
				if (mitigationStep.getDueDateObject() == null) {
					insertMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					insertMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getDueDateObject().getTime()));
				}
				if (mitigationStep.getCompletedDateObject() == null) {
					insertMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					insertMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getCompletedDateObject().getTime()));
				}

				insertMitigationStepStatement.setString(paramIndex++, completed);
				insertMitigationStepStatement.setInt(paramIndex++, mitigationStep.getMitigationSetID());
				
				// Passing the id column asks executeUpdate for the generated key; anything other
				// than exactly one value raises SQLException, and the single value is stored on
				// the step as a string.
				ArrayList arrayList = (ArrayList) executeUpdate(insertMitigationStepStatement, mitigationStepTable_id);
				if (arrayList.size() != 1)
					throw new SQLException("Error on execute Update Statement in Accessor");
				String idString = (String)arrayList.get(0);
				mitigationStep.setId(idString);
			}
			else {
				
				// The update binds the same field values as the insert, but without project, risk
				// and set id, which move to the WHERE clause.
				updateMitigationStepStatement.setBigDecimal(paramIndex++, mitigationStep.getProbability());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getOtherRiskImpact());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getCostImpact());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getScheduleImpact());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getTechPerformanceImpact());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getOrder());
				updateMitigationStepStatement.setString(paramIndex++, mitigationStep.getTitle());
				updateMitigationStepStatement.setString(paramIndex++, mitigationStep.getDescription());
				updateMitigationStepStatement.setString(paramIndex++, mitigationStep.getResponsiblePerson());
				
				if (mitigationStep.getStartDateObject() == null) {
					updateMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					updateMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getStartDateObject().getTime()));
				}
				
				if (mitigationStep.getDueDateObject() == null) {
					updateMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					updateMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getDueDateObject().getTime()));
				} 
				
				// Unlike the insert path, the completed date is written as NULL whenever the step
				// is not completed, even if a date object exists.
				if (mitigationStep.getCompletedDateObject() == null || completed.equalsIgnoreCase("N")) {
					updateMitigationStepStatement.setNull(paramIndex++, Types.DATE);
				}
				else {
					updateMitigationStepStatement.setDate(paramIndex++, new java.sql.Date(mitigationStep.getCompletedDateObject().getTime()));
				}
				
				updateMitigationStepStatement.setString(paramIndex++, completed);
				
				// These four keys fill parameters 14 to 17, in the order of the WHERE clause.
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getProjectID());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getRiskID());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getId());
				updateMitigationStepStatement.setInt(paramIndex++, mitigationStep.getMitigationSetID());
				executeUpdate(updateMitigationStepStatement);
			}
			
		}
			
	}
	/**
	 * Removes a single row, matched on all four keys the step carries.
	 */
	public void deleteMitigationStep(MitigationStep mitigationStep) throws SQLException {
		synchronized(instance) {
			deleteMitigationStepStatement.setInt(1, mitigationStep.getProjectID());
			deleteMitigationStepStatement.setInt(2, mitigationStep.getRiskID());
			deleteMitigationStepStatement.setInt(3, mitigationStep.getId());
			deleteMitigationStepStatement.setInt(4, mitigationStep.getMitigationSetID());
			executeUpdate(deleteMitigationStepStatement);
		}
	}
	/**
	 * Deletes the steps of this set alone, matched by its id as loadMitigationSteps reads them.
	 */
	public void deleteMitigationSteps(MitigationSet mitigationSet) throws SQLException {
		synchronized(instance) {
			// Binds the set id to the only placeholder of deleteSetMitigationStepsQuery.
			deleteSetMitigationStepsStatement.setInt(1, mitigationSet.getId());
			executeUpdate(deleteSetMitigationStepsStatement);
		}
		
	}
	/**
	 * Deletes every step of the risk with these two IDs.
	 */
	public void deleteMitigationSteps(int projectID, int riskID) throws SQLException {
		synchronized(instance) {
			// Removes every step of the risk, across all of its sets.
			deleteMitigationStepsStatement.setInt(1, projectID);
			deleteMitigationStepsStatement.setInt(2, riskID);
			executeUpdate(deleteMitigationStepsStatement);
		}
		
	}
	/**
	 * Moves a risk's steps from one project id to another. The risk id is bound both as the new
	 * value and as the filter, so it does not change: old 5, new 9, risk 3 sets project 9 on rows
	 * with project 5 and risk 3.
	 */
	public void updatePIDMitigationStep(int oldprojectID, int newprojectID, int riskID) throws SQLException{
		synchronized(instance){
			updatePIDMitigationStepStatement.setInt(1, newprojectID);
			updatePIDMitigationStepStatement.setInt(2,riskID);
			updatePIDMitigationStepStatement.setInt(3, oldprojectID);
			updatePIDMitigationStepStatement.setInt(4, riskID);
			executeUpdate(updatePIDMitigationStepStatement);
		}
		
	}
}
