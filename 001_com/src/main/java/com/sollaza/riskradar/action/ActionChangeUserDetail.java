/*
 * Edits, creates and deletes user records, keeping the user being worked on in the session under
 * userObjectAttr. preprocess prepares that object: a blank user when secondaryActionAttr is
 * "newAttr" and the user count allows it, or a user loaded by the posted ID. postprocess saves the
 * form fields onto that user, or falls back to the logged-in user when none is stored, then either
 * starts another blank user or deletes the current one, depending on secondaryActionAttr. Both
 * methods send any exception, including a missing secondaryActionAttr or a non-numeric ID, to the
 * error target.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionChangeUserDetail extends ActionGeneric
{
	public ActionChangeUserDetail(String name, String target, String error)
	{
		super(name, target, error);
	}
	
	public String preprocess(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException
	{
		try
		{
			String target = super.preprocess(request, response);
			HttpSession session = request.getSession();
			String userID = request.getParameter("userIDAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			if (secondaryAction.equals("newAttr"))
			{
				// A limit of -1 means no cap; otherwise creation is refused once the licensed
				// users reach the limit, for example a limit of 10 with 10 licensed users gives 10
				// <= 10 and throws.
				if (LicenseManager.getMaxUsers() !=-1 &&
					(LicenseManager.getMaxUsers() <= SecurityUtil.getLicensedUserList().size()))
				{
					throw new Exception(Translator.getText("UNABLE_TO_CREATE_USER"));
				}
				User user = new User();
				session.setAttribute("userObjectAttr", user);
				request.setAttribute("userIDAttr", "-1");
			}
			// The ID is parsed from the request parameter, not from the "-1" attribute set above,
			// so a new-user request with any other ID still loads that user and replaces the blank
			// one in the session.
			if (Integer.parseInt(userID) == -1)
				return target;
			User user = new User(userID);
			// An unknown ID becomes an actionException naming the ID, and the outer catch routes
			// it to the error target.
			if (!user.load())
				throw new actionException(Translator.getText("UNABLE_TO_LOAD_USER") + userID);
			session.setAttribute("userObjectAttr", user);
			return target;
		}
		catch (Throwable ex)
		{
			setError(request, response, ex); 
			Util.handleException(ex);
			return error;
		}
	}
	
	public String postprocess(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException
	{
		try
		{
			super.postprocess(request, response);
			HttpSession session = request.getSession();
			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			User user = (User) session.getAttribute("userObjectAttr");
			
			// With no user being edited, the logged-in user's own record is the one that gets
			// changed.
			if (user == null)
				user = (User) session.getAttribute("loggedInUserObjectAttr");
			// Field edits are saved only on a plain save, never together with a create or delete
			// request.
			if (saveData && !secondaryAction.equals("newAttr") && !secondaryAction.equals("deleteAttr"))
			{
				// The name is captured before it may be replaced, because the stored password is
				// looked up under the old name.
				String oldUserName = user.getUserName();
				//the username is only changed when it was posted
				if( request.getParameter("usernameAttr") != null) {
					user.setUserName(request.getParameter("usernameAttr"));
				}
				user.setEmailAddress(request.getParameter("emailAttr"));

				User userPwd = new User();
				userPwd.setUserName(oldUserName);
				if (!userPwd.load())
				{
				    throw new ServletException(Translator.getText("INVALID_USERNAME") + oldUserName);	
				}
				// The password on the edited object is taken from the stored record, so a save
				// through this form carries the current stored password rather than one from the
				// request.
				user.setPassword(userPwd.getPassword());
				user.setEmployeeNumber(request.getParameter("employeeNumberAttr"));
				user.setDepartment(request.getParameter("departmentAttr"));
				user.setPhone(request.getParameter("phoneAttr"));
				user.setFirstName(request.getParameter("firstNameAttr"));
				user.setLastName(request.getParameter("lastNameAttr"));
				user.setIsLicensed(request.getParameter("isLicensedAttr"));
				user.setSecurityClearance(request.getParameter("securityClearanceAttr"));
				// Writes the user's current enterprise setting back unchanged, since the form does
				// not post it.
				user.setIsEnterpriseUser(user.isEnterpriseUser());
				// The first argument is passed as false and the logged-in user's name as the
				// second; a false result becomes an actionException naming the user.
				if (!user.save(false, loggedInUser.getUserName()))
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_USER") + user.getUserName());		
			}
			if (secondaryAction.equals("newAttr"))
			{
				// The same license cap as in preprocess applies before another blank user is
				// started.
				if (LicenseManager.getMaxUsers() !=-1 &&
					(LicenseManager.getMaxUsers() <= SecurityUtil.getLicensedUserList().size()))
				{
					throw new Exception(Translator.getText("UNABLE_TO_CREATE_USER"));
				}
				user = new User();
				session.setAttribute("userObjectAttr", user);
				request.setAttribute("userIDAttr", "-1");
			}
			else if (secondaryAction.equals("deleteAttr"))
			{
				if (!user.delete())
					throw new actionException(Translator.getText("UNABLE_TO_DELETE_USER") + user.getUserName());
				// After a successful delete, the object is removed from the session and the posted
				// ID is passed back on the request for the next page.
				session.removeAttribute("userObjectAttr");
				request.setAttribute("userIDAttr",request.getParameter("userIDAttr"));
			}
			return null;
		}
		catch (Throwable ex)
		{
			setError(request, response, ex); 
			Util.handleException(ex);
			return error;
		}
	}
}
