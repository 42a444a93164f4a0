/*
 * Loads one risk trigger by the projectID and triggerID request parameters and copies it into a
 * new RisktriggerForm. That form is stored in the session under "Risktrigger", and the action
 * forwards to the name given by the crudMethod parameter, which defaults to "view". Every
 * exception, including a missing record, becomes a global "internal.error" message and the
 * "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.RisktriggerDao;
import com.sollaza.riskradar.j2ee.dto.Risktrigger;
import com.sollaza.riskradar.j2ee.factory.RisktriggerDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.RisktriggerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class RisktriggerFindByPrimaryKeyAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		try {
			// A missing or non-numeric parameter makes parseInt throw NumberFormatException, and
			// the catch turns it into "failure": "7" parses to 7, but "7a" fails.
			int _projectID = Integer.parseInt(request.getParameter("projectID"));
			int _triggerID = Integer.parseInt(request.getParameter("triggerID"));
			RisktriggerDao dao = RisktriggerDaoFactory.create();
			Risktrigger dto = dao.findByPrimaryKey(_projectID, _triggerID);
			// A lookup with no row is turned into an exception so that it takes the same failure
			// path as a bad parameter.
			if (null == dto) {
				throw new RuntimeException("Finder did not return any data");
			}
			// setup crud method...
			String crudMethod = request.getParameter("crudMethod");
			if (null == crudMethod) {
				crudMethod = "view";
			}
			RisktriggerForm risktriggerForm = new RisktriggerForm();
			risktriggerForm.setCrudMethod(crudMethod);
			// Numeric fields become strings through String.valueOf, so a trigger ID of 7 is stored
			// as "7". The trigger value is copied as it is.
			risktriggerForm.setProjectID(String.valueOf(dto.getProjectID()));
			risktriggerForm.setRiskID(String.valueOf(dto.getRiskID()));
			risktriggerForm.setTriggerID(String.valueOf(dto.getTriggerID()));
			risktriggerForm.setTriggerRule(String.valueOf(dto.getTriggerRule()));
			risktriggerForm.setTriggerValue(dto.getTriggerValue());
			risktriggerForm.setTriggerField(String.valueOf(dto.getTriggerField()));
			// make available to JSP...
			request.getSession().setAttribute("Risktrigger", risktriggerForm);
			// The session, not the request, holds the form, so it is still there on later
			// requests.
			return mapping.findForward(crudMethod);
		} catch (Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			saveErrors(request, _errors);
			return mapping.findForward("failure");
		}
	}
}
