package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Action class is used to retrieve admin-specific milestone data.
 *
 */
public class ActionAdminMilestones extends ActionGeneric {
	
	/**
	 * Constructor.
	 * 
	 * @param action String
	 * @param incomingForward String
	 * @param errorForward String
	 */
	public ActionAdminMilestones(String action, String incomingForward, String errorForward) {
		super(action, incomingForward, errorForward);
	}
	
	/**
	 * Retrieve project milestones for display.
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

			//Save necessary data to the request
			String displayTypeFilterAttr = (String) request.getParameter("displayTypeFilterAttr");
			String sortDirection = (String) request.getParameter("sortDirectionAttr");
			// Without request values the filter defaults to "0" and the sort direction to "-1";
			// both are written back so the page sees the values actually used.
			if (displayTypeFilterAttr == null)
				displayTypeFilterAttr = "0";
			if (sortDirection == null)
				sortDirection = "-1";
			request.setAttribute("displayTypeFilterAttr", displayTypeFilterAttr);
			request.setAttribute("sortDirectionAttr", sortDirection);
			// A missing session project throws here and is routed to the error forward.
			request.setAttribute("milestoneListAttr", project.getSortedMilestones(displayTypeFilterAttr, sortDirection));
			
			return forward;

		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}

	/**
	 * Saves pending project milestone data when necessary.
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
			String secondaryAction = (String) request.getParameter("secondaryActionAttr");
			Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");
			Milestone newMilestone = (Milestone) session.getAttribute("milestoneObjectAttr");
			String milestoneIDAttr = request.getParameter("milestoneIDAttr");
			
			//If the new milestone is to be deleted, remove it from the session
			if(secondaryAction.equals("deleteAttr")){
				// Milestone ID "-1" with a pending session milestone means the unsaved new one: it
				// is only dropped from the session, with no delete call. Clearing newMilestone
				// also stops the block below from filling it in.
				if ((newMilestone !=null) && (milestoneIDAttr!=null) && (milestoneIDAttr.equals("-1"))){
					session.removeAttribute("milestoneObjectAttr");
					newMilestone = null;
				}
				//Else must delete milestone from currentProject
				else{
					// An unknown ID yields null and nothing happens; only a failed delete of a
					// found milestone raises an error.
					Milestone milestoneToDelete = currentProject.getMilestone(milestoneIDAttr);
					if(milestoneToDelete != null && milestoneToDelete.delete() ){
						currentProject.removeMilestone(milestoneToDelete);
					}
					else if(milestoneToDelete != null){
						throw new actionException(Translator.getText("UNABLE_TO_DELETE_MILESTONE") + milestoneToDelete.getName());
					}
				}
			}
			
			//If the new milestone object exists in the session, configure it with new information
			if (newMilestone != null) {
				
				// The pending milestone is filled from the _new parameters on every post, so edits
				// stay in the session even when saveData is false.
				newMilestone.setProjectID(currentProject.getId());
				
				//Set milestone data
				newMilestone.setName(request.getParameter("milestoneNameAttr_new"));
				newMilestone.setDescription(request.getParameter("milestoneDescriptionAttr_new"));
				newMilestone.setDate(DateUtilities.parseDisplayDate(request.getParameter("milestoneDateAttr_new")));
				
				if (saveData) {
					if (! newMilestone.save(false, loggedInUser.getUserName())) {
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_MILESTONE") + newMilestone.getName());
					}
					// It is removed from the session and added to the project only after a
					// successful save; on failure it stays pending.
					session.removeAttribute("milestoneObjectAttr");
					currentProject.addMilestone(newMilestone);
				}
			}
			
			// This runs after the pending block, so an existing pending milestone is saved (when
			// saveData is true) before a fresh one replaces it.
			if (secondaryAction.equals("newAttr")) {
				newMilestone = new Milestone();
				newMilestone.setProjectID(currentProject.getId());
				session.setAttribute("milestoneObjectAttr", newMilestone);
			}
			
			//Save existing milestone data
			if (saveData) {	
				
				Milestone currentMilestone;
				Vector milestoneList = currentProject.getMilestones();
				Enumeration en = milestoneList.elements();
				// Only milestones with a name parameter for their ID are updated, e.g. ID 7 needs
				// milestoneNameAttr_7; the others keep their data.
				while (en.hasMoreElements()) {
					
					currentMilestone = (Milestone) en.nextElement();
					
					//If the request parameters for the current milestone exists, save the data
					if (request.getParameter("milestoneNameAttr_" + (currentMilestone.getId()) + "") != null) {
						
						//Set milestone data
						currentMilestone.setName(request.getParameter("milestoneNameAttr_" + (currentMilestone.getId()) + ""));
						currentMilestone.setDescription(request.getParameter("milestoneDescriptionAttr_" + (currentMilestone.getId()) + ""));
						currentMilestone.setDate(DateUtilities.parseDisplayDate(request.getParameter("milestoneDateAttr_" + (currentMilestone.getId()) + "")));
						
						if (! currentMilestone.save(false, loggedInUser.getUserName())) {
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_MILESTONE") + currentMilestone.getName());
						}
					}
				}
			}
			
			return null;

		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			// The values set before the failure are dropped, or the next save of the project
			// would write them: the session gets the project as stored.
			Project currentProject = (Project) request.getSession().getAttribute("currentProjectObjectAttr");
			if (currentProject != null)
				request.getSession().setAttribute("currentProjectObjectAttr", Util.getProjectStart(currentProject.getId()));
			return error;
		}
	}
}
