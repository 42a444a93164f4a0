/*
 * Loads one user-project link by the userID and projectID request parameters and copies it into a
 * new UserprojectForm. That form is stored in the session under "Userproject", and the action
 * forwards to the name given by the crudMethod parameter, which defaults to "view". Every
 * exception, including a missing record, becomes a global "internal.error" message and the
 * "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.UserprojectDao;
import com.sollaza.riskradar.j2ee.dto.Userproject;
import com.sollaza.riskradar.j2ee.factory.UserprojectDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.UserprojectForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class UserprojectFindByPrimaryKeyAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		try {
			// Both parameters must parse as ints: "3" gives 3, while an absent or non-numeric
			// value throws NumberFormatException and leads to "failure".
			int _userID = Integer.parseInt(request.getParameter("userID"));
			int _projectID = Integer.parseInt(request.getParameter("projectID"));
			UserprojectDao dao = UserprojectDaoFactory.create();
			Userproject dto = dao.findByPrimaryKey(_userID, _projectID);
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
			UserprojectForm userprojectForm = new UserprojectForm();
			userprojectForm.setCrudMethod(crudMethod);
			// All three numbers become strings through String.valueOf, so an access level of 2 is
			// stored as "2".
			userprojectForm.setUserID(String.valueOf(dto.getUserID()));
			userprojectForm.setProjectID(String.valueOf(dto.getProjectID()));
			userprojectForm.setAccessLevelID(String.valueOf(dto.getAccessLevelID()));
			// make available to JSP...
			request.getSession().setAttribute("Userproject", userprojectForm);
			return mapping.findForward(crudMethod);
		} catch (Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			saveErrors(request, _errors);
			return mapping.findForward("failure");
		}
	}
}
