/*
 * Front controller: GET is handled as POST, and POST runs defaultController, wrapping any
 * exception that escapes it in a ServletException. defaultController starts from the timeout page
 * and switches to the login page when there is no established session or no logged-in user.
 * Otherwise it copies request parameters into the session, runs the optional from-action's
 * postprocess, then runs the required to-action's preprocess. A Throwable from that action stage
 * is stored in the request attribute controllerExceptionAttr, and the request is then forwarded to
 * the last target chosen. init logs the container configuration and calls
 * ServletApplicationMemory.getInstance().
 */
package com.sollaza.riskradar.servlets;

import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.servlets.application.StaticApplicationSessionHolder;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.InputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ServletRRE_old extends HttpServlet
{
	public static MemoryCache webAppMemory;
	public static MemoryCache webAppContent;
	public static String webAppPath = null;
	public static Map globalCache1 = Collections.synchronizedMap(new WeakHashMap());

	StaticApplicationSessionHolder sash;

	protected void doGet (HttpServletRequest request, HttpServletResponse response)
		throws ServletException, java.io.IOException
	{
		System.out.println("Risk Radar-ASC Servlet doGet");

		doPost(request, response);
	}

	protected void doPost (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		System.out.println("Risk Radar-ASC Servlet doPost");

		try{
			defaultController(request, response);
		}catch(Exception e){

			e.printStackTrace();
			throw new ServletException(e);
		}
	}

	protected void defaultController(HttpServletRequest request, HttpServletResponse response) throws Exception,IOException{

		// The request URI is written to a static field, so each request overwrites the value that
		// all other requests see.
		Util.CONTROLLER = request.getRequestURI();

		System.out.println("PATH=" + request.getServletPath() + " URI=" + request.getRequestURI() + " URL=" + request.getRequestURL());

		// Passing false means this call never creates a session; with none, the request goes to
		// the login page.
		HttpSession session = request.getSession(false);

		ControllerInit controller = ControllerInit.getInstance();
		// This default stays in place when the duplicate-user check throws, so that case forwards
		// to the timeout page with the exception in controllerExceptionAttr.
		String actionTargetPage = controller.getTimeoutPage();

		if(session != null && !session.isNew()){

			// A session without a logged-in user goes to login unless the request itself asks for
			// the actionLogin action, which lets the login form through.
			if (session.getAttribute("loggedInUserObjectAttr") == null && !isLoginPage(request))
				actionTargetPage = controller.getLoginPage();

			else{

				try
				{

					// A session marked with invalidSession is invalidated and then rejected with
					// the translated DUPLICATE_USER_MESSAGE.
					User user = (User)session.getAttribute("invalidSession");

					if(user != null){

						session.invalidate();
						throw new Exception(Translator.getText("DUPLICATE_USER_MESSAGE"));

					}

					Map mapping = new HashMap();
					Enumeration en = request.getParameterNames();

					while (en.hasMoreElements()) {

						String key = (String) en.nextElement();
						String val = request.getParameter(key);

						// Only the first value of each parameter is used, and isParameterAttribute
						// stops parameters from overwriting reserved or non-String session
						// attributes.
						if (isParameterAttribute(session, key))
							session.setAttribute(key, val);

						mapping.put(key, val);

						if (Util.TEST_MODE)
							Util.logIt("ParamNames=" + key + ":" + val);

					}

					String fromName = request.getParameter("fromActionAttr");

					if ((fromName != null) && (fromName.trim().length() > 0)) {

						Action fromPage = controller.getFromAction(fromName);
						if (fromPage != null) {

							actionTargetPage = fromPage.getErrorPage();

							// The postprocess result replaces the error page; a non-null result
							// raises ACTION_FAILED, and because the target already holds that
							// result, the request is forwarded there.
							actionTargetPage = fromPage.postprocess(request, response);

							if (actionTargetPage != null) {

								throw new actionException(Translator.getText("ACTION_FAILED") + fromName);
							}

							if (Util.TEST_MODE)
								Util.logIt("fromPage: " + fromPage.getName() + " actionTargetPage: " + actionTargetPage);
						}

					}

					String actionName = request.getParameter("toActionAttr");

					if ((actionName != null) && (actionName.trim().length() > 0)) {

						Action action = controller.getToAction(actionName);

						if (action != null) {

							actionTargetPage = action.getErrorPage();
							// The preprocess result becomes the forward target; if preprocess
							// throws, the target stays at this action's error page.
							actionTargetPage = action.preprocess(request, response);

						}

						if (action == null) {
							throw new actionException(Translator.getText("ACTION_NOT_IMPLEMENTED") + actionName);
						}

						Util.logIt(" action: " + action.getName());
						if (Util.TEST_MODE)
							Util.logIt("actiontargetpage: " + actionTargetPage);
					} else {

						throw new actionException(Translator.getText("MISSING_ACTION") + actionName);
					}

				}catch(Throwable ex){
					// Catching Throwable keeps the forward below running, so the target page can
					// read the failure from this attribute.
					request.setAttribute("controllerExceptionAttr", ex);
				}

			}

		}else{
			actionTargetPage = controller.getLoginPage();
		}

		getServletConfig().getServletContext().getRequestDispatcher(actionTargetPage).forward(request, response);
	}


	public void out(ClassLoader loader,String where)throws ServletException{

		InputStream is = loader.getResourceAsStream(where);

		if(is == null){
			System.out.println(loader.getClass().getName()+"Loader could not find in "+where);
		}else{
			System.out.println("Loader could not find in "+where);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}


	public void init() throws ServletException
	{
		super.init();
		System.out.println("Risk Radar-ASC Servlet Initialization");

		showServletConfig();

		ServletApplicationMemory.getInstance();

		System.out.println("Risk Radar-ASC Servlet Initialization - Complete");

	}

	public void showServletConfig(){

		ServletConfig sc = this.getServletConfig();
		ServletContext sctx = this.getServletContext();

		System.out.println("Risk Radar-ASC Servlet Config:" + sc.getServletName());
		System.out.println("Risk Radar-ASC Servlet ContextName:" + sc.getServletContext().getServletContextName());
		System.out.println("Risk Radar-ASC Servlet ContextPath:" + sc.getServletContext().getRealPath("/"));
		System.out.println("Risk Radar-ASC Servlet Info:" + sc.getServletContext().getServerInfo() + ":" + sc.getServletContext().getMajorVersion() + sc.getServletContext().getMinorVersion());
		System.out.println("Risk Radar-ASC Servlet NamedDispatcher:" + sctx.getNamedDispatcher(""));

	}

	public static void getServletOutputStream(){


	}

	/**
	 * Parameters never overwrite the two reserved keys; other keys are copied only when the
	 * session holds nothing or a String there, so an existing User object under a key stays
	 * untouched.
	 */
	private static boolean isParameterAttribute(HttpSession session, String key){
		if ("loggedInUserObjectAttr".equals(key) || "invalidSession".equals(key)){
			return false;
		}
		Object current = session.getAttribute(key);
		return current == null || current instanceof String;
	}

	/**
	 * True only when toActionAttr matches actionLogin, ignoring case; a missing parameter gives
	 * false.
	 */
	public static boolean isLoginPage(HttpServletRequest request){
		String name = request.getParameter("toActionAttr");
		if (name != null && (name != "") && name.equalsIgnoreCase("actionLogin")){
			return true;
		}

		return false;
	}

}
