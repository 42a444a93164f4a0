package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.PasswordAttributes;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Action class is used to retrieve admin-specific password attributes data.
 *
 */
public class ActionAdminPasswordAttributes extends ActionGeneric {

	/**
	 * Constructor.
	 * 
	 * @param action String
	 * @param incomingForward String
	 * @param errorForward String
	 */
	public ActionAdminPasswordAttributes(String action, String incomingForward, String errorForward) {
		super(action, incomingForward, errorForward);
	}

	/**
	 * Loads the password attributes.
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws javax.servlet.ServletException, java.io.IOException
	 * @return String
	 */
	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
		try {
			String forward = super.preprocess(request, response);

			HttpSession session = request.getSession();

			PasswordAttributes passwordAttributes = new PasswordAttributes();
			// The attributes are loaded fresh on each preprocess and placed in the session for the
			// page; a failed load ends in the error forward.
			if (!passwordAttributes.load()) {
				throw new actionException(Translator.getText("UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES"));
			}

			session.setAttribute("passwordAttributesObjectAttr", passwordAttributes);

			return forward;
		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}

	/**
	 * Updates the password attributes.
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws javax.servlet.ServletException, java.io.IOException
	 * @return String
	 */
	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
		try {

			super.postprocess(request, response);

			//Extract parameter values from the request
			HttpSession session = request.getSession();
			// Only the text "true", in any case, turns saving on.
			boolean saveData = ((new Boolean(request.getParameter("saveDataAttr"))).booleanValue());
			String secondaryAction = (String) request.getParameter("secondaryActionAttr");
			User loggedInUser = (User) session.getAttribute("loggedInUserObjectAttr");

			if (saveData) {
				
				// The object is built from request values only; no stored record is read before
				// saving.
				PasswordAttributes passwordAttributes = new PasswordAttributes();
				
				// Save data
				passwordAttributes.setMinLength(request.getParameter("passwordMinLengthAttr"));
				passwordAttributes.setNumDifferent(request.getParameter("passwordNumDifferentAttr"));
				passwordAttributes.setDaysToExpire(request.getParameter("passwordDaysToExpireAttr"));
				passwordAttributes.setTwentyFourHour(request.getParameter("passwordTwentyFourHourFlagAttr"));

				// The user name comes from the session's logged-in user; a missing user throws
				// here before anything is saved.
				if (!passwordAttributes.save(false, loggedInUser.getUserName())) {
					throw new actionException(Translator.getText("UNABLE_TO_SAVE_PASSWORD_ATTRIBUTES"));
				}
				
				//Check if the save was performed when navigating away from the page
				if (secondaryAction.equals("passwordAttributesNavigateClicked")){
					session.setAttribute("actionAdminPasswordAttributesSaved","false");
				}
				//Viewing the page explicitly
				else{ 
					session.setAttribute("actionAdminPasswordAttributesSaved","true");
				}
			}
				
			return null;

		} catch (Throwable t) {
			setError(request, response, t);
			Util.handleException(t);
			return error;
		}
	}
}
