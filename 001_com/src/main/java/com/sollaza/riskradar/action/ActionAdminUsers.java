/*
 * Prepares the licensed-user administration screen: after the shared checks in the parent
 * preprocess, it reads the sort choices from the request, fills in defaults, echoes them back as
 * request attributes and puts the current project's sorted licensed users in the session for the
 * page.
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

public class ActionAdminUsers extends ActionGeneric 
{
	public ActionAdminUsers(String name, String target, String error)
	{
		super(name, target, error);
	}

	/**
	 * Returns the parent's target view on success; any Throwable raised along the way is recorded
	 * with setError and handled, and the error view name is returned instead.
	 */
	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			Util.logIt("Action class AdminUser executing");
			HttpSession session = request.getSession();
			// get current project
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			
			// sort type and direction, with defaults
			String sortType = request.getParameter("displayTypeFilterAttr");
			String sortOrder = request.getParameter("sortDirectionAttr");
			
			// When a parameter is absent, as on first display, type "0" and direction "1" are
			// used.
			if (sortType == null) {
				sortType = "0";
			}
			if (sortOrder == null) {
				sortOrder = "1";
			}
			
			// Echoed back so the page can show and resubmit the sort in force.
			request.setAttribute("displayTypeFilterAttr",sortType);
			request.setAttribute("sortDirectionAttr",sortOrder);
			
			// read the licensed users for display
			session.setAttribute("usersListAttr", project.getSortedLicensedUserArrayList(sortType,sortOrder));
			
			return target;
		}
		catch(Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}
}
