/*
 * Checks start-up, login and logout through the web harness. The seeded users and project survive
 * a restart with their ids unchanged. Password login is refused, and certificate login finds no
 * user. Logging out, or a request with no fromActionAttr, ends the session. Actions run with
 * Util.TEST_MODE off, an unknown action is named, and the diagnostics servlet answers.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.util.Util;

public class StartLoginLogoutTest {

	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
	}

	@Test
	public void firstStartCreatesSchemaAndUsersAndSecondStartKeepsThem() throws Exception {
		// admin is seeded as an administrator, Coordinator is not.
		assertEquals("admin|Y\nCoordinator|N\n",
				WebHarness.query("select userName, isAdmin from users where userName in ('admin', 'Coordinator') order by userName"));
		assertEquals("WIP|Work in Progress|Coordinator\n",
				WebHarness.query("select name, title, lead from project where projectID = 1"));
		// Ids are read before the restart; equal lists afterwards show the second start added no
		// users and kept their ids.
		String users = WebHarness.query("select userID, userName from users order by userID");
		WebHarness.restart();
		assertEquals(users, WebHarness.query("select userID, userName from users order by userID"));
	}

	@Test
	public void loginIsRefusedWithoutLicence() throws Exception {
		Browser browser = new Browser();
		String page = browser.get("/");
		// The root path redirects rather than serving a page.
		assertEquals(302, browser.status);
		page = browser.get("/jsp/loginPage.jsp");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionLogin",
				"usernameAttr", "Coordinator", "passwordAttr", "Coordinator");
		// The refusal page names the code LOGIN-1 and the action that failed.
		assertTrue(page, page.contains("LOGIN-1"));
		assertTrue(page, page.contains("actionLogin"));
		// no client certificate: no user to log in
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionPKILogin");
		// The certificate action reports an empty pki ID because no certificate is sent.
		assertTrue(page, page.contains("pki ID = <"));
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminHome");
		assertTrue(page, page.contains("Administration"));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionLogout");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
		// After logout an admin action returns the login form.
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminHome");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
	}

	@Test
	public void requestWithoutFromActionEndsTheSessionOnTheTimeoutPage() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// A GET that carries only toActionAttr gives the timeout page; the next post then gets the
		// login form.
		String page = browser.get("/jsp/controller.jsp?toActionAttr=actionAdminHome");
		assertTrue(page, page.contains("session has ended"));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminHome");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
	}

	@Test
	public void actionsRunOutsideTestModeAndAnUnknownActionIsNamed() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// TEST_MODE is static, so the finally restores it for every later test in the JVM.
		Util.TEST_MODE = false;
		try {
			String page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminHome");
			assertTrue(page, page.contains("Administration") && !page.contains("Action not implemented"));
		} finally {
			Util.TEST_MODE = true;
		}
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionNoSuch");
		assertTrue(page, page.contains("Action not implemented: actionNoSuch"));
	}

	@Test
	public void diagnosticsServletAnswers() throws Exception {
		Browser browser = new Browser();
		browser.get("/tomcat");
		assertEquals(200, browser.status);
	}
}
