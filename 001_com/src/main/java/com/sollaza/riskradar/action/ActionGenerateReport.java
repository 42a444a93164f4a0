/*
 * Turns the report form's request parameters into one filter expression and passes it to the
 * report page through the session, along with the chosen banner, project, sort key, dates and
 * title. preprocess adds one condition for each filled-in field through addFilter, which joins
 * them with " && ". checkText throws on any text value that holds a double quote, so that value
 * cannot close the quoted literal it sits in. Any exception, including a bad number from
 * Long.parseLong or a missing required parameter, is caught and ends on the error target instead
 * of the normal one. postprocess only runs the base class step.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Banner;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionGenerateReport extends ActionGeneric
{
    public static final int PROJECT_IMPORT = 1;
    public static final int RISK_IMPORT    = 2;

    public ActionGenerateReport(String target, String error)
    {
        // Registers this action under the name actionGenerateReport; the caller supplies the
        // target and error page names.
        super("actionGenerateReport", target, error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        try
        {
            // The base class gives the normal target first, and the method returns it unchanged
            // unless an exception sends control to the error target.
            String target = super.preprocess(request, response);

            HttpSession session = request.getSession();
            
            Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");
            
            String reportTitle = request.getParameter("reportTitleAttr");
            String bannerID    = request.getParameter("bannerIDAttr");
            String projectID   = request.getParameter("projectIDAttr");
            String riskID      = request.getParameter("riskIDAttr");
            String phaseID     = request.getParameter("riskAffectedPhaseAttr");
            String typeID      = request.getParameter("riskCategoryAttr");
            
            String riskLevel         = request.getParameter("riskLevelAttr");
            String impactHorizon     = request.getParameter("riskHorizonAttr");
            String exposure          = request.getParameter("riskExposureAttr");
            String priority          = request.getParameter("riskOrderAttr");
            String startDate         = request.getParameter("reportStartDateAttr");
            String endDate           = request.getParameter("reportEndDateAttr");
            String reportType        = request.getParameter("reportTypeAttr");
            String reportOrder       = request.getParameter("reportOrderAttr");
            
            String riskOwner         = request.getParameter("riskOwnerFilterAttr");
            String days2Impact       = request.getParameter("daysToImpact");
            String riskControl       = request.getParameter("riskControlFilterAttr");
            String riskStatus        = request.getParameter("riskStatusFilterAttr");
            String pgmArea           = request.getParameter("riskProgramAreasFilterAttr");
	    String functlArea        = request.getParameter("riskFunctionalAreaFilterAttr");
	    String isCritPath        = request.getParameter("filterCriticalPathAttr");
            String secClassification = request.getParameter("riskSecClassificationFilterAttr");
            String riskSource        = request.getParameter("riskSourceFilterAttr");
            String riskAttentionLevel        = request.getParameter("riskAttentionLevelFilterAttr");
            String milestone         = request.getParameter("riskMilestoneFilterAttr");
           
            String lastUpdateDateFrom = request.getParameter("riskLastUpdatedFromAttr");
            String lastUpdateDateTo = request.getParameter("riskLastUpdatedToAttr");
            String nextUpdateDateFrom = request.getParameter("riskNextUpdateFromAttr");
            String nextUpdateDateTo= request.getParameter("riskNextUpdateToAttr");
            
            String filterType = null;
            
            Banner banner;
            
            // A missing, empty or "-1" banner ID means no banner was chosen, so an empty Banner is
            // stored rather than null.
            if (bannerID != null && bannerID.length() >= 1 && ! bannerID.equals("-1"))
            {
                banner = Util.getBanner(bannerID);
            }
            else
            {
                banner = new Banner();
            }
            
            Project project;
            
            // The same "-1" rule applies to the project; without a usable ID the report falls back
            // to the project held in the session as current.
            if (projectID != null && projectID.length() > 0 && ! projectID.equals("-1"))
            {
                project = Util.getProject(projectID);
            }
            else
            {
                project = currentProject;
            }
            
            
            if (phaseID != null && phaseID.length() > 0)
            {
                filterType = addFilter(filterType, "getAffectedPhaseAsString==\"" + checkText(phaseID) + "\"");
            }
            
            if (typeID != null && typeID.length() > 0)
            {
                filterType = addFilter(filterType, "getCategoryAsString==\"" + checkText(typeID) + "\"");
            }
  
            // Level, horizon and critical path values have their double quotes removed rather than
            // refused, so an entry of High"X still yields the condition getLevel=="HighX".
            if (riskLevel != null && riskLevel.length() > 0)
            {
                filterType = addFilter(filterType, "getLevel==\"" + riskLevel.replace("\"", "") + "\"");
            }
            
            if (impactHorizon != null && impactHorizon.length() > 0)
            {
                filterType = addFilter(filterType, "getHorizon==\"" + impactHorizon.replace("\"", "") + "\"");
            }
            
            if (exposure != null && exposure.length() > 0)
            {
                // Exposure goes into a quoted >= condition, while priority, risk ID and days to
                // impact go in as unquoted numbers parsed with Long.parseLong, so a non-numeric
                // entry throws and the request ends on the error target.
                filterType = addFilter(filterType, "getExposureAsString>=\"" + checkText(exposure.trim()) + "\"");
            }
            
            if (priority != null && priority.length() > 0)
            {
                filterType = addFilter(filterType, "getOrder<=" + Long.parseLong(priority.trim()));
            }
            
            if (startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0)
            {
                // The range is added as two conditions whose parentheses only balance together:
                // dates A and B give ((compareDate(getIdentificationDateObject,"A")>=0)  &&
                // (compareDate(getIdentificationDateObject,"B")<=0)) , which is why both ends must
                // be filled in before either is added.
                filterType = addFilter(filterType, "((compareDate(getIdentificationDateObject,\"" + checkText(startDate) + "\")>=0) ");
                filterType = addFilter(filterType, "(compareDate(getIdentificationDateObject,\"" + checkText(endDate) + "\")<=0)) ");
            }
            
            if (riskID != null && riskID.length() > 0)
            {
                filterType = addFilter(filterType, "getId==" + Long.parseLong(riskID.trim()));
            }  
            
            // For owner, control, attention level, status, program area, functional area, security
            // classification and source, a value of Yes in any letter case adds no condition, just
            // as an empty value doesn't.
            if (riskOwner != null && riskOwner.length() > 0 && ! riskOwner.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getOwnerAsString==\"" + checkText(riskOwner) + "\"");
            }
            
            if (days2Impact != null && days2Impact.length() > 0)
            {
                filterType = addFilter(filterType, "getDaysToImpact<=" + Long.parseLong(days2Impact.trim()));
            }  
            
            if (riskControl != null && riskControl.length() > 0 && ! riskControl.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getControlAsString==\"" + checkText(riskControl) + "\"");
            } 

            if (riskAttentionLevel != null && riskAttentionLevel.length() > 0 && ! riskAttentionLevel.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getAttentionLevelAsString==\"" + checkText(riskAttentionLevel) + "\"");
            }
            
            if (riskStatus != null && riskStatus.length() > 0 && ! riskStatus.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getStatusAsString==\"" + checkText(riskStatus) + "\"");
            }
	           
	    if (pgmArea != null && pgmArea.length() > 0 && ! pgmArea.equalsIgnoreCase("Yes"))
            {
                // Program and functional areas are trimmed and upper-cased here and compared with
                // upper-case getters, so the match ignores letter case and surrounding spaces.
                filterType = addFilter(filterType, "getProgramAreasUpper==\"" + checkText(pgmArea.trim().toUpperCase()) + "\"");
            }
	    
    	   if(functlArea != null && functlArea.length() >0 && !functlArea.equalsIgnoreCase("Yes"))
    	   {
    	   	filterType = addFilter(filterType, "getFunctionalAreaUpper==\"" + checkText(functlArea.trim().toUpperCase()) + "\"");
    	   }
	    if (isCritPath != null && isCritPath.length() > 0)
            {
                filterType = addFilter(filterType, "getCriticalPathAsString==\"" + isCritPath.replace("\"", "") + "\"");
            }
	   
            if (secClassification != null && secClassification.length() > 0 && ! secClassification.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getSecurityClassificationAsString==\"" + checkText(secClassification) + "\"");
             }
              
             if (riskSource != null && riskSource.length() > 0 && ! riskSource.equalsIgnoreCase("Yes"))
            {
                filterType = addFilter(filterType, "getSourceAsString==\"" + checkText(riskSource) + "\"");
            }

            if (milestone != null && milestone.length() > 0)
            {
                // Milestone is matched through a chained getter on the name of the risk's affected
                // milestone.
                filterType = addFilter(filterType, "getMilestoneAffected.getName==\"" + checkText(milestone) + "\"");
            }

            // reportFilterTypeAttr is read without a null check, so a request lacking it throws
            // and ends on the error target. filterByProject limits risks to the chosen project ID,
            // or to the current session project when none is chosen.
            if (request.getParameter("reportFilterTypeAttr").equalsIgnoreCase("filterByProject"))
           {
                if (projectID != null && projectID.length() > 0 && ! projectID.equals("-1"))
                {
                    filterType = addFilter(filterType, "getProjectID==" + Long.parseLong(projectID.trim()));
                }
                else
                {
                    filterType = addFilter(filterType, "getProjectID==" + currentProject.getId() + "");
                }
            }
            
            // Last-update and next-update ranges follow the same two-part pattern as the
            // identification date range, and both need both ends filled in.
            if (lastUpdateDateFrom != null && lastUpdateDateFrom.length() > 0 && lastUpdateDateTo != null && lastUpdateDateTo.length() > 0)
            {
                filterType = addFilter(filterType, "((compareDate(getLastUpdatedObject,\"" + checkText(lastUpdateDateFrom) + "\")>=0) ");
                filterType = addFilter(filterType, "(compareDate(getLastUpdatedObject,\"" + checkText(lastUpdateDateTo) + "\")<=0)) ");
            }
            
            if (nextUpdateDateFrom != null && nextUpdateDateFrom.length() > 0 && nextUpdateDateTo != null && nextUpdateDateTo.length() > 0)
            {
                filterType = addFilter(filterType, "((compareDate(getNextUpdateObject,\"" + checkText(nextUpdateDateFrom) + "\")>=0) ");
                filterType = addFilter(filterType, "(compareDate(getNextUpdateObject,\"" + checkText(nextUpdateDateTo) + "\")<=0)) ");
            }
            
            // With no field filled in, the expression starts from getId>=-1 rather than being
            // empty; a pending-risk report with an empty form gives getId>=-1 && getState==0.
            if (filterType == null)
            {
                filterType = addFilter(filterType, "getId>=-1");
            }
  
        // Pending-risk report files add getState==0, retired report files add no state condition,
        // and every other report type excludes state 2. For example, only level High with report
        // type summary.rpt gives getLevel=="High" && getState!=2. reportTypeAttr is also read
        // without a null check.
        if(reportType.equalsIgnoreCase("pendRiskDetail.rpt") ||
	   reportType.equalsIgnoreCase("pendRiskSummary.rpt")){
		 filterType = addFilter(filterType, "getState==0");
	}
	else if(!reportType.equalsIgnoreCase("retiredRiskDetail.rpt") &&
		!reportType.equalsIgnoreCase("retiredRiskSummary.rpt")){
		filterType = addFilter(filterType, "getState!=2");
	}
	
        if (reportType.equalsIgnoreCase("retiredRiskDetail.rpt") ||
	    reportType.equalsIgnoreCase("retiredRiskSummary.rpt"))
        {
                // Retired reports instead match the status text against the translated retired
                // label, so the result depends on the active translation.
                filterType = addFilter(filterType, "getStatusAsString==\"" + Translator.getText("RETIRED_STATUS") + "\"");
        }

            // The report page reads these session keys; setAttribute replaces any earlier value
            // under the same key, and the start and end dates are stored as entered.
            session.setAttribute("reportSortKeyAttr"  , reportOrder);
            session.setAttribute("bannerObjectAttr"   , banner);
            session.setAttribute("projectObjectAttr"  , project);
            session.setAttribute("reportFilterTypeAttr",filterType);
            session.setAttribute("reportStartDateAttr", startDate);
            session.setAttribute("reportEndDateAttr", endDate);
            session.setAttribute("reportTitleAttr", reportTitle);
        return target;
        }
        catch (Throwable ex)
        {
            // Throwable is caught so that any failure, including the IllegalArgumentException from
            // checkText, is recorded for the page through setError and logged before the error
            // target is returned.
            setError(request, response, ex);
            Util.handleException(ex);
            return error;
        }
    }
    
    /**
     * A null or empty start returns the new condition alone, so the first call needs no special
     * case: addFilter(null,"a") gives "a", then addFilter("a","b") gives "a && b".
     */
    private String addFilter(String intialString, String newFilter)
    {
        if (intialString == null || intialString.length() < 1)
        {
            return newFilter;
        }
        else
        {
            return intialString + " && " + newFilter;
        }
    }

    /**
     * Every quoted text value passes through here; a double quote would end the literal early and
     * change the expression, so it is refused with an exception instead of being escaped.
     */
    private String checkText(String value)
    {
        if (value.indexOf('"') >= 0)
        {
            throw new IllegalArgumentException("Invalid filter value");
        }
        return value;
    }

    public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

        try
        {
            // Runs the base class post-processing and returns null on success; on any exception
            // the error target is returned.
            super.postprocess(request,response);
            
            HttpSession session = request.getSession();
            boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
            User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
            Project project = (Project) session.getAttribute("currentProjectObjectAttr");
            String action = request.getParameter("secondaryActionAttr");
       
            return null;
        }
        catch (Throwable ex)
        {
            setError(request, response, ex);
            Util.handleException(ex);
            return error;
        }


    }
    
}
