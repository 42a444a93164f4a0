/*
 * Prepares the risk monitor detail screen. The filter and sort from the request are kept only when
 * the source action contains "actionRiskMonitor"; otherwise "0" and "1" are used. The probability
 * and impact cell parameters are copied into request attributes, and postprocess copies them again
 * and returns null.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionRiskMonitorDetail extends ActionListScreen
{	
	public ActionRiskMonitorDetail(String target, String error)
	{
		super("actionRiskMonitorDetail", target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{ 
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));	
			String displayTypeFilter = req.getParameter("displayTypeFilterAttr");
			String sortOrder = req.getParameter("sortOrderAttr");
			String from = req.getParameter("fromActionAttr");
			Util.logIt("Risk Monitor Detail Preprocess executed");
			// Both "actionRiskMonitor" and "actionRiskMonitorDetail" contain the tested text, so
			// moving between the monitor and its detail keeps the sort.
			if(displayTypeFilter == null || !from.contains("actionRiskMonitor"))
				displayTypeFilter = "0";
			if(sortOrder == null || !from.contains("actionRiskMonitor"))
				sortOrder = "1";
			req.setAttribute("displayTypeFilterAttr", displayTypeFilter);
			req.setAttribute("sortOrderAttr", sortOrder);
			// Unlike the monitor screen, the session copies of the cell attributes are not cleared
			// here.
			req.setAttribute("riskStateProbabilityCellAttr", req.getParameter("riskStateProbabilityCellAttr"));
			req.setAttribute("riskStateImpactCellAttr", req.getParameter("riskStateImpactCellAttr"));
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
			Util.logIt("Risk Monitor Detail Postprocess executed");
			req.setAttribute("riskStateProbabilityCellAttr", (String)req.getParameter("riskStateProbabilityCellAttr"));
			req.setAttribute("riskStateImpactCellAttr", (String)req.getParameter("riskStateImpactCellAttr"));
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
