/*
 * Front-controller servlet: init builds one application-wide settings cache from three property
 * sets (options, database, login), publishes it in the servlet context and, if the license check
 * passes, creates or upgrades the database. Every GET or POST goes through defaultController,
 * which checks the session and copies request parameters into it. It then runs the named "from"
 * action's postprocess and "to" action's preprocess, and forwards to whatever page that sequence
 * leaves selected. Any failure is stored as a request attribute rather than thrown, so the chosen
 * page is still rendered. Static getters read the same cache, and settings() fills it lazily when
 * no container ran init.
 */
package com.sollaza.riskradar.servlets;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.access.MitigationStepAccessor;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.access.ConnectionPool;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.servlets.application.StaticApplicationSessionHolder;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.PropertyLoader;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;
import com.myutility.commons.DateTime;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

public class ServletRRE extends HttpServlet {
	public static MemoryCache webAppMemory;
	public static MemoryCache webAppContent;
	public static String webAppPath = null;
	/**
	 * Synchronized wrapper over a WeakHashMap, so entries vanish once their keys are no longer
	 * strongly referenced elsewhere.
	 */
	public static Map globalCache1 = Collections
			.synchronizedMap(new WeakHashMap());
	/**
	 * Shared by all instances and static helpers; holds Properties under "RiskRadarOptions",
	 * "RiskRadarDB" and "RiskRadarLogin". initCache fills this same object in place and init also
	 * stores it in the servlet context.
	 */
	private static MemoryCache<String, Object> globalApplicationMemory = new MemoryCache<String, Object>();
	private static Logger logger = Logger.getLogger("com.sollaza.riskradar.servlets.ServletRRE");
	StaticApplicationSessionHolder sash;

