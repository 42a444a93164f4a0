/*
 * Prepares the risk state detail screen. Filter and sort are taken from the request only when the
 * source action contains "actionRiskState"; otherwise "0" and "1" are used. The probability and
 * impact cell parameters are copied into request attributes, and postprocess repeats that copy and
 * returns null.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionRiskStateDetail extends ActionListScreen
{	
	public ActionRiskStateDetail(String target, String error)
	{
		super("actionRiskStateDetail", target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{ 
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Util.logIt("Risk State Detail preprocess executed");
			
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));	
			String displayTypeFilter = req.getParameter("displayTypeFilterAttr");
			String sortOrder = req.getParameter("sortOrderAttr");
			String from = req.getParameter("fromActionAttr");
			// Because the test is contains, a request from "actionRiskStateDetail" itself also
			// keeps its sort.
			if(displayTypeFilter == null || !from.contains("actionRiskState"))
				displayTypeFilter = "0";
			if(sortOrder == null || !from.contains("actionRiskState"))
				sortOrder = "1";
			req.setAttribute("displayTypeFilterAttr", displayTypeFilter);
			req.setAttribute("sortOrderAttr", sortOrder);
			// The cells come from the parameters, not the session, and the session copies are left
			// as they are.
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
			// The base result is discarded; on success this method returns null.
			super.postprocess(req, resp);
			HttpSession session = req.getSession();
			Util.logIt("Risk State Detail Postprocess executed");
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
