package com.sollaza.riskradar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.access.ConnectionPool;
import com.sollaza.riskradar.servlets.ServletRRE;
import com.sollaza.riskradar.util.Util;

/**
 * Test harness: serves the real web.xml, servlet, actions and JSPs with embedded Jetty against the
 * test database of src/test/resources/RiskRadarDB.properties, emptied once per JVM.
 * {@link #enter} begins behind the licence check: it puts the user into the session the way
 * ActionLogin does after its checks (test code only).
 */
public class WebHarness {
	private static Server server;
	private static String base;
	private static Properties db;

	public static synchronized String start() throws Exception {
		if (server != null) {
			return base;
		}
		db = new Properties();
		db.load(WebHarness.class.getResourceAsStream("/RiskRadarDB.properties"));
		String url = db.getProperty("JDBC_URL");
		String name = url.substring(url.lastIndexOf('/') + 1, url.indexOf('?'));
		try (Connection c = DriverManager.getConnection(url.substring(0, url.lastIndexOf('/') + 1), db);
				Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + name);
		}
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase("src/main/webapp");
		context.setDescriptor("src/main/webapp/WEB-INF/web.xml");
		context.setParentLoaderPriority(true);
		context.setConfigurations(new Configuration[] { new AnnotationConfiguration(),
				new WebInfConfiguration(), new WebXmlConfiguration() });
		context.addServlet(new ServletHolder(new EnterServlet()), "/test/enter");
		context.addServlet(new ServletHolder(new NewUserServlet()), "/test/newUser");
		context.addServlet(new ServletHolder(new NewProjectServlet()), "/test/newProject");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort();
		return base;
	}

	/**
	 * For tries by hand: serves the app on the test database until killed; enter behind the
	 * licence check at /test/enter?userName=admin, then post to /jsp/controller.jsp.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("WebHarness serving " + start());
		server.join();
	}

	/**
	 * Stops and starts the web app again on the same database (the connector takes a new port).
	 * The classes stay loaded here, so the pool that ServletRRE.destroy shut down is made again,
	 * as a fresh class loader would make it.
	 */
	public static synchronized void restart() throws Exception {
		server.stop();
		ConnectionPool.createConnectionPool(ServletRRE.getDBOptions());
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Rows of a query on the test database, each row's columns joined by '|'. */
	public static String query(String sql, Object... params) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Connection c = DriverManager.getConnection(db.getProperty("JDBC_URL"), db);
				PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				s.setObject(i + 1, params[i]);
			}
			ResultSet rs = s.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				for (int i = 1; i <= n; i++) {
					sb.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	/** Puts the named user into the session as ActionLogin does once its checks have passed. */
	public static class EnterServlet extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			try {
				HttpSession session = request.getSession(true);
				User user = new User();
				user.setUserName(request.getParameter("userName"));
				user.setSession(session);
				if (!user.load()) {
					throw new IllegalStateException("no user " + request.getParameter("userName"));
				}
				user.setLoginDate(new Date());
				user.setPassword("encrypted");
				session.setAttribute("usernameAttr", user.getUserName());
				session.setAttribute("passwordAttr", user.getPassword());
				session.setAttribute("loggedInUserObjectAttr", user);
				if (user.isAdmin()) {
					session.setAttribute("currentProjectObjectAttr", Util.getProjectStartEnd(1));
				}
				// projectID: the project ActionProjectList.postprocess selects where the product is not
				// standalone (this build is, so it always selects project 1)
				if (request.getParameter("projectID") != null) {
					Project project = Util.getProjectStart(Integer.parseInt(request.getParameter("projectID")));
					session.setAttribute("currentProjectObjectAttr", project);
					session.setAttribute("currentProjectIDAttr", project.getId());
				}
				response.getWriter().print("entered " + user.getId());
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
	}

	/**
	 * Puts an empty User into the session as ActionAdminUserDetail's newAttr does once the
	 * max-users check has passed, so that a test can drive the save path behind that check.
	 */
	public static class NewUserServlet extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			request.getSession().setAttribute("userObjectAttr", new User());
		}
	}

	/**
	 * Puts a new project under the current project into the session as ActionAdminProjectDetail's
	 * newAttr does once the licence limit on projects has passed (test code only).
	 */
	public static class NewProjectServlet extends HttpServlet {
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			Project parent = (Project) request.getSession().getAttribute("currentProjectObjectAttr");
			Project project = new Project();
			project.setParentID(parent.getId());
			request.getSession().setAttribute("projectObjectAttr", project);
			response.getWriter().print("new project under " + parent.getId());
		}
	}

	/** A browser: keeps its session cookie, follows no redirects. */
	public static class Browser {
		private String cookie;
		public int status;

		public String get(String path) throws IOException {
			return send(path, null);
		}

		/** Posts name/value pairs to the controller. */
		public String post(String... pairs) throws IOException {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < pairs.length; i += 2) {
				sb.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
			return send("/jsp/controller.jsp", sb.toString());
		}

		/** Enters as the named user behind the licence check. */
		public String enter(String userName) throws IOException {
			return get("/test/enter?userName=" + URLEncoder.encode(userName, "UTF-8"));
		}

		private String send(String path, String form) throws IOException {
			HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
			c.setInstanceFollowRedirects(false);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (form != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = c.getOutputStream()) {
					out.write(form.getBytes("UTF-8"));
				}
			}
			status = c.getResponseCode();
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				cookie = setCookie.split(";")[0];
			}
			InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			return body.toString("UTF-8");
		}
	}
}
