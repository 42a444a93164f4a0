/*
 * Backs the mitigation step list screen of the risk held in the session. preprocess resolves the
 * sort field and direction, defaulting each to "1", and echoes them and the display filter back to
 * the page. It also stores the risk's steps, sorted that way, in the session under
 * mitiStepsObjectAttr. postprocess acts when saveDataAttr is true: for each step of the risk's set
 * it reads a per-step order parameter and saves every step whose parameter was posted, so steps
 * can be renumbered in one submit.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action List Screen extension for the Mitigation Step List screen
 *
 */

public class ActionMitigationStepList extends ActionListScreen
{
    /**
     * Unlike the other screens, the action name comes from the caller and is passed through to
     * ActionListScreen.
     */
    public ActionMitigationStepList (String name, String target, String error) 
    {
        super (name, target, error);
    }
    
    @Override
    public String preprocess (HttpServletRequest request, 
                              HttpServletResponse response)
    throws ServletException, java.io.IOException 
    {
        try
        {
            String target = super.preprocess (request, response);
            
            request.setAttribute ("mitigationStepDisplayTypeFilterAttr",
                                  request.getParameter ("mitigationStepDisplayTypeFilterAttr"));
            
            HttpSession session = request.getSession ();
            
            Project project = (Project) session.getAttribute ("currentProjectObjectAttr");
            
            // displayTypeFilterAttr serves as the sort field. Only a missing parameter defaults to
            // "1"; an empty string is kept as sent.
            String sortType = request.getParameter ("displayTypeFilterAttr");      //parse sort parameters
            String sortOrder = request.getParameter ("sortOrderAttr");
            if (sortType == null)
                sortType = "1";
            if (sortOrder == null)
                sortOrder = "1";
            request.setAttribute ("displayTypeFilterAttr", sortType);
            request.setAttribute ("sortOrderAttr", sortOrder);
            
            // The risk must be in the session, since its mitigation set is read straight away.
            Risk risk = (Risk) session.getAttribute ("riskObjectAttr");
            project = (Project) session.getAttribute ("currentProjectObjectAttr");
            MitigationSet mitSet = risk.getMitigationSet ();
            // The sorted list is rebuilt on every preprocess and stored in the session for the
            // page to render.
            List allMitSteps = mitSet.getSortedMitigationSteps (sortType, sortOrder);
            session.setAttribute ("mitiStepsObjectAttr", allMitSteps);
          
            return (target);
        }
        catch (Throwable ex)
        {
            // Errors are recorded on the request, passed to the shared handler, and routed to the
            // error destination.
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
            Risk risk = (Risk) session.getAttribute ("riskObjectAttr");
            String secondaryAction = request.getParameter ("secondaryActionAttr");
            
            if (saveData)
            {
                Iterator i;
                MitigationStep mitigationStep;
                String order;
                
                for (i = risk.getMitigationSet ().getMitigationSteps ().values ().iterator (); i.hasNext ();)
                {
                    mitigationStep = (MitigationStep) i.next ();
                    // Each step's new order arrives in a parameter named by this prefix plus the
                    // step id; for example, mitigationStepOrderAttr12 carries the order for step
                    // 12. Steps without such a parameter keep their order and are not saved.
                    order = request.getParameter ("mitigationStepOrderAttr" + mitigationStep.getId ());
                    if (order != null)
                    {
                        mitigationStep.setOrder (order);
                        // The first failed save throws, which ends the loop. Steps saved before it
                        // stay saved, and the exception is caught below and sent to the error
                        // destination.
                        if (!mitigationStep.save (false, loggedInUser.getUserName ()))
                            throw new ServletException (Translator.getText ("UNABLE_TO_SAVE_MITIGATION_STEP") + mitigationStep.getTitle ());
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
