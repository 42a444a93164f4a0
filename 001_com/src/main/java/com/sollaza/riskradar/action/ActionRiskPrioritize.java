/*
 * Shows the project's risks sorted for prioritising and saves the order entered for each risk.
 * preprocess keeps the display type and sort direction only when the source action contains
 * "actionRiskPrioritize"; otherwise it uses "0" and "1". It then asks the project for its sorted
 * risks with the roll-up flag from the request. postprocess, when saveDataAttr is "true", sets
 * every risk's order from its own parameter and saves it.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionRiskPrioritize extends ActionGeneric
{
	public ActionRiskPrioritize(String target, String error)
	{
		super("actionRiskPrioritize", target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));
			String displayType = req.getParameter("riskDisplayTypeFilterAttr");
			String sortOrder = req.getParameter("sortDirectionAttr");
			// A missing rollupAttr, or any value other than "true" in some case, gives false.
			boolean rollup = (new Boolean((String)req.getParameter("rollupAttr"))).booleanValue();
			String from = req.getParameter("fromActionAttr");
			if(displayType == null || !from.contains("actionRiskPrioritize"))
				displayType = "0";
			if(sortOrder == null || !from.contains("actionRiskPrioritize"))
				sortOrder = "1";
			
			req.setAttribute("riskDisplayTypeFilterAttr", displayType);
			req.setAttribute("sortDirectionAttr", sortOrder);
			// The list is built after the sort is resolved, so it always matches the type and
			// direction written back above.
			req.setAttribute("riskListAttr", project.getSortedRisks(rollup, displayType, sortOrder));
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
			super.postprocess(req, resp);
			HttpSession session = req.getSession();
			boolean saveData = (new Boolean((String)req.getParameter("saveDataAttr"))).booleanValue();
			User loggedInUser = ((User) session.getAttribute("loggedInUserObjectAttr"));
			if(saveData)
			{
				Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));
				Iterator i = project.getRisks().values().iterator();
				while(i.hasNext())
				{
					Risk risk = (Risk) i.next();
					// The parameter name carries the risk id, as in "riskOrderAttr7". Each risk is
					// saved whether or not its order changed, since no comparison is made.
					risk.setOrder(req.getParameter("riskOrderAttr" + risk.getId()));
					risk.save(false, loggedInUser.getUserName());
				}
			}
			return null;
		}
		catch(Throwable t)
		{
			setError(req, resp, t);
			Util.handleException(t);
			return error;
		}
	}
}
