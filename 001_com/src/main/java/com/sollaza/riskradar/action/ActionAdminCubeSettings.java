/*
 * Applies the submitted cube-settings form to the project held in the session and saves it. When
 * saveDataAttr is "true", postprocess copies project details, axis names, labels, factors,
 * risk-level bounds and colors from request parameters onto the project. Before overwriting
 * anything, it builds maps from each axis's previous factor values to the submitted ones. When
 * saveCubeSettingsDataAttr is also "true", the association and active-risk counts are zeroed and
 * the cube-settings update flag is raised before the save. Any throwable is recorded with
 * setError, and the session project is replaced by a freshly loaded copy.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Action class is used to retrieve admin-specific cube settings data.
 *
 */
public class ActionAdminCubeSettings extends ActionGeneric {
	
	/**
	 * Constructor.
	 * 
	 * @param action String
	 * @param incomingForward String
	 * @param errorForward String
	 */
	public ActionAdminCubeSettings(String action, String incomingForward, String errorForward) {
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
			// Boolean(String) is true only for "true" in any letter case, so a missing or
			// different value reads as false.
			boolean saveCubeSettingData = ((new Boolean(request.getParameter("saveCubeSettingsDataAttr"))).booleanValue());

			//Retrieve data from the session
			User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
			// If secondaryActionAttr is absent this is null, and the equals call further down then
			// throws into the catch block.
			String secondaryAction = (String) request.getParameter("secondaryActionAttr");
			Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");
			
			// Nothing is changed or saved unless saveDataAttr is true; the newAttr check below
			// runs either way.
			if (saveData) {	
				
				//Refresh the currentProject data
				currentProject.setTitle(request.getParameter("projectTitleAttr"));
				currentProject.setName(request.getParameter("projectNameAttr"));
				currentProject.setLead(request.getParameter("projectLeadAttr"));
				// Dates arrive in display form and are converted by DateUtilities before they are
				// stored on the project.
				currentProject.setStartDate(DateUtilities.parseDisplayDate(request.getParameter("projectStartDateAttr")));
				currentProject.setEndDate(DateUtilities.parseDisplayDate(request.getParameter("projectEndDateAttr")));
				currentProject.setShortTermImpactHorizon(request.getParameter("projectShortTermAttr"));
				currentProject.setMidTermImpactHorizon(request.getParameter("projectMidTermAttr"));
				currentProject.setClientProjectID(request.getParameter("clientProjectIDAttr"));
				currentProject.setDepartment(request.getParameter("departmentAttr"));
				//Map the old factor keys to the new factor values
				Hashtable xAxisFactors = new Hashtable();
				// The maps are keyed by the project's current factor values, so they must be built
				// before the per-slot factor setters below overwrite those values. If two old
				// factors are equal, the later put replaces the earlier one, and that key maps
				// only to the later submitted value.
				Hashtable yAxisFactors = new Hashtable();
				// Hashtable rejects null keys and null values. An unset old factor or a missing
				// factor parameter therefore throws NullPointerException here, and the request
				// takes the catch path.
				xAxisFactors.put( currentProject.getXAxisValue1Factor() , request.getParameter("xAxisValue1FactorAttr"));
				xAxisFactors.put( currentProject.getXAxisValue2Factor() , request.getParameter("xAxisValue2FactorAttr"));
				xAxisFactors.put( currentProject.getXAxisValue3Factor(), request.getParameter("xAxisValue3FactorAttr"));
				xAxisFactors.put( currentProject.getXAxisValue4Factor(), request.getParameter("xAxisValue4FactorAttr"));
				xAxisFactors.put( currentProject.getXAxisValue5Factor(), request.getParameter("xAxisValue5FactorAttr"));
				yAxisFactors.put( currentProject.getYAxisValue1Factor(), request.getParameter("yAxisValue1FactorAttr"));
				yAxisFactors.put( currentProject.getYAxisValue2Factor(), request.getParameter("yAxisValue2FactorAttr"));
				yAxisFactors.put( currentProject.getYAxisValue3Factor(), request.getParameter("yAxisValue3FactorAttr"));
				yAxisFactors.put( currentProject.getYAxisValue4Factor(), request.getParameter("yAxisValue4FactorAttr"));
				yAxisFactors.put( currentProject.getYAxisValue5Factor(), request.getParameter("yAxisValue5FactorAttr"));
				//Apply the new factors
				currentProject.setXAxisFactors(xAxisFactors);
				currentProject.setYAxisFactors(yAxisFactors);
				currentProject.setCubeSize(request.getParameter("cubeSizeAttr"));
				
				currentProject.setYAxisName(request.getParameter("yAxisNameAttr"));
				currentProject.setYAxisValue1Label(request.getParameter("yAxisValue1LabelAttr"));
				currentProject.setYAxisValue2Label(request.getParameter("yAxisValue2LabelAttr"));
				currentProject.setYAxisValue3Label(request.getParameter("yAxisValue3LabelAttr"));
				currentProject.setYAxisValue4Label(request.getParameter("yAxisValue4LabelAttr"));
				currentProject.setYAxisValue5Label(request.getParameter("yAxisValue5LabelAttr"));
				// The same parameters used as map values above are also stored as the project's
				// new per-slot factors.
				currentProject.setYAxisValue1Factor(request.getParameter("yAxisValue1FactorAttr"));
				currentProject.setYAxisValue2Factor(request.getParameter("yAxisValue2FactorAttr"));
				currentProject.setYAxisValue3Factor(request.getParameter("yAxisValue3FactorAttr"));
				currentProject.setYAxisValue4Factor(request.getParameter("yAxisValue4FactorAttr"));
				currentProject.setYAxisValue5Factor(request.getParameter("yAxisValue5FactorAttr"));
				currentProject.setXAxisName(request.getParameter("xAxisNameAttr"));
				currentProject.setXAxisValue1Label(request.getParameter("xAxisValue1LabelAttr"));
				currentProject.setXAxisValue2Label(request.getParameter("xAxisValue2LabelAttr"));
				currentProject.setXAxisValue3Label(request.getParameter("xAxisValue3LabelAttr"));
				currentProject.setXAxisValue4Label(request.getParameter("xAxisValue4LabelAttr"));
				currentProject.setXAxisValue5Label(request.getParameter("xAxisValue5LabelAttr"));
				currentProject.setXAxisValue1Factor(request.getParameter("xAxisValue1FactorAttr"));
				currentProject.setXAxisValue2Factor(request.getParameter("xAxisValue2FactorAttr"));
				currentProject.setXAxisValue3Factor(request.getParameter("xAxisValue3FactorAttr"));
				currentProject.setXAxisValue4Factor(request.getParameter("xAxisValue4FactorAttr"));
				currentProject.setXAxisValue5Factor(request.getParameter("xAxisValue5FactorAttr"));
				currentProject.setMinMidRiskLevel(request.getParameter("minMidRiskLevelAttr"));
				currentProject.setMaxMidRiskLevel(request.getParameter("maxMidRiskLevelAttr"));
				currentProject.setLowLevelColor(request.getParameter("lowLevelColorAttr"));
				currentProject.setMidLevelColor(request.getParameter("midLevelColorAttr"));
				currentProject.setHighLevelColor(request.getParameter("highLevelColorAttr"));
				// A cube-settings save zeroes both counts and sets the update flag. Any other save
				// clears the flag, so an earlier true value is not carried into this save.
				if(saveCubeSettingData){
					//Reset the association and active risk counts
					currentProject.setNumAssociations(0);
					currentProject.setNumActiveRisks(0);
					currentProject.setCubeSettingsUpdateFlag(true);
				}
				else{
					currentProject.setCubeSettingsUpdateFlag(false);
				}
				// A false return from save becomes an actionException carrying the translated
				// message and the project name. The catch block then handles it like any other
				// failure.
				if(! currentProject.save(true, loggedInUser.getUserName())){
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_PROJECT") + currentProject.getName());
				}
			}
			
			//Save necessary data to the request
			if (secondaryAction.equals(("newAttr"))) {
				// This runs whether or not any data was saved in this request.
				request.setAttribute("projectIDAttr", "-1");
			}
			
			return null;

		} catch (Throwable t) {
			// Throwable is caught, so Errors take the error forward as well as exceptions.
			setError(request, response, t);
			Util.handleException(t);
			// The values set before the failure are dropped, or the next save of the project
			// would write them: the session gets the project as stored.
			Project currentProject = (Project) request.getSession().getAttribute("currentProjectObjectAttr");
			// The reload is skipped when no project is in the session; otherwise the stored copy
			// is fetched by the current project's ID.
			if (currentProject != null)
				request.getSession().setAttribute("currentProjectObjectAttr", Util.getProjectStart(currentProject.getId()));
			return error;
		}
	}
}
