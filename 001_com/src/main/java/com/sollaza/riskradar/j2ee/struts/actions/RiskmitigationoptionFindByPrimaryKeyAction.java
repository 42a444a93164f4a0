/*
 * Loads one mitigation option by a key made of project, risk and option IDs read from request
 * parameters, then copies it into a new RiskmitigationoptionForm. That form is stored in the
 * session under "Riskmitigationoption", and the action forwards to the forward named by the
 * requested crud method. A bad parameter, a DAO error or a missing row becomes a global
 * "internal.error" message with the "failure" forward.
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

public class RiskmitigationoptionFindByPrimaryKeyAction extends Action {

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {

            // A missing or non-numeric parameter makes parseInt throw; for example projectID=7x is
            // reported as 'java.lang.NumberFormatException: For input string: "7x"'.
            int _projectID = Integer.parseInt(request.getParameter("projectID"));

            int _riskID = Integer.parseInt(request.getParameter("riskID"));

            int _mitigationOptionID = Integer.parseInt(request.getParameter("mitigationOptionID"));

            RiskmitigationoptionDao dao = RiskmitigationoptionDaoFactory.create();

            // use key to get Riskmitigationoption dto
            Riskmitigationoption dto = dao.findByPrimaryKey(_projectID, _riskID, _mitigationOptionID);
            // A null result is turned into an exception, so a key with no matching row takes the
            // same failure path as any other error.
            if( dto == null ) {
                throw new RuntimeException("Finder did not return any data");
            }

            // get view type
            String crudMethod = request.getParameter("crudMethod");
            // With no crudMethod parameter the option is shown as "view"; this string is also the
            // forward name returned below, so each value a caller sends needs a matching forward.
            if( crudMethod == null ) {
                crudMethod = "view";
            }

            // populate Struts form from bean properties
            RiskmitigationoptionForm riskmitigationoptionForm = new RiskmitigationoptionForm();
            riskmitigationoptionForm.setCrudMethod(crudMethod);

            // The three key IDs are turned into text with String.valueOf so that
            // RiskmitigationoptionSaveAction can parse them back with parseInt.
            riskmitigationoptionForm.setProjectID(String.valueOf(dto.getProjectID()));
            riskmitigationoptionForm.setRiskID(String.valueOf(dto.getRiskID()));
            riskmitigationoptionForm.setMitigationOptionID(String.valueOf(dto.getMitigationOptionID()));
            riskmitigationoptionForm.setDescription(dto.getDescription());
            // Enabled and newRiskLevel are passed across without conversion, just as the Save
            // action copies them back into the bean.
            riskmitigationoptionForm.setEnabled(dto.getEnabled());
            riskmitigationoptionForm.setNewRiskLevel(dto.getNewRiskLevel());

            // place form into session
            request.getSession().setAttribute("Riskmitigationoption", riskmitigationoptionForm);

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
