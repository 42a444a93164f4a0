/*
 * Builds the sorted sub-project list of the current project and stores it in the session. The sort
 * comes from the request, but a missing value or a source action containing "actionAdminHome"
 * resets it to type "0" and order "-1". The chosen sort is also set on the request.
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

public class ActionSubProject extends ActionGeneric
{
	public ActionSubProject(String name, String target, String error)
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
			// The reset happens on a match, the reverse of the risk screens, which keep their sort
			// only when they are the source.
			if(sortType == null || from.contains("actionAdminHome"))
				sortType = "0";
			if(sortOrder == null || from.contains("actionAdminHome"))
				sortOrder = "-1";
			
			req.setAttribute("displayTypeFilterAttr", sortType);
			req.setAttribute("sortOrderAttr", sortOrder);
			// The list goes into the session rather than the request, so it outlives this request.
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
}
