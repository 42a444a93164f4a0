/*
 * Loads one transfer risk by the riskID, originalProjectID and destinationProjectID request
 * parameters and copies it into a new TransferriskForm. That form is stored in the session under
 * "Transferrisk", and the action forwards to the name given by the crudMethod parameter, which
 * defaults to "view". Every exception, including a missing record, becomes a global
 * "internal.error" message and the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.TransferriskDao;
import com.sollaza.riskradar.j2ee.dto.Transferrisk;
import com.sollaza.riskradar.j2ee.factory.TransferriskDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.TransferriskForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class TransferriskFindByPrimaryKeyAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		try {
			// Each of the three parameters must parse as an int: "12" gives 12, while an absent or
			// non-numeric value throws NumberFormatException and leads to "failure".
			int _riskID = Integer.parseInt(request.getParameter("riskID"));
			int _originalProjectID = Integer.parseInt(request.getParameter("originalProjectID"));
			int _destinationProjectID = Integer.parseInt(request.getParameter("destinationProjectID"));
			TransferriskDao dao = TransferriskDaoFactory.create();
			Transferrisk dto = dao.findByPrimaryKey(_riskID, _originalProjectID, _destinationProjectID);
			// A lookup with no row is turned into an exception so that it takes the same failure
			// path.
			if (null == dto) {
				throw new RuntimeException("Finder did not return any data");
			}
			// setup crud method...
			String crudMethod = request.getParameter("crudMethod");
			if (null == crudMethod) {
				crudMethod = "view";
			}
			TransferriskForm transferriskForm = new TransferriskForm();
			transferriskForm.setCrudMethod(crudMethod);
			// The IDs become strings through String.valueOf, so a risk ID of 12 is stored as "12".
			transferriskForm.setRiskID(String.valueOf(dto.getRiskID()));
			transferriskForm.setOriginalProjectID(String.valueOf(dto.getOriginalProjectID()));
			transferriskForm.setDestinationProjectID(String.valueOf(dto.getDestinationProjectID()));
			// make available to JSP...
			request.getSession().setAttribute("Transferrisk", transferriskForm);
			return mapping.findForward(crudMethod);
		} catch (Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			saveErrors(request, _errors);
			return mapping.findForward("failure");
		}
	}
}
