package com.sollaza.riskradar.servlets;

import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Lets a request reach the Struts actions (j2ee/struts, *.do) only from a session that holds the
 * logged-in user, which ActionLogin sets after its licence check; any other request goes to the
 * login page, as ServletRRE sends it. The actions themselves check no login.
 */
public class StrutsLoginFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpSession session = ((HttpServletRequest) request).getSession(false);
		if ((session == null) || (session.getAttribute(Util.LOGGED_IN_USER_OBJECT_ATTR_NAME) == null)) {
			request.getRequestDispatcher(ControllerInit.getInstance().getLoginPage()).forward(request, response);
			return;
		}
		chain.doFilter(request, response);
	}

	public void destroy() {
	}
}
