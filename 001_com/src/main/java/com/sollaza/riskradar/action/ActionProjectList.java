/*
 * Builds the top-level project list that the logged-in user may access, filtered and sorted by
 * request parameters, and stores it in the session. It enforces the licensed project limit for
 * users who are neither admins nor enterprise users. On a standalone install, preprocess also
 * calls postprocess to make project 1 current, then returns the pending risk list action's target
 * instead of its own page. Otherwise postprocess stores the project named by the projectIDAttr
 * parameter as the current project.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action for showing topLevelProjectObjectAttr
 */

public class ActionProjectList extends ActionGeneric {

    public ActionProjectList(String page, String error) {
        super("actionProjectList", page, error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            String toPage = super.preprocess(request, response);
            HttpSession session = request.getSession();
            Project rootList = Util.getProjectStartEnd(1);
            // The total is counted from the root returned by getProjectStartEnd(1) and is compared
            // with the license limit below.
            int totalProjects = Project.countAllProjects(rootList);
            String projectDisplayType = request.getParameter("displayTypeFilterAttr");
            String sortOrder = request.getParameter("sortOrderAttr");
            String fromAction = request.getParameter("fromActionAttr");
            // Filter and sort are kept only when the request came from this same list; otherwise
            // they reset. Example: fromActionAttr "actionReports" with displayTypeFilterAttr "2"
            // yields "0".
            if ((projectDisplayType == null) || !("actionProjectList".equalsIgnoreCase(fromAction))) projectDisplayType = "0";
            if ((sortOrder == null) || !("actionProjectList".equalsIgnoreCase(fromAction))) sortOrder = "-1";
            request.setAttribute("displayTypeFilterAttr", projectDisplayType);
            request.setAttribute("sortOrderAttr", sortOrder);
            User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
            // A limit of -1 skips the check. With a limit of 5 and 6 projects, a user who is
            // neither admin nor enterprise is refused.
            if ((LicenseManager.getMaxProjects() != -1) && (LicenseManager.getMaxProjects() < totalProjects) && !(loggedInUser.isAdmin()) && !(loggedInUser.isEnterpriseUser())) {
                throw new ServletException (Translator.getText("LICENSE_EXCEEDED_MAX_PROJECTS") + " " + LicenseManager.getMaxProjects() + "-" + totalProjects);
            }
            ArrayList topLevelList = new ArrayList();
            topLevelList.add(rootList);
            // getTopLevelAccessProjects replaces the one-item list built from the root with the
            // list kept for this user.
            topLevelList = loggedInUser.getTopLevelAccessProjects(topLevelList);
            // Non-numeric filter or sort values make parseInt throw, which the catch turns into
            // the error page.
            session.setAttribute("topLevelProjectObjectAttr", rootList.getSortedProjectArrayList(topLevelList, Integer.parseInt(projectDisplayType), Integer.parseInt(sortOrder)));
            if (LicenseManager.isProductStandalone()) {
                this.postprocess(request, response);
                Action pendingRiskListA = ControllerInit.getInstance().getToAction("actionPendingRiskList");
                // The pending risk list action runs after the current project has been set, and
                // its target replaces this action's page.
                toPage = pendingRiskListA.preprocess(request, response);
            }
            return(toPage);
        }
        catch (Throwable t) {
            setError(request, response, t);
            Util.handleException(t);
            return(error);
        }
    }

    public String postprocess(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            super.postprocess(request, response);
            HttpSession session = request.getSession();
            String projectIDValueAttr = null;
            // A standalone install always uses project id "1"; otherwise the id comes from the
            // request.
            if (LicenseManager.isProductStandalone()) projectIDValueAttr = "1";
            else                                         projectIDValueAttr = request.getParameter("projectIDAttr");
            // A missing, empty or "-1" id leaves the current project unchanged and returns null,
            // the same result as success.
            if (projectIDValueAttr == null || projectIDValueAttr.equals("") || projectIDValueAttr.length() < 1 || projectIDValueAttr.equals("-1")) return null;
            Project p = Util.getProjectStart(Integer.parseInt(projectIDValueAttr));
            session.setAttribute("currentProjectObjectAttr", p);
            session.setAttribute("currentProjectIDAttr", p.getId());
            return null;
        }
        catch (Throwable t) {
            setError(request, response, t);
            Util.handleException(t);
            return(error);
        }
    }

    private void getProjectList(int parentID) {

    }
}
