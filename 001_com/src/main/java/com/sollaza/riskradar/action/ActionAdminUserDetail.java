package com.sollaza.riskradar.action;

import com.sollaza.riskradar.access.SecurityAccessor;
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

/**
 * Admin screen for one user: shows, creates, edits and deletes a user, working on the user held
 * in the session between preprocess and postprocess.
 */
public class ActionAdminUserDetail extends ActionGeneric
{
	public ActionAdminUserDetail(String target, String error)
	{
		super("actionAdminUserDetail", target, error);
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

			// A missing or empty id becomes -1, so no lookup happens.
			if (userID == null || userID.length() < 1)
				userID = "-1";

			if ("newAttr".equals(secondaryAction))
			{
				checkMaxUsers();
				session.setAttribute("userObjectAttr", new User());
				request.setAttribute("userIDAttr", "-1");
				return target;
			}
			if (Integer.parseInt(userID) == -1)
				return target;
			User user = new User(userID);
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
			String userID = request.getParameter("userIDAttr");
			User user = (User) session.getAttribute("userObjectAttr");

			if (saveData && !"newAttr".equals(secondaryAction) && !"deleteAttr".equals(secondaryAction))
			{
				if (user == null)
					throw new actionException(Translator.getText("UNABLE_TO_LOAD_USER") + userID);
				boolean wasLicensed = user.isLicensed();

				//the username is only changed when it was posted; a new user needs one
				String userName = request.getParameter("usernameAttr");
				if (userName != null || user.getId() == -1)
				{
					userName = (userName == null) ? "" : userName.trim();
					if (userName.length() < 1)
						throw new actionException(Translator.getText("INVALID_USERNAME_FORMAT"));
					// updateUser matches by user name, so another user's name would overwrite that user
					for (Object other : SecurityUtil.getUserList().values())
						if (((User) other).getUserName().equalsIgnoreCase(userName) && ((User) other).getId() != user.getId())
							throw new actionException(Translator.getText("INVALID_USERNAME") + userName);
					user.setUserName(userName);
				}

				if (user.getId() == -1)
				{
					// Stored as typed: ActionLogin encrypts a plain-text stored password at the first
					// login, where the new user is also made to change it.
					String password = request.getParameter("passwordAttr");
					if (password == null || password.length() < 1)
						throw new actionException(Translator.getText("INVALID_PASSWORD_FORMAT"));
					user.setPassword(password);
				}
				else
				{
					// keep the stored password, which the user may have changed since the load
					((SecurityAccessor) SecurityAccessor.getInstance()).loadCurrentPassword(user);
				}
				user.setEmailAddress(request.getParameter("emailAttr"));
				user.setEmployeeNumber(request.getParameter("employeeNumberAttr"));
				user.setDepartment(request.getParameter("departmentAttr"));
				user.setPhone(request.getParameter("phoneAttr"));
				user.setFirstName(request.getParameter("firstNameAttr"));
				user.setLastName(request.getParameter("lastNameAttr"));
				user.setIsLicensed(request.getParameter("isLicensedAttr"));
				user.setSecurityClearance(request.getParameter("securityClearanceAttr"));
				user.setIsAdmin(request.getParameter("isAdminAttr"));

				// a user that becomes licensed takes one of the licensed users
				if (user.isLicensed() && (user.getId() == -1 || !wasLicensed))
					checkMaxUsers();

				boolean newUser = (user.getId() == -1);
				if (!user.save(false, loggedInUser.getUserName()))
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_USER") + user.getUserName());
				if (newUser)
					Util.addUser(user);
				request.setAttribute("userIDAttr", user.getId() + "");
			}
			if ("newAttr".equals(secondaryAction))
			{
				checkMaxUsers();
				user = new User();
				session.setAttribute("userObjectAttr", user);
				request.setAttribute("userIDAttr", "-1");
			}
			else if ("deleteAttr".equals(secondaryAction))
			{
				if (user == null)
					throw new actionException(Translator.getText("UNABLE_TO_LOAD_USER") + userID);
				// an unsaved new user is only dropped from the session
				if (user.getId() != -1)
				{
					if (!user.delete())
						throw new actionException(Translator.getText("UNABLE_TO_DELETE_USER") + user.getUserName());
					Util.removeUser(user);
				}
				session.removeAttribute("userObjectAttr");
				request.setAttribute("userIDAttr", "-1");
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

	/**
	 * The licence limit on licensed users, as ActionChangeUserDetail checks it.
	 */
	private void checkMaxUsers() throws Exception
	{
		if (LicenseManager.getMaxUsers() !=-1 &&
			(LicenseManager.getMaxUsers() <= SecurityUtil.getLicensedUserList().size()))
		{
			throw new Exception(Translator.getText("UNABLE_TO_CREATE_USER"));
		}
	}
}
