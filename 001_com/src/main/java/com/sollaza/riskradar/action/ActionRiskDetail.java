/*
 * Drives the risk detail screen in two steps that share state through the session. preprocess puts
 * the risk to show under "riskObjectAttr": a blank risk with default ratings, a risk found among
 * the current project's own or transferred risks, or a risk loaded together with its owning
 * project, which then becomes the current project. postprocess, when saveDataAttr is true, works
 * on that same session object: it deletes it, or copies every posted field into it, settles its
 * mitigation options and its single internal and external trigger, saves it, and sends the
 * status-change emails. postprocess depends on preprocess having stored the risk for this screen,
 * and both read the project from "currentProjectObjectAttr".
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.ExternalTrigger;
import com.sollaza.riskradar.beans.HistoricalLog;
import com.sollaza.riskradar.beans.MitigationOption;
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
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Handles one risk at a time; the risk being edited lives in the session under "riskObjectAttr"
 * from one request to the next, so each step reads it from there.
 */
public class ActionRiskDetail extends ActionGeneric
{
    // ----------------------------------------------------------------------------------------------------
    // Constructors
    // ----------------------------------------------------------------------------------------------------

    /**
     * This method initializes the action.
     *
     * @param name   The name of the action.
     * @param target The action forward to use.
     * @param error  The error forward to use.
     */
    public ActionRiskDetail(String name, String target, String error)
    {
        super(name, target, error);
    }

    // ----------------------------------------------------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------------------------------------------------