	/**
	 * Any checked or runtime failure from the controller is printed and rethrown wrapped in a
	 * ServletException.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		System.out.println("Risk Radar - Servlet doGet");
		try {
			defaultController(request, response);
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();

			throw new ServletException(e);
		}
	}

	/**
	 * POST is handled exactly like GET.
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		System.out.println("Risk Radar - Servlet doPost");
		doGet(request, response);
	}

	/**
	 * Starts from the timeout page and overwrites actionTargetPage step by step; whatever value it
	 * holds when the try block ends or throws is the page forwarded to.
	 */
	protected void defaultController(HttpServletRequest request,
			HttpServletResponse response) throws Exception, IOException {
		int count = 0;

		Util.CONTROLLER = request.getRequestURI();

		// false means no session is created here, so a first visit yields null and falls through
		// to the login page.
		HttpSession session = request.getSession(false);
		ServletConfig sc = this.getServletConfig();
		ServletContext sctx = this.getServletConfig().getServletContext();

		logControllerStdout("Risk Radar-ASC JSP Config:" + sc.getServletName());
		logControllerStdout("Risk Radar-ASC JSP ContextName:"
				+ sc.getServletContext().getServletContextName());
		logControllerStdout("Risk Radar-ASC JSP ContextPath:"
				+ sc.getServletContext().getRealPath("/"));
		logControllerStdout("Risk Radar-ASC JSP Info:"
				+ sc.getServletContext().getServerInfo() + ":"
				+ sc.getServletContext().getMajorVersion()
				+ sc.getServletContext().getMinorVersion());
		logControllerStdout("Risk Radar-ASC JSP NamedDispatcher:"
				+ sctx.getNamedDispatcher(""));

		ControllerInit controller = ControllerInit.getInstance();
		String actionTargetPage = controller.getTimeoutPage();
		// Only an existing, already-joined session gets action processing; a null or new session
		// goes straight to the login page.
		if ((session != null) && (!session.isNew())) {
			// A session without a logged-in user may still proceed when the request targets the
			// login action, so the user can actually log in.
			if ((session.getAttribute("loggedInUserObjectAttr") == null)
					&& (!isLoginPage(request))) {
				actionTargetPage = controller.getLoginPage();
			} else {
				try {
					// Inside this branch the session is non-null and not new, so this condition
					// reduces to a valid requested session id with no fromActionAttr parameter.
					// The thrown exception is caught below and the request is forwarded to the
					// timeout page.
					if (((session == null) || (session.isNew()) || (request
							.isRequestedSessionIdValid()))
							&& (!request.getParameterMap().containsKey(
									"fromActionAttr"))) {
						session.invalidate();
						Util.logIt("Exception throwing ActionException"
								+ Translator.getText("SESSION_INVALID"));

						throw new actionException(
								Translator.getText("SESSION_INVALID"));
					}

					// A non-null "invalidSession" attribute ends the session and reports a
					// duplicate user.
					User user = (User) session.getAttribute("invalidSession");
					if (user != null) {
						session.invalidate();
						throw new actionException(
								Translator.getText("DUPLICATE_USER_MESSAGE"));
					}

					// The argument is concatenated into a String, so the String overload with its
					// password and SECURE filtering is chosen; the S1 loop below passes an Object
					// and goes through the session-dump overload.
					logControllerStdout("S->ParamNames=",
							"usernameAttr", (String) session
									.getAttribute("usernameAttr")
									+ " session.id=" + session.getId());

					Enumeration ens = session.getAttributeNames();
					while (ens.hasMoreElements()) {
						String key = (String) ens.nextElement();
						Object obj = session.getAttribute(key);

						logControllerStdout("S1->ParamNames=",
								key, obj);
					}

					Map mapping = new HashMap();
					Enumeration en = request.getParameterNames();
					while (en.hasMoreElements()) {
						String key = (String) en.nextElement();
						String val = (String) request.getParameter(key);
						// Each request parameter is copied into the session unless
						// isRequestParameterStorable refuses the key.
						if (isRequestParameterStorable(session, key)) {
							session.setAttribute(key, val);
						}
						mapping.put(key, val);

						logControllerStdout("R1->ParamNames=",
								key, val);
					}

					String fromName = request.getParameter("fromActionAttr");
					if ((fromName != null) && (fromName.trim().length() > 0)) {
						Action fromPage = controller.getFromAction(fromName);
						if (fromPage != null) {
							// The error page is set first so that if postprocess throws, the catch
							// block forwards there. A successful postprocess returns null, which
							// then replaces it.
							actionTargetPage = fromPage.getErrorPage();

							actionTargetPage = fromPage.postprocess(request,
									response);

							// A non-null return from postprocess counts as failure: for example a
							// return of "/x.jsp" throws ACTION_FAILED plus the action name, and
							// the request is forwarded to "/x.jsp".
							if (actionTargetPage != null) {
								throw new actionException(
										Translator
												.getText("ACTION_FAILED")
												+ fromName);
							}

							if (Util.TEST_MODE) {
								Util.logIt("fromAction.postprocess:" + count
										+ ":" + fromPage.getName()
										+ " actionTargetPage: "
										+ actionTargetPage);
							}

						}

					}

					// The target action is mandatory; a missing or blank toActionAttr ends
					// processing with MISSING_ACTION.
					String actionName = request.getParameter("toActionAttr");
					if ((actionName == null)
							|| (actionName.trim().length() <= 0)) {
						throw new actionException(
								Translator.getText("MISSING_ACTION")
										+ actionName);
					}
					Action action = controller.getToAction(actionName);

					if (action != null) {
						// Same pattern as for the from action: the error page is kept if
						// preprocess throws, otherwise preprocess chooses the page.
						actionTargetPage = action.getErrorPage();
						actionTargetPage = action.preprocess(request, response);
					}
					// An unknown action name leaves actionTargetPage as it was before this step
					// and records ACTION_NOT_IMPLEMENTED.
					if (action == null) {
						throw new actionException(
								Translator.getText("ACTION_NOT_IMPLEMENTED")
										+ actionName);
					}
					Util.logIt("toAction.preprocess:" + ""
							+ count + ":" + action.getName());

					if (Util.TEST_MODE) {
						Util.logIt("To_Action_TargetPage(forward): "
								+ actionTargetPage);
					}
				} catch (Throwable ex) {
					Util.logIt("Error on controller: " + actionTargetPage
							+ ""
							+ "controllerExceptionAttr" + ex.toString());
					// Failures are not rethrown; the target page can read the exception from this
					// attribute.
					request.setAttribute("controllerExceptionAttr", ex);
				}

			}

		} else
			actionTargetPage = controller.getLoginPage();
		// Runs on every path, including after a caught exception.
		this.getServletConfig().getServletContext()
				.getRequestDispatcher(actionTargetPage)
				.forward(request, response);
	}

