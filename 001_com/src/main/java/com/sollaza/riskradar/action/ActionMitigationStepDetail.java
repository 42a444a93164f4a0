/*
 * Backs the mitigation step detail screen for the risk held in the session under riskObjectAttr,
 * and keeps the step being edited under mitigationStepObjectAttr. preprocess either builds a new
 * unsaved step pre-filled from the project's axis factors or looks up the chosen step in the
 * risk's mitigation set. postprocess acts when saveDataAttr is true and either deletes that
 * session step or copies the form into it and saves it. A completed step whose completion was
 * confirmed also pushes the posted probability and impacts onto the risk and saves the risk. After
 * a save, a new step is added to the risk's set, the risk's step triggers are checked, and newAttr
 * puts a fresh blank step in the session. A separate flag removes the risk's first trigger when it
 * watches a mitigation date or completion.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.Trigger;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action Generic extension for the Mitigation Step Detail screen
 *
 */

public class ActionMitigationStepDetail extends ActionGeneric 
{
    public ActionMitigationStepDetail (String target, String error) 
    {
        // Registered under the action name actionMitigationStepDetail.
        super ("actionMitigationStepDetail", target, error);
    }
    
    @Override
    public String preprocess (HttpServletRequest request, 
                             HttpServletResponse response)
    throws ServletException, java.io.IOException 
    {
        try
        {
            String target = super.preprocess (request, response);
            
            HttpSession session = request.getSession ();
            
            // Both the project and the risk must already be in the session, since the newAttr
            // branch and the lookup below dereference them.
            Project project = (Project) session.getAttribute ("currentProjectObjectAttr");
            Risk risk = (Risk) session.getAttribute ("riskObjectAttr");
           
            String mitigationStepID = request.getParameter ("mitigationStepIDAttr");
            String secondaryAction = request.getParameter ("secondaryActionAttr");
            if (secondaryAction.equals ("newAttr"))
            {
                // A new step is tied to the current project, the risk and the risk's mitigation
                // set. Its probability defaults to the y-axis factor at 1, and every impact
                // defaults to the x-axis factor at the project's cube size.
                MitigationStep mitigationStep = new MitigationStep ();
                mitigationStep.setProjectRef (project);
                mitigationStep.setProjectID (project.getId ());
                mitigationStep.setRiskID (risk.getId ());
                mitigationStep.setMitigationSetID (risk.getMitigationSet ().getId ());
                mitigationStep.setProbability (project.getYAxisFactor (1));
                mitigationStep.setCostImpact (project.getXAxisFactor (project.getCubeSize ()));
                mitigationStep.setOtherRiskImpact (project.getXAxisFactor (project.getCubeSize ()));
                mitigationStep.setScheduleImpact (project.getXAxisFactor (project.getCubeSize ()));
                mitigationStep.setTechPerformanceImpact (project.getXAxisFactor (project.getCubeSize ()));
                session.setAttribute ("mitigationStepObjectAttr", mitigationStep);
                // -1 tells the page and postprocess that the step has no stored record yet.
                request.setAttribute ("mitigationStepIDAttr", "-1");
            }
            
            // After newAttr, or when the posted id is -1, the session step is kept as it is. The
            // id is trimmed before parsing, so " 12 " gives 12; a non-numeric id throws and leads
            // to the error destination.
            if (secondaryAction.equals ("newAttr") || Integer.parseInt (mitigationStepID.trim ()) == -1) //unsaved step
                return (target);
            // Any other id is looked up in the risk's mitigation set and replaces the session
            // step.
            MitigationStep mitigationStep = risk.getMitigationSet ().getMitigationStepById (mitigationStepID);
            session.setAttribute ("mitigationStepObjectAttr", mitigationStep);
            return (target);
        }
        catch (Throwable ex)
        {
            setError (request, response, ex);
            Util.handleException (ex);
            return (error);
        }
    }
    
