/*
 * Imports data read through the Import* accessors into a new subproject of an existing project.
 * execute loads the parent and saves a new child project after ipa.loadProject has been applied to
 * it. It then gives each user of the parent the same access level on the child, and saves
 * milestones. For each risk it saves its mitigation options, historical log, mitigation set and
 * steps, then saves sets whose ids are reset to -1, and finally the parent. Failures inside that
 * sequence are reported as the IMPORT_FAILED text rather than thrown; main runs the import for a
 * parent id taken from the first argument.
 */
package com.sollaza.riskradar.executables;

import com.sollaza.riskradar.access.ImportAuditLogAccessor;
import com.sollaza.riskradar.access.ImportHistoricalLogAccessor;
import com.sollaza.riskradar.access.ImportMilestoneAccessor;
import com.sollaza.riskradar.access.ImportMitigationOptionAccessor;
import com.sollaza.riskradar.access.ImportMitigationSetAccessor;
import com.sollaza.riskradar.access.ImportMitigationStepAccessor;
import com.sollaza.riskradar.access.ImportProjectAccessor;
import com.sollaza.riskradar.access.ImportRiskAccessor;
import com.sollaza.riskradar.beans.HistoricalLog;
import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.beans.MitigationOption;
import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class ImportOldData {
	
	//Create a subproject of passed value
	//Get everything from database
	//get value by value add it to our database as is.
	
	public static String execute(String parentProjectID) throws Exception {
		// The accessors are fetched, and the parent loaded, before the try block, so a failure
		// here propagates out of execute instead of yielding IMPORT_FAILED.
		ImportProjectAccessor ipa = (ImportProjectAccessor) ImportProjectAccessor.getInstance();
		ImportAuditLogAccessor ala = (ImportAuditLogAccessor) ImportAuditLogAccessor.getInstance();
		ImportMilestoneAccessor ma = (ImportMilestoneAccessor) ImportMilestoneAccessor.getInstance();
		ImportRiskAccessor ra = (ImportRiskAccessor) ImportRiskAccessor.getInstance();
		ImportMitigationOptionAccessor moa = (ImportMitigationOptionAccessor) ImportMitigationOptionAccessor.getInstance();
		ImportMitigationStepAccessor msa = (ImportMitigationStepAccessor) ImportMitigationStepAccessor.getInstance();
		ImportMitigationSetAccessor msas = (ImportMitigationSetAccessor) ImportMitigationSetAccessor.getInstance();
		ImportHistoricalLogAccessor ha = (ImportHistoricalLogAccessor) ImportHistoricalLogAccessor.getInstance();

		//Create a New Sub Project
		Project parent = new Project(parentProjectID);
		parent.load();
		Project project = new Project();
		project.setParentID(parent.getId());
		
		try {
			ipa.loadProject(project);
			
			// A false result stops the import before any user, milestone or risk is written.
			if(!project.saveSelf(true,Translator.getText("DEFAULT_DB_USER"))) {
				return Translator.getText("IMPORT_FAILED");
			}
			
			//Assign Permissions to the users
			Iterator users = SecurityUtil.getUsersForProject(parent).iterator();
				
			// Each user with access to the parent gets the same level on the subproject and is
			// saved at once, so these saves stand even if a later step fails.
			while (users.hasNext()) {
				User user = (User)users.next();
				user.setAccessLevel(project, user.getAccessLevel(parent));
				user.save(true,Translator.getText("DEFAULT_DB_USER"));
			}
			
			//Get existing milestones and save it against the new project
			parent.addSubproject(project);
			ipa.loadProjectValues(project);
			// saveSelf above wrote only the project row; the imported values are stored here,
			// before the risks that refer to them.
			project.saveElements(true,Translator.getText("DEFAULT_DB_USER"));
			// Each milestone returned is moved to the new project and stamped with the current
			// time in place of its own date; the same vector is then set on the project.
			Vector milestones = ma.getAllMilestones();
			Enumeration e = milestones.elements();
			while(e.hasMoreElements()) {
				Milestone milestone = (Milestone)e.nextElement();
				milestone.setProjectID(project.getId());
				milestone.setDate(new Date());
				milestone.save(true,Translator.getText("DEFAULT_DB_USER"));
			}
			
			project.setMilestones(milestones);
			
			// The risks map is read from the project after this call, so it holds whatever
			// getProjectRisks left there.
			ra.getProjectRisks(project);
			TreeMap risks = project.getRisks();
			Iterator i = risks.values().iterator();
			while(i.hasNext()) {
				Risk risk = (Risk)i.next();

				Util.logIt("Import Project#:" + risk.getProjectID() + " Risk#:" + risk.getId());
				
				moa.getRiskMitigationOptions(project, risk);

				Util.logIt("Importing  riskMitigationOptions:" + risk.getMitigationOptions().size());

				ha.getRiskHistoricalLog(risk);
				
				Vector mitigationSteps = msa.getRiskMitigationSteps(risk);
				
				Util.logIt("Importing  riskMitigationSteps:" + risk.getMitigationSteps().size());
				
				// The id the risk was read with is kept because setId(-1) overwrites it before
				// save; ala.getAuditLog later receives this old id alongside the saved risk.
				int oldID = risk.getId();
				risk.setId(-1);
				risk.save(true,Translator.getText("DEFAULT_DB_USER"));
				risk.setProjectID(risk.getProjectID());
				risk.setProjectID(risk.getProjectID());

				// Options are saved only after risk.save, in the TreeMap's key order.
				TreeMap mitigationOptionsTr = risk.getMitigationOptions();
				Iterator mitigationOptionsIn = mitigationOptionsTr.values().iterator();
				while(mitigationOptionsIn.hasNext()) {
					MitigationOption mitigationOptionsA = (MitigationOption)mitigationOptionsIn.next();

					Util.logIt ("Writing riskMitigationOptions:"  
							+ mitigationOptionsA.getProjectID()
							+ " :" 
							+ mitigationOptionsA.getRiskID()
							+ " :" 
							+ mitigationOptionsA.getId()
						);

					mitigationOptionsA.save(true,Translator.getText("DEFAULT_DB_USER"));
				}
				
				// Called before the historical log loop, so anything this call places in the
				// risk's historical log is saved by that loop.
				ala.getAuditLog(risk, oldID);
				
				TreeMap historicalLogsIn = risk.getHistoricalLog();
				Iterator historicalLogs = historicalLogsIn.values().iterator();
				while(historicalLogs.hasNext()) {
					HistoricalLog historicalLogA = (HistoricalLog)historicalLogs.next();

					historicalLogA.saveSelf(true,Translator.getText("DEFAULT_DB_USER"));
				}
				
				//get mitigation set for the risk
				
				Enumeration enumeration = mitigationSteps.elements();
				// The set is saved before its steps, so each step, read before risk.save, is
				// pointed at the set's id and at the risk's ids as they stand after both saves,
				// then saved and added to the set.
				MitigationSet mitigationSet = risk.getMitigationSet();
				Util.logIt("Importing  riskMitigationSet with Steps:" + risk.getMitigationSet().getMitigationSteps().size());
				risk.setProjectID(risk.getProjectID());
				mitigationSet.save(true,Translator.getText("DEFAULT_DB_USER"));
				while(enumeration.hasMoreElements()) {
					MitigationStep mitigationStep = (MitigationStep)enumeration.nextElement();
					mitigationStep.setMitigationSetID(mitigationSet.getId());
					mitigationStep.setProjectID(risk.getProjectID());
					mitigationStep.setRiskID(risk.getId());
					mitigationStep.save(true,Translator.getText("DEFAULT_DB_USER"));
					mitigationSet.addMitigationStep(mitigationStep);
				}
			}

			// A pass separate from the risk loop: each set gets its steps attached, then has its
			// project, risk and set ids reset to -1 before saving.
			Vector mitigationSets = msas.getRiskMitigationSets();
			
			Util.logIt("Importing  riskMitigationSets:" + mitigationSets.size());
			
			e = mitigationSets.elements();
			while(e.hasMoreElements()) {
				MitigationSet mitigationSet = (MitigationSet)e.nextElement();

				msa.getRiskMitigationSteps(mitigationSet);
				mitigationSet.setProjectID(-1);
				mitigationSet.setRiskID(-1);
				mitigationSet.setId(-1);
				mitigationSet.save(true,Translator.getText("DEFAULT_DB_USER"));
			}
			
			// Saved last, after addSubproject, so the parent is written with the new child
			// attached.
			parent.save(true,Translator.getText("DEFAULT_DB_USER"));
		}
		catch (Exception exception) {
			// The failure is reported through the returned text; anything saved before it is not
			// undone by this method.
			Util.handleException(exception);
			return Translator.getText("IMPORT_FAILED");
		}
		
		return Translator.getText("IMPORT_SUCCESSFUL");
	}
	
	
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		String parentProjectID;
		
		// Without an argument the import goes under project "1".
		if(args.length > 0) {
			parentProjectID = args[0];
		}	
		else
			parentProjectID = "1";	
				
		// The returned text, success or failure, is logged; only exceptions thrown before
		// execute's try block reach the catch below.
		try {
			Util.logIt(ImportOldData.execute(parentProjectID));
		}
		catch(Exception exception){
			Util.handleException(exception);
		}	
		
	}
}
