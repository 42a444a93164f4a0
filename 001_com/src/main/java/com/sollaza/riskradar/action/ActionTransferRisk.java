/*
 * Handles the post step of a risk transfer. It first runs the list-screen post processing, then
 * reads a save flag. Only when that flag is set does it look up the risk in the session's current
 * project, resolve the target project by id, put a translated transfer message in the session and
 * pass the user name, risk and both projects to the transfer utility.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Moves a risk from the current project to another project.
 */
public class ActionTransferRisk extends ActionListScreen {
    public ActionTransferRisk(String target, String error) {
        super("actionTransferRisk", target, error);
    }

    @Override
    public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
            super.postprocess(request, response);
            HttpSession session = request.getSession();
            // new Boolean(String) gives true only for "true" in any letter case, so a missing
            // parameter (null) or any other value skips the transfer and just returns null.
            boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
            User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
            Project currentProject = (Project) session.getAttribute("currentProjectObjectAttr");

            if (saveData) {
                String riskID = request.getParameter("riskIDAttr");
                String targetProjectID = request.getParameter("projectIDAttr"); //new project id (not name)
                Risk risk = currentProject.getRiskById(riskID);

                Project targetProject = Util.getProject(targetProjectID);

                String translatedTransfer = Translator.getText("MESSAGE_TRANSFER");
                // The message is put in the session before the transfer call, so it is already set
                // when the transfer is attempted.
                session.setAttribute("uploadMessageAttr", translatedTransfer);

                Util.transferRisk(loggedInUser.getUserName(), risk, currentProject, targetProject);
            }
            return null;
        } catch (Throwable t) {
            // Any failure, including a missing session attribute, records the error on the request
            // and returns the error target instead of null.
            this.setError(request, response, t);
            Util.handleException(t);
            return error;
        }
    }
}