    /**
     * This is the methods called from the servlet before the message has been
     * sent to the view.
     *
     * @param request The HttpServletRequest.
     * @param response The HttpServletResponse.
     * @return The string containing the forward to call for the successful request.
     * @throws ServletException
     * @throws IOException
     */
    @Override
    public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        try
        {
            // The base preprocess runs first, and its result is the forward returned on every
            // successful path below.
            String target = super.preprocess(request, response);

            HttpSession session = request.getSession();
            String riskID = request.getParameter("riskIDAttr");
            Project project = (Project) session.getAttribute("currentProjectObjectAttr");
            String secondaryAction = request.getParameter("secondaryActionAttr");

            // "newAttr" and "saveNewAttr" both show an empty form, so neither looks up riskIDAttr
            // here.
            if(secondaryAction.equals("newAttr") || secondaryAction.equals("saveNewAttr"))
            {
                Risk risk = new Risk();
                risk.setProjectRef(project);
                risk.setProjectID(project.getId());
                // Defaults for a blank risk: probability is the project's y-axis factor at index
                // 1, and each of the four impacts is the x-axis factor at the index given by
                // getCubeSize(); with a cube size of 5 that is getXAxisFactor(5).
                risk.setProbability(project.getYAxisFactor(1));
                risk.setCostImpact(project.getXAxisFactor(project.getCubeSize()));
                risk.setOtherRiskImpact(project.getXAxisFactor(project.getCubeSize()));
                risk.setScheduleImpact(project.getXAxisFactor(project.getCubeSize()));
                risk.setTechPerformanceImpact(project.getXAxisFactor(project.getCubeSize()));
                risk.create();

                session.setAttribute("riskObjectAttr", risk);                
                // An id of -1 marks the form as a risk not yet saved, and postprocess keeps to the
                // same convention.
                request.setAttribute("riskIDAttr", "-1");

                return(target);
            }

            // An id of -1 leaves whatever risk is already in the session untouched and goes
            // straight to the view.
            if((Integer.parseInt(riskID) == -1))
            {
                return(target);
            }

            // The project's own risks are searched first, then the risks transferred into it, so a
            // transferred risk can be opened from the current project too.
            Risk risk = project.getRiskById(riskID);

            if(risk == null)
            {
                risk = project.getTransferredRiskById(riskID);
            }

            // A risk not found in the current project is loaded together with its own project
            if((risk == null) && (request.getParameter("fromActionAttr").equalsIgnoreCase("actionRiskState") || request.getParameter("fromActionAttr").equalsIgnoreCase("actionRiskPrioritizeRollUp")))
            {
                // Builds a risk only from the posted risk and project ids so that getProjectID()
                // can name the project to fetch. The risk actually placed in the session is the
                // one re-read from that project at 696.
                risk = new Risk();
                risk.setId(request.getParameter("riskIDAttr"));
                risk.setProjectID(Integer.parseInt(request.getParameter("projectIDAttr")));
                risk.create();
                
                project = Util.getProject(risk.getProjectID());
                risk = project.getRiskById(riskID);

                // Both keys are pointed at the risk's own project, so postprocess and later
                // screens work in that project rather than the one the user came from.
                session.setAttribute("projectObjectAttr", project);
                session.setAttribute("currentProjectObjectAttr", project);
            }

            // May store null when no lookup found the risk and the request did not come from one
            // of the two screens above.
            session.setAttribute("riskObjectAttr", risk);
            return(target);
        }
        catch(Throwable ex)
        {
            setError(request, response, ex);
            Util.handleException(ex);
            // Any failure, including a missing parameter or an id that is not a number, is
            // recorded on the request and sends the error forward instead of the target.
            return(error);
        }
    } // End of preprocess()


    /**
     * This is the method called from the servlet to process the submitted
     * risk data.
     *
     * @param request The HttpServletRequest.
     * @param response The HttpServletResponse.
     * @return null for the successful request, otherwise the error forward.
     * @throws ServletException
     * @throws IOException
     */
    @Override
    public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        try
        {
            super.postprocess(request, response);

            HttpSession session = request.getSession();
            // Boolean parses the text case-insensitively: only "true" gives true; null or any
            // other text gives false, and then nothing below runs.
            boolean saveData = (new Boolean((String) request.getParameter("saveDataAttr"))).booleanValue();
            User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
            Project project = (Project) session.getAttribute("currentProjectObjectAttr");
            String secondaryAction = request.getParameter("secondaryActionAttr");
            String riskID = request.getParameter("riskIDAttr");
            String frompage = request.getParameter("fromActionAttr");

            if(saveData)
            {
                // The risk preprocess left in the session; every change below is made on this
                // object.
                Risk risk = (Risk) session.getAttribute("riskObjectAttr");
                // The status and state posted and the status held before any setter runs are kept
                // so that the transition checks at the end can compare old and new.
                String newStatus = request.getParameter("riskStatusAttr");
                String currentStatus = risk.getStatusAsString();
                String newState = request.getParameter("riskStateAttr");

                if(secondaryAction.equals("deleteAttr"))
                {
                    // The risk is taken out of the project's in-memory list before its stored row
                    // is deleted.
                    project.removeRisk(risk);

                    if(!risk.delete())
                    {
                        throw new actionException(Translator.getText("UNABLE_TO_DELETE_RISK")+risk.getTitle());
                    }

                    session.removeAttribute("riskObjectAttr");
                    // Hands the posted id back to the view. No later branch matches "deleteAttr",
                    // so nothing else happens on a delete.
                    request.setAttribute("riskIDAttr", request.getParameter("riskIDAttr"));
                }

                // An empty secondary action is a plain save; "saveNewAttr" saves the current risk
                // and then opens a blank one at 1026.
                if(secondaryAction.equals("") || secondaryAction.equals("saveNewAttr"))
                {
                    // Called before any field is overwritten, while the risk still holds its
                    // loaded values.
                    risk.createAudit(loggedInUser.getUserName());

                    // The level is read before the posted ratings are applied, so that the trend
                    // at 837 can compare it with the level after them.
                    String currentRiskLevel = risk.getLevel();

                    risk.setTitle(loggedInUser.getUserName(), request.getParameter("riskTitleAttr"));
                    risk.setDescription(loggedInUser.getUserName(), request.getParameter("riskDescriptionAttr"));
                    risk.setSecurityClassification(loggedInUser.getUserName(), request.getParameter("riskSecurityClassificationAttr"));
                    risk.setProbability(loggedInUser.getUserName(), request.getParameter("riskProbabilityAttr"));
                    risk.setCostImpact(loggedInUser.getUserName(), request.getParameter("riskCostImpactAttr"));
                    risk.setScheduleImpact(loggedInUser.getUserName(), request.getParameter("riskScheduleImpactAttr"));
                    risk.setTechPerformanceImpact(loggedInUser.getUserName(), request.getParameter("riskTechPerformanceAttr"));
                    risk.setOtherRiskImpact(loggedInUser.getUserName(), request.getParameter("riskOtherImpactAttr"));
                    risk.setRanking(loggedInUser.getUserName(), request.getParameter("riskRankingAttr"));
                    risk.setProgramAreas(loggedInUser.getUserName(), request.getParameter("riskProgramAresrAttr"));
                    risk.setContingencyPlan(loggedInUser.getUserName(), request.getParameter("riskContingencyPlanAttr"));
                    risk.setIdentificationDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate((String)request.getParameter("riskIdentificationDateAttr")));

                    String nextUpdate = (String)request.getParameter("riskNextUpdateAttr");

                    // An empty or missing date clears the field; only non-empty text is parsed as
                    // a display date. The same rule holds for the two impact dates below.
                    if(nextUpdate!=null && nextUpdate.length()>=1)
                    {
                        risk.setNextUpdate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(nextUpdate));
                    }
                    else
                    {
                        risk.setNextUpdate((Date)null);
                    }

                    String earlyImpactDate = (String)request.getParameter("riskEarlyImpactDateAttr");

                    if(earlyImpactDate!=null && earlyImpactDate.length()>=1)
                    {
                        risk.setEarlyImpactDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(earlyImpactDate));
                    }
                    else
                    {
                        risk.setEarlyImpactDate((Date)null);
                    }

                    String lastImpactDate = (String)request.getParameter("riskLastImpactDateAttr");

                    if(lastImpactDate!=null && lastImpactDate.length()>=1)
                    {
                        risk.setLastImpactDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate(lastImpactDate));
                    }
                    else
                    {
                        risk.setLastImpactDate((Date)null);
                    }
                    
                    risk.setOwner(loggedInUser.getUserName(), request.getParameter("riskOwnerAttr"));
                    risk.setMitigationDescription(loggedInUser.getUserName(), request.getParameter("riskMitigationDescriptionAttr"));
                    risk.setAssociationDescription(loggedInUser.getUserName(), request.getParameter("riskAssociationDescriptionAttr"));
                    // The order is the only field here set without the user's name.
                    risk.setOrder(request.getParameter("riskOrderAttr"));
                    risk.setIsCriticalPath(loggedInUser.getUserName(), request.getParameter("riskCriticalPathAttr"));
                    risk.setSourcePerson(loggedInUser.getUserName(), request.getParameter("riskSourcePersonAttr"));
                    risk.setRootCause(loggedInUser.getUserName(), request.getParameter("riskRootCauseAttr"));
                    risk.setAffectedPhase(loggedInUser.getUserName(), request.getParameter("riskAffectedPhaseAttr"));
                    risk.setControl(loggedInUser.getUserName(), request.getParameter("riskControlAttr"));
                    risk.setSource(loggedInUser.getUserName(), request.getParameter("riskSourceAttr"));
                    risk.setStatus(loggedInUser.getUserName(), request.getParameter("riskStatusAttr"));
                    risk.setState(loggedInUser.getUserName(), request.getParameter("riskStateAttr"));
                    risk.setFunctionalArea(loggedInUser.getUserName(), request.getParameter("riskFunctionalAreaAttr"));
                    risk.setCategory(loggedInUser.getUserName(), request.getParameter("riskCategoryAttr"));
                    // The posted value for each of the three milestones is resolved to one of the
                    // current project's milestones before it is stored on the risk.
                    risk.setMilestoneAffected(loggedInUser.getUserName(), project.getMilestone(request.getParameter("riskMilestoneAttr"), false));
                    risk.setSecondaryMilestoneAffected(loggedInUser.getUserName(), project.getMilestone(request.getParameter("riskSecondaryMilestoneAttr"), false));
                    risk.setTertiaryMilestoneAffected(loggedInUser.getUserName(), project.getMilestone(request.getParameter("riskTertiaryMilestoneAttr"), false));
                    risk.setMitigationCost(loggedInUser.getUserName(), request.getParameter("riskMitigationCostAttr"));
                    risk.setOccurrenceCost(loggedInUser.getUserName(), request.getParameter("riskOccurrenceCostAttr"));
                    risk.setOpportunityCost(loggedInUser.getUserName(), request.getParameter("riskOpportunityCostAttr"));
                    risk.setStatusDate(loggedInUser.getUserName(),DateUtilities.parseDisplayDate((String)request.getParameter("riskStatusDateAttr")));
                    risk.setWBSSpecification(loggedInUser.getUserName(), request.getParameter("wbsSpecificationAttr"));
                    risk.setContingencyCost(loggedInUser.getUserName(), request.getParameter("riskContingencyCostAttr"));

                    String newRiskLevel = risk.getLevel();

                    // Trend rules: a new risk or an unchanged level is LEVEL; High to anything
                    // lower is DOWN, and Mid to Low is DOWN. Every other change, such as Low to
                    // Mid, Mid to High or Low to High, is UP.
                    if((risk.getId() == -1) || (currentRiskLevel.equals(newRiskLevel)))
                    {
                        risk.setTrendLevel(loggedInUser.getUserName(), Util.RISK_TREND_LEVEL_LEVEL);
                    }
                    else if(currentRiskLevel.equals(Translator.getText("RISK_LEVEL_HIGH")) && !newRiskLevel.equals(Translator.getText("RISK_LEVEL_HIGH")))
                    {
                        risk.setTrendLevel(loggedInUser.getUserName(), Util.RISK_TREND_LEVEL_DOWN);
                    }
                    else if(currentRiskLevel.equals(Translator.getText("RISK_LEVEL_MID")) && newRiskLevel.equals(Translator.getText("RISK_LEVEL_LOW")))
                    {
                        risk.setTrendLevel(loggedInUser.getUserName(), Util.RISK_TREND_LEVEL_DOWN);
                    }
                    else
                    {
                        risk.setTrendLevel(loggedInUser.getUserName(), Util.RISK_TREND_LEVEL_UP);
                    }

                    // A new risk is saved first so that it gets an id for its children
                    if((risk.getId() == -1) && !risk.save(false, loggedInUser.getUserName()))
                    {
                        throw new actionException(Translator.getText("UNABLE_TO_SAVE_RISK")+risk.getTitle());
                    }

                    // Each option's inputs carry its id as a suffix, so option 3 reads
                    // mitigationOptionDescriptionAttr_3. Project and risk ids are set again so
                    // that options on a risk that was just saved get its new id.
                    Iterator i = risk.getMitigationOptions().values().iterator();

                    while(i.hasNext())
                    {
                        MitigationOption mitigationOption = (MitigationOption) i.next();

                        mitigationOption.setProjectID(risk.getProjectID());
                        mitigationOption.setRiskID(risk.getId());
                        mitigationOption.setDescription(request.getParameter("mitigationOptionDescriptionAttr_"+mitigationOption.getId()));
                        mitigationOption.setIsEnabled(request.getParameter("mitigationOptionIsEnabledAttr_"+mitigationOption.getId()));
                        mitigationOption.setNewRiskLevel(request.getParameter("mitigationOptionNewRiskLevelAttr_"+mitigationOption.getId()));
                    }

                    // Only the first internal trigger of the risk is edited from this form, and a
                    // field or a rule of -1 means there should be no trigger.
                    int triggerField = Integer.parseInt(request.getParameter("internalTriggerFieldAttr"));
                    int triggerRule = Integer.parseInt(request.getParameter("internalTriggerRuleAttr"));
                    String triggerValue = request.getParameter("internalTriggerValueAttr");
                    Trigger trigger;

                    if(risk.getTriggersAsArrayList().size() < 1)
                    {
                        trigger = null;
                    }
                    else
                    {
                        trigger = (Trigger) risk.getTriggersAsArrayList().get(0);
                    }

                    // There are three cases. With no trigger and both values chosen, a trigger is
                    // created and saved at once, which the risk's id from 855 makes possible. With
                    // a trigger and either value at -1, it is removed and deleted. With a trigger
                    // and both values chosen, it is only updated in memory. For example, field 4
                    // with rule -1 deletes an existing trigger.
                    if((trigger == null) && !((triggerField == -1) || (triggerRule == -1)))
                    {
                        trigger = new Trigger();
                        
                        trigger.setProjectID(risk.getProjectID());
                        trigger.setRiskID(risk.getId());
                        trigger.setTriggerRule(triggerRule);
                        trigger.setTriggerValueAndField(triggerField, triggerValue);

                        trigger.save(false, loggedInUser.getUserName());

                        risk.addTrigger(trigger);
                    }
                    else if((trigger != null) && ((triggerField == -1) || (triggerRule == -1)))
                    {
                        risk.removeTrigger(trigger);
                        trigger.delete();
                    }
                    else if(trigger != null)
                    {
                        trigger.setTriggerRule(triggerRule);
                        trigger.setTriggerValueAndField(triggerField, triggerValue);
                    }

                    // The first external trigger follows the same three cases, decided only by
                    // whether its rule is -1.
                    String extTriggerName = request.getParameter("externalTriggerNameAttr");
                    int extTriggerRule = Integer.parseInt(request.getParameter("externalTriggerRuleAttr"));
                    String extTriggerValue = request.getParameter("externalTriggerTriggerValueAttr");
                    String extCurrentValue = request.getParameter("externalTriggerCurrentValueAttr");
                    ExternalTrigger extTrigger;

                    if(risk.getExternalTriggersAsArrayList().size() < 1)
                    {
                        extTrigger = null;
                    }
                    else
                    {
                        extTrigger = (ExternalTrigger) risk.getExternalTriggersAsArrayList().get(0);
                    }

                    if((extTrigger == null) && !(extTriggerRule == -1))
                    {
                        extTrigger = new ExternalTrigger();

                        extTrigger.setProjectID(risk.getProjectID());
                        extTrigger.setRiskID(risk.getId());
                        extTrigger.setName(extTriggerName);
                        extTrigger.setRule(extTriggerRule);
                        extTrigger.setTriggerValue(extTriggerValue);
                        extTrigger.setCurrentValue(extCurrentValue);

                        extTrigger.save(false, loggedInUser.getUserName());

                        risk.addExternalTrigger(extTrigger);
                    }
                    else if((extTrigger != null) && (extTriggerRule == -1))
                    {
                        risk.removeExternalTrigger(extTrigger);
                        extTrigger.delete();
                    }
                    else if(extTrigger != null)
                    {
                        extTrigger.setName(extTriggerName);
                        extTrigger.setRule(extTriggerRule);
                        extTrigger.setTriggerValue(extTriggerValue);
                        extTrigger.setCurrentValue(extCurrentValue);
                    }

                    // Runs after both triggers are settled and before the save, so the save stores
                    // the result of the check.
                    risk.checkTrigger();
                    
                    if(!risk.save(false, loggedInUser.getUserName()))
                    {
                        throw new actionException(Translator.getText("UNABLE_TO_SAVE_RISK")+risk.getTitle());
                    }

                    // A risk that is found under neither lookup by the posted id is new to this
                    // project; for a new risk the posted id is "-1". It is added to the project,
                    // the new-risk email is sent, and the view gets its saved id.
                    if(project.getRiskById(riskID) == null && project.getTransferredRiskById(riskID) == null)
                    {
                        project.addRisk(risk);
                        if(risk != null)
                        {
                           Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
                        }
                        else
                        {
                           risk = project.getTransferredRiskById(riskID);
                        }

                        request.setAttribute("riskIDAttr", risk.getId()+"");
                    }
                    else if(request.getParameter("riskStatusAttr").trim().equalsIgnoreCase(Translator.getText("RETIRED_STATUS")))
                    {
                        Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
                    }
                    else if(currentStatus.equals(Translator.getText("RETIRED_STATUS")) && !newStatus.equals(Translator.getText("RETIRED_STATUS")))
                    {
                        risk.setStatus(loggedInUser.getUserName(), newStatus);
                        risk.setState(loggedInUser.getUserName(), 0);
                        risk.save(false, loggedInUser.getUserName());

                        Util.retireRiskEmail(risk, Translator.getText("ACCEPT_FROM_RETIRE_RISK_EMAIL_NOT"), Translator.getText("ACCEPT_FROM_RETIRE_RISK_EMAIL_MESSAGE"));
                        Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
                        Util.logIt("Risk "+risk.getDescription()+" has been Re-Activated to Pending from Retired Status.");
                    }
                    else if(newStatus.equals(Translator.getText("REJECTED_STATE")))
                    {
                        risk.setStatus(loggedInUser.getUserName(), newStatus);
                        risk.setState(loggedInUser.getUserName(), 0);
                        risk.save(false, loggedInUser.getUserName());

                        Util.rejectRiskEmail(project, risk, Translator.getText("REJECT_NEW_RISK_EMAIL_MESSAGE"));
                        Util.logIt("Risk "+risk.getDescription()+" has been Rejected and moved to Pending Status.");
                    }
                    else if(newState.equals(String.valueOf(2)) && currentStatus.equals(Translator.getText("REJECTED_STATE")) && !newStatus.equals(Translator.getText("REJECTED_STATE")))
                    {
                        risk.setStatus(loggedInUser.getUserName(), newStatus);
                        risk.setState(loggedInUser.getUserName(), 0);
                        risk.save(false, loggedInUser.getUserName());

                        Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
                        Util.logIt("Risk "+risk.getDescription()+" has been Re-Activated to Pending from Rejected Status.");
                    }
                }

                // A log entry is added only when the form came from the historical log screen.
                // With "saveNewAttr" it attaches to the risk just saved, because the blank risk
                // only replaces it at 1026.
                if(frompage.equals("actionRiskDetailHistoricalLog") && (secondaryAction.equals("new") || secondaryAction.equals("saveNewAttr")))
                {
                    HistoricalLog historicalLog = new HistoricalLog();

                    historicalLog.setProjectID(risk.getProjectID());
                    historicalLog.setRiskID(risk.getId());
                    historicalLog.setUserName(loggedInUser.getUserName());
                    historicalLog.setDescription(request.getParameter("historicalLogDescriptionAttr"));

                    // The entry is saved before it is added to the risk, so a failed save leaves
                    // the risk's log unchanged.
                    if(!historicalLog.save(false, loggedInUser.getUserName()))
                    {
                        throw new actionException(Translator.getText("UNABLE_TO_SAVE_HISTORICAL_LOG")+historicalLog.getUserName());
                    }

                    risk.addHistoricalLogEntry(historicalLog);
                }

                // Replaces the session risk with a blank one, using the same defaults as
                // preprocess, so that the form reopens empty with id -1.
                if(secondaryAction.equals("newAttr") || secondaryAction.equals("saveNewAttr"))
                {
                    risk = new Risk();
                    risk.setProjectRef(project);
                    risk.setProjectID(project.getId());
                    risk.setProbability(project.getYAxisFactor(1));
                    risk.setCostImpact(project.getXAxisFactor(project.getCubeSize()));
                    risk.setOtherRiskImpact(project.getXAxisFactor(project.getCubeSize()));
                    risk.setScheduleImpact(project.getXAxisFactor(project.getCubeSize()));
                    risk.setTechPerformanceImpact(project.getXAxisFactor(project.getCubeSize()));
                    risk.create();

                    session.setAttribute("riskObjectAttr", risk);
                    request.setAttribute("riskIDAttr", "-1");
                }
            }

            // On success postprocess returns null rather than a forward; any failure returns the
            // error forward instead.
            return(null);
        }
        catch(Throwable ex)
        {
            setError(request, response, ex);
            Util.handleException(ex);
            return(error);
        }
    } // End of postprocess()
}
