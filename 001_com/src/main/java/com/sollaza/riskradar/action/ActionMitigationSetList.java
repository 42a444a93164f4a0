/*
 * Backs the mitigation set list screen, where a stored mitigation set can be appended to the
 * mitigation set of a risk. preprocess only echoes the step display filter and the risk id back to
 * the page as request attributes. postprocess acts when saveDataAttr is true and the secondary
 * action is appendAttr. It loads the chosen set by mitigationSetIDAttr, or uses the set left in
 * the session when the id is missing or -1, and clones each of its steps into the risk's set. New
 * steps are numbered after the risk's last existing step. They take their probability, impacts,
 * responsible person, dates and completion from that last step, or from the risk itself with
 * today's dates when the risk has no steps yet.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action Generic extension for the Mitigation Set List screen
 *
 */

public class ActionMitigationSetList extends ActionGeneric 
{
    public ActionMitigationSetList (String target, String error) 
    {
        // Registered under the action name actionMitigationRetrieveSet.
        super ("actionMitigationRetrieveSet", target, error);
    }
    
    @Override
    public String preprocess (HttpServletRequest request, 
                              HttpServletResponse response)
    throws ServletException, java.io.IOException 
    {
        try
        {
            String target = super.preprocess (request, response);
            
            // Parameters are copied to request attributes so the page reached after the forward
            // sees the same filter and risk selection.
            request.setAttribute ("mitigationStepDisplayTypeFilterAttr",
                                  request.getParameter ("mitigationStepDisplayTypeFilterAttr"));

            request.setAttribute ("riskIDAttr",
                    request.getParameter ("riskIDAttr"));
            
            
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
            MitigationSet set = (MitigationSet) session.getAttribute ("mitigationSetObjectAttr");
            String riskID = request.getParameter ("riskIDAttr");
            String setID = request.getParameter ("mitigationSetIDAttr");
            // Order numbering starts at 1 when the risk has no steps.
            int stepID = 1;
            // This placeholder is read only when the risk already has steps, and in that case it
            // is first replaced by the last of them.
            MitigationStep prevMitStep = new MitigationStep ();
            
            if (saveData && secondaryAction.equals ("appendAttr"))
            {
                Iterator i;   
                Risk risk = project.getRiskById (riskID);
                MitigationSet mitigationSet = risk.getMitigationSet ();
                MitigationStep mitigationStep, newStep;
                
                // The size of this list decides which branch below fills in each copied step.
                List mapMitSteps = mitigationSet.getMitigationStepsAsArrayList ();
                if (mapMitSteps.size () > 0)
                {
                    // The last element of the list is taken as the previous step, and new order
                    // numbers continue from its order. Example: if that step has order 4, the
                    // copied steps get orders 5, 6 and so on.
                    prevMitStep = (MitigationStep) mapMitSteps.get ((mapMitSteps.size () - 1));
                    stepID = prevMitStep.getOrder () + 1; 
                }
                                
                // A real id loads the stored set. "-1" or a missing id falls back to the set the
                // detail screen left in the session.
                if (setID != null && !setID.equals ("-1"))
                {
                    set = Util.getMitigationSet (setID);
                }
                // When neither source gives a set, the request goes to the error destination with
                // a translated message.
                if (set == null)
                    throw new Exception (Translator.getText ("UNABLE_TO_LOAD_MITIGATION_SET"));
                    
                // Each step of the source set is cloned and repointed at the risk's set, risk and
                // project. An id of -1 marks the copy as unsaved.
                for (i = set.getMitigationSteps ().values ().iterator (); i.hasNext ();)
                {
                    mitigationStep = (MitigationStep) i.next ();
                    newStep = (MitigationStep) mitigationStep.clone ();
                    
                    newStep.setProjectID (mitigationSet.getProjectID ());
                    newStep.setRiskID (mitigationSet.getRiskID ());
                    newStep.setMitigationSetID (mitigationSet.getId ());
                    newStep.setId (-1);
                    newStep.setProjectRef (risk.getProjectRef ());
                    
                    if (mapMitSteps.size () > 0) //check if there are already some steps
                    {
                        // With existing steps, every copy inherits the last existing step's
                        // probability, impacts, person, dates and completion. Only the fields not
                        // set here keep the source step's values.
                        newStep.setOrder (stepID++); //new ID and order number
                        //other fields from previous mitigation step
                        newStep.setProbability (prevMitStep.getProbability ());
                        newStep.setCostImpact (prevMitStep.getCostImpact ());
                        newStep.setScheduleImpact (prevMitStep.getScheduleImpact ());
                        newStep.setTechPerformanceImpact (prevMitStep.getTechPerformanceImpact ());
                        newStep.setOtherRiskImpact (prevMitStep.getOtherRiskImpact ());
                        newStep.setResponsiblePerson (prevMitStep.getResponsiblePerson ());
                        newStep.setStartDate (prevMitStep.getStartDateObject ());
                        newStep.setDueDate (prevMitStep.getDueDateObject ());
                        newStep.setIsCompleted (prevMitStep.isCompleted ());
                        newStep.setCompletedDate (prevMitStep.getCompletedDateObject ());
                    } 
                    
                    //check if there are still empty steps add needed fields as if user is adding any step
                    if (mapMitSteps.size () == 0)
                    {
                        // For a risk without steps, the copies start from the risk's own
                        // probability and impacts. They get no responsible person, today as start,
                        // due and completed date, and an empty completion value. Example: copying
                        // three steps onto such a risk gives orders 1, 2 and 3.
                        newStep.setOrder (stepID++); //new ID and order number
                        //other fields from risk
                        newStep.setProbability (risk.getProbability ());
                        newStep.setCostImpact (risk.getCostImpact ());
                        newStep.setScheduleImpact (risk.getScheduleImpact ());
                        newStep.setTechPerformanceImpact (risk.getTechPerformanceImpact ());
                        newStep.setOtherRiskImpact (risk.getOtherRiskImpact ());
                        newStep.setResponsiblePerson ("");
                        newStep.setStartDate (new Date ());
                        newStep.setDueDate (new Date ());
                        newStep.setIsCompleted ("");
                        newStep.setCompletedDate (new Date ());
                    } 
                    
                    // Each copy is saved under the logged-in user and then added to the risk's
                    // mitigation set.
                    newStep.save (false, loggedInUser.getUserName ());
                    mitigationSet.addMitigationStep (newStep);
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