	/**
	 * Closes the connection pools before the container releases the servlet.
	 */
	public void destroy() {
		Util.logIt("RRE-Shutting down Connection Pools");

		ConnectionPool.shutdownConnectionPool();
		Util.logIt("RRE-Shutting down Servlet engine TimeStamp"
				+ DateTime.currentDateTime());
		Util.logIt("***************************************************************************************");
		super.destroy();
	}

	/**
	 * Opens the named resource through the given loader, prints a line either way, and closes the
	 * stream if one was opened; a close failure is only logged.
	 */
	public void out(ClassLoader loader, String where) throws ServletException {
		InputStream is = loader
				.getResourceAsStream(where);

		if (is == null)
			System.out.println(loader.getClass().getName()
					+ "Loader could not find in " + where);
		else {
			System.out.println("Loader could not find in " + where);
			try {
				is.close();
			} catch (IOException e) {
				logger.info(e);
			}
		}
	}

	/**
	 * Order matters: the settings cache is built and published in the context before the license
	 * check and database setup run.
	 */
	public void init() throws ServletException {
		super.init();

		Util.logIt("***************************************************************************************");
		Util.logIt(Version.getDescription() + " Servlet initialization"
				+ " - Version:" + Version.getVersionLong());
		Util.logIt(Version.getVersionWebSiteName() + "  "
				+ Version.getVersionWebSiteAddress());
		Util.logIt(Version.getVersionOwnerWebName() + "  "
				+ Version.getVersionOwnerWebAddress());
		Util.logIt(Version.getCopyright() + Version.getDisclaimer());
		Util.logIt("*** Timestamp:" + DateTime.currentDateTime());

		showServletClassPath();

		ServletConfig sc = getServletConfig();
		Util.logIt("Risk Radar - Servlet Config"
				+ sc.getServletContext().getInitParameterNames());

		ServletContext context = getServletContext();

		// initCache returns the same static instance it filled, so the context attribute and the
		// static getters see one shared cache.
		globalApplicationMemory = initCache();
		context.setAttribute("RISK_RADAR_SERVLET_APPLICATION_MEMORY",
				globalApplicationMemory);

		logger.info("Risk Radar - Servlet initialization-complete for Version:"
				+ Version.getVersionLong());

		// A false result skips database setup silently; only a failed product check aborts init,
		// by throwing.
		if (isLicenseValid()) {
			initDataBase();
		}
	}

	/**
	 * Valid when the license expiry check passes or the product is standalone; checkProductCompile
	 * failing throws instead of returning false.
	 */
	private boolean isLicenseValid() throws ServletException {
		boolean ok = false;

		if (LicenseManager.checkProductCompile()) {
			if (LicenseManager.checkLicenseExpiredDateValidity()) {
				ok = true;
			}
			if (Version.isProductStandalone()) {
				ok = true;
			}

			return ok;
		}
		throw new ServletException("Error on product, please contact your vendor.");
	}

	private void initDataBase() throws ServletException {
		int errorCode = 0;

		Util.logIt("Risk Radar - Database initialization-started for Version:" + Version.getVersionLong());
		try {
			Util.logIt("Risk Radar - Database check-started for Version:"	+ Version.getVersionLong());
			// A failure of the check itself is fatal to init.
			errorCode = DBAccessor.checkDatabase(getClass().getClassLoader(),"check");
		} catch (Exception e) {
			logger.info(e);
			throw new ServletException(e);
		}

		// Code 30 takes the creation path: create, data and change migrations followed by the
		// INITIALIZE load, where any failure aborts init. Every other code runs only the change
		// migration, and failures there are just logged.
		if (errorCode == 30) {
			try {
				Util.logIt("Risk Radar - Database Creation started for Version:" + Version.getVersionLong());
				
				DBAccessor.migrateDatabase(getClass().getClassLoader(),"create");
				DBAccessor.migrateDatabase(getClass().getClassLoader(),"data");
				DBAccessor.migrateDatabase(getClass().getClassLoader(),"change");

				DBAccessor.loadDatabaseData("INITIALIZE");
			} catch (Exception e) {
				logger.error(e);
				throw new ServletException(e);
			}
		} else {
			try {
				Util.logIt("Risk Radar - Database Upgrade started for Version:"	+ Version.getVersionLong());
				DBAccessor.migrateDatabase(getClass().getClassLoader(),"change");
			} catch (Exception e) {
				logger.info(e);
			}
		}
		try {
			Util.logIt("Risk Radar - Database Upgrade started for Version:" + Version.getVersionLong());

			// The RESET load runs after either path, and its failure is only logged.
			DBAccessor.loadDatabaseData("RESET");
		} catch (Exception e) {
			logger.info(e);
		}
		Util.logIt("Risk Radar - Database initialization-finished for Version:" + Version.getVersionLong());
	}

