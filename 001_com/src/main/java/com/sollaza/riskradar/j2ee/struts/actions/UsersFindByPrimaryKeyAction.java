/*
 * Loads one user by the userID request parameter and copies every field of the record into a new
 * UsersForm. That form is stored in the session under "Users", and the action forwards to the name
 * given by the crudMethod parameter, which defaults to "view". Every exception, including a
 * missing record, becomes a global "internal.error" message and the "failure" forward.
 */
package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.UsersDao;
import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.j2ee.factory.UsersDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.UsersForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class UsersFindByPrimaryKeyAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Exception {
		try {
			// An absent or non-numeric userID, such as "abc", throws NumberFormatException, and
			// the catch turns it into the "failure" forward.
			int _userID = Integer.parseInt(request.getParameter("userID"));
			UsersDao dao = UsersDaoFactory.create();
			Users dto = dao.findByPrimaryKey(_userID);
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
			UsersForm usersForm = new UsersForm();
			usersForm.setCrudMethod(crudMethod);
			// Every field except the user ID is passed through exactly as the DTO returns it; only
			// the user ID is converted with String.valueOf.
			usersForm.setUserName(dto.getUserName());
			usersForm.setPassword(dto.getPassword());
			usersForm.setUserID(String.valueOf(dto.getUserID()));
			usersForm.setIsLicensed(dto.getIsLicensed());
			usersForm.setIsAdmin(dto.getIsAdmin());
			usersForm.setEmployeeNumber(dto.getEmployeeNumber());
			usersForm.setDepartment(dto.getDepartment());
			usersForm.setPhone(dto.getPhone());
			usersForm.setFirstName(dto.getFirstName());
			usersForm.setLastName(dto.getLastName());
			usersForm.setSecurityClearance(dto.getSecurityClearance());
			usersForm.setEmailAddress(dto.getEmailAddress());
			usersForm.setIsEnterpriseUser(dto.getIsEnterpriseUser());
			// make available to JSP...
			request.getSession().setAttribute("Users", usersForm);
			return mapping.findForward(crudMethod);
		} catch (Exception e) {
			ActionErrors _errors = new ActionErrors();
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			saveErrors(request, _errors);
			return mapping.findForward("failure");
		}
	}
}
