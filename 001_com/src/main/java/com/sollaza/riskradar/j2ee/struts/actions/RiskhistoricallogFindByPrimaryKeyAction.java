/*
 * Loads one historical-log record by a three-part key read from request parameters and copies its
 * fields, as strings, into a new RiskhistoricallogForm. That form is stored in the session under
 * "Riskhistoricallog", and the action forwards to the forward named by the requested crud method.
 * A bad key parameter, a DAO error or a missing row becomes a global "internal.error" message with
 * the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.RiskhistoricallogDao;
import com.sollaza.riskradar.j2ee.dto.Riskhistoricallog;
import com.sollaza.riskradar.j2ee.factory.RiskhistoricallogDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.RiskhistoricallogForm;

import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RiskhistoricallogFindByPrimaryKeyAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {

            // A missing or non-numeric parameter makes parseInt throw; for example
            // historicalLogID=12a is reported as 'java.lang.NumberFormatException: For input
            // string: "12a"'.
            int _historicalLogID = Integer.parseInt(request.getParameter("historicalLogID"));

            int _projectID = Integer.parseInt(request.getParameter("projectID"));

            int _riskID = Integer.parseInt(request.getParameter("riskID"));

            RiskhistoricallogDao dao = RiskhistoricallogDaoFactory.create();

            // use key to get Riskhistoricallog dto
            Riskhistoricallog dto = dao.findByPrimaryKey(_historicalLogID, _projectID, _riskID);
            // A null result is turned into an exception, so a key with no matching row takes the
            // same failure path as any other error.
            if( dto == null ) {
                throw new RuntimeException("Finder did not return any data");
            }

            // get view type
            String crudMethod = request.getParameter("crudMethod");
            // With no crudMethod parameter the record is shown as "view"; this string is also the
            // forward name returned below, so each value a caller sends needs a matching forward
            // in the mapping.
            if( crudMethod == null ) {
                crudMethod = "view";
            }

            // populate Struts form from bean properties
            RiskhistoricallogForm riskhistoricallogForm = new RiskhistoricallogForm();
            riskhistoricallogForm.setCrudMethod(crudMethod);

            riskhistoricallogForm.setProjectID(String.valueOf(dto.getProjectID()));
            riskhistoricallogForm.setRiskID(String.valueOf(dto.getRiskID()));
            riskhistoricallogForm.setHistoricalLogID(String.valueOf(dto.getHistoricalLogID()));
            riskhistoricallogForm.setWho(dto.getWho());
            // This uses the default date-time format that RiskhistoricallogSaveAction parses with,
            // so the value round-trips on the same locale; a null date stays null.
            riskhistoricallogForm.setWhenEntered(dto.getWhenEntered() == null ? null : DateFormat.getDateTimeInstance().format(dto.getWhenEntered()));
            riskhistoricallogForm.setComments(dto.getComments());

            // place form into session
            request.getSession().setAttribute("Riskhistoricallog", riskhistoricallogForm);

            return mapping.findForward(crudMethod);
        }
        catch( Exception e ) {
            ActionErrors _errors = new ActionErrors();
            _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
            saveErrors(request, _errors);
            return mapping.findForward("failure");
        }
    }
}
