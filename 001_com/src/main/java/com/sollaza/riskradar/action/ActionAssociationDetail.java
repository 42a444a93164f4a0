package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Association;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.Trigger;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Detail screen for one association of the session's current risk: shows, creates, deletes and
 * saves it, and redraws the risk dropdown from form data without a database read.
 */
public class ActionAssociationDetail extends ActionGeneric 
{
	public ActionAssociationDetail(String target, String error)
	{
		super("actionAssociationDetail", target, error);
	}

	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			HttpSession session = request.getSession();

			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			
			// get current risk object
			Risk risk = (Risk)session.getAttribute("riskObjectAttr");
			// get the requested association id
			String associationID = request.getParameter("associationIDAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			// needed to build the risk selection box
			String refreshFlag = request.getParameter("associationRefreshRiskSelectionBoxFlag");
			boolean refreshRiskBox = new Boolean(refreshFlag).booleanValue();
			
			// set default project risks to retrieve (none just yet)
			session.setAttribute("associationRefreshProjectIDRisks", "0");
			
			// make the current boolean value persistent when display changes
			session.setAttribute("associationRefreshRiskSelectionBoxFlag", refreshFlag);

			// need to process the rebuild of the list boxes separately - don't read from DB
			if (refreshRiskBox)
			{
				// In refresh mode the form is copied into a fresh Association under
				// associationObjectRefreshAttr so typed values survive the redraw;
				// associationObjectAttr is left untouched.
				Association association = new Association();
				association.setId(associationID);
				association.setRiskID(risk.getId());
				association.setPriority(request.getParameter("associationPriorityAttr"));
				association.setTitle(request.getParameter("associationTitleAttr"));
				association.setMemo(request.getParameter("associationMemoAttr"));
				association.setResponsiblePerson(request.getParameter("associationResponsiblePersonAttr"));
				association.setAssociatedRiskID(request.getParameter("associationAssociatedRiskIDAttr"));
				association.setAssociatedRiskIDString(request.getParameter("associationAssociatedRiskIDStringAttr"));
				association.setAssociatedProjectIDString(request.getParameter("associationAssociatedProjectIDStringAttr"));
				association.setAssociatedProjectID(request.getParameter("associationAssociatedProjectIDAttr"));
				association.setUDF(request.getParameter("associationUDFAttr"));
				association.setUDFValue(request.getParameter("associationUDFValueAttr"));
				
				String UDFpoc = request.getParameter("associationUDFResponsiblePersonAttr");
				// this selection box does not allow null, so we have to make it like it so
				if (UDFpoc.equals("-1")) {
					association.setUDFResponsiblePerson(null);
				}
				else {
					association.setUDFResponsiblePerson(UDFpoc);
				}
		
				association.setStartDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationStartDateAttr")));
				association.setEndDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationEndDateAttr")));
				association.setIsResolved(request.getParameter("associationResolvedAttr"));
				// The resolved date is kept only when it is non-empty and the resolved field was
				// sent; otherwise it is cleared. The date parameter must be present, since its
				// length is read first.
				if (request.getParameter("associationResolvedDateAttr").length() > 0 && request.getParameter("associationResolvedAttr") != null) {
					association.setResolvedDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationResolvedDateAttr")));
				}
				else {
					association.setResolvedDate(loggedInUser.getUserName(),null);
				}
		
				// set something other than 0 to rebuild the riskIDs dropdown
				String refreshProjectID = request.getParameter("associationRefreshProjectIDRisks");
				session.setAttribute("associationRefreshProjectIDRisks", refreshProjectID);
				session.setAttribute("associationObjectRefreshAttr", association);
				return target;
			}
			
			// The request attribute set here does not change the associationIDAttr parameter
			// parsed below, so the form itself must submit -1 to stop after this branch.
			if (secondaryAction.equals("newAttr"))
			{
				Association association = new Association();
				// Need to set the risk on the new association 
				association.setRiskID(risk.getId());
				session.setAttribute("associationObjectAttr",association);
				request.setAttribute("associationIDAttr","-1");
			}

			// the new function sets the attr so don't bother to run the rest
			if (Integer.parseInt(associationID.trim()) == -1)
			{
				return target;
			}
			
			// For deletion the session object is replaced by a blank association that carries only
			// the risk id.
			if (secondaryAction.equals("deleteAttr"))
			{
				// setting a new association with riskID so that it can be deleted
				Association association = new Association();
				// Need to set the risk on the deleting association 
				association.setRiskID(risk.getId());
				session.setAttribute("associationObjectAttr",association);
				session.setAttribute("associationRefreshProjectIDRisks", association.getAssociatedProjectID()+"");
			}
			else
			{
				// there is an error condition pending don't re-read
				String error = (String)session.getAttribute("projectIDErrorMessage");
				// projectIDErrorMessage is set to a message only by a failed validation in
				// postprocess. While that message stands, the session keeps the user's edits and
				// the association is not re-read.
				if (error == null)
				{
					Association association = risk.getAssociationById(associationID);
					session.setAttribute("associationObjectAttr",association);
					session.setAttribute("associationRefreshProjectIDRisks", association.getAssociatedProjectID()+"");
				}
				else
				{
					// postprocess resets the message to "" before each save, so "" means no
					// pending error, the same as null.
					if (error.equals(""))
					{
						Association association = risk.getAssociationById(associationID);
						session.setAttribute("associationObjectAttr",association);
						session.setAttribute("associationRefreshProjectIDRisks", association.getAssociatedProjectID()+"");
					}
				}
			}

			return target;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}

	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			super.postprocess(request, response);