	/**
	 * Each property set is loaded only when its cache key is absent, so a second call returns the
	 * cache unchanged.
	 */
	private MemoryCache<String, Object> initCache() throws ServletException {
		Properties propsOptionDefault = (Properties) globalApplicationMemory
				.get("RiskRadarOptions");
		if (propsOptionDefault == null) {
			propsOptionDefault = PropertyLoader.loadProperties(
					"com/sollaza/riskradar/util/Util.properties", getClass()
							.getClassLoader());
		}
		// Precedence for options: the external "/RiskRadarOptions" resource, else the bundled
		// Util.properties. Any key still missing is then copied from the bundled defaults, so
		// values in the external file always win.
		Properties propsOption = (Properties) globalApplicationMemory
				.get("RiskRadarOptions");
		if (propsOption == null) {
			propsOption = PropertyLoader.loadProperties(
					"/RiskRadarOptions", getClass().getClassLoader());
			if (propsOption == null) {
				propsOption = PropertyLoader.loadProperties(
						"com/sollaza/riskradar/util/Util.properties", getClass()
								.getClassLoader());
				logger.info("Loaded properties from Class Util should load from classpath:RiskRadarOptions");
			}
			// For example, if the external file lacks CLIENT_LOGO2 but Util.properties has it, the
			// default value is added here, before verification applies its own fallbacks.
			Iterator<Object> itPropsOptionDefault = propsOptionDefault.keySet()
					.iterator();
			while (itPropsOptionDefault.hasNext()) {
				String key = (String) itPropsOptionDefault.next();
				if (!propsOption.containsKey(key)) {
					propsOption.setProperty(key,
							propsOptionDefault.getProperty(key));
				}
			}

			verifyApplicationProperties(propsOption, "RiskRadarOptions");
			globalApplicationMemory.put("RiskRadarOptions", propsOption);
		}

		// Database settings fall back to the bundled DB.properties but, unlike options and login,
		// get no per-key default merge.
		Properties propsDB = (Properties) globalApplicationMemory
				.get("RiskRadarDB");
		if (propsDB == null) {
			propsDB = PropertyLoader.loadProperties("/RiskRadarDB",
					getClass().getClassLoader());
			if (propsDB == null) {
				propsDB = PropertyLoader.loadProperties(
						"com/sollaza/riskradar/access/DB.properties", getClass()
								.getClassLoader());
				logger.info("Loaded properties from Class DB should load from classpath:RiskRadarDB");
			}

			verifyApplicationProperties(propsDB, "RiskRadarDB");
			globalApplicationMemory.put("RiskRadarDB", propsDB);
		}

		Properties propsLoginDefault = (Properties) globalApplicationMemory
				.get("RiskRadarLogin");
		if (propsLoginDefault == null) {
			propsLoginDefault = PropertyLoader.loadProperties(
					"com/sollaza/riskradar/util/Login.properties", getClass()
							.getClassLoader());
		}
		// Login settings follow the same external-then-bundled load and default merge as options,
		// using Login.properties.
		Properties propsLogin = (Properties) globalApplicationMemory
				.get("RiskRadarLogin");
		if (propsLogin == null) {
			propsLogin = PropertyLoader.loadProperties("/RiskRadarLogin",
					getClass().getClassLoader());
			if (propsLogin == null) {
				propsLogin = PropertyLoader.loadProperties(
						"com/sollaza/riskradar/util/Login.properties", getClass()
								.getClassLoader());
				logger.info("Loaded properties from Class Util should load from classpath:RiskRadarLogin");
			}
			Iterator<Object> itPropsLoginDefault = propsLoginDefault.keySet()
					.iterator();
			while (itPropsLoginDefault.hasNext()) {
				String key = (String) itPropsLoginDefault.next();
				if (!propsLogin.containsKey(key)) {
					propsLogin.setProperty(key,
							propsLoginDefault.getProperty(key));
				}
			}

			verifyApplicationLoginProperties(propsLogin, "RiskRadarLogin");
			globalApplicationMemory.put("RiskRadarLogin", propsLogin);
		}

		return globalApplicationMemory;
	}

