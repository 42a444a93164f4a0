/*
 * Converts a submitted historical-log form into a Riskhistoricallog bean, then uses a DAO from
 * RiskhistoricallogDaoFactory to insert, update or delete it, as the form's crud method says. The
 * IDs are parsed as ints and whenEntered as a date before any DAO call, so one malformed field
 * stops the whole request. If whenEntered is blank or only whitespace, it becomes null. Any
 * exception becomes a global "internal.error" message and the "failure" forward.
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

public class RiskhistoricallogSaveAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {

            RiskhistoricallogForm riskhistoricallogForm = (RiskhistoricallogForm)form;
            RiskhistoricallogDao dao = RiskhistoricallogDaoFactory.create();

            // populate Riskhistoricallog dto bean from Struts form
            Riskhistoricallog dto = new Riskhistoricallog();

            // input parameter column projectID
            dto.setProjectID(Integer.parseInt(riskhistoricallogForm.getProjectID()));

            // input parameter column riskID
            dto.setRiskID(Integer.parseInt(riskhistoricallogForm.getRiskID()));

            // input parameter column historicalLogID
            dto.setHistoricalLogID(Integer.parseInt(riskhistoricallogForm.getHistoricalLogID()));

            // input parameter column who
            dto.setWho(riskhistoricallogForm.getWho());

            // input parameter column whenEntered
            dto.setWhenEntered(riskhistoricallogForm.getWhenEntered() == null || riskhistoricallogForm.getWhenEntered().trim().length() == 0 ? null : DateFormat.getDateTimeInstance().parse(riskhistoricallogForm.getWhenEntered()));

            // input parameter column comments
            dto.setComments(riskhistoricallogForm.getComments());


            // The check ignores case, so "INSERT" also matches; a null crud method throws
            // NullPointerException here, and the request ends in "failure".
            if( riskhistoricallogForm.getCrudMethod().equalsIgnoreCase("insert") ){
                dao.insert(dto);
            } else if( riskhistoricallogForm.getCrudMethod().equalsIgnoreCase("update") ){
                // The update gets the key from dto.createPk() and the whole bean, so every field
                // the DAO receives was copied from the submitted form.
                dao.update(dto.createPk(), dto);
            } else if( riskhistoricallogForm.getCrudMethod().equalsIgnoreCase("delete") ){
                // For a delete every field above is still parsed, so a malformed whenEntered date
                // or ID fails the request, even though only the key is passed here.
                dao.delete(dto.createPk());
            }

            return mapping.findForward("success");
        }
        catch( Exception e ) {
            // The exception's class name and message go in as the argument of "internal.error",
            // and the error is saved on the request for the failure page to show.
            ActionErrors _errors = new ActionErrors();
            _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
            saveErrors(request, _errors);
            return mapping.findForward("failure");
        }
    }
}
