/*
 * Copies the report title, date range, filter type, report type and banner id from request
 * parameters into request attributes of the same names, so the reports page can read them. It
 * returns the page chosen by the superclass.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action for reports main page
 */
public class ActionReports extends ActionGeneric {

    public ActionReports(String page, String error) {
        super("actionReports", page, error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        try {
            String toPage = super.preprocess(request, response);
            // An absent parameter yields null, which under the servlet API removes that attribute
            // instead of setting it; no values are parsed or checked here.
            request.setAttribute("reportTitleAttr", request.getParameter("reportTitleAttr"));
            request.setAttribute("reportStartDateAttr", request.getParameter("reportStartDateAttr"));
            request.setAttribute("reportEndDateAttr", request.getParameter("reportEndDateAttr"));
            request.setAttribute("reportFilterTypeAttr", request.getParameter("reportFilterTypeAttr"));
            request.setAttribute("reportTypeAttr", request.getParameter("reportTypeAttr"));
            request.setAttribute("bannerIDAttr", request.getParameter("bannerIDAttr"));
            return(toPage);
        }

        catch (Throwable t) {
            setError(request, response, t);
            Util.handleException(t);
            return(error);
        }
    }
}
