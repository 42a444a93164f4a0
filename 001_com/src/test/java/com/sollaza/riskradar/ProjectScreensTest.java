/*
 * Drives the project screens through WebHarness browsers against the test database, seeding rows
 * directly over JDBC and checking both the rendered pages and the stored rows. The class setup
 * starts the harness once, inserts four subprojects of project 1 and six users linked to projects
 * at given access levels, and the tests share the project ids through static fields. Each screen
 * is reached by posting a fromActionAttr and toActionAttr pair. Creating a project first needs a
 * GET of /test/newProject on the same browser so that the session gets past the licence check.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;

/**
 * Project screens: admin projects and project detail, project list, project users, subprojects.
 * A new project is refused without a licence (the limit on projects); creation begins behind that
 * check at the harness's /test/newProject, which leaves in the session what newAttr leaves once
 * the check has passed.
 */
public class ProjectScreensTest {
	/**
	 * Ids of the seeded projects, kept as the trimmed strings that query returns; listA and listB
	 * are compared by position in the lists, and dupA and dupB give one project whose rename to
	 * the other's name can be tried.
	 */
	private static String listA, listB, dupA, dupB;

	@BeforeClass
	public static void start() throws Exception {
		// The harness is started before any seeding so that every test sees the same rows.
		WebHarness.start();
		listA = project("PST-List-A", "pst_zed");
		listB = project("PST-List-B", "pst_amy");
		dupA = project("PST-Dup-A", "pst_lead");
		dupB = project("PST-Dup-B", "pst_lead");
		// Arguments are user name, isEnterpriseUser flag, project id and access level; pst_ent1
		// has level 2 on project 1, which the detail test expects to be carried over to a new
		// subproject.
		user("pst_ent1", "Y", "1", "2");
		user("pst_ent2", "Y", listB, "3");
		user("pst_sub", "Y", "1", "4");
		// pst_plain is neither admin nor enterprise user, so its project list shows the licence
		// message.
		user("pst_plain", "N", listB, "2");
		// pst_assign is linked to PST-List-A alone, so it is not among project 1's listed users
		// until the users test saves a level for it.
		user("pst_assign", "N", listA, "1");
		// pst_other holds level 1 on project 1 and is never posted, so it shows that other users'
		// levels are left alone.
		user("pst_other", "N", "1", "1");
	}

