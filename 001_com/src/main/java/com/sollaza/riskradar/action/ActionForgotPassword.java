/*
 * Resets a forgotten password after checking the caller's identity. postprocess builds a user from
 * the posted username, e-mail, employee number, first name and last name, and calls verify on it.
 * On a match it encrypts the posted new password and stores it under that username. preprocess
 * reads the verifiedUserAttr value that postprocess leaves on the request and turns anything but
 * "true" into an error. The result is also copied into the session so that later requests can see
 * it.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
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

public class ActionForgotPassword extends ActionGeneric
{
	public ActionForgotPassword(String name, String target, String error)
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
			// This relies on verifiedUserAttr already being set on the request, as postprocess
			// does; if it is absent, the null reference throws here and the outer catch sends the
			// request to the error target.
			boolean verifiedUser = request.getAttribute("verifiedUserAttr").equals("true");
			if (!verifiedUser)
			{
				session.setAttribute("verifiedUserAttr", "false");
				request.setAttribute("verifiedUserAttr", "false");
				// The flag is set to false in both scopes before the throw, so the error page and
				// later requests see the failed match.
				throw new actionException(Translator.getText("UNABLE_TO_MATCH_USER"));
			}
			session.setAttribute("verifiedUserAttr", "true");
			request.setAttribute("verifiedUserAttr", "true");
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
			// Only these five identifying fields are filled, and verify decides whether they match
			// a stored user.
			User user = new User();
			user.setUserName(request.getParameter("usernameAttr"));
			user.setEmailAddress(request.getParameter("emailAttr"));
			user.setEmployeeNumber(request.getParameter("employeeNumberAttr"));
			user.setFirstName(request.getParameter("firstNameAttr"));
			user.setLastName(request.getParameter("lastNameAttr"));
			Util.logIt("ActionForgotPassword: User "+user.getUserName());
			Util.logIt("ActionForgotPassword: request.getParameter(Util.USERNAME_ATTR_NAME) "+request.getParameter("usernameAttr"));
			Util.logIt("ActionForgotPassword: request.getParameter(Util.EMAIL_ADDRESS_ATTR_NAME) "+request.getParameter("emailAttr"));
			Util.logIt("ActionForgotPassword: request.getParameter(Util.EMPLOYEE_NUMBER_ATTR_NAME) "+request.getParameter("employeeNumberAttr"));
			Util.logIt("ActionForgotPassword: request.getParameter(Util.LAST_NAME_ATTR_NAME) "+request.getParameter("lastNameAttr"));
			Util.logIt("ActionForgotPassword: request.getParameter(Util.FIRST_NAME_ATTR_NAME) "+request.getParameter("firstNameAttr"));
			// On a failed match the method returns null without an error, and only
			// verifiedUserAttr="false" reports the outcome.
			if (!user.verify(user))
			{
				session.setAttribute("verifiedUserAttr", "false");
				request.setAttribute("verifiedUserAttr", "false");
				return null;
			}
      
		    SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
			String password = request.getParameter("passwordAttr");
			// The password is stored only in its encrypted form, keyed by the posted username.
			password = SecurityServices.getInstance().encrypt(request.getParameter("passwordAttr"));
			user.setPassword(password);
			try
			{
				securityAccessor.updateUserPassword(user.getUserName(), password);
				Util.logIt(new Date() +" Forgot Password : Password is Encrypted and Updated for User:"+user.getUserName()); 
			}
			catch (SQLException sqlException)
			{
				// A database failure goes to the error target, and verifiedUserAttr is then not
				// set to "true".
				setError(request, response, sqlException); 
				Util.handleException(sqlException);
				return error;
			}	
			// Set only after the password update succeeds, so preprocess accepts the request only
			// when both verification and storage worked.
			session.setAttribute("verifiedUserAttr", "true");
			request.setAttribute("verifiedUserAttr", "true");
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
