/*
 * Lists the current project's sub-projects in preprocess. The sort comes from the request and
 * resets to "0" and "-1" when it is missing or when the source action contains "actionAdminHome";
 * the sorted list is stored in the session. postprocess resolves the sort the same way and puts it
 * on the request but does not rebuild the list. The session list from the last preprocess
 * therefore stays in place.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionSubProjectShell extends ActionGeneric
{
	public ActionSubProjectShell(String name, String target, String error)
	{
		super(name, target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));

			String sortType = req.getParameter("displayTypeFilterAttr");
			String sortOrder = req.getParameter("sortOrderAttr");
			String from = req.getParameter("fromActionAttr");
			if(sortType == null || from.contains("actionAdminHome"))
				sortType = "0";
			if(sortOrder == null || from.contains("actionAdminHome"))
				sortOrder = "-1";
			
			req.setAttribute("displayTypeFilterAttr", sortType);
			req.setAttribute("sortOrderAttr", sortOrder);
			session.setAttribute("subProjectListAttr", project.getSortedSubProjectArrayList(sortType, sortOrder));
									
			return target;
		}
		catch(Throwable t)
		{
			setError(req, resp, t);
			Util.handleException(t);
			return error;
		}
	}	

	public String postprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{
			// Unlike the other actions here, postprocess returns whatever the base class returned
			// rather than null.
			String target = super.postprocess(req, resp);
			HttpSession session = req.getSession();
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));

			String sortType = req.getParameter("displayTypeFilterAttr");
			String sortOrder = req.getParameter("sortOrderAttr");
			String from = req.getParameter("fromActionAttr");
			// The reset happens on a match with "actionAdminHome", the reverse of the screens that
			// keep their sort only when they are the source.
			if(sortType == null || from.contains("actionAdminHome"))
				sortType = "0";
			if(sortOrder == null || from.contains("actionAdminHome"))
				sortOrder = "-1";
			
			req.setAttribute("displayTypeFilterAttr", sortType);
			req.setAttribute("sortOrderAttr", sortOrder);						

			return target;
		}
		catch(Throwable t)
		{
			setError(req, resp, t);
			Util.handleException(t);
			return error;
		}
	}	
}
