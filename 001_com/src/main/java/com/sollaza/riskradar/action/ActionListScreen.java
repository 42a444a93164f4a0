/*
 * Action for list screens that copies the paging parameters recordIndexAttr and recordNumberAttr
 * from the request into request attributes before the page renders. The name is passed in, so one
 * class can serve several list actions, and any failure ends on the error target.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActionListScreen extends ActionGeneric
{
    public ActionListScreen(String name, String target, String error)
    {
        super(name,target,error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        try
        {
            String target =  super.preprocess(request, response);

            request.getSession();
	    // A missing parameter gives null, and under the servlet API setting a null attribute
	    // removes it.
	    request.setAttribute("recordIndexAttr", (String) request.getParameter("recordIndexAttr"));
	    request.setAttribute("recordNumberAttr", (String) request.getParameter("recordNumberAttr"));
            return target;
        }
        catch (Throwable ex)
        {
            setError(request, response, ex);
            Util.handleException(ex);
            return error;
        }
    }
}
