/*
 * Copies the submitted user form into a new Users DTO and applies it through a DAO obtained from
 * UsersDaoFactory. The form's crudMethod text picks insert, update or delete. Any exception along
 * the way, from parsing, a null crudMethod or the DAO, becomes a global "internal.error" message
 * and the "failure" forward; otherwise "success" is returned.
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

public class UsersSaveAction extends Action {
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			UsersForm usersForm = (UsersForm) form;

			// Get a reference to the DAO
			UsersDao dao = UsersDaoFactory.create();

			// Construct a Users object
			Users dto = new Users();
			
			// Set all the object's attributes
			dto.setUserName( usersForm.getUserName() );
			dto.setPassword( usersForm.getPassword() );
			// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
			// such as "12a". That exception lands in the catch block and forwards to failure
			// before any DAO call is made.
			dto.setUserID( Integer.parseInt( usersForm.getUserID() ) );
			dto.setIsLicensed( usersForm.getIsLicensed() );
			dto.setIsAdmin( usersForm.getIsAdmin() );
			dto.setEmployeeNumber( usersForm.getEmployeeNumber() );
			dto.setDepartment( usersForm.getDepartment() );
			dto.setPhone( usersForm.getPhone() );
			dto.setFirstName( usersForm.getFirstName() );
			dto.setLastName( usersForm.getLastName() );
			dto.setSecurityClearance( usersForm.getSecurityClearance() );
			dto.setEmailAddress( usersForm.getEmailAddress() );
			dto.setIsEnterpriseUser( usersForm.getIsEnterpriseUser() );
			
			// Insert the row
			if ( usersForm.getCrudMethod().equalsIgnoreCase("insert") )
			{
				// The comparisons ignore case, so "INSERT" or "Insert" also insert. A crudMethod
				// matching none of the three words makes no DAO call and still reaches the success
				// forward.
				dao.insert( dto );
			}
			else
			// Update the row
			if ( usersForm.getCrudMethod().equalsIgnoreCase("update") )
			{
				dao.update( dto.createPk(), dto );
			}
			else
			// Delete the row
			if ( usersForm.getCrudMethod().equalsIgnoreCase("delete") )
			{
				dao.delete( dto.createPk() );
			}
			
			// Forward control to the specified success URI
            return ( mapping.findForward( "success" ) );
		} catch ( Exception e ) {
			ActionErrors _errors = new ActionErrors();
			// The message argument joins the exception's class name and its message, so the
			// failure page can tell a parse error from a DAO error.
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getClass().getName() + ": " + e.getMessage()));
			this.saveErrors(request, _errors);
			return ( mapping.findForward( "failure" ) );
		}
	}
}