	/**
	 * type is compared by identity, so it matches only when the caller passes the same interned
	 * literal, as initCache does.
	 */
	private void verifyApplicationLoginProperties(Properties props, String type)
			throws ServletException {
		// A missing CLIENT_AUTHENTICATION defaults to "S".
		if ((type == "RiskRadarLogin")
				&& (!props.containsKey("CLIENT_AUTHENTICATION"))) {
			props.setProperty("CLIENT_AUTHENTICATION", "S");
		}

		logger.info("Verified properties for " + type);
		printProperties(props);
	}

	/**
	 * Missing required keys throw a ServletException, which aborts init. Optional keys are filled
	 * in on the Properties object passed in, which is the one later stored in the cache.
	 */
	private void verifyApplicationProperties(Properties props, String type)
			throws ServletException {
		// Vendor, DuplicateErrorCode and COMMUNICATION_ERROR are required; JDBC_POOL defaults to
		// "true".
		if (type == "RiskRadarDB") {
			if ((!props.containsKey("Vendor"))
					|| (!props.containsKey("DuplicateErrorCode"))
					|| (!props.containsKey("COMMUNICATION_ERROR"))) {
				throw new ServletException("Error in RiskRadarDB");
			}
			if (!props.containsKey("JDBC_POOL")) {
				props.setProperty("JDBC_POOL", "true");
			}
		}
		// CLIENT_SUPPORT and APPLICATION_URL are required.
		if (type == "RiskRadarOptions") {
			if ((!props.containsKey("CLIENT_SUPPORT"))
					|| (!props.containsKey("APPLICATION_URL"))) {
				throw new ServletException("Error in RiskRadarOptions");
			}
			if (!props.containsKey("SMTP_HOST_NAME")) {
				props.setProperty("SMTP_HOST_NAME", props.getProperty("", ""));
			}
			if (!props.containsKey("SMTP_FROM_ADDRESS")) {
				props.setProperty("SMTP_FROM_ADDRESS", props.getProperty("", ""));
			}
			// Safe to copy because the check above guarantees CLIENT_SUPPORT is present.
			if (!props.containsKey("CLIENT_ADMIN_SUPPORT")) {
				props.setProperty("CLIENT_ADMIN_SUPPORT",
						props.getProperty("CLIENT_SUPPORT"));
			}
			if (!props.containsKey("CLIENT_LOGO2")) {
				props.setProperty("CLIENT_LOGO2", "../images/diversity.jpg");
			}
			if (!props.containsKey("CLIENT_LOGIN_GUIDE_HELP")) {
				props.setProperty("CLIENT_LOGIN_GUIDE_HELP",
						"../instructions/LoginGuide.pdf");
			}
			if (!props.containsKey("CLIENT_MESSAGE")) {
				props.setProperty("CLIENT_MESSAGE", "<p>&nbsp;</p>");
			}
		}
		logger.info("Verified properties for " + type);
		printProperties(props);
	}

	/**
	 * Logs the JVM class path and all system properties, with password keys filtered by
	 * printProperties.
	 */
	private static void showServletClassPath() {
		logger.info("Servlet Properties from JVM");
		logger.info("Servlet ClassPath="
				+ System.getProperty("java.class.path"));

		printProperties(System.getProperties());

		logger.info("End of Servlet Properties from JVM");
	}

