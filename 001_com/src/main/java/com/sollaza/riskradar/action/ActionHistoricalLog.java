/*
 * Adds a user-written historical log entry to the risk held in the session when the form is
 * submitted with saveDataAttr set to true. postprocess builds the entry from that risk's project
 * and ID plus the logged-in user's name and saves it. Only after a successful save does it add the
 * entry to the risk's in-memory list, so a failed save leaves the list unchanged. Every failure
 * ends on the error target.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.HistoricalLog;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionHistoricalLog extends ActionGeneric
{

    public ActionHistoricalLog(String target, String error)
    {
        super("actionHistoricalLog",target,error);
    }

    public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

        try
        {
            super.postprocess(request,response);

            HttpSession session = request.getSession();
            // new Boolean(String) is true only for the text true in any letter case, so a missing
            // or different parameter means nothing is saved.
            boolean saveData    = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
            User loggedInUser   =  (User) session.getAttribute("loggedInUserObjectAttr");
            Risk risk = (Risk) session.getAttribute("riskObjectAttr");

            if (saveData)
            {
                HistoricalLog historicalLog = new HistoricalLog();
                historicalLog.setProjectID(risk.getProjectID());
                historicalLog.setRiskID(risk.getId());
                historicalLog.setUserName(loggedInUser.getUserName());
                historicalLog.setDescription(request.getParameter("historicalLogDescriptionAttr"));
                // A false return from save becomes an actionException whose message ends with the
                // user name, and the catch below turns it into the error target.
                if ( ! historicalLog.save(false, loggedInUser.getUserName()))
                {
                    throw new actionException(Translator.getText("UNABLE_TO_SAVE_HISTORICAL_LOG") + historicalLog.getUserName());
                }

                // Okay - update the list in risk:
                risk.addHistoricalLogEntry(historicalLog);
            }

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
