/*
 * Drives the banner edit screen in two steps: preprocess loads the banner named by bannerIDAttr
 * into the session, or a fresh one for new entries, and postprocess acts on that same session
 * object to reset, delete or save it. Id -1 marks a banner not yet stored, so no load is attempted
 * for it. Postprocess reads bannerObjectAttr rather than reloading, so preprocess must have run
 * first in the same session.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Banner;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionBanner extends ActionGeneric
{
	public ActionBanner(String target, String error)
	{
		super("actionBanner", target, error);
	}

	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			HttpSession session = request.getSession();

			String bannerID = request.getParameter("bannerIDAttr");
			
			// An absent or empty id is treated as -1, the new-banner marker, so parseInt below
			// never sees null or empty input.
			if (bannerID == null || bannerID.length() < 1)
				bannerID = "-1";
			
			String secondaryAction = request.getParameter("secondaryActionAttr");
			// Calling equals on the constant tolerates a missing secondaryActionAttr.
			if ("newAttr".equals(secondaryAction))
			{
				Banner banner = new Banner();
				session.setAttribute("bannerObjectAttr",banner);
				request.setAttribute("bannerIDAttr","-1");
				bannerID = "-1";
			}

			// the new function sets the attr so don't bother to run the rest
			if (Integer.parseInt(bannerID) == -1)
			{
				return target;
			}
			
			// Replaces whatever banner an earlier request left in the session.
			Banner banner = Util.getBanner(bannerID);
			session.setAttribute("bannerObjectAttr",banner);

			return target;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}

	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			super.postprocess(request, response);

			HttpSession session = request.getSession();

			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			String bannerID = request.getParameter("bannerIDAttr");
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			String secondaryAction = request.getParameter("secondaryActionAttr");

			Banner banner = (Banner)session.getAttribute("bannerObjectAttr");
				
			if (saveData)
			{
				// Once saveData is true, secondaryActionAttr must be present, since equals is
				// called on it directly.
				if (secondaryAction.equals("newAttr"))
				{
					// start over with a fresh banner
					banner = new Banner();
					session.setAttribute("bannerObjectAttr", banner);
					request.setAttribute("bannerIDAttr", "-1");
				}
				else if (secondaryAction.equals("deleteAttr"))
				{
					// Deletion uses the session copy loaded in preprocess, not the submitted id; a
					// false result is raised as an actionException carrying the banner name.
					if(!(banner.delete()))
					{
						throw new actionException(Translator.getText("UNABLE_TO_DELETE_BANNER") + banner.getName());
					}
					// once deleted, remove from session
					session.removeAttribute("bannerObjectAttr");
					request.setAttribute("bannerIDAttr", request.getParameter("bannerIDAttr"));
				}
				else
				{
					// Form values overwrite the session banner in place, so the edited values stay
					// in the session even if the save fails.
					banner.setName(request.getParameter("bannerNameAttr"));
					banner.setText(request.getParameter("bannerTextAttr"));

					if(!(banner.save(false, loggedInUser.getUserName())))
					{
						throw new actionException(Translator.getText("UNABLE_TO_SAVE_BANNER") + banner.getName());
					}
				}
			}
			return null;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}
}
