/*
 * Backs the association list of the current risk: preprocess sorts the risk's associations by the
 * requested type and order and leaves the list in the session, while postprocess, when the form is
 * saved, writes back each submitted priority. Both rely on the risk object already stored in the
 * session under riskObjectAttr, and both turn any Throwable into the error view through setError
 * and Util.handleException.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Association;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionAssociationList extends ActionListScreen {

	public ActionAssociationList(String name, String target, String error)
	{
		super(name, target, error);
	}

	public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// preprocess in ActionGeneric takes care of signout and security
			String target = super.preprocess(request, response);
			HttpSession session = request.getSession();

			// get current project object
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			
			// set default sort direction and type
			String sortType = request.getParameter("displayTypeFilterAttr");
			// The order comes from sortOrderAttr here, not the sortDirectionAttr read by the user
			// screens; both type and order default to "1".
			String sortOrder = request.getParameter("sortOrderAttr");
			
			if (sortType == null) {
				sortType = "1";
			}

			if (sortOrder == null) {
				sortOrder = "1";
			}

			request.setAttribute("displayTypeFilterAttr",sortType);
			request.setAttribute("sortOrderAttr",sortOrder);

			// get the current risk
			Risk risk = (Risk)session.getAttribute("riskObjectAttr");
			// get current project object
			project = (Project)session.getAttribute("currentProjectObjectAttr");

			// Stored in the session rather than the request, so the list stays available after
			// this request ends.
			List allAssociations = risk.getSortedAssociations(sortType,sortOrder);
			session.setAttribute("associationListObjectAttr", allAssociations);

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

			// A Boolean built from a string is true only for "true" in any letter case, so a
			// missing parameter gives false and skips saving.
			boolean saveData = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser = (User)session.getAttribute("loggedInUserObjectAttr");
			Project project = (Project)session.getAttribute("currentProjectObjectAttr");
			Risk risk = (Risk)session.getAttribute("riskObjectAttr");
			
			String secondaryAction = request.getParameter("secondaryActionAttr");
			if (saveData)
			{
				Association association;
				String priority;
				// Each priority comes from a field named associationPriorityAttr followed by the
				// association id, e.g. id 42 reads associationPriorityAttr42; associations without
				// such a field are left unchanged.
				Iterator i = risk.getAssociations().values().iterator();
				while (i.hasNext())
				{
					association = (Association)i.next();
					priority = request.getParameter("associationPriorityAttr"+association.getId());
					if (priority != null)
					{
						association.setPriority(priority);
						association.save(false, loggedInUser.getUserName());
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