	/**
	 * Null input logs nothing. A key containing PASSWORD in any case is skipped, so "db.Password"
	 * is never written to the log.
	 */
	private static void printProperties(Properties props) {
		if (props == null)
			return;
		HashMap<String, String> propMap = new HashMap((Map) props);
		Set<Map.Entry<String, String>> propSet = propMap.entrySet();
		for (Map.Entry<String, String> me : propSet)
			if (!me.getKey().toUpperCase().contains("PASSWORD")) {
				logger.info("RRE->" + me.getKey() + "=" + me.getValue());
			}
	}

	/**
	 * Reads the cache published by init; before init has published it, an empty cache is returned
	 * instead of null.
	 */
	private MemoryCache<String, Object> getGlobalApplicationMemory() {
		MemoryCache<String, Object> gam = new MemoryCache();
		gam = (MemoryCache) getServletContext().getAttribute(
				"RISK_RADAR_SERVLET_APPLICATION_MEMORY");

		if (gam == null) {
			new ServletRRE();
			gam = new MemoryCache();
		}
		return gam;
	}

	/**
	 * Returns the context attribute as is, which is null before init has run.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public MemoryCache<String, Object> getApplicationWideMemory(ServletContext ctx) {
		MemoryCache mc = (MemoryCache) ctx.getAttribute("RISK_RADAR_SERVLET_APPLICATION_MEMORY");

		return mc;
	}

	public Properties getApplicationWideProperties(ServletContext ctx, String key) {
		return (Properties) getApplicationWideMemory(ctx).get(key);
	}

	/**
	 * Returns null when the property is absent from the named set.
	 */
	public String getApplicationWidePropertyValue(ServletContext ctx,
			String key, String propKey) {
		return getApplicationWideProperties(ctx, key).getProperty(propKey,
				null);
	}

	/**
	 * Goes through settings(), so it also works outside the container.
	 */
	public static Properties getDBOptions() {
		return (Properties) settings().get("RiskRadarDB");
	}

	/**
	 * The settings that init loads; a program started outside the container (the command-line
	 * programs) loads them the same way on first use.
	 */
	private static MemoryCache<String, Object> settings() {
		// Presence of the database set is the marker that initCache has run. A throwaway instance
		// is used only to call initCache, which fills the static cache in place. A failure is
		// logged, and the cache is returned possibly still empty.
		if (globalApplicationMemory.get("RiskRadarDB") == null) {
			try {
				new ServletRRE().initCache();
			} catch (ServletException e) {
				logger.info(e);
			}
		}
		return globalApplicationMemory;
	}

	/**
	 * Instance variants read through the servlet context, so they need init to have published the
	 * cache.
	 */
	public String getDBOption(String key) {
		ServletContext ctx = getServletContext();
		return getApplicationWideProperties(ctx, "RiskRadarDB").getProperty(key, null);
	}

	public String getOption(String key) {
		ServletContext ctx = getServletContext();
		return getApplicationWideProperties(ctx, "RiskRadarOptions").getProperty(key, null);
	}

	/**
	 * getDBOpt, getDBOpt2 and getOpt2 trigger the lazy load in settings().
	 */
	public static String getDBOpt(String key) {
		return (String) ((Properties) settings().get("RiskRadarDB")).get(key);
	}

	/**
	 * getOpt and both getLoginProperties read the static cache directly without the lazy load, so
	 * init or an earlier settings() call must already have filled it.
	 */
	public static String getOpt(String key) {
		return (String) ((Properties) globalApplicationMemory.get("RiskRadarOptions")).get(key);
	}

	/**
	 * Returns defaultvalue when the key is absent.
	 */
	public static String getOpt(String key, String defaultvalue) {
		return ((Properties) globalApplicationMemory.get("RiskRadarOptions")).getProperty(key, defaultvalue);
	}

	public static String getLoginProperties(String key, String defaultvalue) {
		return ((Properties) globalApplicationMemory.get("RiskRadarLogin")).getProperty(key, defaultvalue);
	}

	public static String getLoginProperties(String key) {
		return (String) ((Properties) globalApplicationMemory.get("RiskRadarLogin")).getProperty(key);
	}

	public static String getDBOpt2(String key) {
		MemoryCache<String, Object> mc = settings();
		return ((Properties) mc.get("RiskRadarDB"))
				.getProperty(key);
	}