			HttpSession session = request.getSession();
			// clear any pending validation error messages
			session.setAttribute("riskIDErrorMessage", "");
			// Both messages are cleared before validating so an earlier failure does not linger;
			// preprocess treats "" as no error.
			session.setAttribute("projectIDErrorMessage", "");

			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			Risk risk = (Risk)session.getAttribute("riskObjectAttr");
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			boolean deleteTrigger = new Boolean(request.getParameter("associationDeleteTrigger")).booleanValue();

			Association association_memory = (Association)session.getAttribute("associationObjectAttr");
			// The edit goes into a new object rather than the session copy, so association_memory
			// still holds the state from before the edit. The just-resolved email check below
			// depends on that.
			Association association = new Association();
				
			if (saveData)
			{
				if (secondaryAction.equals("deleteAttr"))
				{
					if(!(association_memory.delete()))
					{
						throw new actionException(Translator.getText("UNABLE_TO_DELETE_ASSOCIATION") + association_memory.getTitle());
					}
					// Need to update the number of associations for the project and remove association from the risk on screen
					project.updateAssociationCount(-1);
					risk.removeAssociation(association_memory);
					// Remove the association from the session since it has been deleted
					session.removeAttribute("associationObjectAttr");
					request.setAttribute("associationIDAttr", request.getParameter("associationIDAttr"));
				}
				else
				{
					// Id and risk come from the session copy, not the form; an id of -1 marks a
					// new association.
					association.setId(association_memory.getId());
					association.setRiskID(association_memory.getRiskID());
					association.setProjectID(risk.getProjectID());
					association.setPriority(request.getParameter("associationPriorityAttr"));
					association.setTitle(request.getParameter("associationTitleAttr"));
					association.setMemo(request.getParameter("associationMemoAttr"));
					association.setResponsiblePerson(request.getParameter("associationResponsiblePersonAttr"));
					association.setAssociatedRiskID(request.getParameter("associationAssociatedRiskIDAttr"));
					association.setAssociatedRiskIDString(request.getParameter("associationAssociatedRiskIDStringAttr"));
					association.setAssociatedProjectIDString(request.getParameter("associationAssociatedProjectIDStringAttr"));
					association.setAssociatedProjectID(request.getParameter("associationAssociatedProjectIDAttr"));
					association.setUDF(request.getParameter("associationUDFAttr"));
					association.setUDFValue(request.getParameter("associationUDFValueAttr"));

					String UDFpoc = request.getParameter("associationUDFResponsiblePersonAttr");
					// this selection box does not allow null, so we have to make it like it so
					if (UDFpoc.equals("-1")) {
						association.setUDFResponsiblePerson(null);
					}
					else {
						association.setUDFResponsiblePerson(UDFpoc);
					}
	
					association.setStartDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationStartDateAttr")));
					association.setEndDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationEndDateAttr")));
					association.setIsResolved(request.getParameter("associationResolvedAttr"));
					if (request.getParameter("associationResolvedDateAttr").length() > 0 && request.getParameter("associationResolvedAttr") != null) {
						association.setResolvedDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(request.getParameter("associationResolvedDateAttr")));
					}
					else {
						association.setResolvedDate(loggedInUser.getUserName(),null);
					}
					
					// Validate the project id before allowing the user to save the association.
					String projectid = request.getParameter("associationAssociatedProjectIDStringAttr");
					// A typed project id must resolve, and -1 from the check means it does not.
					// The form is parked in the session and nothing is saved; the risk id check is
					// not reached.
					if (projectid != null && !projectid.equals(""))
					{
						int validProjectID = association.checkValidProjectByID(projectid);
						if ( validProjectID == -1)
						{
							String errMessage = "";
							errMessage = projectid + " " + Translator.getText("INVALID_PROJECTID_ERROR_MSG");
							session.setAttribute("projectIDErrorMessage",errMessage);
							// get the form data a persist it so user doesn't have to refill
							session.setAttribute("associationObjectRefreshAttr", association);
							return null;
						}
						// if we got here then we have a valid value we should set it on the object so on postprocessing the object saved was complete.
						association.setAssociatedProjectID(validProjectID);
					}

					
					// Check riskids and validate for active risks, if not discontinue saving mapping.
					// This will happen only when riskid is entered in the text box.
					String riskid = request.getParameter("associationAssociatedRiskIDStringAttr");
					// Same rule for a typed risk id, which must name an active risk.
					if (riskid != null && !riskid.equals(""))
					{
						int validRiskID = association.checkValidActiveRisk(riskid);
						if (validRiskID == -1)
						{
							String errMessage = "";
							errMessage = riskid + " " + Translator.getText("INVALID_RISKID_ERROR_MSG");
							session.setAttribute("riskIDErrorMessage",errMessage);
							// get the form data a persist it so user does not have to refill
							session.setAttribute("associationObjectRefreshAttr", association);
							return null;
						}
						// if we got here then we have a valid value we should set it on the object so on postprocessing the object saved was complete.
						association.setAssociatedRiskID(validRiskID);
					}

					// Decided before save, so "new" reflects the association as submitted.
					boolean newAssociation = false;
					if (association.getId() == -1) {
						newAssociation = true;
					}

					if(!(association.save(false, loggedInUser.getUserName())))
					{
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_ASSOCIATION") + association.getTitle());
					}
					risk.addAssociation(association);
					// The count and the acceptance email apply only to a new association on an
					// active risk.
					if (risk.isRiskActive() && newAssociation) {
						project.updateAssociationCount(1);
						Util.associationEmail(risk,association,Translator.getText("ACCEPT_ASSOCIATION_EMAIL_MESSAGE"));
					}
					// The resolved email goes out only on the unresolved-to-resolved step of an
					// active risk's association; every other save writes an audit entry instead.
					if (risk.isRiskActive() && !association_memory.isResolved() && association.isResolved()) {
						// the association was just resolved, send the email
						Util.associationEmail(risk,association,Translator.getText("RESOLVED_ASSOCIATION_EMAIL_MESSAGE"));
					}
					else {
						risk.createAudit(loggedInUser.getUserName());
					}
				
					// building the criteria for the trigger - get the sorted list
					if (association.getPriority() != 1) {
						String sortType = "1";
						String sortOrder = "1";
						// get the first entry in the list
						ArrayList allAssociations = risk.getSortedAssociations(sortType,sortOrder);
						Association triggerAssociation = null;
						if (allAssociations.size() > 0) {
							triggerAssociation = (Association) allAssociations.get(0);
						}
						// create/update the trigger with first entry in Association List
						// and not unassign responsible users while we're here
						risk.checkAssociationsTrigger(triggerAssociation.getId(),false);
					}
					else {
						risk.checkAssociationsTrigger(association.getId(),false);
					}
				}
				// Runs after both delete and save, and returns before the general return.
				if (deleteTrigger)
				{
					// get the default trigger if it exists - just get the first one in the arraylist
					Trigger trigger;
					// Only the first trigger is considered. It is removed from the risk and
					// deleted only when its field matches one of the translated association start,
					// end or resolved labels, compared ignoring case.
					if (risk.getTriggersAsArrayList().size() < 1) {
						trigger = null;
					}
					else {
						trigger = (Trigger) risk.getTriggersAsArrayList().get(0);
					}
					if (trigger != null && (trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("ASSOCIATION_START_DATE"))
						|| trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("ASSOCIATION_END_DATE")) || trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("ASSOCIATION_RESOLVED")) ))
					{
						risk.removeTrigger(trigger);
						trigger.delete();
					}
					return null;
				}
			}

			return null;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}
}