    @Override
    public String postprocess (HttpServletRequest request,
                                HttpServletResponse response)
    throws ServletException, java.io.IOException 
    {
        try
        {
            super.postprocess (request, response);
            
            HttpSession session = request.getSession ();
            
            // Only "true", in any case, enables saving; a missing parameter gives false.
            boolean saveData = new Boolean (request.getParameter ("saveDataAttr")).booleanValue ();
            User loggedInUser = (User) session.getAttribute ("loggedInUserObjectAttr");
            Project project = (Project) session.getAttribute ("currentProjectObjectAttr");
            String secondaryAction = request.getParameter ("secondaryActionAttr");
            
            Risk risk = (Risk) session.getAttribute ("riskObjectAttr");
            // This flag is acted on only when saveData is true, after either the delete or the
            // save branch has run.
            boolean deleteTrigger = (new Boolean (request.getParameter ("mitigationStepDeleteTrigger"))).booleanValue ();
            boolean firstTime = false;
            // Filled from risk.completedSteps () after the form values are set on the step but
            // before the step is saved. It stays 0 on the delete path.
            int completedSteps = 0;
            
            if (saveData)
            {
                // The step acted on is the session object from preprocess, not one looked up by
                // the posted id.
                MitigationStep mitigationStep = (MitigationStep) session.getAttribute ("mitigationStepObjectAttr");
               
                if (secondaryAction.equals ("deleteAttr"))
                {
                    // The stored record is deleted first. Only on success is the step removed from
                    // the risk's set and the session, so a failed delete leaves both in place.
                    if (!mitigationStep.delete ())
                        throw new actionException (Translator.getText ("UNABLE_TO_DELETE_MITIGATION_STEP") + mitigationStep.getDescription ());
                    risk.getMitigationSet ().removeMitigationStep (mitigationStep);
                    session.removeAttribute ("mitigationStepObjectAttr");
                    request.setAttribute ("mitigationStepIDAttr", request.getParameter ("mitigationStepIDAttr"));
                }
                else
                {
                    // The form values are passed to the setters as raw strings.
                    mitigationStep.setCostImpact (request.getParameter ("mitigationStepCostImpactAttr"));
                    mitigationStep.setScheduleImpact (request.getParameter ("mitigationStepScheduleImpactAttr"));
                    mitigationStep.setTechPerformanceImpact (request.getParameter ("mitigationStepTechPerformanceAttr"));
                    mitigationStep.setOtherRiskImpact (request.getParameter ("mitigationStepOtherImpactAttr"));
                    mitigationStep.setProbability (request.getParameter ("mitigationStepProbabilityAttr"));
                    mitigationStep.setOrder (request.getParameter ("mitigationStepOrderAttr"));
                    mitigationStep.setTitle (request.getParameter ("mitigationStepTitleAttr"));
                    mitigationStep.setDescription (request.getParameter ("mitigationStepDescriptionAttr"));
                    mitigationStep.setResponsiblePerson (request.getParameter ("mitigationStepResponsiblePersonAttr"));
                    // The date setters take the user name together with the date parsed from its
                    // display form.
                    mitigationStep.setStartDate (loggedInUser.getUserName (), 
                                                 DateUtilities.parseDisplayDate (request.getParameter ("mitigationStepStartDateAttr")));
                    mitigationStep.setDueDate (loggedInUser.getUserName (), 
                                               DateUtilities.parseDisplayDate (request.getParameter ("mitigationStepDueDateAttr")));
                    mitigationStep.setIsCompleted (request.getParameter ("mitigationStepCompletedAttr"));
                    completedSteps = risk.completedSteps ();
                    // a confirmed completed step carries its values over to the risk
                    if (mitigationStep.isCompleted () && (new Boolean (request.getParameter ("mitigationStepCompeletedConfirmAttr"))).booleanValue ())
                    {
                        risk.setCostImpact (request.getParameter ("mitigationStepCostImpactAttr"));
                        risk.setScheduleImpact (request.getParameter ("mitigationStepScheduleImpactAttr"));
                        risk.setTechPerformanceImpact (request.getParameter ("mitigationStepTechPerformanceAttr"));
                        risk.setOtherRiskImpact (request.getParameter ("mitigationStepOtherImpactAttr"));
                        risk.setProbability (request.getParameter ("mitigationStepProbabilityAttr"));
                        risk.setTrendLevel (loggedInUser.getUserName (), request.getParameter ("riskLevel"));
                        if (!risk.save (false, loggedInUser.getUserName ()))
                            throw new actionException (Translator.getText ("UNABLE_TO_SAVE_RISK") + risk.getTitle ());
                    }
                    // A completed date is kept only when one was entered and the completed
                    // parameter was sent. Otherwise the date is cleared to null; for example, an
                    // empty date field clears it even for a completed step.
                    if (request.getParameter ("mitigationStepCompletedDateAttr").length () > 0 
                            && request.getParameter ("mitigationStepCompletedAttr") != null)
                        mitigationStep.setCompletedDate (loggedInUser.getUserName (), 
                                                         DateUtilities.parseDisplayDate (request.getParameter ("mitigationStepCompletedDateAttr")));
                    else
                        mitigationStep.setCompletedDate (loggedInUser.getUserName (), null);
                    boolean newRecord = false;
                    // Checked before save, because after a successful save only a step that
                    // started with id -1 is added to the risk's set, so an already listed step is
                    // not added again.
                    if (mitigationStep.getId () == -1)
                        newRecord = true;
                    // The step takes the cube settings update flag from the risk's project.
                    mitigationStep.setCubeSettingsUpdateFlag (risk.getProjectFromRef ().getCubeSettingsUpdateFlag ());
                    if (!mitigationStep.save (false, loggedInUser.getUserName ()))
                        throw (new actionException (Translator.getText ("UNABLE_TO_SAVE_MITIGATION_STEP") + mitigationStep.getTitle ()));
                    if (newRecord)
                        risk.getMitigationSet ().addMitigationStep (mitigationStep);
                    // Keeps a reference to the saved step, because mitigationStep may be replaced
                    // by a fresh blank step below.
                    MitigationStep savedStep = mitigationStep;
                    
                    // On save, newAttr stores the current step and then starts another, pre-filled
                    // the same way as in preprocess.
                    if (secondaryAction.equals ("newAttr"))
                    {
                        mitigationStep = new MitigationStep ();
                        mitigationStep.setProjectRef (project);
                        mitigationStep.setProjectID (project.getId ());
                        mitigationStep.setRiskID (risk.getId ());
                        mitigationStep.setMitigationSetID (risk.getMitigationSet ().getId ());
                        mitigationStep.setProbability (project.getYAxisFactor (1));
                        mitigationStep.setCostImpact (project.getXAxisFactor (project.getCubeSize ()));
                        mitigationStep.setOtherRiskImpact (project.getXAxisFactor (project.getCubeSize ()));
                        mitigationStep.setScheduleImpact (project.getXAxisFactor (project.getCubeSize ()));
                        mitigationStep.setTechPerformanceImpact (project.getXAxisFactor (project.getCubeSize ()));
                        session.setAttribute ("mitigationStepObjectAttr", mitigationStep);
                        request.setAttribute ("mitigationStepIDAttr", "-1");
                    }
                    else
                    {
                        // Otherwise an audit record for the risk is created under the user's name.
                        risk.createAudit (loggedInUser.getUserName ());
                    }
                    // The trigger check runs for the saved step's id with false. If any steps were
                    // counted as completed, it runs again with completedSteps - 1 and true; for
                    // example, a count of 3 gives a call with 2 and true.
                    risk.checkMitiStepsIDTrigger (savedStep.getId (), false);
                    if (completedSteps > 0)
                    { 
                        risk.checkMitiStepsIDTrigger ((completedSteps - 1), true);
                    }
                }
                // delete Trigger field if its from Start Date, Due Date or Completed.
                if (deleteTrigger)
                {
                    
                    Trigger trigger;
                    // Only the first trigger in the risk's list is examined, and an empty list
                    // gives none.
                    if (risk.getTriggersAsArrayList ().size () < 1)
                    {
                        trigger = null;
                    }
                    else
                    {
                        trigger = (Trigger) risk.getTriggersAsArrayList ().get (0);
                    }
                    
                    // Matching is case-insensitive against translated field names, so the
                    // trigger's field text must match Translator's current text. A matching
                    // trigger is removed from the risk before it is deleted from the store.
                    if ((trigger != null) && (trigger.getTriggerFieldAsString ().equalsIgnoreCase (Translator.getText ("MITIGATION_START_DATE")) 
                                              || trigger.getTriggerFieldAsString ().equalsIgnoreCase (Translator.getText ("MITIGATION_DUE_DATE")) 
                                              || trigger.getTriggerFieldAsString ().equalsIgnoreCase (Translator.getText ("MITIGATION_COMPLETED"))))
                    {
                        risk.removeTrigger (trigger);
                        trigger.delete ();
                    }
                }
            }            
            // null is returned on success and the error destination on failure.
            return (null);
        }
        catch (Throwable ex)
        {
            setError (request, response, ex);
            Util.handleException (ex);
            return (error);
        }
    }
}
