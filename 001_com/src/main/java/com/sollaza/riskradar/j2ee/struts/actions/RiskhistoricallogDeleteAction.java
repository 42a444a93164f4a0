/*
 * Readies the historical-log form that Struts passes in for a deletion: it resets the form, sets
 * its crud method to "delete" and returns the "success" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.RiskhistoricallogForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RiskhistoricallogDeleteAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
         RiskhistoricallogForm riskhistoricallogForm = (RiskhistoricallogForm)form;

        riskhistoricallogForm.reset();

        // This comes after reset(), so the mode is the form's last write;
        // RiskhistoricallogSaveAction tests this value, ignoring case, to choose dao.delete.
        riskhistoricallogForm.setCrudMethod("delete");
        return mapping.findForward("success");
    }
}
