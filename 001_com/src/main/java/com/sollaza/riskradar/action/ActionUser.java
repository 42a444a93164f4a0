/*
 * Prepares the user list screen. After the list-screen preprocessing picks the target, it reads a
 * type filter and a sort direction from the request and fills in defaults for missing ones. It
 * echoes both back as request attributes and stores the current project's sorted licensed-user
 * list in the session.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionUser extends ActionListScreen {
    public ActionUser(String actionName, String target, String error) {
        super(actionName, target, error);
    }

    @Override
    public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            String target = super.preprocess(request, response);
            HttpSession session = request.getSession();
            Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");

            String displayTypeFilter = request.getParameter("displayTypeFilterAttr");
            String direction = request.getParameter("sortDirectionAttr");

            // Without parameters the list uses filter "0" and direction "-1"; the defaults are
            // then written back to the request so the page shows the values actually used.
            if (displayTypeFilter == null) {
                displayTypeFilter = "0";
            }

            if (direction == null) {
                direction = "-1";
            }

            request.setAttribute("displayTypeFilterAttr", displayTypeFilter);
            request.setAttribute("sortDirectionAttr", direction);

            session.setAttribute("usersListAttr", currentProject.getSortedLicensedUserArrayList(displayTypeFilter, direction));
            return target;
        } catch (Throwable t) {
            // On any failure the error target replaces the one returned by preprocessing.
            this.setError(request, response, t);
            Util.handleException(t);
            return error;
        }
    }
}
