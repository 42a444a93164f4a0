/*
 * Replaces the project's category lists from the global-characteristics form and saves the
 * project. When saveDataAttr is "true", postprocess parses each comma-separated parameter into a
 * TreeMap. Each list in turn is applied to the project, stored on it, and written with
 * Util.setProjectValues under a fixed numeric code. Attention levels are handled only when Version
 * reports a non-standalone product. A failed save or any throwable goes to setError and returns
 * the error forward.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Action class is used to retrieve admin-specific global characteristic data.
 *
 */
public class ActionAdminGlobalCharacteristics extends ActionGeneric {
	
	/**
	 * Constructor.
	 * 
	 * @param action String
	 * @param incomingForward String
	 * @param errorForward String
	 */
	public ActionAdminGlobalCharacteristics(String action, String incomingForward, String errorForward) {
		super(action, incomingForward, errorForward);
	}

	/**
	 * Saves pending project data when necessary.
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
			// newValues is reused for every list, and each block reassigns it before use.
			TreeMap newValues = null;
			
			if (saveData) {	
				
				//Refresh the currentProject data
				newValues = Util.parseCSVList((String) request.getParameter("projectControlCategoriesAttr"));
				currentProject.applyNewControlCategories(newValues);
				currentProject.setControlCategories(newValues);
				// The project ID is passed as a String, built by concatenating it with an empty
				// string.
				Util.setProjectValues(((currentProject.getId()) + ""), 2, newValues);
				
				newValues = Util.parseCSVList((String) request.getParameter("projectRiskCategoriesAttr"));
				currentProject.applyNewRiskCategories(newValues);
				currentProject.setRiskCategories(newValues);
				Util.setProjectValues(((currentProject.getId()) + ""), 0, newValues);
				
				newValues = Util.parseCSVList((String) request.getParameter("projectPhasesAttr"));
				currentProject.applyNewAffectedPhases(newValues);
				currentProject.setPhases(newValues);
				Util.setProjectValues(((currentProject.getId()) + ""), 1, newValues);
				
				newValues = Util.parseCSVList((String) request.getParameter("projectRiskSourcesAttr"));
				currentProject.applyNewRiskSources(newValues);
				currentProject.setRiskSources(newValues);
				Util.setProjectValues(((currentProject.getId()) + ""), 3, newValues);
				
				newValues = Util.parseCSVList((String) request.getParameter("projectStatusCategoriesAttr"));
				currentProject.applyNewStatusCategories(newValues);
				currentProject.setStatusCategories(newValues);
				Util.setProjectValues(((currentProject.getId()) + ""), 4, newValues);
				
				newValues = Util.parseCSVList((String) request.getParameter("projectSecurityClearancesAttr"));
				currentProject.applyNewSecurityClearances(newValues);
				currentProject.setSecurityClearances(newValues);
				Util.setProjectValues(((currentProject.getId()) + ""), 5, newValues);
				
				// In standalone mode the attention-level parameter is never read, and those values
				// are not touched here.
				if(false == Version.isProductStandalone()){
					newValues = Util.parseCSVList((String) request.getParameter("projectAttentionLevelAttr"));
					currentProject.applyNewAttentionLevels(newValues);
					currentProject.setAttentionLevels(newValues);
					Util.setProjectValues(((currentProject.getId()) + ""), 6, newValues);
				}
				
				// A false return becomes an actionException carrying the translated message and
				// the project name.
				if (! currentProject.save(false, loggedInUser.getUserName())) {
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
				}
			}
			
			return null;

		} catch (Throwable t) {
			// Throwable is caught, so any failure in parsing, applying or saving ends at the error
			// forward.
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}
}
