package com.sollaza.riskradar.action;

import com.sollaza.riskradar.access.TriggerAccessor;
import com.sollaza.riskradar.beans.ExternalTrigger;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Trigger;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Action class is used to retrieve and save the project-level triggers (risk id -1) of the
 * current project. On the admin screen the current project is project 1, whose triggers apply to
 * the risks of every project.
 *
 */
public class ActionAdminTriggers extends ActionGeneric {
	
	/**
	 * Constructor.
	 * 
	 * @param action String
	 * @param incomingForward String
	 * @param errorForward String
	 */
	public ActionAdminTriggers(String action, String incomingForward, String errorForward) {
		super(action, incomingForward, errorForward);
	}
	
	/**
	 * Retrieve project triggers for display.
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws javax.servlet.ServletException
	 * @throws java.io.IOException
	 * @return String
	 */
	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
		
		try {
			
			String forward = super.preprocess(request, response);
			
			HttpSession session = request.getSession();

			//Retrieve data from the session
			Project project = (Project) session.getAttribute("currentProjectObjectAttr");

			//Reload the project-level triggers, so the page shows what is stored
			TriggerAccessor triggerAccessor = (TriggerAccessor) TriggerAccessor.getInstance();
			project.setTriggers(new TreeMap());
			triggerAccessor.loadProjectLevelTriggers(project);
			project.setExternalTriggers(new TreeMap());
			triggerAccessor.getProjectLevelExternalTriggers(project);

			//Save necessary data to the request
			request.setAttribute("triggerListAttr", project.getTriggersAsArrayList());
			request.setAttribute("externalTriggerListAttr", project.getExternalTriggersAsArrayList());
			
			return forward;

		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}

	/**
	 * Saves, creates and deletes project triggers when necessary. As on the risk detail, a field
	 * or rule of -1 deletes a trigger, and a new one is made only when both are chosen.
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws javax.servlet.ServletException
	 * @throws java.io.IOException
	 * @return String
	 */
	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
		
		try {
			
			super.postprocess(request, response);
	
			HttpSession session = request.getSession();
			
			//Extract parameter values from the request
			boolean saveData = (new Boolean(request.getParameter("saveDataAttr"))).booleanValue();
			
			//Retrieve data from the session
			User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
			Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");
			
			if (saveData) {
				
				//Save or delete the existing triggers
				Iterator i = currentProject.getTriggersAsArrayList().iterator();
				// Only triggers with a field parameter for their ID are changed, e.g. ID 7 needs
				// internalTriggerFieldAttr_7.
				while (i.hasNext()) {
					Trigger trigger = (Trigger) i.next();
					String triggerField = request.getParameter("internalTriggerFieldAttr_" + trigger.getId());
					if (triggerField == null) {
						continue;
					}
					int field = Integer.parseInt(triggerField);
					int rule = Integer.parseInt(request.getParameter("internalTriggerRuleAttr_" + trigger.getId()));
					if ((field == -1) || (rule == -1)) {
						if (! trigger.delete()) {
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
						}
						currentProject.removeTrigger(trigger);
					}
					else {
						trigger.setTriggerRule(rule);
						trigger.setTriggerValueAndField(field, request.getParameter("internalTriggerValueAttr_" + trigger.getId()));
						if (! trigger.save(false, loggedInUser.getUserName())) {
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
						}
					}
				}
				
				//Create a trigger from the _new inputs
				String newField = request.getParameter("internalTriggerFieldAttr_new");
				String newRule = request.getParameter("internalTriggerRuleAttr_new");
				if ((newField != null) && (newRule != null) && (Integer.parseInt(newField) != -1) && (Integer.parseInt(newRule) != -1)) {
					Trigger trigger = new Trigger();
					trigger.setProjectID(currentProject.getId());
					trigger.setRiskID(-1);
					trigger.setTriggerRule(newRule);
					trigger.setTriggerValueAndField(Integer.parseInt(newField), request.getParameter("internalTriggerValueAttr_new"));
					if (! trigger.save(false, loggedInUser.getUserName())) {
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
					}
					// The project keys its triggers by ID, so the trigger is added after the save.
					currentProject.addTrigger(trigger);
				}
				
				//Save or delete the existing external triggers
				i = currentProject.getExternalTriggersAsArrayList().iterator();
				while (i.hasNext()) {
					ExternalTrigger externalTrigger = (ExternalTrigger) i.next();
					String externalRule = request.getParameter("externalTriggerRuleAttr_" + externalTrigger.getId());
					if (externalRule == null) {
						continue;
					}
					int rule = Integer.parseInt(externalRule);
					if (rule == -1) {
						if (! externalTrigger.delete()) {
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
						}
						currentProject.removeExternalTrigger(externalTrigger);
					}
					else {
						externalTrigger.setName(request.getParameter("externalTriggerNameAttr_" + externalTrigger.getId()));
						externalTrigger.setRule(rule);
						externalTrigger.setTriggerValue(request.getParameter("externalTriggerTriggerValueAttr_" + externalTrigger.getId()));
						externalTrigger.setCurrentValue(request.getParameter("externalTriggerCurrentValueAttr_" + externalTrigger.getId()));
						if (! externalTrigger.save(false, loggedInUser.getUserName())) {
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
						}
					}
				}
				
				//Create an external trigger from the _new inputs
				String newExternalRule = request.getParameter("externalTriggerRuleAttr_new");
				if ((newExternalRule != null) && (Integer.parseInt(newExternalRule) != -1)) {
					ExternalTrigger externalTrigger = new ExternalTrigger();
					externalTrigger.setProjectID(currentProject.getId());
					externalTrigger.setRiskID(-1);
					externalTrigger.setName(request.getParameter("externalTriggerNameAttr_new"));
					externalTrigger.setRule(newExternalRule);
					externalTrigger.setTriggerValue(request.getParameter("externalTriggerTriggerValueAttr_new"));
					externalTrigger.setCurrentValue(request.getParameter("externalTriggerCurrentValueAttr_new"));
					if (! externalTrigger.save(false, loggedInUser.getUserName())) {
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
					}
					currentProject.addExternalTrigger(externalTrigger);
				}
			}
			
			return null;

		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}
}
