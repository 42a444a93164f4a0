/*
 * Prepares the risk monitor screen. The incoming filter and sort are kept only when the source
 * action contains "actionRiskMonitor"; otherwise "0" and "1" are used. The probability and impact
 * cell parameters are copied into request attributes. preprocess also clears those cell attributes
 * from the session, and postprocess copies the same cell parameters again and returns null.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionRiskMonitor extends ActionListScreen
{
	public ActionRiskMonitor(String target, String error)
	{
		super("actionRiskMonitor", target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{ 
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Util.logIt("Risk Monitor Preprocess executed");

			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));	
			String displayTypeFilter = req.getParameter("displayTypeFilterAttr");
			String sortOrder = req.getParameter("sortOrderAttr");
			String from = req.getParameter("fromActionAttr");
			// The check uses contains, so a source such as "actionRiskMonitorDetail" also keeps
			// the sort.
			if(displayTypeFilter == null || !from.contains("actionRiskMonitor"))
				displayTypeFilter = "0";
			if(sortOrder == null || !from.contains("actionRiskMonitor"))
				sortOrder = "1";
			req.setAttribute("displayTypeFilterAttr", displayTypeFilter);
			req.setAttribute("sortOrderAttr", sortOrder);
			req.setAttribute("riskStateProbabilityCellAttr", req.getParameter("riskStateProbabilityCellAttr"));
			req.setAttribute("riskStateImpactCellAttr", req.getParameter("riskStateImpactCellAttr"));
			// Clearing the session copies leaves the request attributes just set as the only place
			// the cell selection is passed on.
			session.setAttribute("riskStateProbabilityCellAttr", null);
			session.setAttribute("riskStateImpactCellAttr", null);
						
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
			Util.logIt("Risk Monitor Postprocess executed");
			req.setAttribute("riskStateProbabilityCellAttr", (String)req.getParameter("riskStateProbabilityCellAttr"));
			req.setAttribute("riskStateImpactCellAttr", (String)req.getParameter("riskStateImpactCellAttr"));
			req.getParameter("riskAttentionLevelAttr");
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
