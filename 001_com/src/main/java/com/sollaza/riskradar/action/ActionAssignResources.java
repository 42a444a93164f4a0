package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Shows the project's users beside all licensed users, and saves per-user access levels for the
 * current project.
 */
public class ActionAssignResources extends ActionGeneric
{
	public ActionAssignResources(String target, String error)
	{
		super("actionAssignResources", target, error);
	}

	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			
			HttpSession session = request.getSession();

			// get current project
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			
			// sort type and direction, with defaults
			String sortType = request.getParameter("displayTypeFilterAttr");
			String sortOrder = request.getParameter("sortDirectionAttr");
			
			if (sortType == null) {
				sortType = "0";
			}
			// Here a missing direction defaults to "-1", where the admin users screen uses "1".
			if (sortOrder == null) {
				sortOrder = "-1";
			}
			
			request.setAttribute("displayTypeFilterAttr",sortType);
			request.setAttribute("sortDirectionAttr",sortOrder);

			// read the project users for display
			request.setAttribute("projectUsersListAttr", project.getSortedLicensedUserArrayListForProject(project, sortType, sortOrder));

			// read all system users for selection
			request.setAttribute("usersListAttr", project.getSortedLicensedUserArrayList(sortType, sortOrder));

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

			// Only "true" in any letter case turns saving on; a missing parameter gives false, so
			// nothing is written.
			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User user;
			String newAccessLevel;
			int currAccessLevel;
			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			Project project = (Project) session.getAttribute("currentProjectObjectAttr");
			// parent is null for a project with no parent, and that changes which level changes
			// count as worth saving below.
			Project parent = Util.getProject(project.getParentID());
			boolean enterpriseLevel = false;
			
			if (saveData)
			{
				// Walks every licensed user, not just project members; a user with no
				// userPermissionAttr_<id> field in the request is skipped.
				Iterator i = SecurityUtil.getLicensedUserList().values().iterator();
				
				// are we at the global level and allowed to do global changes
				enterpriseLevel = (project.getId() == 1 && loggedInUser.isAdmin());
				
				while (i.hasNext())
				{
					user = (User)i.next();
					// With a parent, a user is saved only when the level differs and the move is
					// not from 0 or below to 0 (current -1, new 0 is skipped). Without a parent,
					// only new 0 over current 0 is skipped, so 2 over 2 is saved. Enterprise level
					// always needs a real change. A non-numeric value throws and ends in the error
					// target.
					newAccessLevel = request.getParameter("userPermissionAttr_"+user.getId());
					// get the current access level
					currAccessLevel = user.getAccessLevel(project);
					// only save the user when the defined security has changed and they aren't restricted
					if (newAccessLevel != null && newAccessLevel.length() >=1
						&& (parent == null						// there is not a parent project
							|| (Integer.parseInt(newAccessLevel) != currAccessLevel	// access levels have changed
							&& (currAccessLevel > 0 || Integer.parseInt(newAccessLevel) != 0)))	// user isn't restricted at parent level
						&& (parent != null				// there is a parent project
							|| (Integer.parseInt(newAccessLevel) != 0   // access level is not no access
							|| Integer.parseInt(newAccessLevel) != currAccessLevel)) // but the access level has changed
						&& (!enterpriseLevel			// is not the enterprise level
							|| Integer.parseInt(newAccessLevel) != currAccessLevel))	// or if it is then the access has changed
					{
						// apply the new access level
						user.setAccessLevel(project,newAccessLevel,enterpriseLevel);
						
						// save the user
						if(!user.save(false, loggedInUser.getUserName()))
						{
							// Throwing stops the loop; users saved earlier in it keep their new
							// levels.
							throw new actionException(Translator.getText("UNABLE_TO_SAVE_USER") + user.getUserName());
						}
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
