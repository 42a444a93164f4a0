/*
 * Backs the mitigation set detail screen and keeps the set being edited in the session under
 * mitigationSetObjectAttr. preprocess decides which set that is: a new blank set for newAttr, the
 * set already in the session when no id is given, or otherwise the set loaded by
 * Util.getMitigationSet. postprocess works on that same session object when saveDataAttr is true.
 * It either starts a fresh set, deletes the current set, or copies the form fields into the set
 * and saves it. For appendAttr it also copies the steps of the current risk's mitigation set into
 * the set. Failures in either phase go through setError and Util.handleException and send the
 * request to the error destination.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action Generic extension for the Mitigation Set Detail screen
 *
 */

public class ActionMitigationSetDetail extends ActionGeneric 
{
    public ActionMitigationSetDetail (String target, String error) 
    {
        // Registered under the action name actionMitigationStoreSet.
        super ("actionMitigationStoreSet", target, error);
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
            
            String setID = request.getParameter ("mitigationSetIDAttr");
            // A missing or empty id becomes -1, the marker for a set with no stored record.
            if (setID == null || setID.length () < 1) //new screen
                setID = "-1";
            String secondaryAction = request.getParameter ("secondaryActionAttr");
            // newAttr replaces any set left in the session by an earlier visit with an empty one.
            // It also forces the id to -1, both for the page and for the check below.
            if (secondaryAction.equals ("newAttr"))
            {
                MitigationSet set = new MitigationSet ();
                session.setAttribute ("mitigationSetObjectAttr", set);
                request.setAttribute ("mitigationSetIDAttr", "-1");
                setID = "-1";
            }
            
            // For -1 the session set is left as it is. That is the new empty set after newAttr, or
            // whatever set the session already held. Example: with mitigationSetIDAttr "" and a
            // secondary action other than newAttr, the target is returned without touching the
            // session.
            if (Integer.parseInt (setID) == -1)
                return (target);
            // Any other id reloads the set and replaces the previous session object. A non-numeric
            // id makes parseInt above throw and leads to the error destination.
            MitigationSet set = Util.getMitigationSet (setID);
            session.setAttribute ("mitigationSetObjectAttr", set);

            
            return (target);
        }
        catch (Throwable ex)
        {
            // The error is recorded on the request before the shared exception handling runs, and
            // then the error destination is returned.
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
            
            // new Boolean (String) is true only for "true" in any case, so a missing parameter
            // gives false and nothing is changed.
            boolean saveData = new Boolean (request.getParameter ("saveDataAttr")).booleanValue ();
            User loggedInUser = (User) session.getAttribute ("loggedInUserObjectAttr");
            Project project = (Project) session.getAttribute ("currentProjectObjectAttr");
            String secondaryAction = request.getParameter ("secondaryActionAttr");
            // The set edited here is the session object from preprocess, not one looked up by the
            // posted id.
            MitigationSet set = (MitigationSet) session.getAttribute ("mitigationSetObjectAttr");
            String riskID = request.getParameter ("riskIDAttr");
            
            if (saveData)
            {
                // newAttr discards the session set without saving and puts an empty set with id -1
                // in its place.
                if (secondaryAction.equals ("newAttr"))
                {
                    set = new MitigationSet ();
                    session.setAttribute ("mitigationSetObjectAttr", set);
                    request.setAttribute ("mitigationSetIDAttr", "-1");
                }
                else if (secondaryAction.equals ("deleteAttr"))
                {
                    // A failed delete aborts the request with the translated message followed by
                    // the set's title. The session attribute is removed only after a successful
                    // delete.
                    if (!set.delete ())
                        throw new actionException (Translator.getText ("UNABLE_TO_DELETE_MITIGATION_SET") + set.getTitle ());
                    session.removeAttribute ("mitigationSetObjectAttr");
                    // The deleted set's id is echoed back to the page.
                    request.setAttribute ("mitigationSetIDAttr", request.getParameter ("mitigationSetIDAttr"));
                }
                else
                {
                    // Any other secondary action, including appendAttr, first copies every form
                    // field onto the set and saves it under the logged-in user's name.
                    set.setTitle (request.getParameter ("mitigationSetTitleAttr"));
                    set.setAffectedPhase (request.getParameter ("mitigationSetAffectedPhaseAttr"));
                    set.setSecondaryAffectedPhase (request.getParameter ("mitigationSetSecondaryAffectedPhaseAttr"));
                    set.setControl (request.getParameter ("mitigationSetControlAttr"));
                    set.setSource (request.getParameter ("mitigationSetSourceAttr"));
                    set.setSecondarySource (request.getParameter ("mitigationSetSecondarySourceAttr"));
                    set.setCategory (request.getParameter ("mitigationSetCategoryAttr"));
                    set.setSecondaryCategory (request.getParameter ("mitigationSetSecondaryCategoryAttr"));
                    if (!set.save (false, loggedInUser.getUserName ()))
                        throw new actionException (Translator.getText ("UNABLE_TO_SAVE_MITIGATION_SET") + set.getTitle ());
                    // After saving, the set's id is passed on to the page as a string.
                    request.setAttribute ("mitigationSetIDAttr", set.getId () + "");
                }
                // appendAttr copies steps into the edited set from the mitigation set of the risk
                // named by riskIDAttr in the current project. The set was saved just above, so
                // getId () supplies its stored id for the copies.
                if (secondaryAction.equals ("appendAttr"))
                {
                    Iterator i;
                    Risk risk = project.getRiskById (riskID);
                    MitigationSet mitigationSet = risk.getMitigationSet ();
                    MitigationStep mitigationStep, newStep;
                    for (i = mitigationSet.getMitigationSteps ().values ().iterator (); i.hasNext (); )
                    {
                        mitigationStep = (MitigationStep) i.next ();
                        // Each step is cloned and repointed at this set's project, risk and set
                        // ids. Setting the id to -1 marks the copy as unsaved, the same marker the
                        // step detail screen uses for a new step.
                        newStep = (MitigationStep) mitigationStep.clone ();
                        newStep.setProjectID (set.getProjectID ());
                        newStep.setRiskID (set.getRiskID ());
                        newStep.setMitigationSetID (set.getId ());
                        newStep.setId (-1);
                        newStep.save (false, loggedInUser.getUserName ());
                        set.addMitigationStep (newStep);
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