	@Test
	public void adminProjectListShowsTheProjectsSortedAsAsked() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// The shell page only links to the list; the list itself comes from a second post that
		// names the shell as fromActionAttr.
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminProjectsShell");
		assertTrue(page, page.contains("toActionAttr=actionAdminProjects\""));
		// sortOrderAttr -1 puts PST-List-B before PST-List-A, and 1 reverses that.
		page = browser.post("fromActionAttr", "actionAdminProjectsShell", "toActionAttr", "actionAdminProjects",
				"displayTypeFilterAttr", "3", "sortOrderAttr", "-1");
		// The > 0 check rejects a page where the first name is missing; a missing second name
		// gives indexOf -1, so the < comparison fails.
		assertTrue(page, page.indexOf("PST-List-B") > 0 && page.indexOf("PST-List-B") < page.indexOf("PST-List-A"));
		page = browser.post("fromActionAttr", "actionAdminProjects", "toActionAttr", "actionAdminProjects",
				"displayTypeFilterAttr", "3", "sortOrderAttr", "1");
		assertTrue(page, page.indexOf("PST-List-A") > 0 && page.indexOf("PST-List-A") < page.indexOf("PST-List-B"));
	}

	@Test
	public void projectDetailCreatesEditsAndDeletesAProject() throws Exception {
		// A milestone on project 1, so the test can check that a new subproject copies its
		// parent's milestones; the finally block removes it even when an assertion fails.
		update("insert into milestone (projectID, milestoneDate, name) values (1, '2025-03-01', 'PST kickoff')");
		try {
			Browser browser = new Browser();
			browser.enter("admin");
			// Without this GET the new project is refused by the licence check, as the refusal
			// test shows.
			browser.get("/test/newProject");
			// projectIDAttr -1 with an empty secondary action opens the unsaved new project, shown
			// with id -1 under parent 1.
			String page = browser.post("fromActionAttr", "actionAdminProjects", "toActionAttr", "actionAdminProjectDetail",
					"secondaryActionAttr", "", "projectIDAttr", "-1");
			assertTrue(page, page.contains("Project id -1, parent 1"));
			page = saveProject(browser, "actionAdminProjectDetail", "-1", "PST-Detail", "01/15/2025");
			// query ends each row with a newline, hence the trim before the id is used in later
			// SQL.
			String id = WebHarness.query("select projectID from project where name = 'PST-Detail'").trim();
			assertTrue(page, page.contains("Project id " + id + ", parent 1"));
			// The title is "Title " plus the name, as saveProject posts it; the start date posted
			// as month/day/year is stored as year-month-day; the parent is 1; and the axis names
			// come filled in as Impact and Probability.
			assertEquals("Title PST-Detail|2025-01-15|1|Impact|Probability\n", WebHarness.query("select title, startDate,"
					+ " parentProjectID, xAxisName, yAxisName from project where projectID = " + id));
			assertEquals("PST kickoff\n", WebHarness.query("select name from milestone where projectID = " + id));
			assertEquals("2\n", WebHarness.query("select accessLevelID from userproject u join users s on s.userID = u.userID"
					+ " where s.userName = 'pst_ent1' and projectID = " + id));

			// Saving with the real id updates the same row, and only the start date changes.
			saveProject(browser, "actionAdminProjectDetail", id, "PST-Detail", "02/20/2025");
			assertEquals("2025-02-20\n", WebHarness.query("select startDate from project where projectID = " + id));

			// deleteAttr on the detail page returns to the list and removes the project together
			// with its milestones and user links, so the union yields no rows.
			page = browser.post("fromActionAttr", "actionAdminProjectDetail", "toActionAttr", "actionAdminProjects",
					"secondaryActionAttr", "deleteAttr", "projectIDAttr", id);
			assertFalse(page, page.contains("PST-Detail"));
			assertEquals("", WebHarness.query("select projectID from project where projectID = " + id
					+ " union select projectID from milestone where projectID = " + id
					+ " union select projectID from userproject where projectID = " + id));
		} finally {
			update("delete from milestone where name = 'PST kickoff' and projectID = 1");
		}
	}

	@Test
	public void projectDetailRefusesANewProjectBeyondTheLicenceAMissingStartDateAndADuplicateName() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		// newAttr goes through the licence check, which the test set-up cannot pass, so the page
		// carries the refusal.
		String page = browser.post("fromActionAttr", "actionAdminProjects", "toActionAttr", "actionAdminProjectDetail",
				"secondaryActionAttr", "newAttr", "projectIDAttr", "-1");
		assertTrue(page, page.contains("Unable to create the project: the licensed maximum number of projects is reached."));

		browser.get("/test/newProject");
		// An empty start date fails the whole action, and no row is inserted.
		page = saveProject(browser, "actionAdminProjectDetail", "-1", "PST-NoStart", "");
		assertTrue(page, page.contains("Action failed: actionAdminProjectDetail"));
		assertEquals("", WebHarness.query("select projectID from project where name = 'PST-NoStart'"));

		// dupB's detail is opened first so that the next save works on that project.
		browser.post("fromActionAttr", "actionAdminProjects", "toActionAttr", "actionAdminProjectDetail",
				"secondaryActionAttr", "", "projectIDAttr", dupB);
		// A rename that differs from another project's name only in case is refused, so the
		// duplicate check ignores case.
		page = saveProject(browser, "actionAdminProjectDetail", dupB, "pst-dup-a", "01/15/2025");
		assertTrue(page, page.contains("Action failed: actionAdminProjectDetail"));
		assertEquals("PST-Dup-B\n", WebHarness.query("select name from project where projectID = " + dupB));
		// The admin list is loaded afresh to show that the stored name is kept and the rejected
		// one appears nowhere.
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdminProjects");
		assertTrue(page, page.contains("PST-Dup-B") && !page.contains("pst-dup-a"));
	}

	@Test
	public void projectListShowsTheUsersProjectsAndMakesTheChosenProjectCurrent() throws Exception {
		Browser browser = new Browser();
		// pst_ent2 is an enterprise user linked only to PST-List-B, at level 3.
		browser.enter("pst_ent2");
		browser.post("fromActionAttr", "", "toActionAttr", "actionProjectList");
		// the standalone product goes on to the pending risk list; the list it built stays in the session
		String page = browser.get("/jsp/projectList.jsp");
		// Only the projects the user is linked to are listed, each as a link that carries its id.
		assertTrue(page, page.contains("projectIDAttr=" + listB + "\">PST-List-B"));
		assertFalse(page, page.contains("PST-List-A"));
		page = browser.post("fromActionAttr", "actionProjectList", "projectIDAttr", listB, "toActionAttr", "actionSubprojects");
		// standalone: the chosen project is always project 1, whose subprojects these are
		assertTrue(page, page.contains("PST-List-A") && page.contains("PST-List-B"));

		// the licence limit on projects applies to users who are neither admins nor enterprise users
		browser = new Browser();
		browser.enter("pst_plain");
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionProjectList");
		assertTrue(page, page.contains("The licensed maximum number of projects is exceeded"));
	}

	@Test
	public void projectUsersSavesEachPostedAccessLevelOnTheCurrentProject() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		String id = WebHarness.query("select userID from users where userName = 'pst_assign'").trim();
		// The admin has not chosen a project, so the screen works on project 1.
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionProjectUsers");
		// The form has a level field for pst_assign even though pst_assign is not among the
		// project's users listed with their level in brackets.
		assertTrue(page, page.contains("name=\"userPermissionAttr_" + id + "\""));
		// the project's users are those linked to it; pst_assign is so far linked to PST-List-A alone
		assertTrue(page, page.contains("pst_other (1)") && !page.contains("pst_assign ("));
		// Only pst_assign's field is posted with saveDataAttr true, so only that user's level is
		// set, to 3.
		browser.post("fromActionAttr", "actionProjectUsers", "toActionAttr", "actionProjectUsers",
				"saveDataAttr", "true", "userPermissionAttr_" + id, "3");
		// at the enterprise level the level goes down to the subprojects too
		assertEquals("1|3\n" + listA + "|3\n", WebHarness.query("select projectID, accessLevelID from userproject where userID = "
				+ id + " and projectID in (1, " + listA + ") order by projectID"));
		// A user whose field was not posted keeps its level: pst_other stays at 1.
		assertEquals("1\n", WebHarness.query("select accessLevelID from userproject u join users s on s.userID = u.userID"
				+ " where s.userName = 'pst_other' and projectID = 1"));
	}

	@Test
	public void subprojectsListAndDetailWorkUnderTheCurrentProject() throws Exception {
		Browser browser = new Browser();
		// pst_sub is an enterprise user with level 4 on project 1.
		browser.enter("pst_sub");
		// The project list is visited first so that the session has a current project for the
		// subproject screens.
		browser.post("fromActionAttr", "", "toActionAttr", "actionProjectList");
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionSubprojectsShell");
		assertTrue(page, page.contains("PST-List-A"));
		page = browser.post("fromActionAttr", "actionSubprojectsShell", "toActionAttr", "actionSubprojects",
				"displayTypeFilterAttr", "3", "sortOrderAttr", "1");
		assertTrue(page, page.indexOf("PST-List-A") > 0 && page.indexOf("PST-List-A") < page.indexOf("PST-List-B"));

		browser.get("/test/newProject");
		// This is the same form as on the admin detail page, posted to actionSubprojectDetail; the
		// new row gets project 1, the current project, as its parent.
		saveProject(browser, "actionSubprojectDetail", "-1", "PST-Sub", "03/01/2025");
		String id = WebHarness.query("select projectID from project where name = 'PST-Sub' and parentProjectID = 1").trim();
		saveProject(browser, "actionSubprojectDetail", id, "PST-Sub2", "03/01/2025");
		assertEquals("PST-Sub2\n", WebHarness.query("select name from project where projectID = " + id));
		// Deleting from the subproject detail returns to the subproject list, which no longer
		// shows the renamed project.
		page = browser.post("fromActionAttr", "actionSubprojectDetail", "toActionAttr", "actionSubprojects",
				"secondaryActionAttr", "deleteAttr", "projectIDAttr", id);
		assertTrue(page, page.contains("PST-List-A") && !page.contains("PST-Sub2"));
		assertEquals("", WebHarness.query("select projectID from project where projectID = " + id));
	}

	/**
	 * Posts the whole detail form with saveDataAttr true back to the action it came from:
	 * projectIDAttr -1 creates a project and a real id updates one. The start date is in
	 * month/day/year form, and an empty one fails the action.
	 */
	private static String saveProject(Browser browser, String action, String id, String name, String startDate)
			throws Exception {
		return browser.post("fromActionAttr", action, "toActionAttr", action, "secondaryActionAttr", "",
				"saveDataAttr", "true", "projectIDAttr", id, "projectNameAttr", name, "projectTitleAttr", "Title " + name,
				"projectLeadAttr", "pst", "departmentAttr", "QA", "clientProjectIDAttr", "",
				"projectStartDateAttr", startDate, "projectEndDateAttr", "", "projectShortTermAttr", "30",
				"projectMidTermAttr", "90");
	}

	/**
	 * Inserts a subproject of project 1 with bound parameters and returns its id, read back by
	 * name.
	 */
	private static String project(String name, String lead) throws Exception {
		update("insert into project (title, startDate, lead, parentProjectID, name, department, clientProjectID)"
				+ " values (?, '2025-01-01', ?, 1, ?, 'QA', '')", name, lead, name);
		return WebHarness.query("select projectID from project where name = '" + name + "'").trim();
	}

	/**
	 * Inserts a licensed non-admin user, then links it to one project at the given level; the
	 * insert-select finds the userID that the first insert generated by looking up the user name.
	 */
	private static void user(String name, String enterprise, String projectID, String level) throws Exception {
		update("insert into users (userName, password, isLicensed, isAdmin, employeeNumber, department, phone, firstName,"
				+ " lastName, securityClearance, emailAddress, isEnterpriseUser, passwordDate, isNewUser, pkiUserName)"
				+ " values (?, 'x', 'Y', 'N', '', '', '', '', '', '', '', ?, '0', 'N', '')", name, enterprise);
		update("insert into userproject (userID, projectID, accessLevelID) select userID, ?, ? from users where userName = ?",
				projectID, level, name);
	}

	/**
	 * Runs one parameterised statement on a new connection built from the database properties on
	 * the test classpath. Every value is bound as a string in order, and try-with-resources closes
	 * both the statement and the connection.
	 */
	private static void update(String sql, String... values) throws Exception {
		Properties db = new Properties();
		db.load(ProjectScreensTest.class.getResourceAsStream("/RiskRadarDB.properties"));
		try (Connection c = DriverManager.getConnection(db.getProperty("JDBC_URL"), db);
				PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				s.setString(i + 1, values[i]);
			}
			s.executeUpdate();
		}
	}
}
