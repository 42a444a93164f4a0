/*
 * Diagnostic servlet that answers both GET and POST by printing the servlet name, context name,
 * real root path, server info and servlet API version to standard output, writing nothing to the
 * response.
 */
package com.sollaza.riskradar.servlets;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletTomCat extends HttpServlet {

	/**
	 * POST is routed to doGet, so both methods produce the same log output.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		System.out.println("Risk Radar-ASC Tomcat Servlet doGet");
		ServletConfig sc = this.getServletConfig();
		ServletContext sctx = this.getServletConfig().getServletContext();
		System.out.println("Risk Radar-ASC Tomcat Config:" + sc.getServletName());
		System.out.println("Risk Radar-ASC Tomcat ContextName:" + sc.getServletContext().getServletContextName());
		System.out.println("Risk Radar-ASC Tomcat ContextPath:" + sc.getServletContext().getRealPath("/"));
		// The major and minor version numbers are joined with no separator, so version 3.1 prints
		// as 31.
		System.out.println("Risk Radar-ASC Tomcat Info:" + sc.getServletContext().getServerInfo() + ":" + sc.getServletContext().getMajorVersion() + sc.getServletContext().getMinorVersion());
		System.out.println("Risk Radar-ASC Tomcat NamedDispatcher:" + sctx.getNamedDispatcher(""));

	}

}
