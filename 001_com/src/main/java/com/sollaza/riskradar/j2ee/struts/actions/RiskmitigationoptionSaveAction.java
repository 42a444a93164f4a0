/*
 * Converts a submitted mitigation-option form into a Riskmitigationoption bean, then uses a DAO
 * from RiskmitigationoptionDaoFactory to insert, update or delete it, as the form's crud method
 * says. Only the project, risk and option IDs are parsed; description, enabled and newRiskLevel
 * are copied without conversion. A malformed ID, or any DAO error, becomes a global
 * "internal.error" message and the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.RiskmitigationoptionDao;
import com.sollaza.riskradar.j2ee.dto.Riskmitigationoption;
import com.sollaza.riskradar.j2ee.factory.RiskmitigationoptionDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.RiskmitigationoptionForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RiskmitigationoptionSaveAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {

            RiskmitigationoptionForm riskmitigationoptionForm = (RiskmitigationoptionForm)form;
            RiskmitigationoptionDao dao = RiskmitigationoptionDaoFactory.create();

            // populate Riskmitigationoption dto bean from Struts form
            Riskmitigationoption dto = new Riskmitigationoption();

            // input parameter column projectID
            dto.setProjectID(Integer.parseInt(riskmitigationoptionForm.getProjectID()));

            // input parameter column riskID
            dto.setRiskID(Integer.parseInt(riskmitigationoptionForm.getRiskID()));

            // input parameter column mitigationOptionID
            dto.setMitigationOptionID(Integer.parseInt(riskmitigationoptionForm.getMitigationOptionID()));

            // input parameter column description
            dto.setDescription(riskmitigationoptionForm.getDescription());

            // input parameter column enabled
            dto.setEnabled(riskmitigationoptionForm.getEnabled());

            // input parameter column newRiskLevel
            dto.setNewRiskLevel(riskmitigationoptionForm.getNewRiskLevel());


            // The check ignores case, so "Insert" also matches; a null crud method throws
            // NullPointerException here, and the request ends in "failure".
            if( riskmitigationoptionForm.getCrudMethod().equalsIgnoreCase("insert") ){
                dao.insert(dto);
            } else if( riskmitigationoptionForm.getCrudMethod().equalsIgnoreCase("update") ){
                // The update gets the key from dto.createPk() and the whole bean, so every field
                // the DAO receives was copied from the submitted form.
                dao.update(dto.createPk(), dto);
            } else if( riskmitigationoptionForm.getCrudMethod().equalsIgnoreCase("delete") ){
                // A delete still parses all three IDs above, so each must be a valid int before
                // this call runs.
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
