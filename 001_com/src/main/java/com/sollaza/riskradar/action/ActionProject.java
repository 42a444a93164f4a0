/*
 * Builds the sorted sub-project list of the project currently held in the session and stores it in
 * the session for the page chosen by the superclass. The display filter and sort order come from
 * the request.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action for showing list of sub projects
 */
public class ActionProject extends ActionListScreen {

    public ActionProject(String name, String page, String error) {
        super(name, page, error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            String toPage = super.preprocess(request, response);
            HttpSession session = request.getSession();
            // The parent must already be in the session; without it the call below throws, and the
            // catch returns the error page.
            Project parent = (Project) session.getAttribute("currentProjectObjectAttr");
            String projectDisplayType = request.getParameter("displayTypeFilterAttr");
            String sortOrder = request.getParameter("sortOrderAttr");
            request.getParameter("fromActionAttr");
            // Missing parameters fall back to filter "0" and sort "-1", and both values are echoed
            // as request attributes so the page shows the settings in force.
            if (projectDisplayType == null)  projectDisplayType = "0";
            if (sortOrder == null) sortOrder = "-1";
            request.setAttribute("displayTypeFilterAttr", projectDisplayType);
            request.setAttribute("sortOrderAttr", sortOrder);
            session.setAttribute("subProjectListAttr", parent.getSortedSubProjectArrayList(projectDisplayType, sortOrder));
            return(toPage);
        }
        catch (Throwable t) {
            setError(request, response, t);
            Util.handleException(t);
            return(error);
        }
    }
}
