/*
 * Handles the first-time password change entirely in preprocess: it puts the password attributes
 * in the session for the page and, when saving is requested, checks the old password, validates
 * the new one and stores its encrypted form. Checking the old password loads the stored value onto
 * the logged-in user and compares it with the typed text, and then with the encrypted form of that
 * text. Passing the rules clears the user's new-user flag before the password is written. Each
 * normal outcome returns this action's own configured target, and the page learns what happened
 * from the session attributes pwdErrorMessage and pwdUpdateSuccess. Any exception sends the
 * request to the error target instead.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.PasswordAttributes;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.SecurityServices;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionChangeInitialPassword extends ActionGeneric
{
	public ActionChangeInitialPassword(String name, String target, String error)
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
			super.preprocess(request, response);
			HttpSession session = request.getSession();
			// Reset on every request, so a message from an earlier failed attempt does not show on
			// a later visit.
			session.setAttribute("pwdErrorMessage", "");
			PasswordAttributes passwordAttributes = new PasswordAttributes();
			// A failed load becomes an actionException, which the outer catch turns into the error
			// target.
			if (!passwordAttributes.load())
				throw new actionException(Translator.getText("UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES"));
			session.setAttribute("passwordAttributesObjectAttr", passwordAttributes);
			// A missing or non-"true" saveDataAttr parses to false, so the request only redisplays
			// the form and nothing is checked.
			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			String oldPassword = request.getParameter("oldPasswordAttr");
			String password = request.getParameter("newPasswordAttr");
			// The plain values are kept here because password and oldPassword are later reassigned
			// to their encrypted forms.
			String password2 = password;
			String oldPassword2 = oldPassword;
			User user = (User) session.getAttribute("loggedInUserObjectAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");
			if (saveData)
			{
				String errMessage = "";
				boolean validPassword = true;
			    SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
				// Fills the session user's password field from storage before the comparisons;
				// without a logged-in user, the user.getPassword() call below throws and the
				// request ends in the outer catch.
				securityAccessor.loadCurrentPassword(user);

			    // The old password is accepted if it equals the stored value either as typed or
			    // after encryption.
			    if (!user.getPassword().equals(oldPassword))
				{
					validPassword = false;
					//check against the encrypted form
				    oldPassword = SecurityServices.getInstance().encrypt(oldPassword2);
					if (user.getPassword().equals(oldPassword))
					{
						validPassword = true;
					}
				} 
				// Replaces the loaded value on the session user with the placeholder text before
				// any return, including the rejection just below.
				user.setPassword("encrypted");
				if (!validPassword)
				{
					errMessage = Translator.getText("PASSWORD_OLD_NOT_VALID");
					session.setAttribute("pwdErrorMessage", errMessage);
					String returnPage = "";
					// Failure stays on this action's own page, with pwdUpdateSuccess blank so no
					// success notice shows.
					returnPage = ControllerInit.getInstance().getToAction("actionChangeInitialPassword").getTarget();
					session.setAttribute("pwdUpdateSuccess","");

					return returnPage;
				}
        		password = SecurityServices.getInstance().encrypt(password2);
			    // The rules get both the plain and the encrypted new password, and any message
			    // other than an empty one rejects the change.
			    errMessage = user.checkPasswordRules(password2,password);

			    //reject a password that breaks the rules
				if (errMessage != "")
				{
					session.setAttribute("pwdErrorMessage", errMessage);
					String returnPage = "";
					returnPage = ControllerInit.getInstance().getToAction("actionChangeInitialPassword").getTarget();
					session.setAttribute("pwdUpdateSuccess","");

					return returnPage;
				}
        		user.setPassword(password);

				try
				{
					// The new-user flag is cleared before the password update, so an SQLException
					// from the second call leaves the flag at "N" with the old password still
					// stored.
					securityAccessor.updateIsNewUser(user.getUserName(),user.getId(),(String) "N");
					securityAccessor.updateUserPasswordNew(user.getUserName(),user.getId(), password);
					user.setPasswordDate(new Date());
					user.setPassword("encrypted");
					Util.logIt(new Date() +" Change Password : Password is Changed and Updated for User:"+user.getUserName()); 
				}
				catch (SQLException sqlException)
				{
					setError(request, response, sqlException); 
					Util.handleException(sqlException);
					return error;
				}
				
			}
			String returnPage = "";
			returnPage = ControllerInit.getInstance().getToAction("actionChangeInitialPassword").getTarget();
			// "update success" is set only after a save request gets through every check and both
			// updates.
			session.setAttribute("pwdUpdateSuccess", saveData ? "update success" : "");

			return returnPage;
		}
		catch (Throwable ex)
		{
			setError(request, response, ex); 
			Util.handleException(ex);
			return error;
		}
	}
}
