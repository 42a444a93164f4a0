/*
 * Drives the Struts *.do actions of the embedded web app through a cookie-keeping Browser and
 * checks each outcome twice: in the returned page and straight in the test database through
 * WebHarness.query. Every test but the login check first enters as admin, so its session holds a
 * logged-in user. The Save actions take no key of their own. They act on the form that the
 * preceding Insert or FindByPrimaryKey request left in the same session, so those requests must
 * come first and on the same Browser.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;

/** The Struts front end of the j2ee layer (j2ee/struts) at *.do, as web.xml and struts-config.xml join it. */
public class StrutsFrontEndTest {

	/**
	 * start serves one server per JVM and returns at once when it already runs, so every test
	 * class shares one server and one database that is emptied only once.
	 */
	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
	}

	/**
	 * Builds the path from the action name, puts "?" before the first pair and "&" before the
	 * others, and URL-encodes only the values. For example, run(b, "UsersFindByPrimaryKey",
	 * "userID", "7") requests "/UsersFindByPrimaryKey.do?userID=7". pairs must have an even
	 * length, or pairs[i + 1] throws.
	 */
	private static String run(Browser browser, String action, String... pairs) throws Exception {
		StringBuilder sb = new StringBuilder("/" + action + ".do");
		for (int i = 0; i < pairs.length; i += 2) {
			sb.append(i == 0 ? "?" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		String page = browser.get(sb.toString());
		// Failures must arrive as a 200 page, as the failure test relies on; a redirect fails here
		// because the Browser never follows one.
		assertEquals(page, 200, browser.status);
		return page;
	}

	@Test
	public void milestoneIsInsertedFoundUpdatedAndDeleted() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// The date is formatted in the JVM's default date-time format. The month argument counts
		// from zero, so 4 is stored as month 05, as the assertion below reads back.
		String date = DateFormat.getDateTimeInstance().format(new GregorianCalendar(2031, 4, 6).getTime());
		String page = run(browser, "MilestoneInsert");
		assertTrue(page, page.contains("action=\"/MilestoneSave.do\"") && page.contains("value=\"insert\""));
		run(browser, "MilestoneSave", "crudMethod", "insert", "projectID", "1", "milestoneID", "0",
				"milestoneDate", date, "name", "sfe milestone", "description", "first");
		// The new row is found by its name; trim drops the newline that query appends after each
		// row.
		String id = WebHarness.query("select milestoneID from milestone where name = 'sfe milestone'").trim();
		assertEquals("2031-05-06|first\n", WebHarness.query("select milestoneDate, description from milestone where milestoneID = " + id));

		page = run(browser, "MilestoneFindByPrimaryKey", "milestoneID", id, "projectID", "1", "crudMethod", "update");
		assertTrue(page, page.contains("value=\"first\"") && page.contains("value=\"update\""));
		// Only the description is sent, yet the name survives. The save therefore works on the
		// session form loaded by the update find above.
		run(browser, "MilestoneSave", "description", "second");
		assertEquals("sfe milestone|second\n", WebHarness.query("select name, description from milestone where milestoneID = " + id));

		run(browser, "MilestoneFindByPrimaryKey", "milestoneID", id, "projectID", "1", "crudMethod", "delete");
		// No parameters are needed: the delete method and key come from the form kept by the find
		// with crudMethod delete.
		page = run(browser, "MilestoneSave");
		assertTrue(page, page.contains("crudMethod: delete"));
		assertEquals("", WebHarness.query("select * from milestone where milestoneID = " + id));
	}

	@Test
	public void userIsInsertedFoundUpdatedAndDeleted() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		run(browser, "UsersInsert");
		run(browser, "UsersSave", "crudMethod", "insert", "userID", "0", "userName", "sfeUser", "isAdmin", "N", "lastName", "First");
		String id = WebHarness.query("select userID from users where userName = 'sfeUser'").trim();
		assertEquals("N|First\n", WebHarness.query("select isAdmin, lastName from users where userID = " + id));

		String page = run(browser, "UsersFindByPrimaryKey", "userID", id);
		assertTrue(page, page.contains("lastName: First"));
		run(browser, "UsersFindByPrimaryKey", "userID", id, "crudMethod", "update");
		run(browser, "UsersSave", "lastName", "Second");
		assertEquals("sfeUser|Second\n", WebHarness.query("select userName, lastName from users where userID = " + id));

		run(browser, "UsersFindByPrimaryKey", "userID", id, "crudMethod", "delete");
		run(browser, "UsersSave");
		assertEquals("", WebHarness.query("select * from users where userID = " + id));
	}

	@Test
	public void failuresEndOnTheResultPageWithTheirMessage() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		String page = run(browser, "MilestoneFindByPrimaryKey", "milestoneID", "987654", "projectID", "1");
		// A key with no row still yields status 200, with the finder's exception text on the
		// result page.
		assertTrue(page, page.contains("Error: java.lang.RuntimeException: Finder did not return any data"));
		// the form's validate() refuses a key that is no number, before the action runs
		run(browser, "UsersInsert");
		page = run(browser, "UsersSave", "crudMethod", "insert", "userID", "<x>", "userName", "sfeBadUser");
		// The parse failure of the bad key reaches the page HTML-escaped, and the query below
		// confirms that no row was written.
		assertTrue(page, page.contains("Error: For input string: &quot;&lt;x&gt;&quot;"));
		assertEquals("", WebHarness.query("select * from users where userName = 'sfeBadUser'"));
	}

	@Test
	public void actionsServeOnlyASessionThatHasLoggedIn() throws Exception {
		// No enter call here, so the session has no logged-in user. The answer is the login form
		// with its usernameAttr field, and nothing is inserted.
		Browser browser = new Browser();
		String page = run(browser, "UsersSave", "crudMethod", "insert", "userID", "0", "userName", "sfeIntruder");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
		assertEquals("", WebHarness.query("select * from users where userName = 'sfeIntruder'"));
	}

	@Test
	public void everyActionClassIsMappedToAPage() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// The path is relative, so the test must run from the module directory. The count of 76
		// pins the number of action classes; adding one means changing this number. Each file name
		// without "Action.java" is requested as an action, and its page must close an h1.
		String[] actions = new File("src/main/java/com/sollaza/riskradar/j2ee/struts/actions").list();
		assertEquals(76, actions.length);
		for (String action : actions) {
			String page = run(browser, action.replace("Action.java", ""));
			assertTrue(action + ": " + page, page.contains("</h1>"));
		}
	}
}
