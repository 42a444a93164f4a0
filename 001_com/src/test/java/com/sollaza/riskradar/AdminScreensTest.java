package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.beans.User;

/**
 * Admin screens behind the licence check: home, users shell and list, user detail, password
 * attributes, banners and assign managers.
 */
public class AdminScreensTest {
	private static final String AMY = "adminScreensAmy";
	private static final String ZED = "adminScreensZed";
	private static final String USERS = "select userName, userID, password, isLicensed, department, firstName, phone, securityClearance from users";
	private static final String PASSWORDS = "select userID, password from passwords";
	private static final String REFUSED = "licensed maximum number of users";

	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
		// licensed users as stored data; the screens cannot create licensed users without a licence
		licensedUser(AMY, "Zulu");
		licensedUser(ZED, "Alpha");
	}

	private static void licensedUser(String name, String department) {
		User user = new User();
		user.setUserName(name);
		user.setPassword("x");
		user.setIsLicensed(true);
		user.setDepartment(department);
		assertTrue(user.save(true, "test"));
	}

	/** The line of the query's rows that begins with the key, or null. */
	private static String row(String sql, String key) throws Exception {
		for (String line : WebHarness.query(sql).split("\n")) {
			if (line.startsWith(key + "|")) {
				return line;
			}
		}
		return null;
	}

	private static String id(String userName) throws Exception {
		return row(USERS, userName).split("\\|")[1];
	}

	private static Browser admin() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		return browser;
	}

	private static String save(Browser b, String id, String name, String licensed, String department) throws Exception {
		return b.post("fromActionAttr", "actionAdminUserDetail", "toActionAttr", "actionAdminUserDetail",
				"saveDataAttr", "true", "secondaryActionAttr", "", "userIDAttr", id, "usernameAttr", name,
				"passwordAttr", "first-pw", "firstNameAttr", "Ann", "lastNameAttr", "Lee", "emailAttr", "a@b.c",
				"employeeNumberAttr", "E1", "departmentAttr", department, "phoneAttr", "555",
				"isLicensedAttr", licensed, "isAdminAttr", "N", "securityClearanceAttr", "Unclassified");
	}

	@Test
	public void adminHomeLinksEveryAdminScreen() throws Exception {
		String page = admin().post("fromActionAttr", "", "toActionAttr", "actionAdminHome");
		for (String key : new String[] { "actionAdminUsersShell", "actionAdminProjectsShell",
				"actionAdminPasswordAttributes", "actionLicenseInfo", "actionBanner", "actionAssignResources",
				"actionAdminImportOldData", "actionAdminExportProjectPreview" }) {
			assertTrue(key, page.contains("fromActionAttr=actionAdminHome&amp;toActionAttr=" + key));
		}
	}

	@Test
	public void usersShellHoldsListAndDetail() throws Exception {
		String page = admin().post("fromActionAttr", "actionAdminHome", "toActionAttr", "actionAdminUsersShell");
		assertTrue(page, page.contains("fromActionAttr=actionAdminUsersShell&amp;toActionAttr=actionAdminUsers\""));
		assertTrue(page, page.contains("toActionAttr=actionAdminUserDetail&amp;userIDAttr=-1&amp;secondaryActionAttr="));
	}

	@Test
	public void usersListFollowsSortFieldAndDirection() throws Exception {
		Browser b = admin();
		String page = b.post("fromActionAttr", "actionAdminUsersShell", "toActionAttr", "actionAdminUsers");
		assertTrue(page, page.indexOf(AMY) > 0 && page.indexOf(AMY) < page.indexOf(ZED));
		assertTrue(page, page.contains("userIDAttr=" + id(AMY) + "&amp;secondaryActionAttr=\""));
		page = b.post("fromActionAttr", "actionAdminUsers", "toActionAttr", "actionAdminUsers",
				"displayTypeFilterAttr", "0", "sortDirectionAttr", "1");
		assertTrue(page, page.indexOf(ZED) > 0 && page.indexOf(ZED) < page.indexOf(AMY));
		page = b.post("fromActionAttr", "actionAdminUsers", "toActionAttr", "actionAdminUsers",
				"displayTypeFilterAttr", "1", "sortDirectionAttr", "-1");
		assertTrue(page, page.indexOf(ZED) > 0 && page.indexOf(ZED) < page.indexOf(AMY));
	}

	@Test
	public void userDetailCreatesOpensSavesAndDeletesAUser() throws Exception {
		String name = "adminScreensNew";
		Browser b = admin();
		b.get("/test/newUser");
		String page = save(b, "-1", name, "N", "Ops");
		assertTrue(page, page.contains("value=\"" + name + "\""));
		String id = id(name);
		assertEquals(name + "|" + id + "|first-pw|N|Ops|Ann|555|Unclassified", row(USERS, name));
		assertEquals(id + "|first-pw", row(PASSWORDS, id));

		page = b.post("fromActionAttr", "actionAdminUsers", "toActionAttr", "actionAdminUserDetail",
				"userIDAttr", id, "secondaryActionAttr", "");
		assertTrue(page, page.contains("name=\"departmentAttr\" value=\"Ops\""));
		save(b, id, name + "2", "N", "Dev");
		assertEquals(name + "2|" + id + "|first-pw|N|Dev|Ann|555|Unclassified", row(USERS, name + "2"));

		page = b.post("fromActionAttr", "actionAdminUserDetail", "toActionAttr", "actionAdminUserDetail",
				"secondaryActionAttr", "deleteAttr", "userIDAttr", "-1");
		assertTrue(page, !page.contains("name=\"usernameAttr\""));
		assertNull(row(USERS, name + "2"));
		assertNull(row(PASSWORDS, id));
	}

	@Test
	public void maxUsersLimitRefusesANewOrNewlyLicensedUser() throws Exception {
		Browser b = admin();
		String page = b.post("fromActionAttr", "actionAdminUsers", "toActionAttr", "actionAdminUserDetail",
				"userIDAttr", "-1", "secondaryActionAttr", "newAttr");
		assertTrue(page, page.contains(REFUSED));
		page = b.post("fromActionAttr", "actionAdminUserDetail", "toActionAttr", "actionAdminUserDetail",
				"userIDAttr", "-1", "secondaryActionAttr", "newAttr");
		assertTrue(page, page.contains("Action failed: actionAdminUserDetail"));
		// behind the newAttr check the save checks again for a licensed user
		b.get("/test/newUser");
		page = save(b, "-1", "adminScreensLicensed", "Y", "Ops");
		assertTrue(page, page.contains("Action failed: actionAdminUserDetail"));
		assertNull(row(USERS, "adminScreensLicensed"));
		b.get("/test/newUser");
		save(b, "-1", "adminScreensLater", "N", "Ops");
		page = save(b, id("adminScreensLater"), "adminScreensLater", "Y", "Ops");
		assertTrue(page, page.contains("Action failed: actionAdminUserDetail"));
		assertTrue(row(USERS, "adminScreensLater").contains("|N|"));
	}

	@Test
	public void aNewUserCannotTakeAnotherUsersName() throws Exception {
		String before = row(USERS, ZED);
		Browser b = admin();
		b.get("/test/newUser");
		String page = save(b, "-1", ZED.toUpperCase(), "N", "Ops");
		assertTrue(page, page.contains("Action failed: actionAdminUserDetail"));
		assertEquals(before, row(USERS, ZED));
	}

	@Test
	public void passwordAttributesSaveFourValuesAndRefuseANonNumber() throws Exception {
		String sql = "select minlength, numdifferent, daystoexpire, twentyfourhour from passwordattributes";
		String[] seed = WebHarness.query(sql).trim().split("\\|");
		Browser b = admin();
		String page = b.post("fromActionAttr", "actionAdminHome", "toActionAttr", "actionAdminPasswordAttributes");
		assertTrue(page, page.contains("name=\"passwordMinLengthAttr\" value=\"" + seed[0] + "\""));
		try {
			page = b.post("fromActionAttr", "actionAdminPasswordAttributes", "toActionAttr", "actionAdminPasswordAttributes",
					"saveDataAttr", "true", "secondaryActionAttr", "", "passwordMinLengthAttr", "11",
					"passwordNumDifferentAttr", "4", "passwordDaysToExpireAttr", "61", "passwordTwentyFourHourFlagAttr", "1");
			assertTrue(page, page.contains("Saved."));
			assertEquals("11|4|61|1\n", WebHarness.query(sql));
			page = b.post("fromActionAttr", "actionAdminPasswordAttributes", "toActionAttr", "actionAdminPasswordAttributes",
					"saveDataAttr", "true", "secondaryActionAttr", "", "passwordMinLengthAttr", "twelve",
					"passwordNumDifferentAttr", "4", "passwordDaysToExpireAttr", "61", "passwordTwentyFourHourFlagAttr", "1");
			assertTrue(page, page.contains("Action failed: actionAdminPasswordAttributes"));
			assertEquals("11|4|61|1\n", WebHarness.query(sql));
		} finally {
			b.post("fromActionAttr", "actionAdminPasswordAttributes", "toActionAttr", "actionAdminPasswordAttributes",
					"saveDataAttr", "true", "secondaryActionAttr", "", "passwordMinLengthAttr", seed[0],
					"passwordNumDifferentAttr", seed[1], "passwordDaysToExpireAttr", seed[2], "passwordTwentyFourHourFlagAttr", seed[3]);
		}
	}

	@Test
	public void bannersAreCreatedEditedListedAndDeleted() throws Exception {
		String banners = "select name, text, bannerID from banner";
		Browser b = admin();
		b.post("fromActionAttr", "actionAdminHome", "toActionAttr", "actionBanner", "secondaryActionAttr", "");
		b.post("fromActionAttr", "", "toActionAttr", "actionBanner", "secondaryActionAttr", "newAttr");
		String page = b.post("fromActionAttr", "actionBanner", "toActionAttr", "actionBanner", "saveDataAttr", "true",
				"secondaryActionAttr", "", "bannerIDAttr", "-1", "bannerNameAttr", "adminScreensBanner", "bannerTextAttr", "Hello");
		String id = row(banners, "adminScreensBanner").split("\\|")[2];
		assertTrue(page, page.contains("bannerIDAttr=" + id + "&amp;secondaryActionAttr=\">adminScreensBanner</a>: Hello"));

		b.post("fromActionAttr", "", "toActionAttr", "actionBanner", "bannerIDAttr", id, "secondaryActionAttr", "");
		page = b.post("fromActionAttr", "actionBanner", "toActionAttr", "actionBanner", "saveDataAttr", "true",
				"secondaryActionAttr", "", "bannerIDAttr", id, "bannerNameAttr", "adminScreensBanner2", "bannerTextAttr", "Bye");
		assertTrue(page, page.contains(">adminScreensBanner2</a>: Bye"));
		assertEquals("adminScreensBanner2|Bye|" + id, row(banners, "adminScreensBanner2"));

		page = b.post("fromActionAttr", "actionBanner", "toActionAttr", "actionBanner", "saveDataAttr", "true",
				"secondaryActionAttr", "deleteAttr", "bannerIDAttr", "-1");
		assertTrue(page, !page.contains("adminScreensBanner2"));
		assertNull(row(banners, "adminScreensBanner2"));
	}

	@Test
	public void assignManagersSavesAnAccessLevelOnTheProject() throws Exception {
		String levels = "select u.userName, p.projectID, p.accessLevelID from userproject p join users u on u.userID = p.userID";
		Browser b = admin();
		String page = b.post("fromActionAttr", "actionAdminHome", "toActionAttr", "actionAssignResources");
		assertTrue(page, page.contains("name=\"userPermissionAttr_" + id(AMY) + "\""));
		page = b.post("fromActionAttr", "actionAssignResources", "toActionAttr", "actionAssignResources",
				"saveDataAttr", "true", "userPermissionAttr_" + id(AMY), "4");
		assertTrue(page, page.contains("name=\"userPermissionAttr_" + id(AMY) + "\">\n<option value=\"0\">None</option>"
				+ "<option value=\"1\">Read only</option><option value=\"2\">Update</option>"
				+ "<option value=\"3\">Full update</option><option value=\"4\" selected>"));
		assertEquals(AMY + "|1|4", row(levels, AMY));
	}
}