	public static String getOpt2(String key) {
		MemoryCache<String, Object> mc = settings();

		return ((Properties) mc.get("RiskRadarOptions"))
				.getProperty(key);
	}

	/**
	 * Flattens every property set into one table. On a duplicate key the set iterated later wins,
	 * and the order follows the cache's own map.
	 */
	public Map getOptions() {
		Hashtable r = new Hashtable();

		Set s = getGlobalApplicationMemory().getMemoryCache().entrySet();

		Iterator iter = s.iterator();
		while (iter.hasNext()) {
			// Each cached value is cast to Hashtable, which Properties extends.
			Hashtable props = (Hashtable) ((Map.Entry) iter.next()).getValue();

			r.putAll(props);
		}

		return r;
	}

	public static void getServletOutputStream() {
	}

	/**
	 * Returns true unconditionally.
	 */
	protected static boolean isSingleVersion() {
		return true;
	}

	/**
	 * The login-user and duplicate-session markers can never be set from request parameters. An
	 * existing non-String attribute, such as a bean, is not overwritten: a String "usernameAttr"
	 * is replaced by the request value, a bean stored under the same key is kept.
	 */
	private static boolean isRequestParameterStorable(HttpSession session, String key) {
		if ("loggedInUserObjectAttr".equals(key) || "invalidSession".equals(key)) {
			return false;
		}
		Object current = session.getAttribute(key);
		return (current == null) || (current instanceof String);
	}

	/**
	 * True when toActionAttr is "actionLogin" in any letter case, or equal ignoring case to
	 * Util.ACTION_PKILOGIN.
	 */
	public static boolean isLoginPage(HttpServletRequest request) {
		String name = request.getParameter("toActionAttr");

		if ((name != null) && (name != "") && (name.equalsIgnoreCase("actionLogin") || name.equalsIgnoreCase(Util.ACTION_PKILOGIN))) {
			return true;
		}
		return false;
	}

	/**
	 * Obtains the MitigationStepAccessor instance and returns true whether or not that succeeds.
	 */
	public static boolean test() throws ServletException {
		String[] a = new String[0];

		try {
			MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor) MitigationStepAccessor.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return true;
	}

	/**
	 * Requires RiskRadarOptions to be loaded, since CONTROLLER_STDOUT is read on every call.
	 */
	public static void logControllerStdout(String message, String key,
			String value) {
		// Keys containing "password" in any case are never logged.
		if (key.toLowerCase().indexOf("password") == -1) {
			if (getOpt("CONTROLLER_STDOUT").equalsIgnoreCase("ON")) {
				Util.logIt(message + key + ":" + value);
			}
			// In SECURE mode, values of keys containing TITLE, DESCRIPTION, ROOTCAUSE or
			// CONTINGENCYPLAN are cut to their first character. For example riskTitle "  Server
			// outage " is logged as "S...".
			if (getOpt("CONTROLLER_STDOUT").equalsIgnoreCase("SECURE")) {
				if (((key.toUpperCase().indexOf("TITLE") > -1)
						|| (key.toUpperCase().indexOf("DESCRIPTION") > -1)
						|| (key.toUpperCase().indexOf("ROOTCAUSE") > -1) || (key
						.toUpperCase().indexOf("CONTINGENCYPLAN") > -1))
						&& (!value.trim().isEmpty())) {
					value = value.trim().substring(0, 1) + "...";
				}
				Util.logIt(message + key + ":" + value);
			}
		}
	}

	public static void logControllerStdout(String message) {
		Util.logIt(message);
	}

	/**
	 * Logs only when CONTROLLER_STDOUT_SESSIONS is ON; the rendered text then passes through the
	 * String overload, so CONTROLLER_STDOUT must also be ON or SECURE.
	 */
	public static void logControllerStdout(String message, String key,
			Object bean) {
		if (getOpt("CONTROLLER_STDOUT_SESSIONS").equalsIgnoreCase("ON")) {
			// Reflection renders every field of the bean, which is why output is gated behind its
			// own option.
			String val = ToStringBuilder.reflectionToString(bean);
			ServletRRE.logControllerStdout(message, key, val);
		}
	}
}
